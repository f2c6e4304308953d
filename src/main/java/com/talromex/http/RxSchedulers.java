package com.talromex.http;

import com.annotation.base.BaseBean;

import java.io.IOException;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import retrofit2.HttpException;

/**
 * 请求链上用的变换：在哪个线程请求、在哪个线程回调，以及按 respCode 分出成功与失败。
 * 几组同义的方法名都沿用同一个实现。
 */
public class RxSchedulers {

    /** 成功的 respCode。 */
    public static final String CODE_OK = "000";

    /** 在 IO 线程请求，回主线程处理。 */
    public static <T> ObservableTransformer<T, T> applySchedulers() {
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public static <T> ObservableTransformer<T, T> applyPagingSchedulers() {
        return applySchedulers();
    }

    public static <T> ObservableTransformer<T, T> schedulersTransformer() {
        return applySchedulers();
    }

    /** 在 IO 线程请求。 */
    public static <T> ObservableTransformer<T, T> subscribeScheduler() {
        return upstream -> upstream.subscribeOn(Schedulers.io());
    }

    public static <T> ObservableTransformer<T, T> subscribeOnIo() {
        return subscribeScheduler();
    }

    public static <T> ObservableTransformer<T, T> altSubscribeScheduler() {
        return subscribeScheduler();
    }

    public static <T> ObservableTransformer<T, T> backgroundScheduler() {
        return subscribeScheduler();
    }

    public static <T> ObservableTransformer<T, T> subscribeOnNewThread() {
        return upstream -> upstream.subscribeOn(Schedulers.newThread());
    }

    /** 回主线程处理。 */
    public static <T> ObservableTransformer<T, T> observeScheduler() {
        return upstream -> upstream.observeOn(AndroidSchedulers.mainThread());
    }

    public static <T> ObservableTransformer<T, T> observeOnMain() {
        return observeScheduler();
    }

    /** respCode 为 "000" 的回复往下传，其余变成带 respCode 与 respDesc 的 ResponseThrowable。 */
    public static <T extends BaseBean> ObservableTransformer<T, T> handleResult() {
        return upstream -> upstream.flatMap(bean -> CODE_OK.equals(bean.getRespCode())
                ? Observable.just(bean)
                : Observable.<T>error(responseError(bean.getRespCode(), bean.getRespDesc())));
    }

    public static <T extends BaseBean> ObservableTransformer<T, T> handleResponse() {
        return handleResult();
    }

    /** 把请求中的各种异常统一成 ResponseThrowable。 */
    public static <T> ObservableTransformer<T, T> exceptionTransformer() {
        return upstream -> upstream.onErrorResumeNext((Throwable t) -> Observable.<T>error(toResponseThrowable(t)));
    }

    static ResponseThrowable toResponseThrowable(Throwable t) {
        if (t instanceof ResponseThrowable) {
            return (ResponseThrowable) t;
        }
        ResponseThrowable error;
        if (t instanceof HttpException) {
            error = new ResponseThrowable(t, ((HttpException) t).code());
            error.message = "网络错误";
        } else if (t instanceof IOException) {
            error = new ResponseThrowable(t, ERROR_NETWORK);
            error.message = "网络连接失败";
        } else {
            error = new ResponseThrowable(t, ERROR_UNKNOWN);
            error.message = t.getMessage();
        }
        return error;
    }

    /** 网络不通时的错误码。 */
    public static final int ERROR_NETWORK = 1002;
    /** 其他异常的错误码。 */
    public static final int ERROR_UNKNOWN = 1000;

    static ResponseThrowable responseError(String respCode, String respDesc) {
        int code;
        try {
            code = Integer.parseInt(respCode);
        } catch (NumberFormatException | NullPointerException e) {
            code = ERROR_UNKNOWN;
        }
        ResponseThrowable error = new ResponseThrowable(new Exception(respDesc), code);
        error.message = respDesc;
        return error;
    }
}
