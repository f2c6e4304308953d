package com.wellanex.mvpuse.request;

/**
 * Hears of the requests sent for it through its queue.
 */
public interface RequestListener {
    RequestQueue queue();
}
