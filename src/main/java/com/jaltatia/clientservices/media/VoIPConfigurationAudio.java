package com.jaltatia.clientservices.media;

import java.util.Vector;

/**
 * The Class VoIPConfigurationAudio.
 */
public class VoIPConfigurationAudio {

    private boolean mVadEnabled;

    private boolean mEchoEnabled;

    private boolean mNoiseSupEnabled;

    private boolean mRecNoiseSupEnabled;

    private boolean mOpusEnabled;

    private boolean mTransmitAGCEnabled;

    private boolean mReceiveAGCEnabled;

    private boolean mDisableSilenceSup;

    private int mDscpAudio;

    private int mPeriodicPingInterval;

    private int mMinPortRange;

    private int mMaxPortRange;

    private Vector<Integer> mCodecList;

    private EchoCancellationMode mEchoMode;

    private MobileEchoCancellationMode mMobileEchoMode;

    private NoiseSuppressionMode mNoiseSupMode;

    private NoiseSuppressionMode mReceiveSupMode;

    private BackgroundNoiseGenerationMode mBgnMode;

    private AutomaticGainControlMode mTransmitGainMode;

    private AutomaticGainControlMode mReceiveGainMode;

    private OpusCodecProfileMode mOpusMode;

    private MediaEncryptionMode mMediaMode;

    private VadMode mVadMode;

    /**
     * Not set in the constructor, so it starts as false, the Java default.
     */
    private boolean mEchoMobileEnabled;

    /**
     * Instantiates a new voI p configuration audio.
     */
    public VoIPConfigurationAudio() {
        // Defaults: VAD, echo, both noise suppressions and transmit AGC start on. Opus, receive
        // AGC and the silence suppression switch start off.
        mVadEnabled = true;
        mEchoEnabled = true;
        mNoiseSupEnabled = true;
        mRecNoiseSupEnabled = true;
        mOpusEnabled = false;
        mTransmitAGCEnabled = true;
        mReceiveAGCEnabled = false;
        mDisableSilenceSup = false;
        // Zero DSCP and zero ping interval are the starting values until a setter changes them.
        mDscpAudio = 0;
        mPeriodicPingInterval = 0;
        // Default port range is 1024 to 65535. The setters store any int with no check that min
        // stays at or below max.
        mMinPortRange = 1024;
        mMaxPortRange = 65535;
        // Starts empty, so getCodecList returns a zero-length array until setCodecList is called.
        mCodecList = new Vector<Integer>();
        mEchoMode = EchoCancellationMode.MOBILE;
        mMobileEchoMode = MobileEchoCancellationMode.SPEAKERPHONE;
        mNoiseSupMode = NoiseSuppressionMode.HIGH_SUPPRESSION;
        mReceiveSupMode = NoiseSuppressionMode.HIGH_SUPPRESSION;
        mBgnMode = BackgroundNoiseGenerationMode.ON;
        mTransmitGainMode = AutomaticGainControlMode.DEFAULT;
        mReceiveGainMode = AutomaticGainControlMode.DEFAULT;
        mOpusMode = OpusCodecProfileMode.WIDE_BAND;
        // VAD starts enabled while its mode is UNDEFINED; the two fields are set independently.
        mVadMode = VadMode.UNDEFINED;
        mMediaMode = MediaEncryptionMode.NONE;
    }

    /**
     * Gets the bgn mode.
     *
     * @return the bgn mode
     */
    public String getBgnMode() {
        // All mode getters return the enum constant name, so renaming a constant changes the
        // returned string. A null mode passed to a setter makes the matching getter throw
        // NullPointerException.
        return mBgnMode.name();
    }

    /**
     * Gets the codec list.
     *
     * @return the codec list
     */
    public int[] getCodecList() {
        // Copies into a new array, so changes to the returned array do not reach mCodecList.
        int[] mLocalList = new int[mCodecList.size()];
        for (int i = 0; i < mCodecList.size(); i++) {
            // Unboxing a null element throws NullPointerException.
            mLocalList[i] = mCodecList.elementAt(i).intValue();
        }
        return mLocalList;
    }

    /**
     * Gets the echo mode.
     *
     * @return the echo mode
     */
    public String getEchoMode() {
        return mEchoMode.name();
    }

    /**
     * Gets the media mode.
     *
     * @return the media mode
     */
    public String getMediaMode() {
        return mMediaMode.name();
    }

    /**
     * Gets the mobile echo mode.
     *
     * @return the mobile echo mode
     */
    public String getMobileEchoMode() {
        return mMobileEchoMode.name();
    }

    /**
     * Gets the noise sup mode.
     *
     * @return the noise sup mode
     */
    public String getNoiseSupMode() {
        return mNoiseSupMode.name();
    }

    /**
     * Gets the opus mode.
     *
     * @return the opus mode
     */
    public String getOpusMode() {
        return mOpusMode.name();
    }

    /**
     * Gets the receive gain mode.
     *
     * @return the receive gain mode
     */
    public String getReceiveGainMode() {
        return mReceiveGainMode.name();
    }

    /**
     * Gets the receive sup mode.
     *
     * @return the receive sup mode
     */
    public String getReceiveSupMode() {
        return mReceiveSupMode.name();
    }

    /**
     * Gets the transmit gain mode.
     *
     * @return the transmit gain mode
     */
    public String getTransmitGainMode() {
        return mTransmitGainMode.name();
    }

    /**
     * Gets the vad mode.
     *
     * @return the vad mode
     */
    public String getVadMode() {
        return mVadMode.name();
    }

    /**
     * Sets the bgn mode.
     *
     * @param mode
     *                the new bgn mode
     */
    public void setBgnMode(BackgroundNoiseGenerationMode mode) {
        mBgnMode = mode;
    }

    /**
     * Sets the codec list.
     *
     * @param codecs
     *                the new codec list
     */
    public void setCodecList(Vector<Integer> codecs) {
        // Stores the caller's Vector itself: later changes by the caller show up in getCodecList.
        // Passing null makes getCodecList throw NullPointerException.
        mCodecList = codecs;
    }

    /**
     * Sets the disable silence sup.
     *
     * @param disable
     *                the new disable silence sup
     */
    public void setDisableSilenceSup(boolean disable) {
        mDisableSilenceSup = disable;
    }

    /**
     * Sets the dscp audio.
     *
     * @param dscp
     *                the new dscp audio
     */
    public void setDscpAudio(int dscp) {
        // Stored as given, with no range check.
        mDscpAudio = dscp;
    }

    /**
     * Sets the echo enabled.
     *
     * @param enabled
     *                the new echo enabled
     */
    public void setEchoEnabled(boolean enabled) {
        mEchoEnabled = enabled;
    }

    /**
     * Sets the echo mobile enabled.
     *
     * @param enabled
     *                the new echo mobile enabled
     */
    public void setEchoMobileEnabled(boolean enabled) {
        mEchoMobileEnabled = enabled;
    }

    /**
     * Sets the echo mode.
     *
     * @param mode
     *                the new echo mode
     */
    public void setEchoMode(EchoCancellationMode mode) {
        mEchoMode = mode;
    }

    /**
     * Sets the max port range.
     *
     * @param port
     *                the new max port range
     */
    public void setMaxPortRange(int port) {
        // Stored with no check against mMinPortRange or the 0 to 65535 port range.
        mMaxPortRange = port;
    }

    /**
     * Sets the media mode.
     *
     * @param media
     *                the new media mode
     */
    public void setMediaMode(MediaEncryptionMode media) {
        mMediaMode = media;
    }

    /**
     * Sets the min port range.
     *
     * @param port
     *                the new min port range
     */
    public void setMinPortRange(int port) {
        // Stored with no check against mMaxPortRange.
        mMinPortRange = port;
    }

    /**
     * Sets the mobile echo mode.
     *
     * @param mode
     *                the new mobile echo mode
     */
    public void setMobileEchoMode(MobileEchoCancellationMode mode) {
        mMobileEchoMode = mode;
    }

    /**
     * Sets the noise sup enabled.
     *
     * @param enabled
     *                the new noise sup enabled
     */
    public void setNoiseSupEnabled(boolean enabled) {
        mNoiseSupEnabled = enabled;
    }

    /**
     * Sets the noise sup mode.
     *
     * @param mode
     *                the new noise sup mode
     */
    public void setNoiseSupMode(NoiseSuppressionMode mode) {
        mNoiseSupMode = mode;
    }

    /**
     * Sets the opus enabled.
     *
     * @param enabled
     *                the new opus enabled
     */
    public void setOpusEnabled(boolean enabled) {
        mOpusEnabled = enabled;
    }

    /**
     * Sets the opus mode.
     * @param mode
     *                the new opus mode
     */
    public void setOpusMode(OpusCodecProfileMode mode) {
        mOpusMode = mode;
    }

    /**
     * Sets the periodic ping interval.
     *
     * @param interval
     *                the new periodic ping interval
     */
    public void setPeriodicPingInterval(int interval) {
        mPeriodicPingInterval = interval;
    }

    /**
     * Sets the rec noise sup enabled.
     *
     * @param enabled
     *                the new rec noise sup enabled
     */
    public void setRecNoiseSupEnabled(boolean enabled) {
        mRecNoiseSupEnabled = enabled;
    }

    /**
     * Sets the receive agc enabled.
     *
     * @param enabled
     *                the new receive agc enabled
     */
    public void setReceiveAGCEnabled(boolean enabled) {
        mReceiveAGCEnabled = enabled;
    }

    /**
     * Sets the receive gain mode.
     *
     * @param mode
     *                the new receive gain mode
     */
    public void setReceiveGainMode(AutomaticGainControlMode mode) {
        mReceiveGainMode = mode;
    }

    /**
     * Sets the receive sup mode.
     *
     * @param mode
     *                the new receive sup mode
     */
    public void setReceiveSupMode(NoiseSuppressionMode mode) {
        mReceiveSupMode = mode;
    }

    /**
     * Sets the transmit agc enabled.
     *
     * @param enabled
     *                the new transmit agc enabled
     */
    public void setTransmitAGCEnabled(boolean enabled) {
        mTransmitAGCEnabled = enabled;
    }

    /**
     * Sets the transmit gain mode.
     *
     * @param mode
     *                the new transmit gain mode
     */
    public void setTransmitGainMode(AutomaticGainControlMode mode) {
        mTransmitGainMode = mode;
    }

    /**
     * Sets the vad enabled.
     *
     * @param enabled
     *                the new vad enabled
     */
    public void setVadEnabled(boolean enabled) {
        mVadEnabled = enabled;
    }

    /**
     * Sets the vad mode.
     *
     * @param mode
     *                the new vad mode
     */
    public void setVadMode(VadMode mode) {
        mVadMode = mode;
    }
}
