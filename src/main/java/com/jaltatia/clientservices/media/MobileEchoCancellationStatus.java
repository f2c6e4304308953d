package com.jaltatia.clientservices.media;

/**
 * Whether comfort noise of mobile echo cancellation is on, and its mode.
 */
public class MobileEchoCancellationStatus {
    private boolean mCNGEnabled;
    private MobileEchoCancellationMode mMode;

    public MobileEchoCancellationStatus(boolean cNGEnabled, MobileEchoCancellationMode mode) {
        mCNGEnabled = cNGEnabled;
        mMode = mode;
    }

    public boolean isCNGEnabled() {
        return mCNGEnabled;
    }

    public MobileEchoCancellationMode getMode() {
        return mMode;
    }

    public void setMode(MobileEchoCancellationMode mode) {
        mMode = mode;
    }
}
