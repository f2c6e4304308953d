package com.jaltatia.clientservices.user;

/**
 * Whether the contacts of the device are offered as a contact source of a user.
 */
public class LocalContactConfiguration {
    private boolean mEnabled;

    public boolean isEnabled() {
        return mEnabled;
    }

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }
}
