/*
 * Shows a paged referral introduction inside a dialog, with one slide per layout in slideLayouts
 * and a row of bullet dots marking the current page. The two-argument constructor reads the stored
 * referrer flag; onCreate then picks two or three slides from it, logs which state was shown,
 * wires the close button and the "don't show again" checkbox, and attaches the inner pager
 * adapter. Page changes go through pageChangeListener, which redraws the dots. The adapter
 * inflates each slide on demand and applies fonts. On the first slide of the inactive state it
 * also fills two task rows with fixed sample progress.
 */
package com.fenrofen.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.fenrofen.R;
import com.fenrofen.utils.FontHelperClass;
import com.fenrofen.utils.Utils;
import com.fenrofen.utils.sharedpreferences.Prefs;

public class ReferralIntroDialog extends Dialog {
    private ViewPager viewPager;
    private ReferralPagerAdapter pagerAdapter;
    private LinearLayout dotsLayout;
    /**
     * Layout resource ids of the slides in page order; the adapter's count and the number of dots
     * both come from its length.
     */
    private int[] slideLayouts;
    private ImageView closeImage;
    /**
     * Decides whether the checkbox is visible; only the two-argument constructor sets it, so the
     * one-argument form leaves it false and hides the box.
     */
    private boolean showDontShowAgain;
    private CheckBox dontShowAgainCheckBox;
    Context context;
    /**
     * Rebuilt from scratch on every updateDots call, one TextView per slide.
     */
    private TextView[] dotViews;
    private boolean isReferrerActive;

    public ReferralIntroDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    /**
     * The referrer flag is read here and never again, so a preference change after construction
     * does not affect this dialog; with the one-argument constructor the flag stays false and all
     * three slides are shown.
     */
    public ReferralIntroDialog(@NonNull Context context, boolean showDontShowAgain) {
        super(context);
        this.context = context;
        this.showDontShowAgain = showDontShowAgain;
        isReferrerActive = Prefs.with(context).getBoolean("isReferrerActive", false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_referral_intro);
        viewPager = findViewById(R.id.view_pager);
        dontShowAgainCheckBox = findViewById(R.id.checkboxDSA);
        dotsLayout = findViewById(R.id.layoutDots);
        closeImage = findViewById(R.id.imgClose);

        // Active referrers skip slide1 and get only two pages, so position 0 then means slide2.
        if (isReferrerActive) {
            Utils.createEvent(context, "referral_intro_active_state", null);
            slideLayouts = new int[]{
                    R.layout.referral_intro_slide2,
                    R.layout.referral_intro_slide3
            };
        } else {
            Utils.createEvent(context, "referral_intro_inactive_state", null);
            slideLayouts = new int[]{
                    R.layout.referral_intro_slide1,
                    R.layout.referral_intro_slide2,
                    R.layout.referral_intro_slide3
            };
        }

        // slideLayouts must already be assigned here, because updateDots sizes the dot array from
        // it.
        updateDots(0);

        if (!showDontShowAgain) {
            dontShowAgainCheckBox.setVisibility(View.GONE);
        } else {
            dontShowAgainCheckBox.setVisibility(View.VISIBLE);
        }

        closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Only a checked state acts: it logs the event, stores "DonTShowAgain" as true and closes
        // the dialog; unchecking does nothing.
        dontShowAgainCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    Utils.createEvent(context, "referral_intro_dsa", null);

                    Prefs.with(context).save("DonTShowAgain", true);
                    Prefs.with(context).getBoolean("DonTShowAgain", true);
                    dismiss();
                }
            }
        });


        // The adapter reads slideLayouts and isReferrerActive from the enclosing dialog, so it is
        // created only after both are set.
        pagerAdapter = new ReferralPagerAdapter();
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(pageChangeListener);
    }

    /**
     * Clears the dot container and adds one bullet per slide, all in the inactive colour for
     * currentPage, then recolours the current one. Example: with 3 slides and currentPage 1, three
     * bullets are added, all coloured colorsInactive[1], and then dot 1 is set to colorsActive[1].
     * Both colour arrays are indexed by page number, so each page can have its own colour pair.
     */
    private void updateDots(int currentPage) {
        dotViews = new TextView[slideLayouts.length];
        int[] colorsActive = context.getResources().getIntArray(R.array.array_dot_active);
        int[] colorsInactive = context.getResources().getIntArray(R.array.array_dot_inactive);

        dotsLayout.removeAllViews();

        for (int i = 0; i < dotViews.length; i++) {
            dotViews[i] = new TextView(context);
            dotViews[i].setText(Html.fromHtml("&#8226;"));
            dotViews[i].setTextSize(20);
            dotViews[i].setTextColor(colorsInactive[currentPage]);
            dotsLayout.addView(dotViews[i]);
        }

        // Guards the recolour step when there are no slides and no dot exists.
        if (dotViews.length > 0) {
            dotViews[currentPage].setTextColor(colorsActive[currentPage]);
        }
    }

    /**
     * Only onPageSelected does any work: it redraws the dots for the newly selected index.
     */
    ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageSelected(int i) {
            updateDots(i);
            if (i == slideLayouts.length - 1) {
                //on last screen
            } else {
                // still pages are left
            }
        }

        @Override
        public void onPageScrolled(int i, float v, int i1) {

        }

        @Override
        public void onPageScrollStateChanged(int i) {

        }
    };

    public class ReferralPagerAdapter extends PagerAdapter {
        private LayoutInflater inflater;

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Asks for the inflater on every call; inflating with attachToRoot false and then
            // calling addView keeps the pager container as the parent.
            inflater = (LayoutInflater) context.getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE);

            View view = inflater.inflate(slideLayouts[position], container, false);
            container.addView(view);

            // Only the first slide of the inactive state (slide1) contains the app-install and
            // watch-video rows, so these lookups run for that position alone. The two rows share
            // the same child ids, which is why each lookup first selects the row layout.
            if (!isReferrerActive && position == 0) {
                TextView taskName = view.findViewById(R.id.layoutAppInstall).findViewById(R.id.taskName);
                TextView currentStatus = view.findViewById(R.id.layoutAppInstall).findViewById(R.id.currentStatus);
                TextView totalStatus = view.findViewById(R.id.layoutAppInstall).findViewById(R.id.totalStatus);
                ProgressBar progressBar1 = view.findViewById(R.id.layoutAppInstall).findViewById(R.id.progressBar1);
                ImageView imageView = view.findViewById(R.id.layoutAppInstall).findViewById(R.id.image);

                // Fixed sample values: the install row shows 02 of 03 with the bar at 2/3, and the
                // video row shows 14 of 30 with the bar at 14/30.
                currentStatus.setText("02");
                totalStatus.setText("03");
                progressBar1.setMax(3);
                progressBar1.setProgress(2);
                taskName.setText("App Install");
                imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.app_install));

                currentStatus.setTypeface(FontHelperClass.dinProBold(context));
                totalStatus.setTypeface(FontHelperClass.dinProBold(context));
                taskName.setTypeface(FontHelperClass.dinProLight(context));

                TextView taskName2 = view.findViewById(R.id.layoutWatchVideo).findViewById(R.id.taskName);
                TextView currentStatus2 = view.findViewById(R.id.layoutWatchVideo).findViewById(R.id.currentStatus);
                TextView totalStatus2 = view.findViewById(R.id.layoutWatchVideo).findViewById(R.id.totalStatus);
                ProgressBar progressBar2 = view.findViewById(R.id.layoutWatchVideo).findViewById(R.id.progressBar1);
                ImageView imageView2 = view.findViewById(R.id.layoutWatchVideo).findViewById(R.id.image);

                taskName2.setText("Watch Video");
                currentStatus2.setText("14");
                totalStatus2.setText("30");
                progressBar2.setMax(30);
                progressBar2.setProgress(14);
                imageView2.setImageDrawable(context.getResources().getDrawable(R.drawable.watch_video));

                currentStatus2.setTypeface(FontHelperClass.dinProBold(context));
                totalStatus2.setTypeface(FontHelperClass.dinProBold(context));
                taskName2.setTypeface(FontHelperClass.dinProLight(context));

            }

            // These three ids are looked up on every slide, so each slide layout has to contain
            // title, title2 and desc.
            TextView title = view.findViewById(R.id.title);
            TextView title2 = view.findViewById(R.id.title2);
            TextView desc = view.findViewById(R.id.desc);

            title.setTypeface(FontHelperClass.dinProBold(context));
            title2.setTypeface(FontHelperClass.dinProLight(context));
            desc.setTypeface(FontHelperClass.dinProMedium(context));


            return view;
        }

        @Override
        public int getCount() {
            return slideLayouts.length;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The object returned from instantiateItem is the inflated view itself, so it can be
            // removed directly, and isViewFromObject can compare by identity.
            View view = (View) object;
            container.removeView(view);
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

    }
}
