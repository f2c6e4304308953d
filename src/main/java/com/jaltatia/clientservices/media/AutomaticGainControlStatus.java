package com.jaltatia.clientservices.media;

/**
 * Whether automatic gain control is on, and its mode.
 */
public class AutomaticGainControlStatus {
    private boolean mEnabled;
    private AutomaticGainControlMode mMode;

    public AutomaticGainControlStatus(boolean enabled, AutomaticGainControlMode mode) {
        mEnabled = enabled;
        mMode = mode;
    }

    public boolean isEnabled() {
        return mEnabled;
    }

    public AutomaticGainControlMode getMode() {
        return mMode;
    }

    public void setMode(AutomaticGainControlMode mode) {
        mMode = mode;
    }
}
