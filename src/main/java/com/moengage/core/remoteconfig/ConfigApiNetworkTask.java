/*
 * Fetches remote configuration from the server as a synchronous SDK task tagged SYNC_CONFIG. It
 * reads the app id, wraps the default request parameters in a JSON payload under query_params,
 * calls the config API and hands the response to ConfigResponseHandler, whose boolean result
 * becomes the task's success flag.
 */
package com.moengage.core.remoteconfig;

import android.content.Context;
import android.text.TextUtils;

import com.moengage.core.APIManager;
import com.moengage.core.Logger;
import com.moengage.core.MoEUtils;
import com.moengage.core.executor.SDKTask;
import com.moengage.core.executor.TaskResult;
import com.moengage.core.rest.Response;
import com.moengage.core.utils.RestUtils;

import org.json.JSONObject;

/**
 * @hide
 * The tag returned by this task is {@link #getTaskTag()} i.e. {@code "SYNC_CONFIG"}
 */
public class ConfigApiNetworkTask extends SDKTask {

    private Context context;

    public ConfigApiNetworkTask(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public TaskResult execute() {
        Logger.v("ConfigApiNetworkTask : executing Task");
        try {
            String appId = MoEUtils.getAppId(context);

            // Without an app id no request is sent, and the inherited taskResult is returned with
            // its success flag untouched.
            if (TextUtils.isEmpty(appId)) {
                Logger.e("ConfigApiNetworkTask execute(): Cannot make config api sync request without app id.");
                return taskResult;
            }

            JSONObject payload = new JSONObject();
            payload.put("query_params", RestUtils.getDefaultParams(context).build());

            Response response = APIManager.configApi(appId, payload);

            boolean isSuccess = new ConfigResponseHandler().handleConfigApiResponse2(context, response);
            taskResult.setIsSuccess(isSuccess);
        } catch (Exception e) {
            Logger.f("ConfigApiNetworkTask : execute", e);
        }
        Logger.v("ConfigApiNetworkTask : execution completed");
        return taskResult;
    }

    @Override
    public String getTaskTag() {
        return "SYNC_CONFIG";
    }

    @Override
    public boolean isSynchronous() {
        return true;
    }
}
