// Stand-in for the Braze SDK's user (com.braze:android-sdk-base), which is not served here. The attributes are
// accepted and sent nowhere.
package com.braze;

import com.braze.enums.Month;

public class BrazeUser {
    private final String userId;

    BrazeUser(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }

    /**
     * Each setter below stores nothing and answers true, even for a value the Braze SDK would
     * reject with false, such as a malformed email.
     */
    public boolean setFirstName(String value) { return true; }

    public boolean setLastName(String value) { return true; }

    public boolean setHomeCity(String value) { return true; }

    public boolean setCountry(String value) { return true; }

    public boolean setEmail(String value) { return true; }

    public boolean setPhoneNumber(String value) { return true; }

    public boolean setDateOfBirth(int year, Month month, int day) { return true; }

    public boolean setCustomUserAttribute(String key, String value) { return true; }

    public boolean setCustomUserAttribute(String key, boolean value) { return true; }

    public boolean setCustomUserAttribute(String key, int value) { return true; }

    public boolean setCustomUserAttribute(String key, long value) { return true; }

    public boolean setCustomUserAttribute(String key, float value) { return true; }

    public boolean unsetCustomUserAttribute(String key) { return true; }

    public boolean addToCustomAttributeArray(String key, String value) { return true; }

    public boolean removeFromCustomAttributeArray(String key, String value) { return true; }
}
