package com.jaltatia.clientservices.media;

/**
 * VoIPConfiguration interface allows enabling or disabling various audio processing algorithms.
 */
public interface VoIPConfiguration {

    /**
     * Gets status of enabling of Echo cancellation algorithm.
     * @return the echo cancellation status
     */
    EchoCancellationStatus getEchoCancellationStatus();

    /**
     * Activates or deactivates Echo cancellation.Note that Echo cancellation should be enabled with caution. If
     * the method returns without error, Echo
     * Cancellation typically works as expected on mainstream handsets, but it should be noted that some phones may
     * actually perform worse with Echo
     * Cancellation enabled. The best way to determine if Echo Cancellation works correctly is to enable it by default
     * and provide a feature (usually only available
     * to internal users) to disable it in case of problems.. See Also: setNoiseSuppressionStatus()
     *
     * @param enable
     *            the enable
     * @param mode
     *            the mode
     * @return 0 if success or appropriate error code
     */
    int setEchoCancellationStatus(boolean enable, EchoCancellationMode mode);

    /**
     * Gets status of enabling of Echo cancellation algorithm.
     * @return mobile echo cancellation status
     */
    MobileEchoCancellationStatus getMobileEchoCancellationStatus();

    /**
     * Activates or deactivates Echo cancellation.Note that Echo cancellation should be enabled with caution. If
     * the method returns without error, Echo
     * Cancellation typically works as expected on mainstream handsets, but it should be noted that some phones may
     * actually perform worse with Echo
     * Cancellation enabled. The best way to determine if Echo Cancellation works correctly is to enable it by default
     * and provide a feature (usually only available
     * to internal users) to disable it in case of problems.. See Also: setNoiseSuppressionStatus()
     *
     * @param enable
     *            the enable
     * @param mode
     *            Echo Cancellation mode
     * @return int
     */
    int setMobileEchoCancellationStatus(boolean enable, MobileEchoCancellationMode mode);

    /**
     * Gets status of usage of Noise suppression algorithm. See Also: setNoiseSuppressionStatus()
     *
     * @return the noise suppression status
     */
    NoiseSuppressionStatus getNoiseSuppressionStatus();

    /**
     * Activates or deactivates usage of Noise suppression algorithm. Note that Noise suppression should be enabled
     * with caution. In these cases Noise
     * suppression appears to always work as expected on mainstream handsets, but it should be noted that some phones
     * may actually perform worse with
     * Noise suppression enabled. The best way to determine if Noise Suppression works correctly is to enable it by
     * default and provide a feature (usually
     * only available to internal users) to disable it in case of problems.. See Also: setEchoCancellationStatus()
     *
     * @param enable
     *            the enable
     * @param mode
     *            the mode
     * @return 0 if success or appropriate error code
     */
    int setNoiseSuppressionStatus(boolean enable, NoiseSuppressionMode mode);

    /**
     * Gets the status of the use of Automatic gain control algorithm.See Also: setAgcStatus()
     *
     * @return the automatic gain control status
     */
    AutomaticGainControlStatus getAgcStatus();

    /**
     * Activates or deactivates use of Automatic gain control algorithm. Note that agc should be enabled with caution.
     * If the method returns without error,
     * it should be noted that some phones may actually perform worse with agc enabled. The best way to determine if
     * Automatic gain control works correctly
     * is to enable it by default and provide a feature (usually only available to internal users) to disable it in
     * case of problems. See Also: getAgcConfiguration, setEchoCancellationStatus()
     *
     * @param agcStatus
     *            the agc status
     * @param gainMode
     *            the gain mode
     * @return the result of the operation
     */
    boolean setAgcStatus(boolean agcStatus, AutomaticGainControlMode gainMode);

    /**
     * Gets Agc configuration.
     * 
     * @return the agc configuration
     */
    AutomaticGainControlConfiguration getAgcConfiguration();

    /**
     * Sets agc configuration. Note that agc should be enabled with caution. If the method returns without error, it
     * should be noted that some phones may
     * actually perform worse with agc enabled. The best way to determine if Automatic gain control works correctly
     * is to enable it by default and provide
     * a feature (usually only available to internal users) to disable it in case of problems. See Also: getAgcStatus(),
     * setEchoCancellationStatus()
     *
     * @param agcEnabled
     *            the agc enabled
     * @param targetLevelDbfs
     *            the target level DBFS
     * @param compressionGaindB
     *            the compression gain DB
     * @return the int
     */
    int setAgcConfiguration(boolean agcEnabled, int targetLevelDbfs, int compressionGaindB);

    /**
     * Gets DCSP field bits for RTP media packets send by the SDK over IP network.
     *
     * @return the dscp value
     */
    int getDscpValue();

    /**
     * Sets DSCP field bits for RTP media packets send by the SDK over IP network.
     *
     * @param dscpCodePoint
     *        code point field value (6 bits)
     * @return true - success
     */
    boolean setDscpValue(int dscpCodePoint);

    /**
     * Sets codec list.
     *
     * @param codecList
     *            the codec list
     * @return the boolean
     */
    boolean setCurrentCodecList(AudioCodec codecList[]);

    /**
     * Gets the current codec list.
     * @return list of selected codecs
     */
    AudioCodec[] getCurrentCodecList();

    /**
     * Gets the supported codec list.
     * @return list of supported codecs
     */
    AudioCodec[] getSupportedCodecList();
}
