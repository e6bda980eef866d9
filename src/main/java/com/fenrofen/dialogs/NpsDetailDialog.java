/*
 * Shows a follow-up dialog after a 0–10 score and sends the typed feedback with that score to the
 * server. onCreate installs the layout and locks the dialog. setRating then binds the views, so it
 * relies on the dialog having been created or shown first. It picks the score band and fills the
 * title, button text and option chips from a remote config JSON string. The submit and skip
 * buttons share submitFeedback, whose success callback swaps the form for a looping thank-you
 * animation and unlocks dismissal. clicked keeps selectedOptions in step with the chips the user
 * toggles.
 */
package com.fenrofen.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.fenrofen.R;
import com.fenrofen.adapter.NpsFeedbackAdapter;
import com.fenrofen.enums.NPSenum;
import com.fenrofen.interfaces.NpsFeedbackInterface;
import com.fenrofen.models.NpsOptionsModel;
import com.fenrofen.retrofit.RestClient;
import com.fenrofen.utils.FontHelperClass;
import com.fenrofen.utils.Utils;
import com.fenrofen.utils.dialogBox.CommonDialog;
import com.fenrofen.utils.loadingindicator.LoadingBox;
import com.fenrofen.utils.sharedpreferences.Prefs;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NpsDetailDialog extends Dialog implements NpsFeedbackInterface {

    /**
     * Cast to Activity for the loading box and the error dialog, so the dialog must be built with
     * an Activity context.
     */
    Context context;
    NPSenum ratingCategory;
    TextView titleText, submitButton, skipText;
    RecyclerView feedbackOptions;
    EditText feedbackInput;
    TextInputLayout feedbackBox;
    int rating;
    List<NpsOptionsModel> options = new ArrayList<>();
    /**
     * Holds option strings, with no repeats, in the order they were first selected.
     */
    ArrayList<String> selectedOptions = new ArrayList<>();
    LottieAnimationView animationView;
    String thanksMessage;

    public NpsDetailDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    public void setRating(int rating) {
        this.rating = rating;
        // Bands: below 6 is a detractor, 6 to 8 is passive, and 9 or above is a promoter. For
        // example, 7 fails the first test and passes the second, giving Passives.
        if (rating < 6)
            ratingCategory = NPSenum.Detractors;
        else if (rating < 9)
            ratingCategory = NPSenum.Passives;
        else
            ratingCategory = NPSenum.Promoters;

        bindViews();
        // Starts in input mode: the text box and both buttons are visible, while the chip list and
        // the animation are hidden.
        feedbackBox.setVisibility(View.VISIBLE);
        feedbackOptions.setVisibility(View.GONE);
        submitButton.setVisibility(View.VISIBLE);
        skipText.setVisibility(View.VISIBLE);
        animationView.setVisibility(View.GONE);
        loadContent();

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Submit demands non-blank text; skip below sends whatever is typed, which may be
                // an empty string.
                if (!feedbackInput.getText().toString().trim().isEmpty())
                    submitFeedback();
                else
                    new CommonDialog((Activity) context).Show("Please Enter Feedback");
            }
        });

        skipText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submitFeedback();
            }
        });
    }

    private void submitFeedback() {
        String feedback = feedbackInput.getText().toString().trim();
        LoadingBox.showLoadingDialog((Activity) context, "Submitting Rating");
        // The client is built from the cookie string stored under "cokkiesInfo" (empty if absent).
        // It posts the app version, the numeric rating and the trimmed text.
        RestClient.getApiServicePojoWithUserIdPassword(Prefs.with(context).getString("cokkiesInfo", "")).apiCallSubmitFeedback(Utils.appVersion(context), rating, feedback).enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                LoadingBox.dismissLoadingDialog();
                // On an unsuccessful response the form stays as it was and still cannot be
                // cancelled, so the user can retry or skip.
                if (!response.isSuccessful())
                    return;
                feedbackOptions.setVisibility(View.GONE);
                feedbackBox.setVisibility(View.GONE);
                submitButton.setVisibility(View.GONE);
                skipText.setVisibility(View.GONE);
                // thanksMessage comes from loadContent for the current band; it is still unset if
                // the config JSON failed to parse.
                titleText.setText(thanksMessage);

                animationView.setVisibility(View.VISIBLE);
                animationView.setAnimation("nps_success.json");

                // Playback starts 100 ms after the animation file is set. loop(true) runs right
                // away, before playback begins.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        animationView.playAnimation();
                    }
                }, 100);
                animationView.loop(true);
                // Only a successful submission lets back-press or an outside tap close the dialog.
                setDismissable(true);
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                // A network failure only hides the loading box; the dialog stays open and cannot
                // be cancelled.
                LoadingBox.dismissLoadingDialog();
            }
        });
    }

    private void setDismissable(boolean dismissable) {
        setCancelable(dismissable);
        setCanceledOnTouchOutside(dismissable);
    }

    private void loadContent() {
        FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
        try {
            // Any missing key or invalid JSON throws here or below. The catch then skips the rest,
            // so the title, button text and adapter setup are all left undone.
            JSONObject jsonObject = new JSONObject(remoteConfig.getString("phocketcharge_nps_detail"));
            // The submit label is shared by all bands; the title, fields and thanks text are read
            // per band below.
            String title = null, submitText = jsonObject.getString("FeedbackSubmitText");
            JSONArray fieldsArray = null;
            if (ratingCategory == NPSenum.Detractors) {
                title = jsonObject.getString("FeedbackDetractorsTitle");
                fieldsArray = jsonObject.getJSONArray("FeedbackDetractorsFields");
                thanksMessage = jsonObject.getString("ThanksYouDetractorsText");
            } else if (ratingCategory == NPSenum.Passives) {
                title = jsonObject.getString("FeedbackPassivesTitle");
                fieldsArray = jsonObject.getJSONArray("FeedbackPassivesFields");
                thanksMessage = jsonObject.getString("ThanksYouPassivesText");
            } else if (ratingCategory == NPSenum.Promoters) {
                title = jsonObject.getString("FeedbackPromotersTile");
                fieldsArray = jsonObject.getJSONArray("FeedbackPromotersFields");
                thanksMessage = jsonObject.getString("ThanksYouPromotersText");
            }
            // Each configured string becomes one chip, starting unselected, appended to options in
            // config order.
            if (fieldsArray != null) {
                for (int i = 0; i < fieldsArray.length(); i++) {
                    NpsOptionsModel model = new NpsOptionsModel();
                    model.setOption(fieldsArray.getString(i));
                    model.setSelected(false);
                    options.add(model);
                }
            }
            titleText.setText(title);
            submitButton.setText(submitText);

            // The adapter reports chip taps back through clicked.
            NpsFeedbackAdapter adapter = new NpsFeedbackAdapter(context, options, this::clicked);
            FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(context);
            // Chips flow left to right in rows, aligned to the start.
            layoutManager.setFlexDirection(FlexDirection.ROW);
            layoutManager.setJustifyContent(JustifyContent.FLEX_START);
            feedbackOptions.setLayoutManager(layoutManager);
            feedbackOptions.setItemAnimator(new DefaultItemAnimator());
            feedbackOptions.setAdapter(adapter);

        } catch (JSONException jsonException) {
            jsonException.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_nps_screen2);
        // The dialog starts non-dismissable so the user must submit or skip.
        setDismissable(false);
    }

    private void bindViews() {
        titleText = findViewById(R.id.title);
        feedbackOptions = findViewById(R.id.recyclerFeedbackOptions);
        submitButton = findViewById(R.id.submitBtn);
        skipText = findViewById(R.id.skipTxt);
        feedbackBox = findViewById(R.id.feedbackBox);
        feedbackInput = findViewById(R.id.editTextFeedback);
        animationView = findViewById(R.id.lottie);

        titleText.setTypeface(FontHelperClass.dinProBold(context));
        submitButton.setTypeface(FontHelperClass.dinProBold(context));
    }

    @Override
    public void clicked(NpsOptionsModel model) {
        // Reads the model's current selected flag. The contains check stops a repeat tap from
        // adding a second copy. remove drops the first matching string and does nothing if it is
        // absent.
        if (model.isSelected()) {
            if (!selectedOptions.contains(model.getOption()))
                selectedOptions.add(model.getOption());
        } else {
            selectedOptions.remove(model.getOption());
        }
    }
}
