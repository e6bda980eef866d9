/*
 * Three factories each build a new Retrofit instance through build. They differ only in the
 * converters they add, and webhook() also passes an empty cookie. ApiService describes the app's
 * endpoints, most as form-encoded POSTs whose first field is app_version, with the game listings
 * as GETs carrying query parameters. WebhookService holds the single webhook. Callers receive
 * Retrofit Call objects to enqueue. InstallLinkModel is the Gson shape of the install-link answer,
 * read by CommonApiCalls in the same package.
 */
package com.fenrofen.retrofit;

import com.fenrofen.models.AppUpdateResponseModel;
import com.fenrofen.models.ConstantsApiModel;
import com.fenrofen.models.GETCheckingRewardModel;
import com.fenrofen.models.GameDetailOutputResponse;
import com.fenrofen.models.GamingHomeOutputResponse;
import com.fenrofen.models.NetworkActivityResponseModel;
import com.fenrofen.models.ReferralScreenResponse;
import com.fenrofen.models.VideoInfoResponse;
import com.fenrofen.obejctClasses.DealListClassModel;
import com.fenrofen.obejctClasses.morePageData.MoreDataModel;
import com.fenrofen.obejctClasses.offerDeatilsClassData.OfferDetailsClassModel;
import com.fenrofen.obejctClasses.profileData.ProfileDataModel;
import com.fenrofen.obejctClasses.rechargeResponse.RechargeResponseModel;
import com.fenrofen.obejctClasses.responseData.ResponseCodeDataModel;
import com.fenrofen.obejctClasses.walletHistory.WalletHistoryResponseModel;
import com.fenrofen.utils.Config;
import com.fenrofen.utils.sharedpreferences.PrefsKeys;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.orhanobut.hawk.Hawk;

import okhttp3.Credentials;
import okhttp3.OkHttpClient;
import retrofit2.Call;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Retrofit clients of the app's API. Every call carries the session cookie it is given and the
 * stored API credentials (Hawk) as basic auth. The base URL is Config's, unless the system
 * property "fenrofen.api.url" names another.
 */
public class RestClient {

    /**
     * All services share this one base client. newBuilder keeps its connection pool and
     * dispatcher, so each build only adds its own interceptor.
     */
    private static final OkHttpClient http = new OkHttpClient();

    /**
     * Uses Gson only, so every response body is parsed as JSON into the declared return type.
     */
    public static ApiService getApiServicePojoWithUserIdPassword(String cookie) {
        return build(cookie, GsonConverterFactory.create()).create(ApiService.class);
    }

    /**
     * Scalars is added first, so String and primitive bodies are read as raw text. Other types
     * fall through to Gson.
     */
    public static ApiService getApiServiceWithUserIdPassword(String cookie) {
        return build(cookie, ScalarsConverterFactory.create(), GsonConverterFactory.create()).create(ApiService.class);
    }

    public static WebhookService webhook() {
        // Scalars lets Call<String> return the body text as it arrives.
        return build("", ScalarsConverterFactory.create()).create(WebhookService.class);
    }

    private static Retrofit build(final String cookie, Converter.Factory... converters) {
        // The pair is read from Hawk when a service is built, not per request. A service keeps the
        // values it was built with until a new one is made. Credentials.basic encodes them into
        // one Basic header value.
        final String credentials = Credentials.basic(Hawk.get(PrefsKeys.AES_KEY, ""), Hawk.get(PrefsKeys.API_KEY, ""));
        // header() replaces any Cookie or Authorization value already on the request, so these two
        // are what the server receives.
        OkHttpClient client = http.newBuilder().addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                .header("Cookie", cookie)
                .header("Authorization", credentials)
                .build())).build();
        // The system property is looked up at every build, so changing it affects services built
        // afterwards. Retrofit rejects a base URL that does not end in a slash.
        Retrofit.Builder builder = new Retrofit.Builder().baseUrl(System.getProperty("fenrofen.api.url", Config.getBaseURL())).client(client);
        // Order matters: Retrofit asks the factories in the order added and uses the first that
        // accepts the type.
        for (Converter.Factory converter : converters) {
            builder.addConverterFactory(converter);
        }
        return builder.build();
    }

    public interface ApiService {
        @FormUrlEncoded
        @POST("pcuser/Signup")
        Call<ResponseCodeDataModel> apiCallSignUp(@Field("app_version") String appVersion, @Field("android_version") String androidVersion,
                                                  @Field("mobile_number") String mobileNumber, @Field("device_id") String deviceId,
                                                  @Field("referral_code") String referralCode, @Field("device_token") String deviceToken,
                                                  @Field("emails") String emails, @Field("carrier_name") String carrierName,
                                                  @Field("other_referrer_code") String otherReferrerCode, @Field("device_rooted") String deviceRooted,
                                                  @Field("device_manufacturer") String deviceManufacturer, @Field("imei") String imei,
                                                  @Field("ga_id") String gaId, @Field("device_model") String deviceModel,
                                                  @Field("medium") String medium, @Field("onesignal_user_id") String oneSignalUserId);

        /**
         * CommonApiCalls.verifyOtp sends the typed OTP as code and its source as mode.
         */
        @FormUrlEncoded
        @POST("pcuser/UserVerification")
        Call<ResponseCodeDataModel> apiCallSendVerificationCode(@Field("app_version") String appVersion, @Field("code") String code, @Field("mode") String mode);

        /**
         * CommonApiCalls.requestOtp uses this for both the first send and each resend.
         */
        @FormUrlEncoded
        @POST("pcuser/ResendOtp")
        Call<ResponseCodeDataModel> apiCallReSendOtp(@Field("app_version") String appVersion, @Field("android_version") String androidVersion, @Field("source") String source);

        /**
         * Call<Object> lets Gson parse any JSON into maps and lists, for answers the app does not
         * type.
         */
        @FormUrlEncoded
        @POST("pcuser/SkipVerification")
        Call<Object> apiCallSkipVerification(@Field("app_version") String appVersion, @Field("device_id") String deviceId, @Field("mobile_number") String mobileNumber);

        @FormUrlEncoded
        @POST("pcuser/InstalledApps")
        Call<ResponseCodeDataModel> apiCallSendInstalledApps(@Field("app_version") String appVersion, @Field("installed_apps") String installedApps);

        @FormUrlEncoded
        @POST("pcextra/AffiliateInstallData")
        Call<Object> apiCallAffiliateInstall(@Field("app_version") String appVersion, @Field("referrer_code") String referrerCode,
                                             @Field("city") String city, @Field("carrier_name") String carrier,
                                             @Field("is_wifi") String isWifiConnected, @Field("device_id") String deviceId,
                                             @Field("imei") String imei, @Field("device_manufacturer") String deviceManufacturer,
                                             @Field("isn") String isn, @Field("device_rooted") String deviceRooted,
                                             @Field("install_ts") String installTs, @Field("hash") String hash,
                                             @Field("time_zone_id") String timeZoneId);

        @FormUrlEncoded
        @POST("pcextra/FrizzaInstallLog")
        Call<Object> apiCallFrizzaInstall(@Field("app_version") String appVersion, @Field("other_referrer_code") String otherReferrerCode,
                                          @Field("referrer_code") String referrerCode, @Field("device_id") String deviceId,
                                          @Field("imei") String imei, @Field("device_rooted") String deviceRooted,
                                          @Field("install_ts") String installTs, @Field("time_zone_id") String timeZoneId);

        @FormUrlEncoded
        @POST("pcextra/FrizzaInstallSource")
        Call<ResponseCodeDataModel> apiCallSendReferrerCodes(@Field("app_version") String appVersion, @Field("android_id") String androidId,
                                                             @Field("child_referrer") String childReferrer, @Field("parent_referrer") String parentReferrer);

        @FormUrlEncoded
        @POST("pcuser/ProfileOutput")
        Call<ProfileDataModel> apiCallGetProfile(@Field("app_version") String appVersion, @Field("android_version") String androidVersion);

        @FormUrlEncoded
        @POST("pcuser/ProfileInput")
        Call<ResponseCodeDataModel> apiCallSetProfile(@Field("app_version") String appVersion, @Field("email") String email,
                                                      @Field("age") String age, @Field("date_of_birth") String dateOfBirth,
                                                      @Field("gender") String gender, @Field("address") String location,
                                                      @Field("first_name") String firstName, @Field("last_name") String lastName,
                                                      @Field("latitude") String latitude, @Field("longitude") String longitude,
                                                      @Field("city_update") String cityUpdate);

        @FormUrlEncoded
        @POST("pcuser/VerifyEmail")
        Call<ResponseCodeDataModel> apiCallVerifyEmail(@Field("app_version") String appVersion, @Field("device_id") String deviceId, @Field("email") String email);

        @FormUrlEncoded
        @POST("pcuser/AppFeedback")
        Call<Object> apiCallSendFeedbackDetails(@Field("app_version") String appVersion, @Field("feedback") String feedback, @Field("type") String type);

        /**
         * The int rating is form-encoded as its decimal text, for example 4.
         */
        @FormUrlEncoded
        @POST("pcuser/NpsFeedback")
        Call<Object> apiCallSubmitFeedback(@Field("app_version") String appVersion, @Field("rating") int rating, @Field("feedback") String feedback);

        @FormUrlEncoded
        @POST("pcmisc/Constants")
        Call<ConstantsApiModel> apiCallGetConstants(@Field("app_version") String appVersion, @Field("android_version") String androidVersion);

        @FormUrlEncoded
        @POST("pcmisc/MoreInfo")
        Call<MoreDataModel> apiCallGetMorePageDetails(@Field("app_version") String appVersion, @Field("android_version") String androidVersion);

        @FormUrlEncoded
        @POST("pcuser/OfferList")
        Call<DealListClassModel> apiCallOfferWall(@Field("app_version") String appVersion, @Field("android_version") String androidVersion);

        @FormUrlEncoded
        @POST("pcuser/OfferDetails")
        Call<OfferDetailsClassModel> apiCallOfferDetails(@Field("app_version") String appVersion, @Field("ep") String ep, @Field("ad_network") int adNetwork);

        /**
         * The booleans and the float are form-encoded through their string forms, for example true
         * and 12.5.
         */
        @FormUrlEncoded
        @POST("pcuser/InstallLink")
        Call<InstallLinkModel> apiCallInstallLink(@Field("app_version") String appVersion, @Field("offer_name") String offerName,
                                                                 @Field("ep") String ep, @Field("direct_install") boolean directInstall,
                                                                 @Field("is_adnetwork") boolean isAdNetwork, @Field("offer_type") String offerType,
                                                                 @Field("offer_value") float offerValue);

        @FormUrlEncoded
        @POST("pcuser/BrowseTracking")
        Call<ResponseCodeDataModel> apiCallBrowseTracking(@Field("app_version") String appVersion, @Field("ep") String ep,
                                                          @Field("token") String token, @Field("source") String source);

        @FormUrlEncoded
        @POST("pcuser/AppUsage")
        Call<ResponseCodeDataModel> apiCallAppUsage(@Field("app_version") String appVersion, @Field("package_name") String packageName,
                                                    @Field("duration") String duration, @Field("start_ts") String startTimeStamp,
                                                    @Field("end_ts") String endTimeStamp);

        @FormUrlEncoded
        @POST("pcuser/NotificationRead")
        Call<ResponseCodeDataModel> apiCallNotificationRead(@Field("app_version") String appVersion, @Field("status") String status,
                                                            @Field("unique_id") String notificationUniqueId);

        @FormUrlEncoded
        @POST("pcuser/DeviceToken")
        Call<ResponseCodeDataModel> apiCallSendRegistrationToken(@Field("app_version") String appVersion, @Field("device_token") String deviceToken,
                                                                 @Field("ga_id") String gaId);

        @FormUrlEncoded
        @POST("pcuser/VideoInfo")
        Call<VideoInfoResponse> apiCallVideoInfoHome(@Field("app_version") String appVersion, @Field("android_version") String androidVersion);

        @FormUrlEncoded
        @POST("wallet/UserWalletHistory")
        Call<WalletHistoryResponseModel> apiCallWalletHistory(@Field("app_version") String appVersion, @Field("android_version") String androidVersion);

        /**
         * type is an int field and is sent as its decimal text.
         */
        @FormUrlEncoded
        @POST("wallet/PaytmWallet")
        Call<RechargeResponseModel> apiCallPaytm(@Field("app_version") String appVersion, @Field("mobile_number") String mobileNumber,
                                                 @Field("amount") String amount, @Field("type") int type);

        /**
         * checksum is sent exactly as the caller computed it; nothing here signs the request.
         */
        @FormUrlEncoded
        @POST("wallet/MobikwikRecharge")
        Call<RechargeResponseModel> apiCallRecharge(@Field("app_version") String appVersion, @Field("mobile_number") String mobileNumber,
                                                    @Field("operator_code") String operatorCode, @Field("circle_code") String circleCode,
                                                    @Field("amount") String amount, @Field("recharge_type") String prepaidOrPostpaid,
                                                    @Field("checksum") String checkSum);

        @FormUrlEncoded
        @POST("wallet/RaiseTicket")
        Call<RechargeResponseModel> apiCallRaiseTicket(@Field("app_version") String appVersion, @Field("android_version") String androidVersion);

        @FormUrlEncoded
        @POST("pcuser/DailyCheckIn")
        Call<GETCheckingRewardModel> apiCallDailyCheckIn(@Field("app_version") String appVersion, @Field("android_version") String androidVersion);

        @FormUrlEncoded
        @POST("pcuser/Refer")
        Call<ReferralScreenResponse> apiCallGetReferScreenDetails(@Field("app_version") String appVersion, @Field("android_version") String androidVersion);

        @FormUrlEncoded
        @POST("pcuser/NetworkHistory")
        Call<NetworkActivityResponseModel> apiCallNetworkHistory(@Field("app_version") String appVersion, @Field("android_version") String androidVersion);

        @FormUrlEncoded
        @POST("pcextra/InviteContactsList")
        Call<ResponseCodeDataModel> apiCallSendContacts(@Field("app_version") String appVersion, @Field("status") String status, @Field("contacts") String contacts);

        /**
         * This and the next method share a path but are told apart by argument count. The
         * two-argument form is parsed as GamingHomeOutputResponse, the paged form as
         * GameDetailOutputResponse.
         */
        @GET("pcgame/GamesListing")
        Call<GamingHomeOutputResponse> getGamesListing(@Query("app_version") String appVersion, @Query("android_version") String androidVersion);

        @GET("pcgame/GamesListing")
        Call<GameDetailOutputResponse> getGamesListing(@Query("app_version") String appVersion, @Query("android_version") String androidVersion,
                                                       @Query("recently_played") int recentlyPlayed, @Query("top_games") int topGames,
                                                       @Query("page") int page);

        /**
         * page and category_id are primitives, so they are always sent, even when 0.
         */
        @GET("pcgame/CategoryGames")
        Call<GameDetailOutputResponse> getGamesListingForCategory(@Query("app_version") String appVersion, @Query("android_version") String androidVersion,
                                                                  @Query("category_id") int categoryId, @Query("page") int page);

        /**
         * gameId and startTime are boxed Long, so a null leaves that field out of the body. The
         * primitive timeSpent is always sent.
         */
        @FormUrlEncoded
        @POST("pcgame/GameBrowse")
        Call<Object> postGameBrowse(@Field("app_version") String appVersion, @Field("game_id") Long gameId,
                                    @Field("time_spent") long timeSpent, @Field("start_time") Long startTime);

        /**
         * old_version_code is a String, so the caller decides its exact text.
         */
        @FormUrlEncoded
        @POST("pcuser/AppUpdate")
        Call<AppUpdateResponseModel> postAppUpdate(@Field("app_version") String appVersion, @Field("android_version") String androidVersion,
                                                   @Field("old_version_code") String oldVersionCode);
    }

    /** Answer of the install-link call (CommonApiCalls). */
    public static class InstallLinkModel {
        @SerializedName("output")
        @Expose
        Output output;
        /**
         * Gson leaves this at 0 when the key is missing, and CommonApiCalls then takes the error
         * branch.
         */
        @SerializedName("response_code")
        @Expose
        int responseCode;
        /**
         * This is package-private, so only classes in this package, such as CommonApiCalls, read
         * it; it is also the text shown in the error dialog.
         */
        @SerializedName("response_message")
        @Expose
        String responseMessage;

        /**
         * Gson fills this nested class by reflection, so it needs no public constructor.
         */
        static class Output {
            @SerializedName("link")
            @Expose
            String link;
        }
    }

    /**
     * Only webhook() creates this service. Its scalars converter is what lets Call<String> return
     * the raw body.
     */
    public interface WebhookService {
        @FormUrlEncoded
        @POST("webhook/VideoSwitch")
        Call<String> apiVideoSwitch(@Field("source") String source, @Field("user_identifier") String userIdentifier);
    }
}
