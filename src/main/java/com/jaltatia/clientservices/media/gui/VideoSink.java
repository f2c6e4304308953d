package com.jaltatia.clientservices.media.gui;

/**
 * A consumer of video frames (a layer that draws them, or a native sink).
 */
public interface VideoSink {
}
