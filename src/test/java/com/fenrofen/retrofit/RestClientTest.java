/*
 * Checks the RestClient interfaces against Backend over real HTTP calls, with Hawk built on the
 * test application and Backend started fresh for each test. Sign-up with an empty cookie must
 * return 201, user key "1", a resend count of 3 and a mail message naming the given address. Its
 * set-cookie session cookie, sent with the OTP Backend issued, must then verify the number with
 * 200.
 */
package com.fenrofen.retrofit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fenrofen.obejctClasses.responseData.ResponseCodeDataModel;
import com.orhanobut.hawk.Hawk;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import retrofit2.Response;
import standin.backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class RestClientTest {

    @Before
    public void startBackend() throws Exception {
        Hawk.init(RuntimeEnvironment.getApplication()).build();
        Backend.start();
    }

    @After
    public void stopBackend() {
        Backend.stop();
    }

    @Test
    public void signUpReachesTheBackendAndItsCookieOpensTheSession() throws Exception {
        // An empty cookie means no session yet, as on a first launch.
        Response<ResponseCodeDataModel> signUp = RestClient.getApiServicePojoWithUserIdPassword("")
                .apiCallSignUp("4.2", "15", "9876543210", "device-1", "", "", "[\"user@mail.example\"]", "carrier", "", "0",
                        "maker", "", "", "model", "manual", null)
                .execute();

        ResponseCodeDataModel body = signUp.body();
        assertEquals(201, body.getResponseCode());
        // The test expects user key "1", the first user created on the freshly started Backend.
        assertEquals("1", body.getResponseOutputModel().getUser_key());
        assertEquals(3, body.getResponseOutputModel().getResendDataModel().getMrc());
        assertEquals("Verify user@mail.example to earn Rs 5", body.getResponseOutputModel().getMailStatus());
        String cookie = signUp.headers().get("set-cookie");
        assertTrue(cookie.startsWith("session="));

        ResponseCodeDataModel verified = RestClient.getApiServicePojoWithUserIdPassword(cookie)
                .apiCallSendVerificationCode("4.2", Backend.sentOtp("9876543210"), "login").execute().body();
        assertEquals(200, verified.getResponseCode());
    }
}
