package com.jaltatia.clientservices.media;

/**
 * Settings of automatic gain control: whether the limiter is on, the target level and the compression gain.
 */
public class AutomaticGainControlConfiguration {
    private final boolean mLimiterEnabled;
    private final int mTargetLevelDbOv;
    private final int mCompressionGainDb;

    public AutomaticGainControlConfiguration(boolean limiterEnabled, int targetLevelDbOv, int compressionGainDb) {
        mLimiterEnabled = limiterEnabled;
        mTargetLevelDbOv = targetLevelDbOv;
        mCompressionGainDb = compressionGainDb;
    }
}
