/*
 * Shows short text messages in a dialog built from dialog_custom_msg for one Activity, usually
 * through With(activity).Show(...). Each Show call builds a new dialog and puts the text in a
 * scrollable TextView. Unless the close cross is shown, it also schedules dismissal 2 seconds
 * later on a Handler. Any exception while building or showing is printed and swallowed, so the
 * caller never sees a failure.
 */
package com.fenrofen.utils.dialogBox;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenrofen.R;

public class CommonDialog {

    /**
     * Host of every dialog this instance creates; Show can be called repeatedly, and each call
     * builds a separate dialog.
     */
    Activity activity;

    public CommonDialog(Activity activity) {
        this.activity = activity;
    }

    public static CommonDialog With(Activity activity) {
        return new CommonDialog(activity);
    }

    /**
     * This overload always hides the cross and always auto-dismisses after 2000 ms, so the user
     * can only wait, press back or tap outside. It is also the only overload that makes the window
     * background transparent.
     */
    public void Show(String title) {
        try {
            final Dialog dialog = new Dialog(activity);
            dialog.setContentView(R.layout.dialog_custom_msg);
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);   // making dialog transparent.
            dialog.setCancelable(true);       // Make Dialog cancelable
            dialog.setCanceledOnTouchOutside(true);

            ImageView imageViewCross = (ImageView) dialog.findViewById(R.id.img_cross);
            imageViewCross.setVisibility(View.GONE);
            TextView textViewMessage = (TextView) dialog.findViewById(R.id.textViewMessage);
            textViewMessage.setMovementMethod(new ScrollingMovementMethod());
            textViewMessage.setText(title);
            // The dismissal is posted before show() is called, but the 2000 ms delay means show
            // still runs first. The inner try keeps a failing dismiss from throwing out of the
            // posted Runnable.
            final Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        dialog.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, 2000);

            dialog.show();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * With showCross true, the dialog stays until the cross, back or an outside tap closes it.
     * With false, it closes itself after 2000 ms, like Show(title), but its window background is
     * left as set by the layout.
     */
    public void Show(String title, boolean showCross) {
        try {
            final Dialog dialog = new Dialog(activity);
            dialog.setContentView(R.layout.dialog_custom_msg);
            dialog.setCancelable(true);       // Make Dialog cancelable
            dialog.setCanceledOnTouchOutside(true);
            ImageView imageViewCross = (ImageView) dialog.findViewById(R.id.img_cross);

            // hide or show cross button

            if (showCross) {
                imageViewCross.setVisibility(View.VISIBLE);
            } else {
                imageViewCross.setVisibility(View.GONE);
                final Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            dialog.dismiss();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, 2000);
            }

            // The listener is attached in both cases, but a GONE cross cannot be tapped, so it
            // only matters when showCross is true.
            imageViewCross.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            TextView textViewMessage = (TextView) dialog.findViewById(R.id.textViewMessage);
            textViewMessage.setMovementMethod(new ScrollingMovementMethod());
            textViewMessage.setText(title);

            dialog.show();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
