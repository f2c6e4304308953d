package com.jaltatia.clientservices.media;

/**
 * Whether noise suppression is on, and its mode.
 */
public class NoiseSuppressionStatus {
    private boolean mEnabled;
    private NoiseSuppressionMode mMode;

    public NoiseSuppressionStatus(boolean enabled, NoiseSuppressionMode mode) {
        mEnabled = enabled;
        mMode = mode;
    }

    public boolean isEnabled() {
        return mEnabled;
    }

    public NoiseSuppressionMode getMode() {
        return mMode;
    }

    public void setMode(NoiseSuppressionMode mode) {
        mMode = mode;
    }
}
