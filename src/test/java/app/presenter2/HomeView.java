package app.presenter2;

import com.annotation.base.BaseBean;
import com.talromex.entity.mvpResponse.BlackList;
import com.talromex.entity.mvpResponse.CheckExtNoInfo;
import com.talromex.entity.mvpResponse.DistributeRangeInfo;
import com.talromex.entity.mvpResponse.ExtPhoneList;
import com.talromex.entity.mvpResponse.ExtPhoneAllocationInfo;
import com.talromex.entity.mvpResponse.HistoryMonthBillList;
import com.talromex.entity.mvpResponse.LastThirtyBillList;
import com.talromex.entity.mvpResponse.MenuList;
import com.talromex.entity.mvpResponse.MonthBillList;
import com.talromex.entity.mvpResponse.MonthDurationInfo;
import com.talromex.entity.mvpResponse.SmsTempleteList;
import com.talromex.entity.mvpResponse.UnBindUserList;
import com.talromex.iview.ICallCardTemplateView;
import com.talromex.iview.ICallCardView;
import com.talromex.iview.IChangeMenuStatusView;
import com.talromex.iview.ICheckReportView;
import com.talromex.iview.IDistributeRangeView;
import com.talromex.iview.IEnterInfoView;
import com.talromex.iview.IExtSettingBindPhoneView;
import com.talromex.iview.IExtSettingOneView;
import com.talromex.iview.IHostFirstView;
import com.talromex.iview.ILogoutView;
import com.talromex.iview.IOneKeyDistributeView;
import com.talromex.iview.IPbxSettingView;
import com.talromex.iview.ISixMonthListView;
import com.talromex.iview.IStasticView;

/** The manager's home tiles (extensions and their assignment, PBX menus, company info, call cards, reports) and log-out, as their presenters see them. */
public class HomeView extends ViewDouble implements IHostFirstView, IPbxSettingView, IEnterInfoView, ICallCardView,
        ICallCardTemplateView, ICheckReportView, ISixMonthListView, IStasticView, ILogoutView,
        IChangeMenuStatusView, IExtSettingOneView, IExtSettingBindPhoneView, IOneKeyDistributeView, IDistributeRangeView {
    /**
     * Each method stores its argument under its own name, which the tests await or peek.
     */
    public void getExtPhoneAllocationInfo(ExtPhoneAllocationInfo info) { record("getExtPhoneAllocationInfo", info); }
    /**
     * This key differs from getWaitBlack in ContactsView. The two doubles do not share records.
     */
    public void getWaitBlackList(BlackList blackList) { record("getWaitBlackList", blackList); }
    public void getMenuList(MenuList menuList) { record("getMenuList", menuList); }
    public void modifyEnterpriseInfoResult(BaseBean baseBean) { record("modifyEnterpriseInfoResult", baseBean); }
    public void getSmsTemplateList(SmsTempleteList list) { record("getSmsTemplateList", list); }
    public void addResult(BaseBean baseBean) { record("addResult", baseBean); }
    public void getCurrentMonthDurationInfo(MonthDurationInfo info) { record("getCurrentMonthDurationInfo", info); }
    public void getCurrentMonthBillList(MonthBillList list) { record("getCurrentMonthBillList", list); }
    public void getLast30DayBillList(LastThirtyBillList list) { record("getLast30DayBillList", list); }
    public void monthBillList(HistoryMonthBillList list) { record("monthBillList", list); }
    /**
     * The spelling follows the interface, and tests must use this exact key.
     */
    public void stastic(BaseBean bean) { record("stastic", bean); }
    /**
     * Only a handled reply lands here. A failed logout request reaches error() instead.
     */
    public void logout(BaseBean baseBean) { record("logout", baseBean); }
    public void changeMenuStatus(BaseBean baseBean) { record("changeMenuStatus", baseBean); }
    public void exchangeMenuOrder(BaseBean baseBean) { record("exchangeMenuOrder", baseBean); }
    /**
     * ChangeMenuStatusPresenter reports a reply other than "000" here, with respDesc, not through
     * error().
     */
    public void getMenuListError(String message) { record("getMenuListError", message); }
    public void exchangeMenuOrderError(String message) { record("exchangeMenuOrderError", message); }
    public void bindPhone(BaseBean baseBean) { record("bindPhone", baseBean); }
    public void checkExtNo(CheckExtNoInfo info) { record("checkExtNo", info); }
    public void getExtPhoneList(ExtPhoneList list) { record("getExtPhoneList", list); }
    public void getUnBindUser(UnBindUserList list) { record("getUnBindUser", list); }
    public void oneKeyBindPhone(BaseBean baseBean) { record("oneKeyBindPhone", baseBean); }
    public void getSearchCorphbList(DistributeRangeInfo info) { record("getSearchCorphbList", info); }
}
