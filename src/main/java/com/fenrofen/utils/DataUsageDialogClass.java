/*
 * Shows a data usage agreement that cannot be cancelled, with the agreement text, underlined links
 * to the privacy policy and the terms, a consent checkbox, and agree and decline buttons. Pressing
 * agree with the box checked, or pressing decline, closes the dialog and reports true or false to
 * the DUPInterface given at construction. Pressing agree without the box checked only shows a
 * warning and keeps the dialog open. Each link opens WebViewActivity with a title extra.
 */
package com.fenrofen.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.fenrofen.R;
import com.fenrofen.WebViewActivity;
import com.fenrofen.interfaces.DUPInterface;

public class DataUsageDialogClass extends Dialog implements android.view.View.OnClickListener {

    public Activity activity;
    public TextView textViewTermsConditionSplash, textViewPrivacySplash;
    public Dialog dialog;
    public Button agree, decline;
    public TextView dataUsagetxt,errorWarning;
    CheckBox dupCheckBox;
    int state=0;
    DUPInterface dupListener;

    /**
     * The listener is called directly from onClick, so it must not be null.
     */
    public DataUsageDialogClass(Activity a, DUPInterface dupListener) {
        super(a);
        this.activity = a;
        this.dupListener=dupListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because window features can only be requested before
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dailog_data_usage);
        agree = (Button) findViewById(R.id.btn_yes);
        decline = (Button) findViewById(R.id.btn_no);
        dataUsagetxt = (TextView) findViewById(R.id.dataUsagetxt);
        errorWarning = (TextView) findViewById(R.id.errorWarning);
        textViewTermsConditionSplash = findViewById(R.id.textViewTermsConditionSplash);
        textViewPrivacySplash = findViewById(R.id.textViewPrivacySplash);
        // OR-ing the flag keeps the existing paint flags and adds underlining.
        textViewTermsConditionSplash.setPaintFlags(textViewTermsConditionSplash.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        textViewPrivacySplash.setPaintFlags(textViewPrivacySplash.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        textViewPrivacySplash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabling the link for 1000 ms stops a quick double tap from starting two web
                // view screens. The delayed runnable turns it back on.
                textViewPrivacySplash.setEnabled(false);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        textViewPrivacySplash.setEnabled(true);
                    }
                },1000);
                Utils.createEvent(activity,"login_to_privacy_dup",null);
                Intent intent = new Intent(activity,WebViewActivity.class);
                // WebViewActivity receives only this title extra, so the title string is the one
                // thing that tells the two links apart.
                intent.putExtra("title","PRIVACY POLICY");
                activity.startActivity(intent);
            }
        });
        textViewTermsConditionSplash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                textViewTermsConditionSplash.setEnabled(false);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        textViewTermsConditionSplash.setEnabled(true);
                    }
                },1000);
                Utils.createEvent(activity,"login_to_tnc_dup",null);
                Intent intent = new Intent(activity,WebViewActivity.class);
                intent.putExtra("title","TERMS & CONDITIONS");
                activity.startActivity(intent);
            }
        });
        // Stays hidden until agree is pressed without the box checked.
        errorWarning.setVisibility(View.GONE);
        // Html.fromHtml turns the markup in the string resource into styled text.
        dataUsagetxt.setText(Html.fromHtml(activity.getString(R.string.eula)));
        dupCheckBox = findViewById(R.id.checkboxDUP);
        agree.setOnClickListener(this);
        decline.setOnClickListener(this);
        // Back presses and outside touches cannot close the dialog, so it closes only through its
        // buttons.
        setCancelable(false);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_yes:
                // Dismisses before calling the listener, so the listener runs after the dialog has
                // closed.
                if (dupCheckBox.isChecked()) {
                    dismiss();
                    dupListener.dupResult(true);
                }else{
                    // The warning is never hidden again, so it stays visible even if the box is
                    // checked later.
                    errorWarning.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.btn_no:
                dismiss();
                dupListener.dupResult(false);
                break;
            // Only the two buttons register this listener, so this branch just closes the dialog
            // without sending any result.
            default:
                dismiss();
                break;
        }
    }
}
