package com.wellanex.mvpuse.request;

import java.util.ArrayList;
import java.util.List;

/**
 * The tagged requests that are on their way: a request is pushed when it is sent and leaves
 * when it finishes or fails.
 */
public class RequestQueue {

    private final List<Object> running = new ArrayList<>();

    public synchronized void push(Object tag) {
        running.add(tag);
    }

    public synchronized void finish(Object tag) {
        running.remove(tag);
    }

    public synchronized void fail(Object tag) {
        running.remove(tag);
    }
}
