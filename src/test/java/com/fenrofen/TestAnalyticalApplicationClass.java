package com.fenrofen;

import com.facebook.FacebookSdk;
import com.fenrofen.utils.sharedpreferences.Prefs;
import com.squareup.picasso.Picasso;

import java.lang.reflect.Field;

/**
 * The application Robolectric creates for every test (it picks "Test" + the manifest's class). The host does
 * here what a device does before each start: a new process has no Picasso, Prefs or InternetCheck singleton yet, and Facebook's
 * init provider has run.
 */
public class TestAnalyticalApplicationClass extends AnalyticalApplicationClass {
    @Override
    public void onCreate() {
        try {
            for (Field singleton : new Field[]{Picasso.class.getDeclaredField("singleton"), Prefs.class.getDeclaredField("instance"),
                    com.fenrofen.utils.InternetCheck.class.getDeclaredField("instance")}) {
                singleton.setAccessible(true);
                singleton.set(null, null);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        FacebookSdk.sdkInitialize(this);
        super.onCreate();
    }
}
