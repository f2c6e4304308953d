package com.library.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 打开着的界面登记处：会话过期或操作完成时一并关闭。
 */
public class ActivityManager2 {

    private static final ActivityManager2 INSTANCE = new ActivityManager2();

    private final List<Activity> activities = new ArrayList<>();

    private ActivityManager2() {
    }

    public static ActivityManager2 getInstance() {
        return INSTANCE;
    }

    /** 登记界面并返回登记处。 */
    public static ActivityManager2 attach(Activity activity) {
        INSTANCE.addActivity(activity);
        return INSTANCE;
    }

    public synchronized void addActivity(Activity activity) {
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    /** 该类的界面是否还开着。 */
    public synchronized boolean hasActivity(Class<? extends Activity> type) {
        for (Activity activity : activities) {
            if (activity.getClass() == type && !activity.isFinishing()) {
                return true;
            }
        }
        return false;
    }

    /** 关闭登记过的全部界面并清空登记。 */
    public synchronized void finishAll() {
        for (Activity activity : activities) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activities.clear();
    }
}
