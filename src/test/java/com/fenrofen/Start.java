/*
 * Starts Backend, opens the app the way a launcher would, and prints what the first screen shows.
 * The launcher activity is found through the package manager's launch intent, created with
 * Robolectric through setup, and the main looper is drained so posted work has run. Then print
 * walks the window's view tree, and the tree of each dialog still showing. Backend.stop runs in
 * finally, so the server is stopped even when a step throws.
 */
package com.fenrofen;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.backend.Backend;

/**
 * The program's start in its host (README): the backend stand-in runs, the manifest's launcher activity starts
 * as a device starts it, and the texts its first screen shows are printed, dialogs over it included.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() throws Exception {
        // Backend.start returns a value that is printed before anything else, so the output shows
        // where the backend runs before the app's own output.
        System.out.println("Backend stand-in at " + Backend.start());
        try {
            Application app = RuntimeEnvironment.getApplication();
            // The launch intent names the manifest's launcher component; its class name is all the
            // next line needs.
            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            // asSubclass makes the loaded class usable as an Activity type, and setup drives the
            // activity through its normal start-up calls before get returns it.
            Activity screen = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
                    .setup().get();
            // Work that start-up posted to the main looper runs here, so the texts printed next
            // include what it changed.
            shadowOf(Looper.getMainLooper()).idle();
            System.out.println("== " + screen.getLocalClassName());
            print(screen.getWindow().getDecorView());
            // getShownDialogs also lists dialogs that were shown once and are now dismissed, so
            // isShowing keeps only those still over the screen.
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (dialog.isShowing()) {
                    System.out.println("== dialog over it");
                    print(dialog.getWindow().getDecorView());
                }
            }
        } finally {
            Backend.stop();
        }
    }

    /** Visible texts (or hints of empty fields), in screen order. */
    private static void print(View view) {
        // A view that is INVISIBLE or GONE is skipped along with its whole subtree, so hidden
        // children are never printed.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // The hint is used only when the text is empty; an EditText with no input therefore
            // prints its hint, and a view with neither prints nothing.
            CharSequence shown = text.getText().length() > 0 ? text.getText() : text.getHint();
            if (shown != null && shown.length() > 0) System.out.println("  " + shown);
        }
        if (view instanceof ViewGroup) {
            // Pre-order recursion: a parent prints before its children, and children print in
            // index order, which gives the screen order.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }
}
