package app.presenter2;

import static org.junit.Assert.assertEquals;

import com.annotation.base.BaseBean;
import com.talromex.entity.mvpResponse.BlackList;
import com.talromex.entity.mvpResponse.ExtPhoneAllocationInfo;
import com.talromex.entity.mvpResponse.HistoryMonthBillList;
import com.talromex.entity.mvpResponse.LastThirtyBillList;
import com.talromex.entity.mvpResponse.MenuList;
import com.talromex.entity.mvpResponse.MonthBillList;
import com.talromex.entity.mvpResponse.MonthDurationInfo;
import com.talromex.entity.mvpResponse.SmsTempleteList;

import org.json.JSONObject;
import org.junit.Test;

/** The manager's home jobs, each through the presenter calls its screen makes. */
public class HomeJobsTest extends PresenterTestBase {

    @Test
    public void showsTheExtensionCountsAndTheBlacklistRequestsWaiting() throws Exception {
        HomeView view = open(HomeView.class);
        HostFirstPresenter presenter = new HostFirstPresenter(view);
        reply("{\"respCode\":\"000\",\"usedCount\":12,\"unUsedCount\":88}");
        reply("{\"respCode\":\"000\",\"blacklist\":[{\"phone\":\"075500000001\",\"status\":1},{\"phone\":\"075500000002\",\"status\":1}]}");

        presenter.queryExtPhoneAllocation();
        ExtPhoneAllocationInfo counts = view.await("getExtPhoneAllocationInfo");
        presenter.queryWaitBlackList();
        BlackList waiting = view.await("getWaitBlackList");

        assertEquals(12, counts.usedCount);
        assertEquals(88, counts.unUsedCount);
        assertEquals(2, waiting.getBlacklist().size());
        request("extPhoneAllocationInfo");
        request("getAuditBlacklist");
    }

    @Test
    public void showsTheVoiceMenusOfThePbx() throws Exception {
        HomeView view = open(HomeView.class);
        reply("{\"respCode\":\"000\",\"menuList\":[{\"menuId\":\"m1\",\"menuName\":\"工作时间\",\"menuStatus\":\"0\"}]}");

        new PbxSettingPresenter(view).loadPbxSettings();

        MenuList menus = view.await("getMenuList");
        assertEquals("工作时间", menus.getMenuList().get(0).getMenuName());
        request("menuList");
    }

    @Test
    public void savesTheCompanysContactPerson() throws Exception {
        HomeView view = open(HomeView.class);
        reply("{\"respCode\":\"000\",\"respDesc\":\"保存成功\"}");

        new EnterInfoPresenter(view).modifyEnterpriseInfo("李雷", "13800000004");

        assertEquals("000", view.<BaseBean>await("modifyEnterpriseInfoResult").getRespCode());
        JSONObject json = request("modifyEnterpriseInfo");
        assertEquals("李雷", json.getString("linkName"));
        assertEquals("13800000004", json.getString("linkPhone"));
    }

    @Test
    public void listsTheCallCardsAndCreatesOne() throws Exception {
        HomeView view = open(HomeView.class);
        reply("{\"respCode\":\"000\",\"smsTempleteList\":[{\"content\":\"您好\",\"validation\":0}]}");
        reply("{\"respCode\":\"000\"}");

        new CallCardPresenter(view).loadCallCards();
        SmsTempleteList cards = view.await("getSmsTemplateList");
        new CallCardTemplatePresenter(view).loadCallCardTemplate("欢迎来电", "售后");
        BaseBean added = view.await("addResult");

        assertEquals("您好", cards.getSmsTempleteList().get(0).getContent());
        assertEquals("000", added.getRespCode());
        request("smsTemplateList");
        JSONObject json = request("addSmsTemplate");
        assertEquals("欢迎来电", json.getString("content"));
        assertEquals("售后", json.getString("scenedesc"));
    }

    @Test
    public void reportsTheMonthsBillsTheLast30DaysAndTheMinutesUsed() throws Exception {
        HomeView view = open(HomeView.class);
        CheckReportPresenter presenter = new CheckReportPresenter(view);
        reply("{\"respCode\":\"000\",\"billList\":[{\"date\":\"2026-12-01\",\"callOutDuration\":300}]}");
        reply("{\"respCode\":\"000\",\"dailyBillList\":[{\"date\":\"2026-11-20\",\"callInCount\":4}]}");
        reply("{\"respCode\":\"000\",\"packageDurtaion\":1000,\"callOutDuration\":120}");

        presenter.loadReportList();
        MonthBillList month = view.await("getCurrentMonthBillList");
        presenter.loadReportDetail();
        LastThirtyBillList days = view.await("getLast30DayBillList");
        presenter.loadReportByKeyword("2026-12");
        MonthDurationInfo minutes = view.await("getCurrentMonthDurationInfo");

        assertEquals(300, month.getBillList().get(0).getCallOutDuration());
        assertEquals(4, days.getDailyBillList().get(0).getCallInCount());
        assertEquals(1000, minutes.getPackageDurtaion());
        assertEquals(120, minutes.getCallOutDuration());
        request("currentMonthBillList");
        request("last30DayBillList");
        assertEquals("2026-12", request("currentMonthDurationInfo").getString("date"));
    }

    @Test
    public void showsTheDailyBillsOfAnEarlierMonth() throws Exception {
        HomeView view = open(HomeView.class);
        reply("{\"respCode\":\"000\",\"dailyBillList\":[{\"date\":\"2026-07-03\",\"callOutCount\":9}]}");

        new SixMonthListPresenter(view).querySixMonthList("2026-07");

        HistoryMonthBillList month = view.await("monthBillList");
        assertEquals(9, month.dailyBillList.get(0).getCallOutCount());
        assertEquals("2026-07", request("monthBillList").getString("date"));
    }

    @Test
    public void countsACallForTheStatistics() throws Exception {
        HomeView view = open(HomeView.class);
        reply("{\"respCode\":\"000\"}");

        new StasticPresenter(view).queryStastic("localCall");

        assertEquals("000", view.<BaseBean>await("stastic").getRespCode());
        assertEquals("localCall", request("appStatistic").getJSONObject("data").getString("type"));
    }

    @Test
    public void logsOut() throws Exception {
        HomeView view = open(HomeView.class);
        reply("{\"respCode\":\"000\"}");

        new LogoutPresenter(view).logout();

        assertEquals("000", view.<BaseBean>await("logout").getRespCode());
        request("logout");
    }
}
