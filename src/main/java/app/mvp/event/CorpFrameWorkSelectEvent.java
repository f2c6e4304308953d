package app.mvp.event;

import com.talromex.entity.CorpFrameWork;

/** 部门列表里勾选了一个部门。 */
public class CorpFrameWorkSelectEvent {
    public CorpFrameWork work;
}
