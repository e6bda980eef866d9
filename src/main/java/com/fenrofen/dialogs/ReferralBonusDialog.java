/*
 * Shows a reward popup that displays a caller-supplied HTML bonus message over a looping Lottie
 * animation. onCreate binds the views, sizes the card and text to a share of the screen width, and
 * wires two exits. Both the close icon and the button save SHOW_REFERRED_POPUP as false through
 * Prefs before cancelling, and the button also opens PurseActivity with selectWalletHistory set to
 * true.
 */
package com.fenrofen.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.card.MaterialCardView;
import com.fenrofen.PurseActivity;
import com.fenrofen.R;
import com.fenrofen.utils.FontHelperClass;
import com.fenrofen.utils.sharedpreferences.Prefs;

public class ReferralBonusDialog extends Dialog {

    public Context context;
    MaterialCardView cardView;
    LottieAnimationView animationView;
    FlexboxLayout descLayout;
    TextView titleText, descText, amountText, buttonText;
    String bonusMessage;
    ImageView closeButton;
    /**
     * Stores the message for onCreate, where it is rendered with Html.fromHtml, so it may contain
     * markup.
     */
    public ReferralBonusDialog(@NonNull Context context, String bonusMessage) {
        super(context);
        this.context = context;
        this.bonusMessage = bonusMessage;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be called before setContentView; requesting a window feature after the content is
        // set throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_referral_bonus);
        cardView = findViewById(R.id.parent);
        animationView = findViewById(R.id.lottie);
        descLayout = findViewById(R.id.layoutDesc);
        titleText = findViewById(R.id.txtTitle);
        descText = findViewById(R.id.txtDesc1);
        amountText = findViewById(R.id.txtAmount);
        buttonText = findViewById(R.id.txtButton);
        closeButton = findViewById(R.id.btnCross);
        // Closing from the icon still writes the flag, so both ways out of the popup leave the
        // same saved state.
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Prefs.with(context).save("SHOW_REFERRED_POPUP", false);
                cancel();
            }
        });
        // Card, description row and description text are all set to the screen width divided by
        // 1.2; on a 1080 px screen that is (int)(1080 / 1.2) = 900 px.
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels ;
        ViewGroup.LayoutParams params = (ViewGroup.LayoutParams) cardView.getLayoutParams();
        params.width = (int)((((double) screenWidth))/1.2);
        descLayout.getLayoutParams().width = (int)((((double) screenWidth))/1.2);
        descText.getLayoutParams().width = (int)((((double) screenWidth))/1.2);
        descText.setVisibility(View.GONE);
        titleText.setTypeface(FontHelperClass.dinProBold(context));
        descText.setTypeface(FontHelperClass.dinProMedium(context));
        amountText.setTypeface(FontHelperClass.dinProMedium(context));
        buttonText.setTypeface(FontHelperClass.dinProRegular(context));
        buttonText.setText("See Referral Activity");
        animationView.setAnimation("reward.json");
        // Playback starts 100 ms after onCreate on the current thread's Looper. The loop(true)
        // call just below runs before that delay ends, so the animation loops from its first play.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                animationView.playAnimation();
            }
        }, 100);
        animationView.loop(true);
        amountText.setText(Html.fromHtml(bonusMessage));
        // Clears the flag, closes the popup and only then starts PurseActivity with
        // selectWalletHistory set to true, using the Context passed to the constructor.
        buttonText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Prefs.with(context).save("SHOW_REFERRED_POPUP", false);
                cancel();
                Intent intent = new Intent(context,PurseActivity.class);
                intent.putExtra("selectWalletHistory",true);
                context.startActivity(intent);
            }
        });
    }
}
