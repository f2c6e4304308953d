package com.jaltatia.clientservices.media;

/**
 * Whether echo cancellation is on, and its mode.
 */
public class EchoCancellationStatus {
    private boolean mEnabled;
    private EchoCancellationMode mMode;

    public EchoCancellationStatus(boolean enabled, EchoCancellationMode mode) {
        mEnabled = enabled;
        mMode = mode;
    }

    public boolean isEnabled() {
        return mEnabled;
    }

    public EchoCancellationMode getMode() {
        return mMode;
    }

    public void setMode(EchoCancellationMode mode) {
        mMode = mode;
    }
}
