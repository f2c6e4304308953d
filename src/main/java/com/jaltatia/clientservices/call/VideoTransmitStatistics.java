package com.jaltatia.clientservices.call;

/**
 * Statistics of the video a call sends.
 */
public class VideoTransmitStatistics {
}
