/*
 * Picks the server base URL from the static appMode, which defaults to LIVE.
 */
package com.fenrofen.utils;

public class Config {
    static String baseUrl = "";
    public static AppMode appMode = AppMode.LIVE;
    /**
     * Re-runs init on every call, so a change to appMode takes effect on the next read without any
     * separate setup.
     */
    public static String getBaseURL() {
        init(appMode);
        return baseUrl;
    }

    public static void init(AppMode mode) {
        // All five modes have a case, so every call overwrites baseUrl.
        switch (mode) {
            case BETA:
                baseUrl = "https://beta.sample-brand.example";
                break;
            case TEST:
                baseUrl = "http://app7.sample-host.example/";
                break;
            case LIVE:
                baseUrl = "https://sample-host.example";
                break;
            case HTTP:
                baseUrl = "http://sample-host.example";
                break;
            case LOCAL:
                baseUrl = "http://dev.sample-host.example";
                break;
        }
    }

    public enum AppMode {
        BETA, TEST, LIVE, HTTP,LOCAL
    }
}
