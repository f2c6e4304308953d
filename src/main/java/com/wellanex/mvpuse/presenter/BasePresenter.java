package com.wellanex.mvpuse.presenter;

import android.content.Context;

import com.wellanex.expand.view.state.ViewState;
import com.wellanex.mvpuse.base.BaseView;
import com.wellanex.mvpuse.config.RequestConfig;

/**
 * A presenter holds its view and the model it makes with {@link #createModel(Context)}.
 */
public abstract class BasePresenter<M, V extends BaseView> {

    protected final V view;
    protected final RequestConfig config;
    protected final M model;

    public BasePresenter(Context context, V view, RequestConfig config) {
        this.view = view;
        this.config = config;
        this.model = createModel(context);
    }

    protected abstract M createModel(Context context);

    /** True once the view is gone or its screen is destroyed: results then go nowhere. */
    protected boolean isViewDetached() {
        return view == null || (view instanceof ViewState && ((ViewState) view).isDestroyed());
    }
}
