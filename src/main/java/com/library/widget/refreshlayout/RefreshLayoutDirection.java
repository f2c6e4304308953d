package com.library.widget.refreshlayout;

/**
 * 刷新方向：下拉刷新、上拉加载，或两者都可
 */
public enum RefreshLayoutDirection {
    TOP,
    BOTTOM,
    BOTH
}
