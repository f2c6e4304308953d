/*
 * Wraps a downstream Observer for network requests. It defers subscriptions while the network
 * reports type 0 and turns BaseBean replies whose code is not "000" into errors. It also reports
 * the tagged request's success or failure to the listener's queue and hands socket timeouts to
 * retryable observers.
 */
package app.network

import android.os.Handler
import com.annotation.base.BaseBean
import com.talromex.cloud.MyApplication
import com.talromex.util.LogUtil
import com.wellanex.expand.network.NetworkMonitor
import com.wellanex.mvpuse.callback.RetryableObserver
import com.wellanex.mvpuse.http.HttpResultError
import com.wellanex.mvpuse.request.RequestListener
import com.wellanex.mvpuse.request.RequestOptions
import com.wellanex.mvpuse.request.observer.BaseRequestObserver
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import java.net.SocketTimeoutException

internal class NetworkObserver<T : Any>(private val listener: RequestListener?,
                                  private val transform: ((RequestOptions) -> RequestOptions)?,
                                  private val downstream: Observer<T>)
    : BaseRequestObserver<T>(listener, transform, downstream) {
    override fun onSubscribe(d: Disposable) {
        if (downstream is RetryableObserver<*>) {
            val networkState =
                    NetworkMonitor.getInstance(MyApplication.getInstance()).networkState
            // on network type 0, drop this subscription and retry after half a second
            if (networkState.type == 0) {
                // The subscription is disposed, but super.onSubscribe still runs. Handler() binds
                // to the calling thread's Looper, so that thread must have one.
                d.dispose()
                Handler().postDelayed({ (downstream as RetryableObserver<*>).retry() }, 500)
            }
        }
        super.onSubscribe(d)
    }

    override fun onComplete() {
        downstream.onComplete()
    }

    override fun onNext(o: T) {
        if (o is BaseBean) {
            val data = o
            if ("000" != data.getRespCode()) {
                // A handled code ends here silently: no release, no queue update, and nothing
                // reaches the downstream observer.
                if (RequestOptions.isHandledCode(data.getRespCode())) {
                    return
                }
                // Other failures go through onError, which does the release and the queue fail; a
                // missing description becomes "none".
                onError(HttpResultError(data.getRespCode(), data.getRespDesc() ?: "none"))
                return
            }
        }
        release()
        options().tag()?.let {
            listener?.queue()?.finish(it)
        }
        downstream.onNext(o)
    }

    override fun onError(e: Throwable) {
        release()
        options().tag()?.let {
            listener?.queue()?.fail(it)
        }
        if (downstream is RetryableObserver<*>) {
            // Only retryable observers get timeouts through onTimeout; every other error goes to
            // onError, and every error is logged afterwards.
            if (e is SocketTimeoutException) {
                (downstream as RetryableObserver<*>).onTimeout(e)
            } else {
                downstream.onError(e)
            }
        } else {
            downstream.onError(e)
        }
        LogUtil.error("RETROFIT_ERROR", e.toString())
    }
}
