package com.talromex.util;

import android.app.Application;

import com.talromex.http.ApiConfig;

/**
 * 启动时给各静态工具交上应用上下文，并读出服务器地址设置。
 */
public class AppInitializer {

    public static void init(Application app) {
        AppInfoUtil.init(app);
        ApiConfig.init(app);
    }
}
