/*
 * Shows a video-lock popup whose layout and buttons depend on a VideoLockerCase. onCreate inflates
 * the layout, looks up the views and the MoEngage helper, and makes the close icon dismiss.
 * setDialogAccToCase then picks one of three setups. Each setup logs a view event and wires its
 * buttons to log a click event, then either dismiss or open GamingHomeActivity. Because the setups
 * use views and moEHelper assigned in onCreate, setDialogAccToCase has to be called after the
 * dialog has been shown.
 */
package com.fenrofen.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.moe.pushlibrary.MoEHelper;
import com.moe.pushlibrary.PayloadBuilder;
import com.fenrofen.GamingHomeActivity;
import com.fenrofen.R;
import com.fenrofen.enums.VideoLockerCase;

public class VideoLockerDialog extends Dialog {
    public Context context;
    ImageView closeButton, logoImage;
    TextView descriptionText, actionButton, viewOffersButton, playNowButton;
    LinearLayout visibilityLayout;
    String description;
    MoEHelper moEHelper = null;

    public VideoLockerDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    /**
     * The description is stored before the switch because each setup method reads it. A null
     * description leaves the layout's own text.
     */
    public void setDialogAccToCase(VideoLockerCase videoLockerCase, String description) {
        this.description = description;
        switch (videoLockerCase) {
            case ZEROOFFERS:
                setUI1();
                break;
            case OFFERSAVAILABLE:
                setUI2();
                break;
            case SOMEOFFERS:
                setUI3();
                break;
        }
    }

    public void setUI1() {
        // Popup_Type 2 marks the no-offers case. The same payload object is reused for the click
        // event, so that event carries both Popup_Type and CTA_Type.
        final PayloadBuilder payload = new PayloadBuilder();
        payload.putAttrInt("Popup_Type", 2);
        moEHelper.trackEvent("Video_Lock_Popup_View", payload);
        visibilityLayout.setVisibility(View.GONE);
        actionButton.setVisibility(View.VISIBLE);
        logoImage.setImageResource(R.drawable.video_locker_no_offers_icon);
        if (description != null)
            descriptionText.setText(description);
        // In this case the single button starts GamingHomeActivity and the dialog stays open.
        actionButton.setText("PLAY NOW");
        actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                payload.putAttrString("CTA_Type", "Play Now");
                moEHelper.trackEvent("Video_Lock_Popup_CTA_Click", payload);
                Intent intent = new Intent(context, GamingHomeActivity.class);
                context.startActivity(intent);
            }
        });
    }

    public void setUI2() {
        final PayloadBuilder payload = new PayloadBuilder();
        // Popup_Type 1 marks the offers-available case. Here the single button only logs the click
        // and closes the dialog.
        payload.putAttrInt("Popup_Type", 1);
        moEHelper.trackEvent("Video_Lock_Popup_View", payload);
        visibilityLayout.setVisibility(View.GONE);
        actionButton.setVisibility(View.VISIBLE);
        logoImage.setImageResource(R.drawable.video_locker_offer_available_icon);
        if (description != null)
            descriptionText.setText(description);
        actionButton.setText("VIEW OFFERS");
        actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                payload.putAttrString("CTA_Type", "View Offers");
                moEHelper.trackEvent("Video_Lock_Popup_CTA_Click", payload);
                dismiss();
            }
        });
    }

    public void setUI3() {
        final PayloadBuilder payload = new PayloadBuilder();
        // Popup_Type 3 marks the some-offers case. It hides the single button and shows the pair
        // layout, so the user can both view offers, which dismisses, and play now, which starts
        // GamingHomeActivity.
        payload.putAttrInt("Popup_Type", 3);
        moEHelper.trackEvent("Video_Lock_Popup_View", payload);
        visibilityLayout.setVisibility(View.VISIBLE);
        actionButton.setVisibility(View.GONE);
        logoImage.setImageResource(R.drawable.video_locker_some_offers_icon);
        if (description != null)
            descriptionText.setText(description);
        viewOffersButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                payload.putAttrString("CTA_Type", "View Offers");
                moEHelper.trackEvent("Video_Lock_Popup_CTA_Click", payload);
                dismiss();
            }
        });
        playNowButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                payload.putAttrString("CTA_Type", "Play Now");
                moEHelper.trackEvent("Video_Lock_Popup_CTA_Click", payload);
                Intent intent = new Intent(context, GamingHomeActivity.class);
                context.startActivity(intent);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_video_locker);
        // moEHelper is assigned only here, so any setup method called before onCreate would find
        // it still null.
        moEHelper = MoEHelper.getInstance(context);
        closeButton = findViewById(R.id.btnCross);
        logoImage = findViewById(R.id.videoLockerLogo);
        descriptionText = findViewById(R.id.txtDescription);
        actionButton = findViewById(R.id.commonBtn);
        viewOffersButton = findViewById(R.id.btnViewOffers);
        playNowButton = findViewById(R.id.btnPlayNow);
        visibilityLayout = findViewById(R.id.linearLayoutVisibility);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }
}
