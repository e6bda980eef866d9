/*
 * Supplies one shared PushAmpController per process, built lazily on a repository that pairs a
 * context-backed local store with a remote source.
 */
package com.moengage.pushamp;

import android.content.Context;

import com.moengage.pushamp.repository.PushAmpRepository;
import com.moengage.pushamp.repository.local.LocalRepository;
import com.moengage.pushamp.repository.remote.RemoteRepository;

public class InjectionUtils {

    private static InjectionUtils instance;
    private PushAmpController controller;

    private InjectionUtils() {
        //default constructor
    }

    public static InjectionUtils getInstance() {
        if (instance == null) {
            synchronized (InjectionUtils.class) {
                if (instance == null) {
                    instance = new InjectionUtils();
                }
            }
        }
        return instance;
    }

    /**
     * Only the context from the first call is used; later calls return the same controller
     * whatever context they pass.
     */
    public PushAmpController getController(Context context) {
        if (controller == null) {
            controller = new PushAmpController(
                    new PushAmpRepository(new LocalRepository(context), new RemoteRepository()));
        }
        return controller;
    }
}
