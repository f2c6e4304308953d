package com.jaltatia.clientservices.media;

import java.io.UnsupportedEncodingException;

public class AndroidDevice implements Device {
    /**
     * Pointer to c++ object used in JNI for this class
     */
    long mNativeStorage = 0;

    private AndroidDevice() {
    }

    /* package */ AndroidDevice(long pEngine) {
        nativeInit(pEngine);
    }

    @Override
    public void enableVmon(String dest, int port) {
        // The address and port are set before the state is switched on.
        nativeSetVmonDestAddr(dest);
        nativeSetVmonDestPort(port);
        nativeSetVmonState(true);
    }

    @Override
    public void disableVmon() {
        nativeSetVmonState(false);
    }

    @Override
    public boolean registerCPUThresholdConfig(CPUThresholdConfiguration configuration) {
        // The threshold type is sent as its enum ordinal, so reordering the CPUThresholdType
        // constants changes what the native side receives.
        return nativeRegisterCPUThresholdConfig(
                configuration.getThresholdType().ordinal(),
                configuration.getProcessCPUUsagePercent(),
                configuration.getTotalCPUUsagePercent(),
                configuration.getNumOfSamples(),
                configuration.getThresholdTriggerPercent());
    }

	@Override
    public boolean unRegisterCPUThresholdConfig(CPUThresholdType thresholdType) {
        return nativeUnRegisterCPUThresholdConfig(thresholdType.ordinal());
    }

    @Override
    public boolean isThresholdAlreadyRegistered(CPUThresholdType thresholdType, CPUThresholdConfiguration configuration) {
        // One-element arrays act as out-parameters that the native call fills in.
        int[] processCPUUsagePercent = new int[1];
        int[] totalCPUUsagePercent = new int[1];
        int[] numOfSamples = new int[1];
        int[] thresholdTriggerPercent = new int[1];

        boolean isAlreadyRegistered = nativeGetRegisteredThresholdConfigForType(
                thresholdType.ordinal(),
                processCPUUsagePercent,
                totalCPUUsagePercent,
                numOfSamples,
                thresholdTriggerPercent);
        // The configuration is written only when a registration exists; otherwise the caller's
        // object is left unchanged.
        if (isAlreadyRegistered) {
            configuration.setThresholdType(thresholdType);
            configuration.setProcessCPUUsagePercent(processCPUUsagePercent[0]);
            configuration.setTotalCPUUsagePercent(totalCPUUsagePercent[0]);
            configuration.setNumOfSamples(numOfSamples[0]);
            configuration.setThresholdTriggerPercent(thresholdTriggerPercent[0]);
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void setApplicationBackgroundStatus(boolean bIsInBackground) {
        // This goes to the process-wide singleton, so every observer of it sees the change, not
        // just this device.
        AndroidBackgroundObserver.getInstance().setBackgroundStatus(bIsInBackground);
    }

    /**
     * Log provider that receives the media layer log messages.
     */
    private LogProvider logProvider;

	@Override
	 public void setLogProvider(LogProvider logProvider) {
        this.logProvider = logProvider;
    }

    /*
    *   Forwards a log string produced by the media layer to the log provider.
    * */
    public void onLogMessage(byte[] msgString, LogLevel logLevel, byte[] tag)
    {
        // Messages are dropped while no log provider is set.
        if(logProvider != null) {
            String logMessage;
            String tagString;
            try {
                logMessage = new String(msgString, "UTF-8");
                tagString = new String(tag, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                logMessage = e.toString();
                tagString = "JAVA";
            }
            logProvider.onLogMessage(logMessage, logLevel, tagString);
        }
    }

    /**
     * Closes the instance
     */
    public void shutdown() {
        nativeClose();
        // Cleared after close so the field no longer holds the released native object's pointer.
        mNativeStorage = 0;
    }

    /**
     * Enables or disables VMON
     *
     * @param enableDisableVmon state of VMON.
     */
    private native boolean nativeSetVmonState(boolean enableDisableVmon);

    private native void nativeSetVmonDestAddr(String dest);

    private native void nativeSetVmonDestPort(int port);

    private native void nativeInit(long pEngine);

    /**
     * Closes the mNativeStorage (Which is in c++)
     */
    private native void nativeClose();

    /***
     * Sets the CPU threshold configuration.
     * Returns true on success,
     * false otherwise.
     *
     * @param thresholdType CPU threshold type for which the configuration must be set.
     *
     * @param processCPUPercent CPU usage(cpu level) for the process.
     *
     * @param totalCPUPercent CPU usage(cpu level) for the entire system.
     *
     * @param numOfSamples Number of samples to be collected before triggering the callback.
     *
     * @param numOfSamplesForTrigger  Number of samples that must show thresholds exceeded to trigger the callback.
     *
     */
    private native boolean nativeRegisterCPUThresholdConfig(int thresholdType,int processCPUPercent,int totalCPUPercent,int numOfSamples,int numOfSamplesForTrigger);

    private native boolean nativeGetRegisteredThresholdConfigForType(int thresholdType,
                                                                     int[] processCPUUsagePercent,
                                                                     int[] totalCPUUsagePercent,
                                                                     int[] numOfSamples,
                                                                     int[] thresholdTriggerPercent);


    private native boolean nativeUnRegisterCPUThresholdConfig(int thresholdType);

    private native boolean nativeEnableCPUAdaptiveVideo(boolean enable);

   @Override
    public boolean enableCPUAdaptiveVideo(boolean enable) {
       return nativeEnableCPUAdaptiveVideo(enable);
   }

}
