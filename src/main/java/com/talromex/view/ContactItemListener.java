/*
 * Callback contract: implementers supply showMessage and onRefresh; the scroll-finished and
 * value-selected hooks default to doing nothing.
 */
package com.talromex.view;

public interface ContactItemListener {
    public void showMessage(String message);
    /** 删除部门或成员成功后重新加载列表 */
    public void onRefresh();
    public default void onScrollFinished() {
    }
    public default void onValueSelected(String content) {
    }
}
