package com.wellanex.mvpuse.base;

import android.content.Context;

import com.wellanex.mvpuse.config.RequestConfig;

/**
 * The presenter base under the name the app's presenters extend; it is
 * {@link com.wellanex.mvpuse.presenter.BasePresenter}.
 */
public abstract class BasePresenter<M, V extends BaseView> extends com.wellanex.mvpuse.presenter.BasePresenter<M, V> {

    public BasePresenter(Context context, V view, RequestConfig config) {
        super(context, view, config);
    }
}
