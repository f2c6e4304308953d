package com.wellanex.mvpuse.config;

import com.wellanex.mvpuse.request.RequestListener;
import com.wellanex.mvpuse.request.RequestQueue;

/**
 * What a screen hands its presenter for the requests it sends: their queue.
 */
public class RequestConfig implements RequestListener {

    private final RequestQueue queue = new RequestQueue();

    @Override
    public RequestQueue queue() {
        return queue;
    }
}
