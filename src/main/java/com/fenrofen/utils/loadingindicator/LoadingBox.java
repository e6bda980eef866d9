package com.fenrofen.utils.loadingindicator;

import android.app.Activity;
import android.app.ProgressDialog;

/**
 * The app's one modal loading dialog with a message.
 */
public class LoadingBox {

    private static ProgressDialog dialog;

    /**
     * Shows the dialog on the activity, or only changes its message when it already shows there.
     */
    public static void showLoadingDialog(Activity activity, String message) {
        if (dialog == null || dialog.getOwnerActivity() != activity || !dialog.isShowing()) {
            dismissLoadingDialog();
            dialog = new ProgressDialog(activity);
            dialog.setOwnerActivity(activity);
            dialog.setCancelable(false);
        }
        dialog.setMessage(message);
        dialog.show();
    }

    public static void dismissLoadingDialog() {
        if (isDialogShowing()) {
            dialog.dismiss();
        }
    }

    public static boolean isDialogShowing() {
        return dialog != null && dialog.isShowing();
    }
}
