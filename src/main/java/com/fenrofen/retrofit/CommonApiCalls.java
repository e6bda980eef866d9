/*
 * Every request goes through api(), which builds a new Retrofit service carrying the session
 * cookie stored in Prefs. One-way reports hand their call to Report, which only logs transport
 * failures. The install-link call opens the returned link with whatever app handles it.
 * Verification runs in a fixed order: requestOtp, then showOtpDialog once the server answers 200,
 * then verifyOtp when six characters are entered, and finally the VerificationInterface callback.
 * The OTP flow and the error dialogs cast context to Activity, so they need an Activity context.
 */
package com.fenrofen.retrofit;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.EditText;

import com.fenrofen.R;
import com.fenrofen.interfaces.VerificationInterface;
import com.fenrofen.obejctClasses.responseData.ResponseCodeDataModel;
import com.fenrofen.receiver.MySMSBroadcastReceiver;
import com.fenrofen.utils.Utils;
import com.fenrofen.utils.dialogBox.CommonDialog;
import com.fenrofen.utils.loadingindicator.LoadingBox;
import com.fenrofen.utils.sharedpreferences.Prefs;
import com.google.android.gms.auth.api.phone.SmsRetriever;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * API calls shared by several screens: reports whose answer needs nothing (browse, usage,
 * notification read, push token), the offer install link, and the mobile number OTP dialog.
 */
public class CommonApiCalls {

    private final Context context;
    /**
     * This is optional; verifyOtp skips the callback while it is null.
     */
    private VerificationInterface verificationInterface;
    /**
     * Holds the open OTP dialog, or null. showOtpDialog sets it and the dialog's dismiss listener
     * clears it, so a successful resend while it is open does not stack a second dialog.
     */
    private Dialog otpDialog;

    public CommonApiCalls(Context context) {
        this.context = context;
    }

    private RestClient.ApiService api() {
        // The cookie is read at each call, so a cookie saved later is used by the next request.
        return RestClient.getApiServicePojoWithUserIdPassword(Prefs.with(context).getString("cokkiesInfo", ""));
    }

    public void browseButtonTrackingServerCall(String ep, String token, String source) {
        // The endpoint path is given to Report only for its failure log.
        api().apiCallBrowseTracking(Utils.appVersion(context), ep, token, source).enqueue(new Report<>("/pcuser/BrowseTracking"));
    }

    public void appUsageServerCall(String packageName, String duration, String startTimeStamp, String endTimeStamp, boolean flag) {
        api().apiCallAppUsage(Utils.appVersion(context), packageName, duration, startTimeStamp, endTimeStamp).enqueue(new Report<>("/pcuser/AppUsage"));
    }

    public void notificationIsReadServerCall(String status, String notificationUniqueId, boolean flag) {
        api().apiCallNotificationRead(Utils.appVersion(context), status, notificationUniqueId).enqueue(new Report<>("/pcuser/NotificationRead"));
    }

    public void sendRegistrationToServer(String deviceToken, String gaId) {
        api().apiCallSendRegistrationToken(Utils.appVersion(context), deviceToken, gaId).enqueue(new Report<>("/pcuser/DeviceToken"));
    }

    /** Fetches the offer's install link and opens it; dismisses the loader the caller showed. */
    public void getInstallLinkServerCall(String offerName, String ep, boolean directInstall, boolean isAdNetwork, String offerType, float offerValue) {
        api().apiCallInstallLink(Utils.appVersion(context), offerName, ep, directInstall, isAdNetwork, offerType, offerValue).enqueue(new Callback<RestClient.InstallLinkModel>() {
            @Override
            public void onResponse(Call<RestClient.InstallLinkModel> call, Response<RestClient.InstallLinkModel> response) {
                // The loader is closed first in both callbacks, before any branch, so it goes away
                // on every outcome.
                if (LoadingBox.isDialogShowing()) {
                    LoadingBox.dismissLoadingDialog();
                }
                RestClient.InstallLinkModel model = response.body();
                // Retrofit leaves the body null on a non-2xx status. Only the HTTP message is
                // logged and nothing is shown.
                if (model == null) {
                    Utils.createAPILog("/pcuser/InstallLink", response.message());
                } else if (model.responseCode == 200) {
                    try {
                        // FLAG_ACTIVITY_NEW_TASK lets the link open when context is not an
                        // Activity. If no app handles the URI, the exception is only printed.
                        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(model.output.link)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                } else {
                    Utils.createAPILog("/pcuser/InstallLink", model.responseMessage);
                    // The error dialog needs an Activity, so from another context the message is
                    // only logged.
                    if (context instanceof Activity) {
                        new CommonDialog((Activity) context).Show(model.responseMessage);
                    }
                }
            }

            @Override
            public void onFailure(Call<RestClient.InstallLinkModel> call, Throwable t) {
                Utils.createAPILog("/pcuser/InstallLink", t.getMessage());
                if (LoadingBox.isDialogShowing()) {
                    LoadingBox.dismissLoadingDialog();
                }
            }
        });
    }

    public void setVerificationInterface(VerificationInterface verificationInterface) {
        this.verificationInterface = verificationInterface;
    }

    /** Sends an OTP to the user's number and asks for it; source is sent as the mode. */
    public void showDialogBoxForVerification(String source) {
        // The loader shown here is closed by requestOtp's callbacks. A resend from the dialog
        // calls requestOtp directly, without a loader.
        LoadingBox.showLoadingDialog((Activity) context, "Loading...");
        requestOtp(source);
    }

    private void requestOtp(final String source) {
        api().apiCallReSendOtp(Utils.appVersion(context), Utils.getAndroidVersion(), source).enqueue(new Callback<ResponseCodeDataModel>() {
            @Override
            public void onResponse(Call<ResponseCodeDataModel> call, Response<ResponseCodeDataModel> response) {
                if (LoadingBox.isDialogShowing()) {
                    LoadingBox.dismissLoadingDialog();
                }
                ResponseCodeDataModel model = response.body();
                if (model == null) {
                    return;
                }
                if (model.getResponseCode() != 200) {
                    new CommonDialog((Activity) context).Show(model.getResponseMessage());
                } else if (otpDialog == null) {
                    showOtpDialog(source);
                }
            }

            @Override
            public void onFailure(Call<ResponseCodeDataModel> call, Throwable t) {
                Utils.createAPILog("/pcuser/ResendOtp", t.getMessage());
                if (LoadingBox.isDialogShowing()) {
                    LoadingBox.dismissLoadingDialog();
                }
            }
        });
    }

    private void showOtpDialog(final String source) {
        otpDialog = new Dialog(context);
        otpDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        otpDialog.setContentView(R.layout.dialog_otp_verification);
        // The timer view is hidden, and no countdown runs here.
        otpDialog.findViewById(R.id.textViewTimer).setVisibility(View.GONE);
        final EditText otpText = otpDialog.findViewById(R.id.textViewaOTP);
        otpText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable otpDigits) {
                // Verification fires whenever the text reaches exactly six characters, whether
                // typed or filled in by the SMS listener. An edit that returns to six characters,
                // such as deleting from seven, sends again.
                if (otpDigits.length() == 6) {
                    verifyOtp(otpDigits.toString(), source);
                }
            }
        });
        otpDialog.findViewById(R.id.textViewResend).setOnClickListener(v -> requestOtp(source));
        otpDialog.setOnDismissListener(d -> {
            // The field is cleared only if it still refers to this dialog, so a reference to a
            // newer dialog survives.
            if (otpDialog == d) {
                otpDialog = null;
            }
        });
        // The listener is set through a static method of the receiver. Text it delivers goes into
        // the field and so passes through the six-character check above.
        MySMSBroadcastReceiver.setOnSmsReceivedListener(otpText::setText);
        // Starts Play services' SMS Retriever, which delivers a matching incoming message by
        // broadcast. The returned task is not observed.
        SmsRetriever.getClient(context).startSmsRetriever();
        otpDialog.show();
    }

    private void verifyOtp(String code, String source) {
        // The code goes to the server with source as its mode field.
        LoadingBox.showLoadingDialog((Activity) context, "Verifying...");
        api().apiCallSendVerificationCode(Utils.appVersion(context), code, source).enqueue(new Callback<ResponseCodeDataModel>() {
            @Override
            public void onResponse(Call<ResponseCodeDataModel> call, Response<ResponseCodeDataModel> response) {
                if (LoadingBox.isDialogShowing()) {
                    LoadingBox.dismissLoadingDialog();
                }
                ResponseCodeDataModel model = response.body();
                if (model == null) {
                    return;
                }
                if (model.getResponseCode() == 200) {
                    // Dismissing also nulls otpDialog through its dismiss listener, before the
                    // listener is told. On a non-200 code the dialog stays open for another try.
                    if (otpDialog != null) {
                        otpDialog.dismiss();
                    }
                    if (verificationInterface != null) {
                        verificationInterface.onVerificationCompleted();
                    }
                } else {
                    new CommonDialog((Activity) context).Show(model.getResponseMessage());
                }
            }

            @Override
            public void onFailure(Call<ResponseCodeDataModel> call, Throwable t) {
                Utils.createAPILog("/pcuser/UserVerification", t.getMessage());
                if (LoadingBox.isDialogShowing()) {
                    LoadingBox.dismissLoadingDialog();
                }
            }
        });
    }

    /** A report whose answer needs nothing: only a failure is logged. */
    private static class Report<T> implements Callback<T> {
        private final String endpoint;

        Report(String endpoint) {
            this.endpoint = endpoint;
        }

        /**
         * Any HTTP answer, error statuses included, ends here silently. Only transport failures
         * such as no network reach onFailure.
         */
        @Override
        public void onResponse(Call<T> call, Response<T> response) {
        }

        @Override
        public void onFailure(Call<T> call, Throwable t) {
            Utils.createAPILog(endpoint, t.getMessage());
        }
    }
}
