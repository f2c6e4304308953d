package com.squareup.picasso;

import android.content.Context;
import android.net.Uri;

import com.squareup.okhttp.Cache;
import com.squareup.okhttp.CacheControl;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.ResponseBody;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

/** A {@link Downloader} which uses OkHttp to download images. */
public class OkHttpDownloader implements Downloader {
  private final OkHttpClient client;

  /**
   * Create new downloader that uses OkHttp. This will install an image cache into the default
   * cache directory.
   */
  public OkHttpDownloader(final Context context) {
    this(Utils.createDefaultCacheDir(context));
  }

  /**
   * Timeouts are 15 s to connect and 20 s each for reads and writes.
   */
  private static OkHttpClient createClient() {
    OkHttpClient client = new OkHttpClient();
    client.setConnectTimeout(15000L, TimeUnit.MILLISECONDS);
    client.setReadTimeout(20000L, TimeUnit.MILLISECONDS);
    client.setWriteTimeout(20000L, TimeUnit.MILLISECONDS);
    return client;
  }

  /**
   * Create new downloader that uses OkHttp. This will install an image cache into the specified
   * directory.
   *
   * @param cacheDir The directory in which the cache should be stored
   */
  public OkHttpDownloader(final File cacheDir) {
    this(cacheDir, Utils.calculateDiskCacheSize(cacheDir));
  }

  /**
   * Create new downloader that uses OkHttp. This will install an image cache into the specified
   * directory.
   *
   * @param cacheDir The directory in which the cache should be stored
   * @param maxSize The size limit for the cache.
   */
  public OkHttpDownloader(final File cacheDir, final long maxSize) {
    this(createClient());
    // If the cache cannot be created, the client keeps working without a disk cache and loads go
    // straight to the network.
    try {
      client.setCache(new Cache(cacheDir, maxSize));
    } catch (IOException ignored) {
    }
  }

  /**
   * Create a new downloader that uses the specified OkHttp instance. A response cache will not be
   * automatically configured.
   */
  public OkHttpDownloader(OkHttpClient client) {
    this.client = client;
  }

  @Override public Downloader.Response load(Uri uri, int networkPolicy) throws IOException {
    // A policy of 0 leaves cacheControl null, so the request follows OkHttp's normal HTTP caching.
    CacheControl cacheControl = null;
    if (networkPolicy != 0) {
      // Offline-only takes precedence over the read and write flags. FORCE_CACHE answers from
      // cache only and never uses the network.
      if (NetworkPolicy.isOfflineOnly(networkPolicy)) {
        cacheControl = CacheControl.FORCE_CACHE;
      } else {
        CacheControl.Builder builder = new CacheControl.Builder();
        if (!NetworkPolicy.shouldReadFromDiskCache(networkPolicy)) {
          builder.noCache();
        }
        if (!NetworkPolicy.shouldWriteToDiskCache(networkPolicy)) {
          builder.noStore();
        }
        cacheControl = builder.build();
      }
    }

    Request.Builder builder = new Request.Builder().url(uri.toString());
    if (cacheControl != null) {
      builder.cacheControl(cacheControl);
    }

    com.squareup.okhttp.Response response = client.newCall(builder.build()).execute();
    int responseCode = response.code();
    // Any status of 300 or more fails the load. That includes the 504 OkHttp returns when
    // FORCE_CACHE finds nothing cached. The body is closed first so the connection is released.
    if (responseCode >= 300) {
      response.body().close();
      throw new ResponseException(responseCode + " " + response.message(), networkPolicy,
          responseCode);
    }

    // A non-null cacheResponse means the cache took part, which includes conditional hits the
    // server revalidated.
    boolean fromCache = response.cacheResponse() != null;

    ResponseBody responseBody = response.body();
    // contentLength is -1 when the length is unknown. The caller must close the returned stream.
    return new Downloader.Response(responseBody.byteStream(), fromCache, responseBody.contentLength());
  }
}
