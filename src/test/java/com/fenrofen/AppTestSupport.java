package com.fenrofen;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.fenrofen.obejctClasses.responseData.ResponseCodeDataModel;
import com.fenrofen.retrofit.RestClient;
import com.fenrofen.utils.sharedpreferences.Prefs;

import java.util.function.BooleanSupplier;

import retrofit2.Response;
import standin.backend.Backend;

/** Shared steps of the job tests: a signed-in start against the backend stand-in, and waiting for replies. */
public final class AppTestSupport {
    public static final String MOBILE = "9876543210";

    private AppTestSupport() {
    }

    /**
     * Starts the backend stand-in, signs a user up there and verifies the OTP it sent, then stores in the app
     * what its login screen stores on success. Returns the session cookie.
     */
    public static String signIn(Context context) throws Exception {
        Backend.start();
        Response<ResponseCodeDataModel> signUp = RestClient.getApiServicePojoWithUserIdPassword("")
                .apiCallSignUp("98", "35", MOBILE, "device-1", "", "", "[\"user@mail.example\"]", "carrier", "", "0",
                        "maker", "", "", "model", "manual", null).execute();
        String cookie = signUp.headers().get("set-cookie");
        ResponseCodeDataModel verified = RestClient.getApiServicePojoWithUserIdPassword(cookie)
                .apiCallSendVerificationCode("98", Backend.sentOtp(MOBILE), "login").execute().body();
        assertEquals(200, verified.getResponseCode());
        Prefs prefs = Prefs.with(context);
        prefs.save("IS_CHECKED_DUP", true);
        prefs.save("cokkiesInfo", cookie);
        prefs.save("verifiedUser", "1");
        prefs.save("mobileNumber", MOBILE);
        prefs.save("USER_KEY", Integer.parseInt(signUp.body().getResponseOutputModel().getUser_key()));
        return cookie;
    }

    /** Runs the main looper until the condition holds: Retrofit answers on the main thread after its own. */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            Thread.sleep(20);
        }
        throw new AssertionError("condition not met in 10 s");
    }
}
