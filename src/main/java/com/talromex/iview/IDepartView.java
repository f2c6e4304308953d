/*
 * Declares four contact and department callbacks. Two are search refreshes with an int type, one
 * taking CorphbInfo rows and the other CorphInfoBean rows. It has no error(String).
 */
package com.talromex.iview;

import com.talromex.dbbean.CorphInfoBean;
import com.talromex.entity.CorpFrameWork;
import com.talromex.entity.CorphbInfo;

import java.util.List;

public interface IDepartView {

    void initContactInfo(List<CorphbInfo> list);

    void initDepartmentInfo(List<CorpFrameWork> empdeptinfo);

    void refreshSearchInfo(List<CorphbInfo> list, int type);

    void refreshDbSearchInfo(List<CorphInfoBean> list, int type);

}
