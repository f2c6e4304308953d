package com.jaltatia.clientservices.media;

/**
 * When the engine reports high CPU usage: the usage limits and how many samples must exceed them.
 */
public class CPUThresholdConfiguration {
    private CPUThresholdType mThresholdType;
    private int mProcessCPUUsagePercent;
    private int mTotalCPUUsagePercent;
    private int mNumOfSamples;
    private int mThresholdTriggerPercent;

    public CPUThresholdType getThresholdType() {
        return mThresholdType;
    }

    public void setThresholdType(CPUThresholdType thresholdType) {
        mThresholdType = thresholdType;
    }

    public int getProcessCPUUsagePercent() {
        return mProcessCPUUsagePercent;
    }

    public void setProcessCPUUsagePercent(int percent) {
        mProcessCPUUsagePercent = percent;
    }

    public int getTotalCPUUsagePercent() {
        return mTotalCPUUsagePercent;
    }

    public void setTotalCPUUsagePercent(int percent) {
        mTotalCPUUsagePercent = percent;
    }

    public int getNumOfSamples() {
        return mNumOfSamples;
    }

    public void setNumOfSamples(int numOfSamples) {
        mNumOfSamples = numOfSamples;
    }

    public int getThresholdTriggerPercent() {
        return mThresholdTriggerPercent;
    }

    public void setThresholdTriggerPercent(int percent) {
        mThresholdTriggerPercent = percent;
    }
}
