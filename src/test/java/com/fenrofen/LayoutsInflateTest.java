/*
 * Walks every file in the main layout resource folder, maps each file name to its generated
 * R.layout field by reflection, and inflates that layout under a context themed with AppTheme. Any
 * attribute, view class or resource that fails to resolve then fails the test with the layout's
 * name attached.
 */
package com.fenrofen;

import static org.junit.Assert.assertNotNull;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/** Every layout of the app inflates with the app's theme: ids, view classes and referenced resources all resolve. */
@RunWith(RobolectricTestRunner.class)
public class LayoutsInflateTest {
    @Test
    public void everyLayoutInflates() throws Exception {
        ContextThemeWrapper context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(context);
        // The relative path resolves against the working directory, so the test must run from the
        // module folder. A missing folder gives null and fails at the assertion.
        File[] files = new File("src/main/res/layout").listFiles();
        assertNotNull(files);
        for (File file : files) {
            String name = file.getName().replace(".xml", "");
            // A file with no matching R.layout field throws NoSuchFieldException here, before the
            // per-layout message below can be added.
            int id = R.layout.class.getField(name).getInt(null);
            try {
                // Attaching to a throwaway FrameLayout gives the root real layout params, so the
                // layout_ attributes on the root are parsed as well.
                inflater.inflate(id, new FrameLayout(context), true);
            } catch (RuntimeException e) {
                throw new AssertionError("layout " + name, e);
            }
        }
    }
}
