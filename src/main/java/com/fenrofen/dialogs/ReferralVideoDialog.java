/*
 * Runs a two-mode dialog about how referrals work. In the default mode the two buttons pick a
 * Hindi or English video, whose URLs are read from a Remote Config JSON value at construction; the
 * choice is saved, logged to analytics and the MoEngage SDK, and ExoplayerVideoActivity is
 * started. When setVideoUsefulDialog(true, …) is called before the dialog is shown, setUI relabels
 * the same buttons as YES/NO feedback. That reply is logged and then ReferToEarnFragmentActivity
 * is opened. onClick routes each button according to isVideoUseful, so the mode has to be set
 * before onCreate runs.
 */
package com.fenrofen.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.moe.pushlibrary.MoEHelper;
import com.moe.pushlibrary.PayloadBuilder;
import com.fenrofen.ExoplayerVideoActivity;
import com.fenrofen.R;
import com.fenrofen.ReferToEarnFragmentActivity;
import com.fenrofen.utils.FontHelperClass;
import com.fenrofen.utils.Utils;
import com.fenrofen.utils.loadingindicator.LoadingBox;
import com.fenrofen.utils.sharedpreferences.Prefs;

import org.json.JSONException;
import org.json.JSONObject;

public class ReferralVideoDialog extends Dialog implements View.OnClickListener {

    LinearLayout worksLayout;
    TextView titleText, hindiButton, englishButton;
    ImageView closeImage, screenImage;

    /**
     * Selects the feedback mode; read in setUI and on every click.
     */
    Boolean isVideoUseful = false;
    int languageIndex;

    Context context;

    MoEHelper moEHelper = null;

    String hindiUrl;
    String englishUrl;

    public ReferralVideoDialog(@NonNull Context context) {
        super(context);
        this.context = context;
        // The URLs are resolved when the dialog is constructed, before it is shown, so they come
        // from whatever Remote Config values are active at that moment.
        getVideoLink();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_referral_video);
        moEHelper = MoEHelper.getInstance(context);
        setUI();

    }

    public void setUI() {

        worksLayout = findViewById(R.id.layoutReferralWorks);
        titleText = findViewById(R.id.referralVideoTxt);
        hindiButton = findViewById(R.id.videoHindi);
        englishButton = findViewById(R.id.videoEnglish);
        hindiButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
        closeImage = findViewById(R.id.crossImg);
        screenImage = findViewById(R.id.referralScreenPic);


        titleText.setTypeface(FontHelperClass.dinProBold(context));

        screenImage.setVisibility(View.VISIBLE);

        // The relabelling happens only if setVideoUsefulDialog was called before show, since setUI
        // runs once from onCreate.
        if(isVideoUseful){
            videoUseful();
        }

        closeImage.setOnClickListener(this);
        hindiButton.setOnClickListener(this);
        englishButton.setOnClickListener(this);
    }

    /**
     * language is only forwarded into the feedback event and has no effect on the layout.
     */
    public void setVideoUsefulDialog(Boolean isVideo, int language){
        languageIndex = language;
        isVideoUseful = isVideo;
    }

    public void videoUseful(){

        if(LoadingBox.isDialogShowing())
            LoadingBox.dismissLoadingDialog();

        titleText.setText("WAS I HELPFUL?");
        titleText.setTypeface(FontHelperClass.dinProBold(context));
        hindiButton.setText("YES");
        englishButton.setText("NO");
        hindiButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);

        // Converts dp to pixels for the NO button's padding. Example: at density 2.0 that gives 37
        // dp → 74 px horizontal and 6 dp → 12 px vertical, with the cast truncating fractions
        // (2.625 gives 97 px).
        final float scale = context.getResources().getDisplayMetrics().density;
        int dpWidthInPx  = (int) (37 * scale);
        int dpHeightInPx = (int) (6 * scale);

        englishButton.setPadding(dpWidthInPx,dpHeightInPx,dpWidthInPx,dpHeightInPx);

    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {

            // In feedback mode the Hindi button reads YES and reports helpful 1; otherwise it
            // plays the Hindi video with language code "0".
            case R.id.videoHindi:
                if(isVideoUseful)
                    videoUsefulDialog(1,languageIndex);
                else{
                    selectLanguageDialog(hindiUrl, "0");
                }
                break;

            // In feedback mode the English button reads NO and reports helpful 0; otherwise it
            // plays the English video with language code "1".
            case R.id.videoEnglish:
                if(isVideoUseful)
                    videoUsefulDialog(0,languageIndex);
                else{
                    selectLanguageDialog(englishUrl, "1");
                }
                break;

            // Closing from feedback mode still opens the refer-to-earn screen. Closing from the
            // language mode only records that the first referral dialog was seen.
            case R.id.crossImg:
                if(isVideoUseful) {
                    intent();
                    this.dismiss();
                }
                else{
                    Prefs.with(context).save("FIRST_REFERRAL_DIALOG",true);
                    this.dismiss();
                }
                break;
        }
    }

    /**
     * Logs the reply, then dismisses the dialog and starts the refer-to-earn activity.
     */
    public void videoUsefulDialog(int helpful, int language) {

        Bundle bundle = new Bundle();
        bundle.putInt("helpful", helpful);
        bundle.putInt("language", language);
        Utils.createEvent((getContext()), "video_helpful_reply", bundle);

        this.dismiss();
        intent();
    }


    public void selectLanguageDialog(String url, String watch_in_language){

        Prefs.with(context).save("FIRST_REFERRAL_DIALOG",true);

        Bundle bundle = new Bundle();
        // The string code is mapped to ints for analytics, "1" to 1 and anything else to 0. The
        // MoEngage payload sets exactly one of the Hindi or English flags to true for "0" or "1".
        bundle.putInt("language", (watch_in_language.equals("1") ? 1 : 0));
        Utils.createEvent(context, "video_language_choice", bundle);

        PayloadBuilder payloadBuilder = new PayloadBuilder();
        payloadBuilder.putAttrBoolean("Hindi", watch_in_language.equals("0") ? true : false)
                .putAttrBoolean("English", watch_in_language.equals("1") ? true : false);

        moEHelper.trackEvent("Know_How_Referral_Works_Language", payloadBuilder);

        // The player receives the URL and the same string language code as extras; the URL can be
        // null if getVideoLink could not parse the config.
        Intent intent = new Intent(context, ExoplayerVideoActivity.class);
        intent.putExtra("video_language_url", url);
        intent.putExtra("watch_in_language", watch_in_language);
        context.startActivity(intent);

        dismiss();
    }

    public void intent(){
        Intent intent = new Intent(getContext(), ReferToEarnFragmentActivity.class);
        getContext().startActivity(intent);
    }

    /**
     * Expects the config value to be a JSON object with hindi_dash_url and english_dash_url. On a
     * JSONException the trace is printed and any URL not yet read stays null.
     */
    public void getVideoLink(){

        FirebaseRemoteConfig mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        try {
            JSONObject jsonObject = new JSONObject(mFirebaseRemoteConfig.getString("phocketcharge_refer_to_earn_dash_url"));
            hindiUrl = jsonObject.getString("hindi_dash_url");
            englishUrl = jsonObject.getString("english_dash_url");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
