package app.core.listener;

/** 黑名单有变动（移除、审核），列表需要重新加载。 */
public interface BlacklistActionListener {
    void refresh();
}
