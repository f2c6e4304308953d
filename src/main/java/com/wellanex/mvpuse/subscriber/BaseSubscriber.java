/*
 * Base network observer that routes both the no-network and timeout callbacks into the subclass's
 * onError, the first as a NetworkErrorException. Subscribe and complete do nothing.
 */
package com.wellanex.mvpuse.subscriber;

import android.accounts.NetworkErrorException;

import com.wellanex.mvpuse.observer.NetworkObserver;
import com.wellanex.mvpuse.presenter.BasePresenter;

import io.reactivex.disposables.Disposable;

import java.net.SocketTimeoutException;

public abstract class BaseSubscriber<T> implements NetworkObserver<T> {

    /**
     * Set only by the one-argument constructor; null when the no-argument constructor is used.
     */
    private BasePresenter presenter;

    public BaseSubscriber() {
    }

    @Override
    public void onNoNetwork() {
        // 无网络，则自己调用 onError
        onError(new NetworkErrorException("无网络"));
    }

    public BaseSubscriber(BasePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onTimeout(SocketTimeoutException e) {

        onError(e);
    }

    @Override
    public abstract void onError(Throwable t);
}
