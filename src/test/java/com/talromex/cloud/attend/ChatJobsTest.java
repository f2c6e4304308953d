package com.talromex.cloud.attend;

import static com.talromex.cloud.AppOnBackend.idleUntil;
import static com.talromex.cloud.AppOnBackend.toastShown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupMenu;

import com.talromex.cloud.AppOnBackend;
import com.talromex.cloud.AttendeeContactActivity;
import com.talromex.cloud.R;
import com.talromex.cloud.home_page.manager.MainActivity;
import com.talromex.entity.ChatListUserInfo;
import com.talromex.entity.CorphbInfo;
import com.talromex.entity.MessageInfo;
import com.talromex.http.RequestSender;
import com.talromex.util.PreferenceUtil;
import com.talromex.webrtc.Phone;
import com.talromex.widget.GifTextView;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import webrtc.signalserver.SignalingServer;

/**
 * The in-app chat from the start, against the backend's replacement and the IM server (the signalling server's IM
 * side, seeded with a talk between 王敏 and 李强 and the group 项目组 that 王敏 hosts). After the login the main
 * screen goes online on the IM server; the chat list (ChatListedActivity) is opened directly, as no screen of the
 * app opens it; from there on the test taps the real views. The other side is a second IM connection.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatJobsTest {

    @Rule
    public final AppOnBackend run = new AppOnBackend();

    private SignalingServer im;
    private String url;
    private final List<Peer> peers = new ArrayList<>();
    private final List<ActivityController<?>> screens = new ArrayList<>();

    @Before
    public void startIm() throws Exception {
        im = new SignalingServer();
        url = im.begin();
        // Set before any login in each test, so the app's requests go to this test's own IM
        // server.
        System.setProperty(RequestSender.URL_PROPERTY, url);
    }

    @After
    public void stopIm() throws Exception {
        for (ActivityController<?> screen : screens) {
            // EventBus.getDefault() is one bus for the whole process, so a screen left registered
            // would still get events in the tests after this one; only registered screens are
            // unregistered.
            if (EventBus.getDefault().isRegistered(screen.get())) {
                EventBus.getDefault().unregister(screen.get());
            }
        }
        // Peers close before the app's sender and the server stop, so the server still sees each
        // client leave.
        for (Peer peer : peers) {
            peer.closeBlocking();
        }
        RequestSender.close();
        System.clearProperty(RequestSender.URL_PROPERTY);
        im.stop(1000);
    }

    private ChatListedActivity chatList() throws Exception {
        return chatList("13800000001", "Admin@2024", "u1001");
    }

    /** Logs in (王敏 unless named), waits until the app is online on the IM server and opens the chat list. */
    private ChatListedActivity chatList(String account, String password, String userId) throws Exception {
        MainActivity main = run.loggedIn(account, password, MainActivity.class);
        // The calls tab is tapped only once the app is online, so the directory loads for a
        // connected user.
        idleUntil("the app is online on the IM server", () -> im.isOnline(userId));
        // the calls tab loads the enterprise's directory, which the people picker lists
        run.tap(main.findViewById(R.id.tab_call));
        idleUntil("the directory loaded", () -> String.valueOf(PreferenceUtil.getCorphbListJson(run.app)).contains("userId"));
        // Each call takes one intent off the queue of started screens; emptying it here means the
        // next started intent read comes from a tap made after this point, not from the login or
        // the calls tab.
        while (shadowOf(run.app).getNextStartedActivity() != null) {
            // the screens started so far
        }
        ChatListedActivity list = open(ChatListedActivity.class, new Intent());
        // The seed gives 王敏 exactly two rows: the talk with 李强 and the group 项目组.
        idleUntil("the talks and groups are listed", () -> list.userList.size() == 2);
        return list;
    }

    private <T extends Activity> T open(Class<T> screen, Intent intent) {
        // setup() takes the screen to resumed; the controller is kept so teardown can unregister
        // it from the bus.
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        screens.add(controller);
        return controller.get();
    }

    /** Taps the row of this talk or group in the chat list and opens the chat it starts. */
    private ChatMessageActivity openTalk(ChatListedActivity list, String name) {
        for (int i = 0; i < list.userList.size(); i++) {
            if (list.userList.get(i).getUserName().equals(name)) {
                // No row view is passed; the list's click handler gets only the position, with id
                // 0.
                list.lvChatlist.performItemClick(null, i, 0);
                return open(ChatMessageActivity.class, run.started());
            }
        }
        throw new AssertionError("no row " + name);
    }

    private static List<String> shown(ChatMessageActivity chat) {
        List<String> texts = new ArrayList<>();
        for (MessageInfo m : chat.messageAdapter.getAllData()) {
            // Type 2 marks the logged-in user's own messages, shown with "> "; every other type is
            // "< ".
            texts.add((m.getType() == 2 ? "> " : "< ") + m.getContent());
        }
        return texts;
    }

    private void send(ChatMessageActivity chat, String text) {
        chat.editText.setText(text);
        run.tap(chat.emotionSend);
    }

    private void menu(ChatMessageActivity chat, int item) {
        run.tap(chat.tvChatAdd);
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        chat.onMenuItemClick(popup.getMenu().findItem(item));
    }

    @Test
    public void aOneToOneChatShowsItsHistorySendsATextAndShowsTheAnswer() throws Exception {
        Peer li = new Peer("u1002");
        ChatListedActivity list = chatList();
        ChatMessageActivity chat = openTalk(list, "李强");
        assertEquals("李强", chat.tvChatName.getText().toString());
        idleUntil("the history is shown", () -> chat.messageAdapter.getCount() == 2);
        assertEquals(Arrays.asList("< 王总，周报已经发您邮箱了", "> 收到，辛苦了"), shown(chat));

        send(chat, "下午三点开会");
        JSONObject got = li.next("sendPerMes");
        assertEquals("下午三点开会", got.getJSONObject("data").getString("context"));
        assertEquals("王敏", got.getJSONObject("data").getString("fromNickName"));
        idleUntil("the text sent is shown", () -> chat.messageAdapter.getCount() == 3);
        assertEquals("> 下午三点开会", shown(chat).get(2));
        assertEquals("", chat.editText.getText().toString());

        // For a one-to-one text "groupId" carries the receiver's user id; this sends
        // {"action":"sendPerMes","userId":"u1002","groupId":"u1001","message":"好的，准时到"}.
        li.act("sendPerMes", "groupId", "u1001", "message", "好的，准时到");
        idleUntil("the answer is shown", () -> chat.messageAdapter.getCount() == 4);
        assertEquals("< 好的，准时到", shown(chat).get(3));
        // Only texts from u1002 to u1001 are kept under this pair: the seeded one and the answer,
        // not the text 王敏 sent.
        assertEquals(Arrays.asList("王总，周报已经发您邮箱了", "好的，准时到"), im.im().texts("u1002", "u1001"));
    }

    /** The message rows showing this text with an image in it (an emoticon drawn). */
    private static int emoticonsShown(View view, String text) {
        if (view instanceof GifTextView) {
            CharSequence shown = ((GifTextView) view).getText();
            // The && chain binds before ?:, so a row counts 1 only when its text matches and it
            // holds at least one ImageSpan.
            return text.equals(shown.toString()) && shown instanceof Spanned
                    && ((Spanned) shown).getSpans(0, shown.length(), ImageSpan.class).length > 0 ? 1 : 0;
        }
        int n = 0;
        // The instanceof check runs on every pass, so a view that is neither a GifTextView nor a
        // ViewGroup counts 0.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            n += emoticonsShown(((ViewGroup) view).getChildAt(i), text);
        }
        return n;
    }

    @Test
    public void anEmoticonPickedInThePanelIsSentAndShownAsAnImage() throws Exception {
        Peer li = new Peer("u1002");
        ChatMessageActivity chat = openTalk(chatList(), "李强");
        idleUntil("the history is shown", () -> chat.messageAdapter.getCount() == 2);
        run.tap(chat.emotionButton);
        ViewPager pages = chat.findViewById(R.id.fragment_chat_vp);
        idleUntil("the emoticons are laid out", () -> pages.getChildCount() > 0);
        ((GridView) pages.getChildAt(0)).performItemClick(null, 0, 0);
        assertEquals("[微笑]", chat.editText.getText().toString());
        run.tap(chat.emotionSend);
        assertEquals("[微笑]", li.next("sendPerMes").getJSONObject("data").getString("context"));
        idleUntil("the emoticon is shown as an image", () -> emoticonsShown(chat.chatList, "[微笑]") == 1);
        assertEquals("> [微笑]", shown(chat).get(2));
    }

    @Test
    public void aTextArrivingWhileTheListIsOpenIsCountedUnread() throws Exception {
        Peer chen = new Peer("u1005");
        ChatListedActivity list = chatList();
        chen.act("sendPerMes", "groupId", "u1001", "message", "王总，合同已盖章");
        // 陈静 (u1005) has no seeded talk with 王敏, so a third row means the list was loaded again
        // after her text.
        idleUntil("the list is loaded again with 陈静's talk", () -> list.userList.size() == 3);
        ChatListUserInfo talk = null;
        for (ChatListUserInfo row : list.userList) {
            if ("陈静".equals(row.getUserName())) {
                talk = row;
            }
        }
        // If no row is named 陈静, talk stays null and the test fails here.
        assertEquals("王总，合同已盖章", talk.getLastWord());
        assertEquals("1", talk.getNoread());
    }

    @Test
    public void theHostSendsToTheGroupListsItsMembersAndKicksOne() throws Exception {
        Peer li = new Peer("u1002");
        ChatMessageActivity chat = openTalk(chatList(), "项目组");
        idleUntil("the group's history is shown", () -> chat.messageAdapter.getCount() == 2);
        assertEquals(Arrays.asList("> 本周五下午评审", "< 好的"), shown(chat));
        // The group holds u1001, u1002 and u1005, as the member lists below confirm.
        idleUntil("the members are known", () -> chat.groupMembers.size() == 3);

        send(chat, "评审材料今晚发群里");
        assertEquals("评审材料今晚发群里", li.next("sendGroupMes").getJSONObject("data").getString("context"));
        idleUntil("the text sent is shown", () -> chat.messageAdapter.getCount() == 3);
        li.act("sendGroupMes", "groupId", "g1", "message", "收到");
        idleUntil("the member's text is shown", () -> chat.messageAdapter.getCount() == 4);
        assertEquals("< 收到", shown(chat).get(3));

        menu(chat, R.id.chat_set);
        ChatAddSettingActivity members = open(ChatAddSettingActivity.class, run.started());
        idleUntil("the members are listed", () -> members.lvChatadd.getAdapter() != null);
        assertEquals(3, members.allMembers.size());
        assertEquals("the host first", "u1001", members.allMembers.get(0).getUserId());
        assertTrue(members.allMembers.get(0).isHost());
        // The host is always row 0; the order of the other two members is not fixed, so 李强's row
        // is looked up.
        int liRow = members.allMembers.get(1).getUserId().equals("u1002") ? 1 : 2;
        members.lvChatadd.performItemClick(null, liRow, 0);
        // Tapping a member as host asks before kicking; the positive button confirms.
        AlertDialog kick = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        kick.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        toastShown("踢人成功");
        idleUntil("the list shows the members left", () -> members.allMembers.size() == 2);
        assertEquals(Arrays.asList("u1001", "u1005"), im.im().members("g1"));
        assertEquals("您已被移出群项目组", li.next("kickedOut").getString("tip"));
    }

    @Test
    public void aMemberOnlyListsTheMembersAndQuitsTheGroup() throws Exception {
        ChatMessageActivity chat = openTalk(chatList("13800000002", "Member@2024", "u1002"), "项目组");
        // The menu is shown only once the host is known, so the items it lists match the member's
        // role.
        idleUntil("the group's host is known", () -> chat.hostId != null);
        run.tap(chat.tvChatAdd);
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        assertNull("no settings for a member", popup.getMenu().findItem(R.id.chat_set));
        chat.onMenuItemClick(popup.getMenu().findItem(R.id.find_group_member));
        ChatAddSettingActivity members = open(ChatAddSettingActivity.class, run.started());
        idleUntil("the members are listed", () -> members.allMembers.size() == 3);
        // A member tapping a row must get no dialog at all; the shadow's latest dialog is cleared
        // between tests, so none is left over from an earlier test.
        members.lvChatadd.performItemClick(null, 2, 0);
        assertNull("no kicking", ShadowAlertDialog.getLatestAlertDialog());

        menu(chat, R.id.quit_group);
        idleUntil("李强 left the group", () -> !im.im().members("g1").contains("u1002"));
        assertEquals(Arrays.asList("u1001", "u1005"), im.im().members("g1"));
        assertEquals(ChatListedActivity.class.getName(), run.started().getComponent().getClassName());
    }

    @Test
    public void aMemberKickedWhileInTheGroupIsToldAndGoesBackToTheList() throws Exception {
        Peer wang = new Peer("u1001");
        ChatMessageActivity chat = openTalk(chatList("13800000002", "Member@2024", "u1002"), "项目组");
        idleUntil("the group's history is shown", () -> chat.messageAdapter.getCount() == 2);
        // 王敏 kicks from a second connection while 李强 has the group open in the app.
        wang.act("kickUser", "groupId", "g1", "kickId", "u1002");
        assertEquals("踢人成功", wang.next("kickUser").getString("tip"));
        idleUntil("the member is told", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog told = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("您已被移出项目组群聊", shadowOf(told).getMessage().toString());
        told.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(ChatListedActivity.class.getName(), run.started().getComponent().getClassName());
        assertTrue(chat.isFinishing());
    }

    @Test
    public void theHostDissolvesTheGroup() throws Exception {
        Peer chen = new Peer("u1005");
        ChatMessageActivity chat = openTalk(chatList(), "项目组");
        idleUntil("the group's host is known", () -> chat.hostId != null);
        menu(chat, R.id.create_group_talk);
        AlertDialog dissolve = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        dissolve.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // A remaining member hears of the dissolve as a group change on g1.
        assertEquals("g1", chen.next("groupChanged").getString("groupId"));
        assertNull(im.im().groupNamed("项目组"));
        assertEquals(ChatListedActivity.class.getName(), run.started().getComponent().getClassName());
        assertTrue(chat.isFinishing());
    }

    /** Ticks this person in the picker's company list (the enterprise's contacts the app keeps). */
    private static void pick(AttendeeContactActivity picker, String name) {
        // Rows other than CorphbInfo go into the failure message only and are never clicked.
        ListView people = picker.findViewById(R.id.enter_listview);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < people.getAdapter().getCount(); i++) {
            Object row = people.getAdapter().getItem(i);
            names.add(row instanceof CorphbInfo ? ((CorphbInfo) row).getUserName() : String.valueOf(row));
            if (row instanceof CorphbInfo && name.equals(((CorphbInfo) row).getUserName())) {
                people.performItemClick(null, i, 0);
                return;
            }
        }
        throw new AssertionError("no " + name + " to pick among " + names);
    }

    @Test
    public void aGroupIsCreatedWithThePeoplePickedAndOpens() throws Exception {
        Peer li = new Peer("u1002");
        ChatListedActivity list = chatList();
        run.tap(list.tvChatListAdd);
        // The popup the tap showed; its item is handed to the list's own handler.
        list.onMenuItemClick(ShadowPopupMenu.getLatestPopupMenu().getMenu().findItem(R.id.group_chat_add));
        AttendeeContactActivity picker = open(AttendeeContactActivity.class, run.started());
        pick(picker, "李强");
        run.tap(picker.findViewById(R.id.tv_choose_sure));
        AlertDialog naming = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) naming.findViewById(R.id.editTextInviteCode)).setText("年会筹备");
        run.tap(naming.findViewById(R.id.buttonSubmit));

        ChatMessageActivity chat = open(ChatMessageActivity.class, run.started());
        assertEquals("年会筹备", chat.tvChatName.getText().toString());
        String groupId = im.im().groupNamed("年会筹备");
        assertEquals(groupId, chat.chatId);
        // The creator comes first, then the people picked.
        assertEquals(Arrays.asList("u1001", "u1002"), im.im().members(groupId));
        assertEquals(groupId, li.next("groupChanged").getString("groupId"));
        idleUntil("the host is known", () -> "u1001".equals(chat.hostId));
    }

    @Test
    public void theHostInvitesAPersonIntoTheGroup() throws Exception {
        Peer zhao = new Peer("u1004");
        ChatMessageActivity chat = openTalk(chatList(), "项目组");
        idleUntil("the group's host is known", () -> chat.hostId != null);
        menu(chat, R.id.chat_add);
        AttendeeContactActivity picker = open(AttendeeContactActivity.class, run.started());
        pick(picker, "赵云");
        run.tap(picker.findViewById(R.id.tv_choose_sure));
        toastShown("拉人成功");
        assertTrue(picker.isFinishing());
        // An invited person is added after the existing members.
        assertEquals(Arrays.asList("u1001", "u1002", "u1005", "u1004"), im.im().members("g1"));
        assertEquals("g1", zhao.next("groupChanged").getString("groupId"));
    }

    /** The other side: a second user's IM connection, online, its requests written by hand. */
    private class Peer extends Phone {
        Peer(String userId) throws Exception {
            super(url, userId);
            online();
            // Added to the list before the wait, so the connection is still closed in teardown if
            // it never comes online.
            peers.add(this);
            idleUntil(userId + " is online", () -> im.isOnline(userId));
        }

        void act(String action, String key, String value, String key2, String value2) throws JSONException {
            // Every request carries the action and this peer's user id, plus the two given pairs.
            send(new JSONObject().put("action", action).put("userId", userId).put(key, value).put(key2, value2)
                    .toString());
        }

        /** The first message with this command not taken yet; the main looper runs meanwhile. */
        JSONObject next(String command) throws InterruptedException {
            // Messages are matched on their "command" field.
            return next("command", command);
        }
    }
}
