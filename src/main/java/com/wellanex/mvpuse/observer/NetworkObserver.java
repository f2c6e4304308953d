package com.wellanex.mvpuse.observer;

import java.net.SocketTimeoutException;

import io.reactivex.Observer;

/**
 * An observer of a network request that is also told when there is no network or the request timed out.
 */
public interface NetworkObserver<T> extends Observer<T> {

    void onNoNetwork();

    void onTimeout(SocketTimeoutException e);
}
