package app.presenter2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.annotation.base.BaseBean;
import com.talromex.entity.mvpResponse.AddMember;
import com.talromex.entity.mvpResponse.BlackList;
import com.talromex.entity.mvpResponse.BlackPhone;
import com.talromex.entity.mvpResponse.PersonInfo;
import com.talromex.entity.mvpResponse.RandomPassword;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

/** Adding, editing, deleting and showing a member, each through the presenter calls of its screen. */
public class MemberJobsTest extends PresenterTestBase {

    @Test
    public void editsAMemberSendingOnlyTheFieldsThatAreSet() throws Exception {
        ContactsView view = open(ContactsView.class);
        reply("{\"respCode\":\"000\"}");

        // The nulls are the fields left unset. Their keys must be left out of the body entirely,
        // because has() is also true for a key holding JSON null.
        new EditMemberPresenter(view).editMember("u-42", "赵六", "102", null, "13800000003", null, null, null,
                "1", null, null, null, null, null, null);

        assertEquals("000", view.<BaseBean>await("editMember").getRespCode());
        JSONObject json = request("editUser");
        assertEquals("u-42", json.getString("userId"));
        assertEquals("102", json.getString("departmentCode"));
        assertEquals("13800000003", json.getString("mobilePhone"));
        assertEquals("1", json.getString("sex"));
        assertFalse(json.has("position"));
        assertFalse(json.has("password"));
    }

    @Test
    public void showsAContactWithItsBlacklistState() throws Exception {
        ContactsView view = open(ContactsView.class);
        reply("{\"respCode\":\"000\",\"user\":{\"userName\":\"赵六\",\"mobilePhone\":\"13800000003\"}}");
        // Replies go out in request order: the person first, then the blacklist status.
        reply("{\"respCode\":\"000\",\"status\":\"2\"}");

        // Awaiting each result before the next call makes the requests go out in the order the
        // replies were queued.
        new PersonInfoPresenter(view).queryPersonInfoByLifecycle("u-42", "1");
        PersonInfo person = view.await("getPersonInfo");
        new BlacklistPresenter(view).queryBlacklistByPhone("13800000003");
        BlackPhone black = view.await("isInBlack");

        assertEquals("赵六", person.getUser().getUserName());
        // This status arrives as the string "2", while entries in the blacklist lists carry a
        // number.
        assertEquals("2", black.getStatus());
        assertEquals("u-42", request("getPersonInfo").getString("userId"));
        assertEquals("13800000003", request("blacklistPhone").getString("phone"));
    }

    @Test
    public void findsWhoACallingNumberBelongsToAndSetsTheOwnAvatar() throws Exception {
        ContactsView view = open(ContactsView.class);
        PersonInfoPresenter presenter = new PersonInfoPresenter(view);
        reply("{\"respCode\":\"000\",\"user\":{\"userName\":\"钱一\"}}");
        reply("{\"respCode\":\"000\"}");

        // The lookup by phone sends "getPersonInfoByPhone" but reports through the same
        // getPersonInfo key as the lookup by user.
        presenter.queryPersonByCode("13800000011");
        PersonInfo caller = view.await("getPersonInfo");
        // "1" is sent as avatarType and "avatar-3.png" as selfAvatar.
        presenter.queryPersonRecord("1", "avatar-3.png");
        view.await("setUserSelfAvatar");

        assertEquals("钱一", caller.getUser().getUserName());
        assertEquals("13800000011", request("getPersonInfoByPhone").getString("phone"));
        JSONObject avatar = request("setUserSelfAvatar");
        assertEquals("1", avatar.getString("avatarType"));
        assertEquals("avatar-3.png", avatar.getString("selfAvatar"));
    }

    @Test
    public void listsTheBlacklistAndItsWaitingRequestsAndAddsAndRemovesNumbers() throws Exception {
        ContactsView view = open(ContactsView.class);
        BlacklistPresenter presenter = new BlacklistPresenter(view);
        reply("{\"respCode\":\"000\",\"blacklist\":[{\"phone\":\"075500000003\",\"status\":2}]}");
        reply("{\"respCode\":\"000\",\"blacklist\":[{\"phone\":\"075500000004\",\"status\":1}]}");
        reply("{\"respCode\":\"000\"}");
        reply("{\"respCode\":\"000\"}");

        // loadBlacklistAll sends "getBlacklist" and reports to getBlack. loadBlacklist sends
        // "getAuditBlacklist" and reports to getWaitBlack.
        presenter.loadBlacklistAll();
        BlackList blacklist = view.await("getBlack");
        presenter.loadBlacklist();
        BlackList waiting = view.await("getWaitBlack");
        presenter.addBlacklist(new JSONArray().put("075500000005"));
        view.await("addBlack");
        presenter.removeBlacklist(new JSONArray().put("075500000003"));
        view.await("deleteBlack");

        assertEquals("075500000003", blacklist.getBlacklist().get(0).getPhone());
        assertEquals("075500000004", waiting.getBlacklist().get(0).getPhone());
        // request() takes the recorded requests in the order they were sent, so these checks
        // follow the call order above.
        request("getBlacklist");
        request("getAuditBlacklist");
        assertEquals("075500000005", request("addBlacklist").getJSONArray("phoneList").getString(0));
        assertEquals("075500000003", request("deleteBlacklist").getJSONArray("phoneList").getString(0));
    }
}
