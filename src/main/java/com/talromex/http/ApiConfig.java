package com.talromex.http;

import android.content.Context;
import android.text.TextUtils;

import com.talromex.cloud.R;

/**
 * 服务器地址。基地址来自设置：系统属性 server.base.url，没有时取字符串资源 server_base_url。
 * 各处沿用的旧名都跟着基地址变。
 */
public class ApiConfig {

    /** 设置基地址的系统属性名。 */
    public static final String BASE_URL_PROPERTY = "server.base.url";

    /** 后台根地址（以 / 结尾），头像等文件在其 static/ 下。 */
    public static String baseUrl;
    public static String BASE_URL;
    public static String serverUrl;
    public static String host;

    /** JSON 请求的入口 &lt;base&gt;MainServlet。 */
    public static String requestUrl;
    public static String SERVER_URL;
    public static String API_URL;
    public static String apiUrl;
    public static String USER_COUNT_URL;

    /** 单位通讯录文件的下载路径（接在 host 后）。 */
    public static String downloadPath = "static/";

    /** 隐私政策页。 */
    public static String POLICY_URL;

    /** 启动时的版本检查，回复为 "&lt;versionCode&gt;#&lt;apk 地址&gt;"。 */
    public static String UPDATE_URL;

    /** 读出设置中的基地址。 */
    public static void init(Context context) {
        String url = System.getProperty(BASE_URL_PROPERTY);
        if (TextUtils.isEmpty(url)) {
            url = context.getString(R.string.server_base_url);
        }
        setBaseUrl(url);
    }

    public static void setBaseUrl(String url) {
        if (!url.endsWith("/")) {
            url = url + "/";
        }
        baseUrl = BASE_URL = serverUrl = host = url;
        requestUrl = SERVER_URL = API_URL = apiUrl = USER_COUNT_URL = url + "MainServlet";
        POLICY_URL = url + "epcloudgw/private.html";
        UPDATE_URL = url + "epcloudgw/appVersion";
    }
}
