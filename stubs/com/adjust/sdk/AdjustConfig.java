// Stand-in for the Adjust SDK's configuration (com.adjust.sdk:adjust-android), which is not served here.
package com.adjust.sdk;

import android.content.Context;

public class AdjustConfig {
    public static final String ENVIRONMENT_SANDBOX = "sandbox";
    public static final String ENVIRONMENT_PRODUCTION = "production";

    public final Context context;
    public final String appToken;
    public final String environment;
    public String fbAppId;
    public LogLevel logLevel = LogLevel.INFO;
    public boolean sendInBackground;
    public boolean costDataInAttribution;
    public String externalDeviceId;
    public OnAttributionChangedListener onAttributionChangedListener;

    /**
     * Keeps any token and environment as given, whereas the Adjust SDK checks both and does not
     * start from a config that fails.
     */
    public AdjustConfig(Context context, String appToken, String environment) {
        this.context = context;
        this.appToken = appToken;
        this.environment = environment;
    }

    public void setFbAppId(String fbAppId) {
        this.fbAppId = fbAppId;
    }

    public void setLogLevel(LogLevel logLevel) {
        this.logLevel = logLevel;
    }

    public void enableSendingInBackground() {
        sendInBackground = true;
    }

    public void enableCostDataInAttribution() {
        costDataInAttribution = true;
    }

    public void setExternalDeviceId(String externalDeviceId) {
        this.externalDeviceId = externalDeviceId;
    }

    public void setOnAttributionChangedListener(OnAttributionChangedListener listener) {
        onAttributionChangedListener = listener;
    }
}
