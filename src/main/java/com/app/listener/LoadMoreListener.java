package com.app.listener;

/** 列表滑到已加载的末尾，需要加载下一页。 */
public interface LoadMoreListener {
    void onLoadMore();
}
