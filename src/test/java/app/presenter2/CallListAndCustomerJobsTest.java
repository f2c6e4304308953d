package app.presenter2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.talromex.entity.mvpResponse.CallList;
import com.talromex.entity.mvpResponse.ChildDeptAndMember;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

/** The call records and the customers, each through the presenter calls its screen makes. */
public class CallListAndCustomerJobsTest extends PresenterTestBase {

    @Test
    public void listsTheCallsWithAMemberAndDeletesThem() throws Exception {
        CallView view = open(CallView.class);
        CallListPresenter presenter = new CallListPresenter(view);
        // Two replies are queued, one for the list call and one for the delete call, in that
        // order.
        reply("{\"respCode\":\"000\",\"callList\":[{\"called\":\"13800000009\"}]}");
        reply("{\"respCode\":\"000\"}");

        // Only the first two arguments are checked below, as userId "u-42" and userType "1".
        presenter.queryCallListExport("u-42", "1", "30", "1");
        assertEquals(1, view.<CallList>await("getCallList").getCallList().size());
        presenter.updateCallList(new JSONArray().put("call-1"), "false", "13800000000");
        // The key is spelled as the view method records it. await only matches the exact name.
        view.await("delleteCallList");

        JSONObject list = request("userCallList");
        assertEquals("u-42", list.getString("userId"));
        assertEquals("1", list.getString("userType"));
        JSONObject delete = request("deleteCallList");
        assertEquals("call-1", delete.getJSONArray("callListIds").getString(0));
        // The string "false" passed above arrives in the body as a JSON boolean.
        assertFalse(delete.getBoolean("deleteAll"));
        assertEquals("13800000000", delete.getString("called"));
    }

    @Test
    public void findsTheMembersTheDialPadOffers() throws Exception {
        CallView view = open(CallView.class);
        reply("{\"respCode\":\"000\",\"corphbList\":[{\"userName\":\"吴九\"}]}");

        // Of these arguments, only deptCode "0" and searchType "3" are checked below.
        new CallListPresenter(view).searchCallList("0", "3", 1, 1000000, "", 1);

        ChildDeptAndMember members = view.await("getZongjiContactList");
        assertEquals("吴九", members.corphbList.get(0).getUserName());
        JSONObject json = request("searchCorphbList");
        assertEquals("0", json.getString("deptCode"));
        assertEquals("3", json.getString("searchType"));
    }
}
