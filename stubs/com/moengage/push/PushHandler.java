package com.moengage.push;

import android.content.Context;
import android.os.Bundle;

import java.util.Map;

/**
 * Stands in for the MoEngage SDK's contract of the module that shows pushes.
 */
public interface PushHandler {
    void handlePushPayload(Context context, Bundle payload);

    void handlePushPayload(Context context, Map<String, String> payload);
}
