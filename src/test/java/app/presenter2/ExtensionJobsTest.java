package app.presenter2;

import static org.junit.Assert.assertEquals;

import com.annotation.base.BaseBean;
import com.talromex.entity.mvpResponse.CheckExtNoInfo;
import com.talromex.entity.mvpResponse.DistributeRangeInfo;
import com.talromex.entity.mvpResponse.ExtPhoneList;
import com.talromex.entity.mvpResponse.MenuList;
import com.talromex.entity.mvpResponse.UnBindUserList;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

/** The PBX jobs of the manager: voice menus and handing out extensions, each through the calls its screen makes. */
public class ExtensionJobsTest extends PresenterTestBase {

    @Test
    public void listsTheVoiceMenusAndSwapsTwoOfThem() throws Exception {
        HomeView view = open(HomeView.class);
        ChangeMenuStatusPresenter presenter = new ChangeMenuStatusPresenter(view);
        reply("{\"respCode\":\"000\",\"menuList\":[{\"menuId\":\"m1\"},{\"menuId\":\"m2\"}]}");
        reply("{\"respCode\":\"000\"}");

        presenter.loadMenuList();
        assertEquals(2, view.<MenuList>await("getMenuList").getMenuList().size());
        presenter.exchangeMenuOrder("m1", "m2");
        view.await("exchangeMenuOrder");

        request("menuList");
        JSONObject swap = request("exchangeMenuOrder");
        assertEquals("m1", swap.getString("menuId1"));
        assertEquals("m2", swap.getString("menuId2"));
    }

    @Test
    public void turnsAVoiceMenuOff() throws Exception {
        HomeView view = open(HomeView.class);
        reply("{\"respCode\":\"000\"}");

        new ChangeMenuStatusPresenter(view).changeMenuStatus("m2", "1");

        view.await("changeMenuStatus");
        JSONObject json = request("changeMenuStatus");
        assertEquals("m2", json.getString("menuId"));
        assertEquals("1", json.getString("status"));
    }

    @Test
    public void checksAShortNumberAndAssignsTheExtensionToAMember() throws Exception {
        HomeView view = open(HomeView.class);
        ExtSettingOnePresenter presenter = new ExtSettingOnePresenter(view);
        reply("{\"respCode\":\"000\",\"status\":\"success\",\"message\":\"可以使用\"}");
        reply("{\"respCode\":\"000\"}");

        presenter.queryExtNo("8001");
        CheckExtNoInfo check = view.await("checkExtNo");
        presenter.saveExtSetting("ext-9", "8001", "u-42", "1", "2", "0");
        view.await("bindPhone");

        assertEquals("success", check.status);
        assertEquals("8001", request("checkExtNo").getString("extNo"));
        JSONObject bind = request("bindPhone");
        assertEquals("ext-9", bind.getString("extId"));
        assertEquals("8001", bind.getString("extNo"));
        assertEquals("u-42", bind.getString("userId"));
        assertEquals(1, bind.getInt("recordStatus"));
        assertEquals(2, bind.getInt("dailoutType"));
        assertEquals(0, bind.getInt("videoStatus"));
    }

    @Test
    public void picksAnExtensionPhoneAndAMemberWithoutOne() throws Exception {
        HomeView view = open(HomeView.class);
        ExtSettingBindPhonePresenter presenter = new ExtSettingBindPhonePresenter(view);
        reply("{\"respCode\":\"000\",\"extPhoneList\":[{\"extId\":\"ext-9\",\"phone\":\"075500000009\"}]}");
        reply("{\"respCode\":\"000\",\"corphbList\":[{\"userName\":\"孙七\"}]}");

        presenter.bindPhone("0755", "2", "20");
        ExtPhoneList phones = view.await("getExtPhoneList");
        presenter.unbindPhone("1", "20");
        UnBindUserList members = view.await("getUnBindUser");

        assertEquals("ext-9", phones.extPhoneList.get(0).getExtId());
        assertEquals("孙七", members.corphbList.get(0).getUserName());
        JSONObject list = request("getExtPhoneList");
        assertEquals("0755", list.getString("phone"));
        assertEquals(2, list.getInt("pageNum"));
        assertEquals(20, list.getInt("pageSize"));
        assertEquals(1, request("unBindUser").getInt("page"));
    }

    @Test
    public void assignsExtensionsToWholeDepartmentsAtOnce() throws Exception {
        HomeView view = open(HomeView.class);
        DistributeRangePresenter ranges = new DistributeRangePresenter(view);
        reply("{\"respCode\":\"000\",\"corpFrameWorkList\":[{\"deptCode\":\"101\",\"deptName\":\"研发部\"}]}");
        reply("{\"respCode\":\"000\"}");

        ranges.loadSearchCorphb("0", "1", "", 1, 1000);
        DistributeRangeInfo info = view.await("getSearchCorphbList");
        new OneKeyDistributePresenter(view).distribute(new JSONArray().put("101"), "4", "8", "1", "0", "1");
        view.await("oneKeyBindPhone");

        assertEquals("研发部", info.corpFrameWorkList.get(0).getDeptName());
        request("searchCorphbList");
        JSONObject json = request("oneKeyBindPhone");
        assertEquals("101", json.getJSONArray("departmentList").getString(0));
        assertEquals(4, json.getInt("extNoLength"));
        assertEquals("8", json.getString("firstNumber"));
    }
}
