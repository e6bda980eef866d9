package com.fenrofen;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.fenrofen.utils.DataUsageDialogClass;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ApplicationStartTest {
    @Test
    public void applicationStartsAndPublishesItself() {
        assertSame(RuntimeEnvironment.getApplication(), AnalyticalApplicationClass.getInstance());
    }

    @Test
    public void applicationStartsAgainInTheSameProcess() {
        assertSame(RuntimeEnvironment.getApplication(), AnalyticalApplicationClass.getInstance());
    }

    /** The manifest's launcher, found as a device finds it, shows the login form with the consent over it. */
    @Test
    public void launcherActivityShowsItsFirstScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity launcher = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
                .setup().get();

        assertNotNull(launcher.findViewById(R.id.buttonVerifySplash));
        assertTrue(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof DataUsageDialogClass && d.isShowing()));
    }
}
