package app.presenter2;

import com.annotation.base.BaseBean;
import com.talromex.dbbean.CorphInfoBean;
import com.talromex.dbbean.RecordBean;
import com.talromex.entity.mvpResponse.AddMember;
import com.talromex.entity.mvpResponse.BlackList;
import com.talromex.entity.mvpResponse.BlackPhone;
import com.talromex.entity.mvpResponse.ChildDeptAndMember;
import com.talromex.entity.mvpResponse.DownloadInfo;
import com.talromex.entity.mvpResponse.GlobalContact;
import com.talromex.entity.mvpResponse.GlobalCorphInfoContact;
import com.talromex.entity.mvpResponse.ManagerDeptList;
import com.talromex.entity.mvpResponse.PersonInfo;
import com.talromex.entity.mvpResponse.RandomPassword;
import com.talromex.entity.mvpResponse.UnitContact;
import com.talromex.entity.mvpResponse.UnitList;
import com.talromex.entity.mvpResponse.ZongjiContact;
import com.talromex.iview.IAddDepartView;
import com.talromex.iview.IAddMemberView;
import com.talromex.iview.IAddressBookView;
import com.talromex.iview.IBlackView;
import com.talromex.iview.IDeleteMemberView;
import com.talromex.iview.IEditMemberView;
import com.talromex.iview.IManagerDeptView;
import com.talromex.iview.IPersonInfoView;

import java.util.List;

/** The address-book screens (lists, search, member add/edit/delete, contact detail) as their presenters see them. */
public class ContactsView extends ViewDouble implements IAddressBookView, IManagerDeptView, IAddDepartView,
        IAddMemberView, IEditMemberView, IDeleteMemberView, IPersonInfoView, IBlackView {
    /**
     * A null list is recorded as a marker, so await still returns and yields null.
     */
    public void getUnitContactListByDb(List<CorphInfoBean> data) { record("getUnitContactListByDb", data); }
    /**
     * The int goes under "startIndex", separate from the contact list. A later call replaces both
     * values.
     */
    public void getUnitContactListByNetWork(UnitContact unitContact, int type) { record("getUnitContactListByNetWork", unitContact); record("startIndex", type); }
    public void getZongjiContactList(ZongjiContact zongjiContact) { record("getZongjiContactList", zongjiContact); }
    public void getChildDeptAndMember(ChildDeptAndMember childDeptAndMember) { record("getChildDeptAndMember", childDeptAndMember); }
    public void globalSearch(GlobalContact globalContact) { record("globalSearch", globalContact); }
    public void getLocalContactList(List<CorphInfoBean> lits) { record("getLocalContactList", lits); }
    public void getUnitList(UnitList unitList) { record("getUnitList", unitList); }
    public void getChildDeptByDb(List<RecordBean> recordBeans) { record("getChildDeptByDb", recordBeans); }
    public void globalCorphInfoSearch(GlobalCorphInfoContact contact) { record("globalCorphInfoSearch", contact); }
    public void getChildDeptMemberByDb(List<CorphInfoBean> list) { record("getChildDeptMemberByDb", list); }
    /**
     * The flag goes under "position". Any later call that records "position" replaces it.
     */
    public void getDownloadUrl(DownloadInfo downloadInfo, int flag) { record("getDownloadUrl", downloadInfo); record("position", flag); }
    public void getManagerList(ManagerDeptList managerDeptList) { record("getManagerList", managerDeptList); }
    public void addDept(BaseBean baseBean) { record("addDept", baseBean); }
    public void addMember(AddMember addMember) { record("addMember", addMember); }
    public void getRandomPassword(RandomPassword randomPassword) { record("getRandomPassword", randomPassword); }
    /**
     * This key is separate from getRandomPassword. Awaiting one is not satisfied by a call to the
     * other.
     */
    public void getRandomPwd(RandomPassword randomPassword) { record("getRandomPwd", randomPassword); }
    public void editMember(BaseBean baseBean) { record("editMember", baseBean); }
    public void deleteMember(BaseBean baseBean) { record("deleteMember", baseBean); }
    public void getPersonInfo(PersonInfo personInfo) { record("getPersonInfo", personInfo); }
    public void setUserSelfAvatar(BaseBean baseBean) { record("setUserSelfAvatar", baseBean); }
    public void getMessagePersonInfo(PersonInfo personInfo) { record("getMessagePersonInfo", personInfo); }
    public void getBlack(BlackList blackList) { record("getBlack", blackList); }
    public void addBlack(BaseBean baseBean) { record("addBlack", baseBean); }
    public void deleteBlack(BaseBean baseBean) { record("deleteBlack", baseBean); }
    public void isInBlack(BlackPhone blackPhone) { record("isInBlack", blackPhone); }
    public void getWaitBlack(BlackList blackList) { record("getWaitBlack", blackList); }
    /**
     * BlacklistPresenter.loadBlacklist reports a failed request here, not through error().
     */
    public void getWaitNewWorkError(String message) { record("getWaitNewWorkError", message); }
}
