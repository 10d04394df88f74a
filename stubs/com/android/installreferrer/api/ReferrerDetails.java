// Stand-in for the Play Install Referrer library's details (com.android.installreferrer:installreferrer).
package com.android.installreferrer.api;

public class ReferrerDetails {
    private final String installReferrer;
    private final String installVersion;

    /**
     * The library builds this from the Play Store's reply.
     */
    public ReferrerDetails(String installReferrer, String installVersion) {
        this.installReferrer = installReferrer;
        this.installVersion = installVersion;
    }

    public String getInstallVersion() {
        return installVersion;
    }

    public String getInstallReferrer() {
        return installReferrer;
    }
}
