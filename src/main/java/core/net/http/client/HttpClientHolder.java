package core.net.http.client;

import okhttp3.OkHttpClient;

/**
 * 应用共用的 OkHttpClient（启动时设定，未设定时用默认配置）。
 */
public class HttpClientHolder {

    private static volatile OkHttpClient client;

    public static void init(OkHttpClient okHttpClient) {
        client = okHttpClient;
    }

    public static OkHttpClient getClient() {
        if (client == null) {
            synchronized (HttpClientHolder.class) {
                if (client == null) {
                    client = new OkHttpClient();
                }
            }
        }
        return client;
    }
}
