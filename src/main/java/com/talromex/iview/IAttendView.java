/*
 * Declares four callbacks that carry CorphbInfo people and CorpFrameWork departments. It does not
 * extend IBaseView, so it has no error callback.
 */
package com.talromex.iview;

import com.talromex.entity.CorpFrameWork;
import com.talromex.entity.CorphbInfo;

import java.util.List;

public interface IAttendView {
    void selectPeople(CorphbInfo corphbInfo);

    void showRearchInfo(List<CorphbInfo> list);

    void initPeopleInfo(List<CorphbInfo> list);

    void initDepartmentInfo(List<CorpFrameWork> list);
}
