/*
 * Shows a dialog that displays a caller-supplied message, rendered as HTML, with a close icon and
 * an OK button. Both buttons just dismiss it.
 */
package com.fenrofen.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.fenrofen.R;
import com.fenrofen.utils.FontHelperClass;

public class ReferralLimitReachedDialog extends Dialog {
    ImageView closeButton;
    TextView okButton, descriptionText;
    Context context;
    String message;

    public ReferralLimitReachedDialog(@NonNull Context context, String message) {
        super(context);
        this.context = context;
        this.message = message;
        // The message is rendered with Html.fromHtml, which does not treat plain newlines as line
        // breaks. Converting them to <br> keeps the line breaks: "Limit reached\nTry later" shows
        // on two lines.
        if (this.message != null)
            this.message = this.message.replaceAll("\n", "<br>");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_referral_limit_reached);
        closeButton = findViewById(R.id.btnClose);
        okButton = findViewById(R.id.btnOk);
        descriptionText = findViewById(R.id.txtDesc);
        okButton.setTypeface(FontHelperClass.dinProBold(context));
        descriptionText.setTypeface(FontHelperClass.dinProMedium(context));
        // With a null message the text that the layout defines for txtDesc is left in place.
        if (message != null)
            descriptionText.setText(Html.fromHtml(message));
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }
}
