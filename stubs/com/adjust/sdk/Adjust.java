// Stand-in for the Adjust SDK (com.adjust.sdk:adjust-android), which is not served here. Nothing is sent to a
// server, so events, the push token and the activity state go nowhere; it keeps the configuration it was started
// with, whose attribution listener is called when an attribution arrives. An uninstall-detection push carries
// "adjust_purpose" = "uninstall detection".
package com.adjust.sdk;

import android.content.Context;

import java.util.Map;

public class Adjust {
    private static AdjustConfig config;

    public static void initSdk(AdjustConfig adjustConfig) {
        config = adjustConfig;
    }

    /** The configuration the SDK was started with, or null before initSdk. */
    public static AdjustConfig getConfig() {
        return config;
    }

    public static void trackEvent(AdjustEvent event) {
    }

    public static void setPushToken(String token, Context context) {
    }

    public static boolean isAdjustUninstallDetectionPayload(Map<String, String> data) {
        return "uninstall detection".equals(data.get("adjust_purpose"));
    }

    public static void onResume() {
    }

    public static void onPause() {
    }
}
