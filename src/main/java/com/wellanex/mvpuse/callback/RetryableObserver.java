package com.wellanex.mvpuse.callback;

import java.net.SocketTimeoutException;

import io.reactivex.Observer;

/**
 * An observer that sends its request again itself: when there is no network, and on a timeout.
 */
public interface RetryableObserver<T> extends Observer<T> {

    void retry();

    void onTimeout(SocketTimeoutException e);
}
