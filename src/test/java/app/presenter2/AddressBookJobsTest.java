package app.presenter2;

import static org.junit.Assert.assertEquals;

import com.talromex.entity.mvpResponse.ChildDeptAndMember;
import com.talromex.entity.mvpResponse.DownloadInfo;
import com.talromex.entity.mvpResponse.GlobalContact;
import com.talromex.entity.mvpResponse.ManagerDeptList;
import com.talromex.entity.mvpResponse.UnitContact;
import com.talromex.entity.mvpResponse.UnitList;

import org.json.JSONObject;
import org.junit.Test;

/** The address-book jobs, each through the presenter call its screen makes. */
public class AddressBookJobsTest extends PresenterTestBase {

    @Test
    public void loadsTheUnitsOfTheContactsHome() throws Exception {
        ContactsView view = open(ContactsView.class);
        reply("{\"respCode\":\"000\",\"addrFrameworkList\":[{\"deptCode\":\"10\",\"deptName\":\"华东分公司\"}]}");

        new AddressBookPresenter(view).loadUnitListByPage("0", "", 1, 1000000, 1);

        UnitList units = view.await("getUnitList");
        assertEquals("华东分公司", units.getAddrFrameworkList().get(0).getDeptName());
        JSONObject json = request("extAddrBookList");
        assertEquals("0", json.getString("deptCode"));
    }

    @Test
    public void asksWhereToDownloadAUnitsAddressBook() throws Exception {
        ContactsView view = open(ContactsView.class);
        reply("{\"respCode\":\"000\",\"fileUrl\":\"f/ent7.zip\",\"entId\":\"7\",\"userLevel\":2}");

        new AddressBookPresenter(view).loadDeptSummary("0", "7", 3);

        DownloadInfo info = view.await("getDownloadUrl");
        assertEquals("f/ent7.zip", info.fileUrl);
        assertEquals(2, info.userLevel);
        assertEquals(3, (int) view.await("position"));
        assertEquals("7", request("downloadExtAddrBook").getString("entId"));
    }

    @Test
    public void searchesAUnitOverTheNetworkAndThenTheWholeAddressBook() throws Exception {
        ContactsView view = open(ContactsView.class);
        AddressBookPresenter presenter = new AddressBookPresenter(view);
        reply("{\"respCode\":\"000\",\"userList\":[{\"userName\":\"张三\",\"mobilePhone\":\"13800000001\"}]}");
        reply("{\"respCode\":\"000\",\"userList\":[{\"userName\":\"张四\"}]}");

        presenter.loadChildDepts("7", "张", 1, 30, 2);
        UnitContact unit = view.await("getUnitContactListByNetWork");
        presenter.addContact("张", "1", "30");
        GlobalContact all = view.await("globalSearch");

        assertEquals("13800000001", unit.getUserList().get(0).getMobilePhone());
        assertEquals(2, (int) view.await("startIndex"));
        assertEquals("张四", all.getUserList().get(0).getUserName());
        JSONObject unitSearch = request("searchExtAddrBook");
        assertEquals("7", unitSearch.getString("entId"));
        assertEquals("张", unitSearch.getString("fuzzyQuery"));
        assertEquals("张", request("searchAllAddrBook").getString("fuzzyQuery"));
    }

    @Test
    public void browsesTheOrganisationAndTheDepartmentsAnAdministratorManages() throws Exception {
        ContactsView view = open(ContactsView.class);
        reply("{\"respCode\":\"000\",\"corpFrameWorkList\":[{\"deptCode\":\"101\",\"deptName\":\"研发部\"}],"
                + "\"corphbList\":[{\"userName\":\"王五\"}]}");
        reply("{\"respCode\":\"000\",\"managerDepartmentList\":[\"101\"]}");

        new AddressBookPresenter(view).queryMembers("0", "1", 1, 20, "", 1, 1);
        ChildDeptAndMember org = view.await("getChildDeptAndMember");
        new ManagerDeptLoader(view).loadManagerDepts();
        ManagerDeptList managed = view.await("getManagerList");

        assertEquals("研发部", org.corpFrameWorkList.get(0).getDeptName());
        assertEquals("王五", org.corphbList.get(0).getUserName());
        assertEquals("101", managed.getManagerDepartmentList().get(0));
        JSONObject json = request("searchCorphbList");
        assertEquals("0", json.getString("deptCode"));
        assertEquals(20, json.getInt("pageSize"));
        request("getManagerDept");
    }
}
