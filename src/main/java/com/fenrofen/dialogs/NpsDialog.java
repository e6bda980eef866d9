/*
 * Shows a ten-step score picker in a dialog and, once a score is picked, passes it on to a
 * follow-up dialog. onCreate inflates the layout, binds and styles the views, then fills the
 * heading and button text from a JSON string read from Firebase Remote Config. A tap on any of the
 * ten score labels goes through the shared onClick, which records the score in rating, sets
 * ratingSelected and repaints the row through updateRatingBackgrounds. The submit button reads
 * those two fields: with a score it opens NpsDetailDialog with that score and cancels this dialog,
 * otherwise it shows a Snackbar prompt.
 */
package com.fenrofen.dialogs;

import android.app.ActionBar;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.fenrofen.R;
import com.fenrofen.utils.FontHelperClass;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The dialog is its own click listener for the ten score labels, so a single onClick dispatches on
 * the view id instead of needing ten anonymous listeners.
 */
public class NpsDialog extends Dialog implements View.OnClickListener {
    /**
     * Kept so the submit handler can build NpsDetailDialog on the same Context this dialog was
     * created with.
     */
    Context context;
    /**
     * The ten boxes whose backgrounds updateRatingBackgrounds swaps to show the chosen score;
     * index N belongs to score N, and messageLayout is the box around messageText.
     */
    LinearLayout ratingLayout1, ratingLayout2, ratingLayout3, ratingLayout4, ratingLayout5, ratingLayout6,ratingLayout7, ratingLayout8, ratingLayout9, ratingLayout10, messageLayout;
    /**
     * The ten tappable score labels plus the heading, message and submit views; all of them stay
     * null until bindViews runs inside onCreate.
     */
    TextView ratingText1, ratingText2, ratingText3, ratingText4, ratingText5, ratingText6, ratingText7, ratingText8, ratingText9, ratingText10, messageText,
            headingText1, headingText2 , submitButton;
    /**
     * Picture swapped by updateRatingBackgrounds so that it matches the chosen score.
     */
    ImageView ratingImage ;
    /**
     * Last score picked, from 1 to 10, set only in onClick; it stays 0 until the first tap.
     */
    int rating ;
    /**
     * Gate for the submit button: a tap on submit only opens the detail dialog after at least one
     * score label has been tapped, because rating is still 0 before that.
     */
    boolean ratingSelected=false ;
    /**
     * Only stores the context; all view work waits until onCreate, since the content view does not
     * exist yet.
     */
    public NpsDialog(@NonNull Context context) {
        super(context);
        this.context = context ;
    }
    /**
     * Sets up the dialog when it is first shown. The steps must run in this order because each one
     * uses views the previous step made available.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before bindViews, since findViewById only searches the content view set here
        // and would return null before it.
        setContentView(R.layout.dialog_nps_screen1);
        // Fills the view fields; loadRemoteText and the listener calls below dereference them, so
        // they would throw if this ran later.
        bindViews();
        // If the remote value is missing or malformed, the headings and button keep whatever text
        // the layout gave them.
        loadRemoteText();

        // The message text is set but both it and its container are hidden right away, so nothing
        // of it appears in this dialog.
        messageText.setText("Your Payment Request is successfully placed");
        messageText.setVisibility(View.GONE);
        messageLayout.setVisibility(View.GONE);

        // All ten labels share this dialog's onClick, which tells them apart by view id.
        ratingText1.setOnClickListener(this);
        ratingText2.setOnClickListener(this);
        ratingText3.setOnClickListener(this);
        ratingText4.setOnClickListener(this);
        ratingText5.setOnClickListener(this);
        ratingText6.setOnClickListener(this);
        ratingText7.setOnClickListener(this);
        ratingText8.setOnClickListener(this);
        ratingText9.setOnClickListener(this);
        ratingText10.setOnClickListener(this);

        // Submit either moves on to the detail step or asks for a score, depending on
        // ratingSelected.
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(ratingSelected){
                    // The follow-up dialog is built on the stored context, not on this dialog, so
                    // it stays valid after this one is cancelled below.
                    NpsDetailDialog dialog = new NpsDetailDialog(context);
                    // A transparent window background lets the layout's own shapes show instead of
                    // the default dialog frame.
                    dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                    // show() comes before setRating and setLayout; showing a Dialog runs its
                    // onCreate the first time, so the follow-up dialog's views and window are set
                    // up before they are touched.
                    dialog.show();
                    dialog.setRating(rating);
                    // Stretches the follow-up dialog across the screen width while letting its
                    // height fit the content.
                    dialog.getWindow().setLayout(ActionBar.LayoutParams.MATCH_PARENT,
                            ActionBar.LayoutParams.WRAP_CONTENT);
                    // Closes the score picker so that only the detail dialog stays on screen.
                    cancel();
                }else{
                    // The Snackbar is anchored to the layout's root view, so it shows inside this
                    // dialog rather than in the activity behind it.
                    Snackbar snackbar = Snackbar.make(findViewById(R.id.root), "Please Select a rating to continue", Snackbar.LENGTH_SHORT);
                    // Tints the Snackbar with the app's primary colour instead of the default dark
                    // background.
                    snackbar.getView().setBackgroundResource(R.color.primary_color);
                    snackbar.show();
                }
            }
        });
    }

    /**
     * Reads one Remote Config string, parses it as JSON and puts its "title", "desc" and
     * "submitButtonText" values through Html.fromHtml, so markup in them is rendered. It relies on
     * bindViews having run first.
     */
    private void loadRemoteText() {
        FirebaseRemoteConfig firebaseRemoteConfig = FirebaseRemoteConfig.getInstance();

        try {
            // Remote Config returns the fetched or default value for the key; whatever it is must
            // be a JSON object for the parse below to succeed.
            String  referredText = firebaseRemoteConfig.getString("phocketcharge_nps_detail");
            // An invalid string throws JSONException here, before any text is set, so every view
            // keeps its layout text.
            JSONObject jsonObject = new JSONObject(referredText);
            // Each getString throws if its key is absent, so the texts are applied one by one
            // until the first missing key. For example, a missing "desc" leaves the title updated
            // but the description and button text unchanged.
            headingText1.setText(Html.fromHtml(jsonObject.getString("title")));
            headingText2.setText(Html.fromHtml(jsonObject.getString("desc")));
            submitButton.setText(Html.fromHtml(jsonObject.getString("submitButtonText")));
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Looks up every view the dialog uses from dialog_nps_screen1 and gives them their fonts; it
     * must run after setContentView.
     */
    private void bindViews() {
        ratingLayout1 = (LinearLayout) findViewById(R.id.layoutRating1);
        ratingLayout2 = (LinearLayout) findViewById(R.id.layoutRating2);
        ratingLayout3 = (LinearLayout) findViewById(R.id.layoutRating3);
        ratingLayout4 = (LinearLayout) findViewById(R.id.layoutRating4);
        ratingLayout5 = (LinearLayout) findViewById(R.id.layoutRating5);
        ratingLayout6 = (LinearLayout) findViewById(R.id.layoutRating6);
        ratingLayout7 = (LinearLayout) findViewById(R.id.layoutRating7);
        ratingLayout8 = (LinearLayout) findViewById(R.id.layoutRating8);
        ratingLayout9 = (LinearLayout) findViewById(R.id.layoutRating9);
        ratingLayout10 = (LinearLayout) findViewById(R.id.layoutRating10);
        messageLayout = (LinearLayout) findViewById(R.id.layoutMessage);
        ratingText1 = (TextView) findViewById(R.id.txtRating1);
        ratingText2 = (TextView) findViewById(R.id.txtRating2);
        ratingText3 = (TextView) findViewById(R.id.txtRating3);
        ratingText4 = (TextView) findViewById(R.id.txtRating4);
        ratingText5 = (TextView) findViewById(R.id.txtRating5);
        ratingText6 = (TextView) findViewById(R.id.txtRating6);
        ratingText7 = (TextView) findViewById(R.id.txtRating7);
        ratingText8 = (TextView) findViewById(R.id.txtRating8);
        ratingText9 = (TextView) findViewById(R.id.txtRating9);
        ratingText10 = (TextView) findViewById(R.id.txtRating10);
        messageText = (TextView) findViewById(R.id.txtMsg);

        // The single picture that updateRatingBackgrounds changes to match the score.
        ratingImage = (ImageView) findViewById(R.id.imgRating);

        headingText1 = (TextView) findViewById(R.id.heading1);
        headingText2 = (TextView) findViewById(R.id.heading2);
        submitButton = (TextView) findViewById(R.id.submit);

        // The headings get bold and medium weights, the ten score labels all use bold, and the
        // submit text uses regular.
        headingText1.setTypeface(FontHelperClass.dinProBold(getContext()));
        headingText2.setTypeface(FontHelperClass.dinProMedium(getContext()));
        submitButton.setTypeface(FontHelperClass.dinProRegular(getContext()));
        ratingText1.setTypeface(FontHelperClass.dinProBold(getContext()));
        ratingText2.setTypeface(FontHelperClass.dinProBold(getContext()));
        ratingText3.setTypeface(FontHelperClass.dinProBold(getContext()));
        ratingText4.setTypeface(FontHelperClass.dinProBold(getContext()));
        ratingText5.setTypeface(FontHelperClass.dinProBold(getContext()));
        ratingText6.setTypeface(FontHelperClass.dinProBold(getContext()));
        ratingText7.setTypeface(FontHelperClass.dinProBold(getContext()));
        ratingText8.setTypeface(FontHelperClass.dinProBold(getContext()));
        ratingText9.setTypeface(FontHelperClass.dinProBold(getContext()));
        ratingText10.setTypeface(FontHelperClass.dinProBold(getContext()));
        messageText.setTypeface(FontHelperClass.dinProMedium(getContext()));
    }

    /**
     * Handles taps on the ten score labels. Each case stores its own number in rating, marks a
     * score as chosen and repaints the row, so a later tap simply replaces the earlier score. Ids
     * that match no case are ignored.
     */
    @Override
    public void onClick(View v) {

        // Label txtRatingN maps to score N; for example, a tap on txtRating7 sets rating to 7.
        switch (v.getId()){
            case R.id.txtRating1:
                // Set on every case, not only the first tap, so any later tap also leaves submit
                // enabled.
                ratingSelected=true;
                rating =1  ;
                updateRatingBackgrounds();
                break;

            case R.id.txtRating2:
                ratingSelected=true;
                rating =2  ;
                updateRatingBackgrounds();
                break;
            case R.id.txtRating3:
                ratingSelected=true;
                rating =3  ;
                updateRatingBackgrounds();
                break;

            case R.id.txtRating4:
                ratingSelected=true;
                rating =4  ;
                updateRatingBackgrounds();
                break;

            case R.id.txtRating5:
                ratingSelected=true;
                rating =5  ;
                updateRatingBackgrounds();
                break;
            case R.id.txtRating6:
                ratingSelected=true;
                rating =6  ;
                updateRatingBackgrounds();
                break;

            case R.id.txtRating7:
                ratingSelected=true;
                rating =7  ;
                updateRatingBackgrounds();
                break;

            case R.id.txtRating8:
                ratingSelected=true;
                rating =8  ;
                updateRatingBackgrounds();
                break;

            case R.id.txtRating9:
                ratingSelected=true;
                rating =9  ;
                updateRatingBackgrounds();
                break;

            case R.id.txtRating10:
                ratingSelected=true;
                rating =10  ;
                updateRatingBackgrounds();
                break;
        }

    }

    /**
     * Repaints the row so that every box up to and including the chosen score uses its coloured
     * drawable and every box after it uses its plain one, and swaps the picture to the one for
     * that score. For example, rating 4 colours boxes 1 to 4, leaves 5 to 10 plain and shows
     * rating_4. Each case resets all ten boxes, so moving from a higher score to a lower one
     * clears the boxes above it.
     */
    private void updateRatingBackgrounds(){

        // Reads the field set by onClick rather than a parameter, so it shows whatever score was
        // stored last.
        switch (rating){

            // Score 1 colours only the first box and uses rating_negative as its picture, not a
            // numbered one like scores 2 to 10.
            case 1:
                // Every score case sets the picture first, then all ten boxes in order from 1 to
                // 10.
                ratingImage.setImageDrawable(getContext().getResources().getDrawable(R.drawable.rating_negative));
                ratingLayout1.setBackground(getContext().getResources().getDrawable(R.drawable.bg_curved_nps_colored_1));
                ratingLayout2.setBackground(getContext().getResources().getDrawable(R.drawable.bg_curved_nps_2));
                ratingLayout3.setBackground(getContext().getResources().getDrawable(R.drawable.bg_curved_nps_3));
                ratingLayout4.setBackground(getContext().getResources().getDrawable(R.drawable.bg_curved_nps_4));
                ratingLayout5.setBackground(getContext().getResources().getDrawable(R.drawable.bg_curved_nps_5));
                ratingLayout6.setBackground(getContext().getResources().getDrawable(R.drawable.bg_curved_nps_6));
                ratingLayout7.setBackground(getContext().getResources().getDrawable(R.drawable.bg_curved_nps_7));
                ratingLayout8.setBackground(getContext().getResources().getDrawable(R.drawable.bg_curved_nps_8));
                ratingLayout9.setBackground(getContext().getResources().getDrawable(R.drawable.bg_curved_nps_9));
                ratingLayout10.setBackground(getContext().getResources().getDrawable(R.drawable.bg_curved_nps_10));
                break;

            // Each later case colours one more box than the one before it; for score 2, boxes 1
            // and 2 are coloured and boxes 3 to 10 are plain.
            case 2:
                ratingImage.setImageDrawable(getContext().getResources().getDrawable(R.drawable.rating_2));
                ratingLayout1.setBackground(getContext().getResources().getDrawable(R.drawable.bg_curved_nps_colored_1));
                ratingLayout2.setBackground(getContext().getResources().getDrawable(R.drawable.bg_curved_nps_colored_2));
                ratingLayout3.setBackground(getContext().getResources().getDrawable(R.drawable.bg_curved_nps_3));
                ratingLayout4.setBackground(getContext().getResources().getDrawable(R.drawable.bg_curved_nps_4));
                ratingLayout5.setBackground(getContext().getResources().getDrawable(R.drawable.bg_curved_nps_5));
                ratingLayout6.setBackground(getContext().getResources().getDrawable(R.drawable.bg_curved_nps_6));
                ratingLayout7.setBackground(getContext().getResources().getDrawable(R.drawable.bg_curved_nps_7));
                ratingLayout8.setBackground(getContext().getResources().getDrawable(R.drawable.bg_curved_nps_8));
                ratingLayout9.setBackground(getContext().getResources().getDrawable(R.drawable.bg_curved_nps_9));
                ratingLayout10.setBackground(getContext().getResources().getDrawable(R.drawable.bg_curved_nps_10));
                break;
            case 3:

                ratingImage.setImageDrawable(getContext().getResources().getDrawable(R.drawable.rating_3));
                ratingLayout1.setBackground(getContext().getResources().getDrawable(R.drawable.bg_curved_nps_colored_1));
                ratingLayout2.setBackground(getContext().getResources().getDrawable(R.drawable.bg_curved_nps_colored_2));
                ratingLayout3.setBackground(getContext().getResources().getDrawable(R.drawable.bg_curved_nps_colored_3));
                ratingLayout4.setBackground(getContext().getResources().getDrawable(R.drawable.bg_curved_nps_4));
                ratingLayout5.setBackground(getContext().getResources().getDrawable(R.drawable.bg_curved_nps_5));
                ratingLayout6.setBackground(getContext().getResources().getDrawable(R.drawable.bg_curved_nps_6));
                ratingLayout7.setBackground(getContext().getResources().getDrawable(R.drawable.bg_curved_nps_7));
                ratingLayout8.setBackground(getContext().getResources().getDrawable(R.drawable.bg_curved_nps_8));
                ratingLayout9.setBackground(getContext().getResources().getDrawable(R.drawable.bg_curved_nps_9));
                ratingLayout10.setBackground(getContext().getResources().getDrawable(R.drawable.bg_curved_nps_10));
                break;
            case 4:
                ratingImage.setImageDrawable(getContext().getResources().getDrawable(R.drawable.rating_4));
                ratingLayout1.setBackground(getContext().getResources().getDrawable(R.drawable.bg_curved_nps_colored_1));
                ratingLayout2.setBackground(getContext().getResources().getDrawable(R.drawable.bg_curved_nps_colored_2));
                ratingLayout3.setBackground(getContext().getResources().getDrawable(R.drawable.bg_curved_nps_colored_3));
                ratingLayout4.setBackground(getContext().getResources().getDrawable(R.drawable.bg_curved_nps_colored_4));
                ratingLayout5.setBackground(getContext().getResources().getDrawable(R.drawable.bg_curved_nps_5));
                ratingLayout6.setBackground(getContext().getResources().getDrawable(R.drawable.bg_curved_nps_6));
                ratingLayout7.setBackground(getContext().getResources().getDrawable(R.drawable.bg_curved_nps_7));
                ratingLayout8.setBackground(getContext().getResources().getDrawable(R.drawable.bg_curved_nps_8));
                ratingLayout9.setBackground(getContext().getResources().getDrawable(R.drawable.bg_curved_nps_9));
                ratingLayout10.setBackground(getContext().getResources().getDrawable(R.drawable.bg_curved_nps_10));
                break;

            case 5:
                ratingImage.setImageDrawable(getContext().getResources().getDrawable(R.drawable.rating_5));
                ratingLayout1.setBackground(getContext().getResources().getDrawable(R.drawable.bg_curved_nps_colored_1));
                ratingLayout2.setBackground(getContext().getResources().getDrawable(R.drawable.bg_curved_nps_colored_2));
                ratingLayout3.setBackground(getContext().getResources().getDrawable(R.drawable.bg_curved_nps_colored_3));
                ratingLayout4.setBackground(getContext().getResources().getDrawable(R.drawable.bg_curved_nps_colored_4));
                ratingLayout5.setBackground(getContext().getResources().getDrawable(R.drawable.bg_curved_nps_colored_5));
                ratingLayout6.setBackground(getContext().getResources().getDrawable(R.drawable.bg_curved_nps_6));
                ratingLayout7.setBackground(getContext().getResources().getDrawable(R.drawable.bg_curved_nps_7));
                ratingLayout8.setBackground(getContext().getResources().getDrawable(R.drawable.bg_curved_nps_8));
                ratingLayout9.setBackground(getContext().getResources().getDrawable(R.drawable.bg_curved_nps_9));
                ratingLayout10.setBackground(getContext().getResources().getDrawable(R.drawable.bg_curved_nps_10));
                break;

            case 6:
                ratingImage.setImageDrawable(getContext().getResources().getDrawable(R.drawable.rating_6));
                ratingLayout1.setBackground(getContext().getResources().getDrawable(R.drawable.bg_curved_nps_colored_1));
                ratingLayout2.setBackground(getContext().getResources().getDrawable(R.drawable.bg_curved_nps_colored_2));
                ratingLayout3.setBackground(getContext().getResources().getDrawable(R.drawable.bg_curved_nps_colored_3));
                ratingLayout4.setBackground(getContext().getResources().getDrawable(R.drawable.bg_curved_nps_colored_4));
                ratingLayout5.setBackground(getContext().getResources().getDrawable(R.drawable.bg_curved_nps_colored_5));
                ratingLayout6.setBackground(getContext().getResources().getDrawable(R.drawable.bg_curved_nps_colored_6));
                ratingLayout7.setBackground(getContext().getResources().getDrawable(R.drawable.bg_curved_nps_7));
                ratingLayout8.setBackground(getContext().getResources().getDrawable(R.drawable.bg_curved_nps_8));
                ratingLayout9.setBackground(getContext().getResources().getDrawable(R.drawable.bg_curved_nps_9));
                ratingLayout10.setBackground(getContext().getResources().getDrawable(R.drawable.bg_curved_nps_10));
                break;

            case 7:
                ratingImage.setImageDrawable(getContext().getResources().getDrawable(R.drawable.rating_7));
                ratingLayout1.setBackground(getContext().getResources().getDrawable(R.drawable.bg_curved_nps_colored_1));
                ratingLayout2.setBackground(getContext().getResources().getDrawable(R.drawable.bg_curved_nps_colored_2));
                ratingLayout3.setBackground(getContext().getResources().getDrawable(R.drawable.bg_curved_nps_colored_3));
                ratingLayout4.setBackground(getContext().getResources().getDrawable(R.drawable.bg_curved_nps_colored_4));
                ratingLayout5.setBackground(getContext().getResources().getDrawable(R.drawable.bg_curved_nps_colored_5));
                ratingLayout6.setBackground(getContext().getResources().getDrawable(R.drawable.bg_curved_nps_colored_6));
                ratingLayout7.setBackground(getContext().getResources().getDrawable(R.drawable.bg_curved_nps_colored_7));
                ratingLayout8.setBackground(getContext().getResources().getDrawable(R.drawable.bg_curved_nps_8));
                ratingLayout9.setBackground(getContext().getResources().getDrawable(R.drawable.bg_curved_nps_9));
                ratingLayout10.setBackground(getContext().getResources().getDrawable(R.drawable.bg_curved_nps_10));
                break;

            case 8:
                ratingImage.setImageDrawable(getContext().getResources().getDrawable(R.drawable.rating_8));
                ratingLayout1.setBackground(getContext().getResources().getDrawable(R.drawable.bg_curved_nps_colored_1));
                ratingLayout2.setBackground(getContext().getResources().getDrawable(R.drawable.bg_curved_nps_colored_2));
                ratingLayout3.setBackground(getContext().getResources().getDrawable(R.drawable.bg_curved_nps_colored_3));
                ratingLayout4.setBackground(getContext().getResources().getDrawable(R.drawable.bg_curved_nps_colored_4));
                ratingLayout5.setBackground(getContext().getResources().getDrawable(R.drawable.bg_curved_nps_colored_5));
                ratingLayout6.setBackground(getContext().getResources().getDrawable(R.drawable.bg_curved_nps_colored_6));
                ratingLayout7.setBackground(getContext().getResources().getDrawable(R.drawable.bg_curved_nps_colored_7));
                ratingLayout8.setBackground(getContext().getResources().getDrawable(R.drawable.bg_curved_nps_colored_8));
                ratingLayout9.setBackground(getContext().getResources().getDrawable(R.drawable.bg_curved_nps_9));
                ratingLayout10.setBackground(getContext().getResources().getDrawable(R.drawable.bg_curved_nps_10));
                break;

            case 9:
                ratingImage.setImageDrawable(getContext().getResources().getDrawable(R.drawable.rating_9));
                ratingLayout1.setBackground(getContext().getResources().getDrawable(R.drawable.bg_curved_nps_colored_1));
                ratingLayout2.setBackground(getContext().getResources().getDrawable(R.drawable.bg_curved_nps_colored_2));
                ratingLayout3.setBackground(getContext().getResources().getDrawable(R.drawable.bg_curved_nps_colored_3));
                ratingLayout4.setBackground(getContext().getResources().getDrawable(R.drawable.bg_curved_nps_colored_4));
                ratingLayout5.setBackground(getContext().getResources().getDrawable(R.drawable.bg_curved_nps_colored_5));
                ratingLayout6.setBackground(getContext().getResources().getDrawable(R.drawable.bg_curved_nps_colored_6));
                ratingLayout7.setBackground(getContext().getResources().getDrawable(R.drawable.bg_curved_nps_colored_7));
                ratingLayout8.setBackground(getContext().getResources().getDrawable(R.drawable.bg_curved_nps_colored_8));
                ratingLayout9.setBackground(getContext().getResources().getDrawable(R.drawable.bg_curved_nps_colored_9));
                ratingLayout10.setBackground(getContext().getResources().getDrawable(R.drawable.bg_curved_nps_10));
                break;

            // The top score colours every box, from bg_curved_nps_colored_1 through
            // bg_curved_nps_colored_10.
            case 10:
                ratingImage.setImageDrawable(getContext().getResources().getDrawable(R.drawable.rating_10));
                ratingLayout1.setBackground(getContext().getResources().getDrawable(R.drawable.bg_curved_nps_colored_1));
                ratingLayout2.setBackground(getContext().getResources().getDrawable(R.drawable.bg_curved_nps_colored_2));
                ratingLayout3.setBackground(getContext().getResources().getDrawable(R.drawable.bg_curved_nps_colored_3));
                ratingLayout4.setBackground(getContext().getResources().getDrawable(R.drawable.bg_curved_nps_colored_4));
                ratingLayout5.setBackground(getContext().getResources().getDrawable(R.drawable.bg_curved_nps_colored_5));
                ratingLayout6.setBackground(getContext().getResources().getDrawable(R.drawable.bg_curved_nps_colored_6));
                ratingLayout7.setBackground(getContext().getResources().getDrawable(R.drawable.bg_curved_nps_colored_7));
                ratingLayout8.setBackground(getContext().getResources().getDrawable(R.drawable.bg_curved_nps_colored_8));
                ratingLayout9.setBackground(getContext().getResources().getDrawable(R.drawable.bg_curved_nps_colored_9));
                ratingLayout10.setBackground(getContext().getResources().getDrawable(R.drawable.bg_curved_nps_colored_10));
                break;
            // Any value outside 1 to 10, including the initial 0, sets every box to its plain
            // drawable and does not change the picture.
            default:
                ratingLayout1.setBackground(getContext().getResources().getDrawable(R.drawable.bg_curved_nps_1));
                ratingLayout2.setBackground(getContext().getResources().getDrawable(R.drawable.bg_curved_nps_2));
                ratingLayout3.setBackground(getContext().getResources().getDrawable(R.drawable.bg_curved_nps_3));
                ratingLayout4.setBackground(getContext().getResources().getDrawable(R.drawable.bg_curved_nps_4));
                ratingLayout5.setBackground(getContext().getResources().getDrawable(R.drawable.bg_curved_nps_5));
                ratingLayout6.setBackground(getContext().getResources().getDrawable(R.drawable.bg_curved_nps_6));
                ratingLayout7.setBackground(getContext().getResources().getDrawable(R.drawable.bg_curved_nps_7));
                ratingLayout8.setBackground(getContext().getResources().getDrawable(R.drawable.bg_curved_nps_8));
                ratingLayout9.setBackground(getContext().getResources().getDrawable(R.drawable.bg_curved_nps_9));
                ratingLayout10.setBackground(getContext().getResources().getDrawable(R.drawable.bg_curved_nps_10));
        }
    }
}
