package com.talromex.base;

import android.app.Application;

import com.talromex.global.GlobalBase;

/**
 * 应用基类：启动时按子类给出的全局类恢复（或新建）全局数据。
 */
public abstract class BaseApplication extends Application {

    /** 全局数据类，须有 (Application) 构造方法。 */
    public abstract Class<?> getGlobalClass();

    @Override
    public void onCreate() {
        super.onCreate();
        GlobalBase global = GlobalBase.initGlobal(getGlobalClass(), this);
        global.onAttach();
        global.onInitialize();
    }
}
