/*
 * Declares eleven callbacks for contact, unit and department data, plus error(String) inherited
 * from IBaseView. Some receive row lists from the dbbean package, either CorphInfoBean or
 * RecordBean. The others receive single response objects from the mvpResponse package. The three
 * ByDb methods and getLocalContactList are the ones that take plain lists.
 */
package com.talromex.iview;

import com.talromex.dbbean.CorphInfoBean;
import com.talromex.dbbean.RecordBean;
import com.talromex.entity.mvpResponse.ChildDeptAndMember;
import com.talromex.entity.mvpResponse.DownloadInfo;
import com.talromex.entity.mvpResponse.GlobalContact;
import com.talromex.entity.mvpResponse.GlobalCorphInfoContact;
import com.talromex.entity.mvpResponse.UnitContact;
import com.talromex.entity.mvpResponse.UnitList;
import com.talromex.entity.mvpResponse.ZongjiContact;

import java.util.List;

public interface IAddressBookView extends IBaseView {
    void getUnitContactListByDb(List<CorphInfoBean> data);
    /**
     * The int type comes with the response and is passed on as given; no values for it are fixed
     * here. getDownloadUrl pairs its response with an int flag in the same way.
     */
    void getUnitContactListByNetWork(UnitContact unitContact, int type);
    void getZongjiContactList(ZongjiContact zongjiContact);
    void getChildDeptAndMember(ChildDeptAndMember childDeptAndMember);
    void globalSearch(GlobalContact globalContact);
    void getLocalContactList(List<CorphInfoBean> lits);
    void getUnitList(UnitList unitList);
    void getChildDeptByDb(List<RecordBean> recordBeans);
    void globalCorphInfoSearch(GlobalCorphInfoContact globalCorphInfoContact);
    void getChildDeptMemberByDb(List<CorphInfoBean> corphInfoBeanList);
    void getDownloadUrl(DownloadInfo downloadInfo, int flag);
}
