/*
 * Shows a welcome-bonus dialog with two text lines, a looping Lottie animation and a close icon.
 * onCreate inflates the views and starts the animation shortly after layout. setTextMsg fills the
 * texts and needs the views that onCreate assigns, so it must be called after the dialog is shown.
 */
package com.fenrofen.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.fenrofen.R;
import com.fenrofen.utils.FontHelperClass;

public class WelcomeBonusDialog extends Dialog {

    Context context;
    TextView aboveTextView, belowTextView;
    LottieAnimationView welcomeAnimation;
    ImageView closeButton;

    public WelcomeBonusDialog(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Only the upper text is parsed as HTML; the lower one is set as plain text.
     */
    public void setTextMsg(String aboveText, String belowText){
        aboveTextView.setText(Html.fromHtml(aboveText));
        belowTextView.setText(belowText);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_welcome_bonus);
        aboveTextView = findViewById(R.id.aboveText);
        belowTextView = findViewById(R.id.belowText);
        aboveTextView.setTypeface(FontHelperClass.dinProMedium(context));
        belowTextView.setTypeface(FontHelperClass.dinProMedium(context));

        welcomeAnimation = (LottieAnimationView) findViewById(R.id.welcomeLottie);
        closeButton = findViewById(R.id.crossImg);

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Loads the animation from the welcome_bonus.json asset and starts playback 100 ms later
        // on the current thread's Looper. The loop(true) call below runs before that delayed
        // start, so the first playback already loops.
        welcomeAnimation.setAnimation("welcome_bonus.json");
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                welcomeAnimation.playAnimation();
            }
        }, 100);
        welcomeAnimation.loop(true);
    }
}
