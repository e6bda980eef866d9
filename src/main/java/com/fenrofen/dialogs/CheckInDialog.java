/*
 * Shows the daily check-in offer and, when the user claims it, posts the check-in to the server
 * and hands over to CheckInResultDialog. The caller must call show() first, because onCreate looks
 * up the views. Only then can it call setRewardModel, which fills in the amount and enables the
 * claim button. A claim shows a loading box and sends the stored cookie string with the app and OS
 * versions. A 200 response code records analytics events, closes this dialog and opens the result
 * dialog with the server data and this offer's reward and day. Any other outcome only hides the
 * loader.
 */
package com.fenrofen.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.moe.pushlibrary.MoEHelper;
import com.moe.pushlibrary.PayloadBuilder;
import com.fenrofen.R;
import com.fenrofen.interfaces.RefreshOfferListInterface;
import com.fenrofen.models.DailyRewardModel;
import com.fenrofen.models.GETCheckingRewardModel;
import com.fenrofen.retrofit.RestClient;
import com.fenrofen.utils.FontHelperClass;
import com.fenrofen.utils.Log;
import com.fenrofen.utils.Utils;
import com.fenrofen.utils.loadingindicator.LoadingBox;
import com.fenrofen.utils.sharedpreferences.Prefs;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The context must be an Activity, because claimReward casts it to one for the loading box.
 */
public class CheckInDialog extends Dialog {
    public Context context;
    TextView heading,description,todayReward,rewardAmount,claimText;
    DailyRewardModel rewardModel;
    RefreshOfferListInterface refreshListener;

    public void setRefreshOfferListInterface(RefreshOfferListInterface refreshOfferListInterface){
        refreshListener=refreshOfferListInterface;
    }

    /**
     * Call this only after show(), because bindReward writes to views that onCreate assigns.
     */
    public void setRewardModel(DailyRewardModel dailyRewardModel){
        this.rewardModel=dailyRewardModel;
        bindReward();
    }
    private void bindReward(){
        // Html.fromHtml turns the entity into a Spanned, and string concatenation flattens it to
        // plain text before the amount is appended.
        rewardAmount.setText(Html.fromHtml("&#x20b9;")+" "+rewardModel.getOutput().getTodayReward());

        claimText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                claimReward();
            }
        });
    }
    private void claimReward(){
        // The loader stays up until one of the callbacks below dismisses it.
        LoadingBox.showLoadingDialog((Activity) context, Utils.getLoaderMessage());
        // The cookie string falls back to an empty string when nothing was saved.
        String cokkiesInfo = Prefs.with(context).getString("cokkiesInfo", "");
        Call<GETCheckingRewardModel> call = RestClient.getApiServicePojoWithUserIdPassword(cokkiesInfo).apiCallDailyCheckIn(Utils.appVersion(context),Utils.getAndroidVersion());
        call.enqueue(new Callback<GETCheckingRewardModel>() {
            @Override
            public void onResponse(Call<GETCheckingRewardModel> call, Response<GETCheckingRewardModel> response) {
                // Both callbacks check isDialogShowing first, so the dialog is only dismissed when
                // it is up.
                if(LoadingBox.isDialogShowing())
                    LoadingBox.dismissLoadingDialog();
                GETCheckingRewardModel checkinRewardModel=response.body();
                // Error responses carry no body
                if(checkinRewardModel==null)
                    return;
                Log.d("reward model: ",checkinRewardModel.toString());
                // Only the body's own responseCode of 200 counts as success, and any other code
                // leaves this dialog open with no message.
                if(checkinRewardModel.getResponseCode()==200){
                    AdjustEvent adjustEvent=new AdjustEvent("ADJUST_EVENT_TOKEN");
                    Adjust.trackEvent(adjustEvent);
                    PayloadBuilder builder = new PayloadBuilder();
                    // The analytics amount and streak come from the offer model this dialog was
                    // given, not from the server reply.
                    builder.putAttrDouble("Amount", rewardModel.getOutput().getTodayReward()).putAttrInt("Day_Streak",rewardModel.getOutput().getCheckinDay());
                    MoEHelper.getInstance(context).trackEvent("Daily_Check_In_Claimed", builder);

                    Utils.createEvent(context,"dailog_checkin_claimed",null);
                    // This dialog is dismissed before the result dialog is built, so only one of
                    // them is on screen.
                    dismiss();
                    CheckInResultDialog dialog = new CheckInResultDialog(context);
                    dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                    // show() must come before setGetCheckingRewardModel, because the result dialog
                    // binds its views in onCreate. Set the listener before the user can close that
                    // dialog.
                    dialog.show();
                    dialog.setRefreshOfferListInterface(refreshListener);
                    // The window layout is applied after show(), once the window is attached, to
                    // give full width and content height.
                    dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    dialog.setGetCheckingRewardModel(checkinRewardModel,rewardModel.getOutput().getTodayReward(),rewardModel.getOutput().getCheckinDay());
                }



            }

            // A network failure only hides the loader, and the user can tap claim again.
            @Override
            public void onFailure(Call<GETCheckingRewardModel> call, Throwable t) {
                if(LoadingBox.isDialogShowing())
                    LoadingBox.dismissLoadingDialog();
            }
        });
    }

    public CheckInDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    /**
     * The views are assigned here, so nothing may bind data before show() has run.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_daily_checkin);

        heading = findViewById(R.id.heading);
        description = findViewById(R.id.description);
        claimText = findViewById(R.id.txtClaim);
        rewardAmount = findViewById(R.id.rewardAmount);
        todayReward=findViewById(R.id.txtTodayReward);
        heading.setTypeface(FontHelperClass.dinProBold(context));
        rewardAmount.setTypeface(FontHelperClass.dinProBold(context));
        description.setTypeface(FontHelperClass.dinProMedium(context));
        todayReward.setTypeface(FontHelperClass.dinProLight(context));
        claimText.setTypeface(FontHelperClass.dinProBold(context));

    }
}
