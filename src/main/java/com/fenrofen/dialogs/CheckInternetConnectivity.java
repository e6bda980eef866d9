/*
 * A full-screen no-connection dialog whose retry button shows a "Connecting..." loader for one
 * second and then shows the next of three fixed messages in turn. The context must be an Activity
 * for the loader cast.
 */
package com.fenrofen.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.fenrofen.R;
import com.fenrofen.utils.loadingindicator.LoadingBox;

import java.util.ArrayList;
import java.util.List;

public class CheckInternetConnectivity extends Dialog {
    TextView retryButton,messageText;
    List<String> messages;
    int messageIndex=0;
    Context context;
    public CheckInternetConnectivity(@NonNull Context context) {
        // The platform light theme replaces the default dialog theme.
        super(context, android.R.style.Theme_Light);
        this.context=context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_check_internet_connectivity);

        messages=new ArrayList<>();
        messages.add("Whooops!");
        messages.add("Oops!");
        messages.add("Whoopsie!");
        retryButton=findViewById(R.id.btnRetry);
        messageText=findViewById(R.id.msg1);

        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The index is wrapped at tap time, before the delayed read. Taps one, two and
                // three show messages 0, 1 and 2, and the fourth tap resets to 0.
                if(messageIndex>=messages.size())
                    messageIndex=0;
                LoadingBox.showLoadingDialog((Activity) context, "Connecting...");
                // The Handler is created on the UI thread during the click, so the runnable also
                // updates the text on that thread.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if(LoadingBox.isDialogShowing())
                            LoadingBox.dismissLoadingDialog();
                        messageText.setText(messages.get(messageIndex++));
                    }
                },1000);

            }
        });
    }
}
