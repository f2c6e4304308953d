package com.talromex.http;

import core.net.http.client.HttpClientHolder;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 生成 http/api 下各接口的 Retrofit 实例：基地址取 ApiConfig.baseUrl（设置变了就重建），
 * JSON 用 Gson 解析，结果为 RxJava2 Observable，连接用应用共用的 OkHttpClient。
 */
public class RetrofitClient {

    private static final RetrofitClient INSTANCE = new RetrofitClient();

    private Retrofit retrofit;
    private String retrofitBaseUrl;

    protected RetrofitClient() {
    }

    public static RetrofitClient getInstance() {
        return INSTANCE;
    }

    public <T> T create(Class<T> service) {
        return getRetrofit().create(service);
    }

    public synchronized Retrofit getRetrofit() {
        if (retrofit == null || !ApiConfig.baseUrl.equals(retrofitBaseUrl)) {
            retrofitBaseUrl = ApiConfig.baseUrl;
            retrofit = new Retrofit.Builder()
                    .baseUrl(retrofitBaseUrl)
                    .client(HttpClientHolder.getClient())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }
        return retrofit;
    }
}
