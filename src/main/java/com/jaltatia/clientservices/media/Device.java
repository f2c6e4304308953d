package com.jaltatia.clientservices.media;

/**
 * Device-wide settings of the media engine.
 */
public interface Device {
    void enableVmon(String dest, int port);

    void disableVmon();

    boolean registerCPUThresholdConfig(CPUThresholdConfiguration configuration);

    boolean unRegisterCPUThresholdConfig(CPUThresholdType thresholdType);

    boolean isThresholdAlreadyRegistered(CPUThresholdType thresholdType, CPUThresholdConfiguration configuration);

    void setApplicationBackgroundStatus(boolean isInBackground);

    void setLogProvider(LogProvider logProvider);

    boolean enableCPUAdaptiveVideo(boolean enable);
}
