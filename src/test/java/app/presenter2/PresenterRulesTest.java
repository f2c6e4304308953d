package app.presenter2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.talromex.bean.PhoneContact;
import com.talromex.entity.CorphbInfo;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;

/** How replies other than a good one reach the screens, and the letter-bar lookups of the contact lists. */
public class PresenterRulesTest extends PresenterTestBase {

    @Test
    public void aReplyOtherThan000IsShownAsAnErrorWhereThePresenterChecksTheCode() throws Exception {
        ContactsView view = open(ContactsView.class);
        // Any code other than "000" counts as a failure. "006" is just one such code.
        reply("{\"respCode\":\"006\",\"respDesc\":\"会话过期\"}");

        new ManagerDeptLoader(view).loadManagerDepts();

        assertEquals("会话过期", view.await("error"));
        // peek runs the looper once and does not wait. await would fail the test when the method
        // is never called.
        assertNull(view.peek("getManagerList"));

        HomeView menus = open(HomeView.class);
        reply("{\"respCode\":\"999\",\"respDesc\":\"查询失败\"}");
        // This presenter reports a bad code through getMenuListError, not error().
        new ChangeMenuStatusPresenter(menus).loadMenuList();
        assertEquals("查询失败", menus.await("getMenuListError"));
        assertNull(menus.peek("getMenuList"));
    }

    @Test
    public void aFailedRequestIsShownWithTheMessageOfItsError() throws Exception {
        HomeView home = open(HomeView.class);
        ContactsView contacts = open(ContactsView.class);
        // Two 500 replies are queued, one for each of the next two requests.
        server.enqueue(new MockResponse().setResponseCode(500));
        server.enqueue(new MockResponse().setResponseCode(500));

        new LogoutPresenter(home).logout();
        // An HTTP 500 reaches the screen as this fixed text, not as the response body.
        assertEquals("网络错误", home.await("error"));
        new BlacklistPresenter(contacts).loadBlacklist();
        assertEquals("网络错误", contacts.await("getWaitNewWorkError"));

        // With the server down, the request fails to connect. Its message comes from the
        // exception, so only non-empty is checked.
        server.shutdown();
        new AddDepartPresenter(contacts).addDepart("101", "测试部");
        String unconverted = contacts.await("error");
        assertFalse(unconverted.isEmpty());
    }

    @Test
    public void theLetterBarFindsTheFirstContactAtOrAfterALetter() {
        // The lookups use no view, so null is enough here.
        AddressBookPresenter presenter = new AddressBookPresenter(null);
        List<PhoneContact> phoneBook = Arrays.asList(new PhoneContact("A"), new PhoneContact("C"), new PhoneContact("C"),
                new PhoneContact("F"));
        // The list is A, C, C, F. "C" gives 1, the first C. "D" gives 3, the F that follows. "Z"
        // gives 4, the size. A null list gives 0.
        assertEquals(1, presenter.findLetterPosition("C", phoneBook));
        assertEquals(3, presenter.findLetterPosition("D", phoneBook));
        assertEquals(4, presenter.findLetterPosition("Z", phoneBook));
        assertEquals(0, presenter.findLetterPosition("C", null));

        List<CorphbInfo> members = new ArrayList<>();
        for (String letter : new String[] {"B", "W", "W"}) {
            CorphbInfo member = new CorphbInfo();
            member.setFirstChar(letter);
            members.add(member);
        }
        // For members only an exact first character matches. "D" gives -1, with no next letter
        // taken.
        assertEquals(1, presenter.findFirstCharPosition("W", members));
        assertEquals(-1, presenter.findFirstCharPosition("D", members));
    }
}
