// Stand-in for com.umeng.socialize.utils.Log (UMeng share SDK, not served by Maven Central):
// its log calls, passed on to android.util.Log.
package com.umeng.socialize.utils;

public class Log {

    public static void i(String tag, String msg) {
        android.util.Log.i(tag, msg);
    }
}
