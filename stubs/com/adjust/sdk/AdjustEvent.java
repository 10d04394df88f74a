// Stand-in for the Adjust SDK's event (com.adjust.sdk:adjust-android), which is not served here.
package com.adjust.sdk;

public class AdjustEvent {
    public final String eventToken;

    public AdjustEvent(String eventToken) {
        this.eventToken = eventToken;
    }
}
