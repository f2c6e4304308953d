/*
 * Builds Retrofit clients with RxJava2 call adapting and Gson conversion and reuses one client per
 * base URL. The Observable helpers run work on the io scheduler, deliver results on the main
 * thread and route them through NetworkObserver.
 */
package app.network

import android.util.LruCache
import com.annotation.http.HttpUtils
import com.talromex.http.ApiConfig
import com.wellanex.mvpuse.request.RequestListener
import com.wellanex.mvpuse.request.RequestOptions
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

// # Create retrofit with RxJava2
private val cache = LruCache<String, Retrofit>(4)

/**
 * The cache key is ApiConfig.baseUrl at call time, so changing the base URL yields a new client
 * while up to four recent ones stay cached. The lookup and the put are separate calls, so
 * concurrent first calls may each build a client.
 */
fun createRetrofit(): Retrofit {
    return cache[ApiConfig.baseUrl]
            ?: run {
                Retrofit.Builder()
                        .apply {
                            addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                            addConverterFactory(GsonConverterFactory.create())
                            baseUrl(ApiConfig.baseUrl)
                            HttpUtils.addInterceptors(this)
                        }
                        .build()
                        .also { cache.put(ApiConfig.baseUrl, it) }
            }
}

fun <T : Any> Observable<T>.setupDefaultScheduler() = subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

fun <T : Any> Observable<T>.subscribeAndPushQueue(
        observer: Observer<T>,
        listener: RequestListener? = null,
        transform: ((RequestOptions) -> RequestOptions)? = null
) =
        subscribe(NetworkObserver(listener, transform, observer))
