package com.jaltatia.clientservices.media;

/**
 * The Class VideoMaxBandwidthStatus.
 */
public class VideoMaxBandwidthStatus {

    /** The m mode. */
    private VideoMaxBandwidthMode mMode;

    /** The m enabled. */
    private boolean mEnabled;

    /**
     * Instantiates a new video max bandwidth status.
     *
     * @param enabled
     *                the enabled
     * @param mode
     *                the video bandwidth mode
     */
    public VideoMaxBandwidthStatus(boolean enabled, VideoMaxBandwidthMode mode) {
        // Both values are stored as given, with no null check on mode.
        mEnabled = enabled;
        // Enabled and mode are independent, so a disabled status still keeps its mode and getMode
        // never depends on isEnabled.
        this.mMode = mode;
    }

    /**
     * Gets the mode.
     *
     * @return the mode
     */
    public VideoMaxBandwidthMode getMode() {
        return mMode;
    }

    /**
     * Checks if is enabled.
     *
     * @return true, if is enabled
     */
    public boolean isEnabled() {
        return mEnabled;
    }

    /**
     * Sets the enabled.
     *
     * @param enabled
     *                the new enabled
     */
    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }

    /**
     * Sets the mode.
     *
     * @param mode
     *                the new mode
     */
    public void setMode(VideoMaxBandwidthMode mode) {
        mMode = mode;
    }

}
