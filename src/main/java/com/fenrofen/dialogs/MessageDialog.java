/*
 * Shows a message with an OK button that closes the dialog, above a looping Lottie animation
 * loaded from an asset file. setTxtMsg writes to a view assigned in onCreate, so call it only
 * after show().
 */
package com.fenrofen.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.airbnb.lottie.LottieAnimationView;
import com.fenrofen.R;
import com.fenrofen.utils.FontHelperClass;

public class MessageDialog extends Dialog {
    TextView messageText;
    Button okButton;

    Context context;

    LottieAnimationView animationView;

    public MessageDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    public void setTxtMsg(String msg) {
        messageText.setText(msg);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_show_msg);
        messageText = findViewById(R.id.txtMsg1);
        okButton = findViewById(R.id.buttonOk);
        animationView=findViewById(R.id.lottie);
        messageText.setTypeface(FontHelperClass.dinProMedium(context));
        okButton.setTypeface(FontHelperClass.dinProMedium(context));


        // OK only dismisses the dialog. No result is reported back.
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // The file name is looked up in the app's assets.
        animationView.setAnimation("paytm_transaction_failure.json");
        // Playback starts 100 ms after onCreate. loop(true) below runs synchronously first, so the
        // animation repeats from its first play.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                animationView.playAnimation();
            }
        },100);

        animationView.loop(true);
    }
}
