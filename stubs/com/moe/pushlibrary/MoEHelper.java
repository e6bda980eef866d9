package com.moe.pushlibrary;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.moengage.core.ConfigurationProvider;
import com.moengage.core.Logger;
import com.moengage.core.MoEDispatcher;
import com.moengage.core.events.MoEEventManager;
import com.moengage.core.model.AppStatus;
import com.moengage.core.userattributes.MoEAttributeManager;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stands in for the MoEngage SDK's entry point for the app: events, user attributes, logout and
 * the app's foreground/background life, which drives the syncs and the data upload.
 */
public class MoEHelper {
    private static MoEHelper instance;
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Application application;
    private long flushInterval = 60;
    private boolean periodicFlushEnabled = true;
    private int startedActivities;
    private final Runnable periodicFlush = new Runnable() {
        @Override
        public void run() {
            MoEDispatcher.getInstance(context).sendInteractionData();
            handler.postDelayed(this, flushInterval * 1000);
        }
    };

    private MoEHelper(Context context) {
        this.context = context;
    }

    public static synchronized MoEHelper getInstance(Context context) {
        if (instance == null) {
            instance = new MoEHelper(context.getApplicationContext());
        }
        return instance;
    }

    public void trackEvent(String eventName) {
        trackEvent(eventName, new PayloadBuilder());
    }

    public void trackEvent(String eventName, PayloadBuilder payload) {
        MoEEventManager.getInstance(context).trackEvent(eventName, payload);
    }

    public void trackEvent(String eventName, JSONObject attributes) {
        MoEEventManager.getInstance(context).trackEvent(eventName, attributes);
    }

    private void setAttribute(String name, Object value) {
        try {
            new MoEAttributeManager(context).setUserAttribute(new JSONObject().put(name, value));
        } catch (JSONException e) {
            Logger.f("MoEHelper setUserAttribute() : " + name, e);
        }
    }

    public void setUserAttribute(String name, String value) {
        setAttribute(name, value);
    }

    public void setUserAttribute(String name, boolean value) {
        setAttribute(name, value);
    }

    public void setUserAttribute(String name, int value) {
        setAttribute(name, value);
    }

    public void setUserAttribute(Map<String, Object> attributes) {
        for (Map.Entry<String, Object> attribute : attributes.entrySet()) {
            setAttribute(attribute.getKey(), attribute.getValue());
        }
    }

    public void setUserAttributeISODate(String name, String date) {
        new MoEAttributeManager(context).setCustomUserAttribute(new PayloadBuilder().putAttrISO8601Date(name, date).build());
    }

    public void setUniqueId(String uniqueId) {
        setAttribute("USER_ATTRIBUTE_UNIQUE_ID", uniqueId);
    }

    public void setNumber(String number) {
        setAttribute("USER_ATTRIBUTE_USER_MOBILE", number);
    }

    public void setEmail(String email) {
        setAttribute("USER_ATTRIBUTE_USER_EMAIL", email);
    }

    public void setFirstName(String firstName) {
        setAttribute("USER_ATTRIBUTE_USER_FIRST_NAME", firstName);
    }

    public void setLastName(String lastName) {
        setAttribute("USER_ATTRIBUTE_USER_LAST_NAME", lastName);
    }

    public void setGender(String gender) {
        setAttribute("USER_ATTRIBUTE_USER_GENDER", gender);
    }

    public void logoutUser() {
        MoEDispatcher.getInstance(context).handleLogout(false);
    }

    /**
     * Tracks the install or the update, with the app's version code.
     */
    public void setAppStatus(AppStatus status) {
        trackEvent(status == AppStatus.INSTALL ? "INSTALL" : "UPDATE", new PayloadBuilder()
                .putAttrInt("VERSION", ConfigurationProvider.getInstance(context).getAppVersion()));
    }

    public void setApplication(Application application) {
        this.application = application;
    }

    public Application getApplication() {
        return application;
    }

    /**
     * The first started activity opens the app; the last stopped one sends it to the background.
     * While open, data is also sent every flush interval.
     */
    public void autoIntegrate(Application application) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityStarted(Activity activity) {
                if (startedActivities++ == 0) {
                    MoEDispatcher.getInstance(context).onAppOpen();
                    if (periodicFlushEnabled) handler.postDelayed(periodicFlush, flushInterval * 1000);
                }
            }

            @Override
            public void onActivityStopped(Activity activity) {
                if (--startedActivities == 0) {
                    handler.removeCallbacks(periodicFlush);
                    MoEDispatcher.getInstance(context).onAppBackground();
                }
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    /**
     * In seconds.
     */
    public void setFlushInterval(long flushInterval) {
        this.flushInterval = flushInterval;
    }

    public void setPeriodicFlushState(boolean enabled) {
        periodicFlushEnabled = enabled;
    }
}
