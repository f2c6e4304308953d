package com.jaltatia.clientservices.call;

/**
 * A media stream of a call: its index and the direction asked for and agreed.
 */
public interface MediaChannel {
    int getChannelId();

    MediaDirection getNegotiatedDirection();

    MediaDirection getRequestedDirection();

    void setRequestedDirection(MediaDirection direction);
}
