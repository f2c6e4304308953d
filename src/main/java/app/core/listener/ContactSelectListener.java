package app.core.listener;

/** 搜索结果列表滑到末尾，需要加载下一页搜索结果。 */
public interface ContactSelectListener {
    void loadMore();
}
