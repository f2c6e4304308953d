package core.app.listener;

/** 名片夹有变动（删除了一张名片），需要重新载入列表。 */
public interface CardBoxSelectListener {
    void onRefresh();
}
