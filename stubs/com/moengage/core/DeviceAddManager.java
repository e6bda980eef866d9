package com.moengage.core;

import android.content.Context;

import com.moengage.core.utils.RestUtils;

import org.json.JSONObject;

/**
 * Stands in for the MoEngage SDK's device registration: tells the server the push token and the
 * opt-out preferences (true = opted out) of this install.
 */
public class DeviceAddManager {

    public void registerFcmToken(Context context) {
        if (ConfigurationProvider.getInstance(context).isPushRegistrationEnabled()) {
            addDevice(context);
        }
    }

    public void registerGdprOptOut(Context context) {
        addDevice(context);
    }

    private void addDevice(Context context) {
        MoEDispatcher.getInstance(context).post(() -> {
            try {
                ConfigurationProvider provider = ConfigurationProvider.getInstance(context);
                String token = provider.getGCMToken();
                JSONObject queryParams = RestUtils.getDefaultParams(context).build();
                if (token != null) queryParams.put("push_id", token);
                JSONObject body = new JSONObject().put(MoEConstants.REQUEST_ATTR_QUERY_PARAMS, queryParams)
                        .put(MoEConstants.REQUEST_ATTR_DEVICE_PREFERENCE, new JSONObject()
                                .put(MoEConstants.REQUEST_ATTR_PUSH_PREFERENCE, provider.isPushNotificationOptedOut())
                                .put(MoEConstants.REQUEST_ATTR_IN_APP_PREFERENCE, provider.isInAppOptedOut())
                                .put(MoEConstants.REQUEST_ATTR_DATA_TRACKING_PREFERENCE, provider.isDataTrackingOptedOut()));
                if (ApiResponseUtility.isSuccessfulResponse(APIManager.deviceAdd(context, body))
                        && token != null && token.equals(provider.getGCMToken())) {
                    provider.setFcmTokenSent(true);
                }
            } catch (Exception e) {
                Logger.f("DeviceAddManager addDevice() : ", e);
            }
        });
    }
}
