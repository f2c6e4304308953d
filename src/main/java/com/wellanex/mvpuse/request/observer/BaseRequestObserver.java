package com.wellanex.mvpuse.request.observer;

import com.wellanex.mvpuse.request.RequestListener;
import com.wellanex.mvpuse.request.RequestOptions;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import kotlin.jvm.functions.Function1;

/**
 * Sits between a request and the observer that wants its result: builds the request's options,
 * puts a tagged request in the listener's queue and hands the subscription on.
 */
public abstract class BaseRequestObserver<T> implements Observer<T> {

    private final RequestListener listener;
    private final Function1<RequestOptions, RequestOptions> transform;
    private final Observer<T> downstream;
    private RequestOptions options;
    private Disposable disposable;

    public BaseRequestObserver(RequestListener listener, Function1<RequestOptions, RequestOptions> transform,
                               Observer<T> downstream) {
        this.listener = listener;
        this.transform = transform;
        this.downstream = downstream;
    }

    @Override
    public void onSubscribe(Disposable d) {
        this.disposable = d;
        Object tag = options().tag();
        if (tag != null && listener != null) {
            listener.queue().push(tag);
        }
        downstream.onSubscribe(d);
    }

    /** The request is over: let go of its subscription. */
    protected void release() {
        disposable = null;
    }

    protected RequestOptions options() {
        if (options == null) {
            RequestOptions defaults = new RequestOptions();
            options = transform != null ? transform.invoke(defaults) : defaults;
        }
        return options;
    }
}
