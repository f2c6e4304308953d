package com.talromex.http;

import com.talromex.entity.BaseResponse;

/**
 * 请求结果回调（BaseRequestTask 调 onResponse / onFailure）。
 * onSuccess 与 onResponse、onNetworkError/onError 与 onFailure 是同一个回调的别名。
 */
public interface HttpCallback {

    /** 收到回复。 */
    default void onResponse(BaseResponse response) {
        onSuccess(response);
    }

    default void onSuccess(BaseResponse response) {
    }

    /** 请求失败（无回复或回复无法解析）。 */
    default void onFailure() {
        onNetworkError();
    }

    default void onNetworkError() {
        onError();
    }

    default void onError() {
    }

    default void onStart() {
    }

    default void onComplete() {
    }

    default void onFinish() {
    }
}
