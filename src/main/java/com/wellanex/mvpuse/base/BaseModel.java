package com.wellanex.mvpuse.base;

import android.content.Context;

import com.wellanex.mvpuse.config.RequestConfig;

import retrofit2.Retrofit;

/**
 * A model makes its Retrofit api (getApiClass) from the Retrofit the app hands it (getRetrofit),
 * once, on first use.
 */
public abstract class BaseModel<Api> {

    protected final RequestConfig config;
    private Api defaultApi;

    public BaseModel(Context context, RequestConfig config) {
        this.config = config;
    }

    protected abstract Class<Api> getApiClass();

    protected abstract Retrofit getRetrofit();

    protected synchronized Api getDefaultApi() {
        if (defaultApi == null) {
            defaultApi = getRetrofit().create(getApiClass());
        }
        return defaultApi;
    }
}
