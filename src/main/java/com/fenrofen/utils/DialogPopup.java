package com.fenrofen.utils;

import android.app.Activity;

import com.fenrofen.utils.dialogBox.CommonDialog;

/**
 * Alert with a server message, shown for response code 219. It stays until closed.
 */
public class DialogPopup {

    public DialogPopup(int type) {
    }

    public void alertPopup(Activity activity, String message) {
        CommonDialog.With(activity).Show(message, true);
    }
}
