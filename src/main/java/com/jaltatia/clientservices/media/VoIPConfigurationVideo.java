package com.jaltatia.clientservices.media;

/**
 * The Class VoIPConfigurationVideo.
 */
public class VoIPConfigurationVideo {

    private boolean mEnabled;

    private boolean mCpuAdaptiveVideoEnabled;

    private int mDscpVideo;
    
    private VideoMaxBandwidthMode mAnyNetworkBandwidthMode;

    private VideoMaxBandwidthMode mCellularBandwidthMode;

    private BfcpTransportMode mBfcpMode;

    /**
     * Instantiates a new voI p configuration video.
     */
    public VoIPConfigurationVideo() {
        // Video starts enabled, but both bandwidth modes start as BLOCKED and BFCP as DISABLED
        // until set.
        mEnabled = true;
        mCpuAdaptiveVideoEnabled = true;
        mDscpVideo = 0;
        mAnyNetworkBandwidthMode = VideoMaxBandwidthMode.BLOCKED;
        mCellularBandwidthMode = VideoMaxBandwidthMode.BLOCKED;
        mBfcpMode = BfcpTransportMode.DISABLED;
    }

    /**
     * Gets the any network bandwidth mode.
     * 
     * @return the any network bandwidth mode
     */
    public String getAnyNetworkBandwidthMode() {
        // Returns the constant name, so a null mode passed to the setter makes this throw
        // NullPointerException. The same holds for the other mode getters.
        return mAnyNetworkBandwidthMode.name();
    }

    /**
     * Gets the bfcp mode.
     * 
     * @return the BFCP transport mode
     */
    public String getBfcpMode () {
        return mBfcpMode.name();
    }

    /**
     * Gets the cellular bandwidth mode.
     * 
     * @return the cellular bandwidth mode
     */
    public String getCellularBandwidthMode() {
        return mCellularBandwidthMode.name();
    }

    /**
     * Sets the any network bandwidth mode.
     * 
     * @param mode
     *                the new any network bandwidth mode
     */
    public void setAnyNetworkBandwidthMode(VideoMaxBandwidthMode mode) {
        mAnyNetworkBandwidthMode = mode;
    }

    /**
     * Sets the BFCP transport mode.
     *
     * @param mode
     *             the new BFCP transport mode.
     */
    public void setBfcpMode (BfcpTransportMode mode) {
        mBfcpMode = mode;
    }

    /**
     * Sets the cellular bandwidth mode.
     * 
     * @param mode
     *                the new cellular bandwidth mode
     */
    public void setCellularBandwidthMode(VideoMaxBandwidthMode mode) {
        mCellularBandwidthMode = mode;
    }

    /**
     * Sets the cpu adaptive video enabled.
     * 
     * @param enabled
     *                the new cpu adaptive video enabled
     */
    public void setCpuAdaptiveVideoEnabled(boolean enabled) {
        mCpuAdaptiveVideoEnabled = enabled;
    }

    /**
     * Sets the dscp video.
     * 
     * @param dscp
     *                the new dscp video
     */
    public void setDscpVideo(int dscp) {
        // Stored as given, with no range check. The default is zero.
        mDscpVideo = dscp;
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

}
