package com.talromex.util;

/**
 * 异步操作的结果回调
 */
public class ActionUtil {

    public interface ActionCallback {

        /** 操作完成 */
        void onComplete();

        /** 操作失败 */
        void onError(int errorCode);
    }
}
