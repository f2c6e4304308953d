package com.jaltatia.clientservices.call.conference;

/**
 * Layout of the video of a conference.
 */
public enum VideoLayout {
    NONE
}
