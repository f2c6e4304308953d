package app.mvp.event;

import com.talromex.entity.CorpFrameWork;

/** 部门列表里取消勾选了一个已选部门。 */
public class CorpFrameWorkRemoveEvent {
    public CorpFrameWork work;
}
