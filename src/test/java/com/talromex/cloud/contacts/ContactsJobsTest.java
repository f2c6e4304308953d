package com.talromex.cloud.contacts;

import static com.talromex.cloud.AppOnBackend.idleUntil;
import static com.talromex.cloud.AppOnBackend.shown;
import static com.talromex.cloud.AppOnBackend.shownText;
import static com.talromex.cloud.AppOnBackend.toastShown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Looper;
import android.provider.ContactsContract;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;

import com.greendao.gen.CorpFrameWorkBeanDao;
import com.greendao.gen.CorphInfoBeanDao;
import com.talromex.cloud.AppOnBackend;
import com.talromex.cloud.LoginActivity;
import com.talromex.cloud.MyApplication;
import com.talromex.cloud.R;
import com.talromex.cloud.call.AllCallsFragment;
import com.talromex.cloud.call.CallFragment;
import com.talromex.cloud.contacts.adapter.DepartmentAdapter2;
import com.talromex.cloud.home_page.manager.MainActivity;
import com.talromex.cloud.me.ModifyPhoneActivity;
import com.talromex.dbbean.CorphInfoBean;
import com.talromex.entity.CallInfo;
import com.talromex.service.DownloadUnitFileService;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import backend.CallsCommands;
import backend.ContactsCommands;
import standin.jaltatia.DeviceContactsProvider;

/** The address book's jobs, each from the start (log in, the contacts tab) against the backend's replacement. */
@RunWith(RobolectricTestRunner.class)
public class ContactsJobsTest {

    @Rule
    public final AppOnBackend run = new AppOnBackend();

    /** Logs in as the seeded admin of 云海科技 and opens the contacts tab. */
    private ContactsFragment contactsTab(String account, String password) throws Exception {
        MainActivity main = mainScreen(account, password);
        run.tap(main.findViewById(R.id.tab_contacts));
        // The first ContactsFragment attached. It throws instead of returning null.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ContactsFragment) {
                return (ContactsFragment) fragment;
            }
        }
        throw new AssertionError("no contacts tab");
    }

    /** The screens of a test stay subscribed to the app's EventBus: a new bus for the next test. */
    @After
    public void newEventBus() throws Exception {
        // Clears EventBus's static default instance, so the next getDefault builds a fresh bus.
        // This relies on the private field's name, defaultInstance.
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }

    /** Logs in and opens the main screen, passing over what else it opens at its start. */
    private MainActivity mainScreen(String account, String password) throws Exception {
        MainActivity main = run.loggedIn(account, password, MainActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        while (shadowOf(run.app).getNextStartedActivity() != null) {
            // the permission and floating-window requests of the main screen
        }
        return main;
    }

    private ContactsFragment adminContactsTab() throws Exception {
        return contactsTab("13800000001", "Admin@2024");
    }

    /** A department's row in the organisation lists: its name and its members' count. */
    private String deptRow(String deptCode) {
        // Counts the enterprise's users in this department. The text has two spaces before the
        // count, e.g. "name  (2)" for 2 members, to match the row exactly.
        int members = 0;
        for (JsonObject user : run.backend.usersIn("1001")) {
            members += deptCode.equals(user.get("deptCode").getAsString()) ? 1 : 0;
        }
        return run.backend.department("1001", deptCode).get("deptName").getAsString() + "  (" + members + ")";
    }

    /**
     * Limited to the logged-in u1001 and this unit, so another account's rows are not counted.
     */
    private static long unitContacts(String entId) {
        return MyApplication.getApplicationInstance().getDaoSession().getCorphInfoBeanDao().queryBuilder()
                .where(CorphInfoBeanDao.Properties.localUserId.eq("u1001"), CorphInfoBeanDao.Properties.entId.eq(entId))
                .count();
    }

    /** Taps a unit row's download button and runs the download service the app starts. */
    private DownloadUnitFileService download(ContactsFragment contacts, int row) throws Exception {
        // The row must already be laid out, or no holder is found for it.
        DepartmentAdapter2.DepartmentViewHolder holder =
                (DepartmentAdapter2.DepartmentViewHolder) contacts.unitContactList.findViewHolderForAdapterPosition(row);
        run.tap(holder.downloadLayout);
        Intent[] started = new Intent[1];
        idleUntil("the download service started", () -> (started[0] = shadowOf(run.app).getNextStartedService()) != null
                && DownloadUnitFileService.class.getName().equals(started[0].getComponent().getClassName()));
        ServiceController<DownloadUnitFileService> service =
                Robolectric.buildService(DownloadUnitFileService.class, started[0]).create().startCommand(0, 1);
        // The service stops itself when it is done, including when it refuses a book.
        idleUntil("the download finished", () -> shadowOf(service.get()).isStoppedBySelf());
        return service.get();
    }

    @Test
    public void theUnitsAreListedAndAUnitsBookIsDownloadedIntoTheLocalDatabase() throws Exception {
        ContactsFragment contacts = adminContactsTab();
        Activity main = contacts.getActivity();
        shown(main, "市民政局");
        shown(main, "区卫健委");

        download(contacts, 0);
        idleUntil("3 contacts imported", () -> unitContacts("3001") == 3);
        CorphInfoBean sun = MyApplication.getApplicationInstance().getDaoSession().getCorphInfoBeanDao().queryBuilder()
                .where(CorphInfoBeanDao.Properties.userId.eq("x3001")).unique();
        assertEquals("孙丽", sun.getUserName());
        assertEquals("300101", sun.getDeptCode());
        assertEquals(1, sun.getUserLevel());
        assertEquals(3, MyApplication.getApplicationInstance().getDaoSession().getCorpFrameWorkBeanDao().queryBuilder()
                .where(CorpFrameWorkBeanDao.Properties.entId.eq("3001")).count());
        // The unit's row reaches a rate of 100 once its book is in.
        idleUntil("the row at 100%", () -> contacts.corpFrameWorks.get(0).getRate() == 100);

        // a book whose entry climbs out of the download folder is refused: nothing written there, nothing imported
        ContactsCommands.of(run.backend).unit("3002").addProperty("bookFile", "../evil.txt");
        download(contacts, 1);
        assertEquals(0, unitContacts("3002"));
        assertFalse(new File(run.app.getFilesDir(), "evil.txt").exists());
    }

    @Test
    public void aSearchCoversTheDownloadedBookTheOtherUnitsAndTheEnterprise() throws Exception {
        ContactsFragment contacts = adminContactsTab();
        Activity main = contacts.getActivity();
        shown(main, "市民政局");
        download(contacts, 0);
        // Both the book and the enterprise's sub-departments must be loaded before the search.
        idleUntil("the book in the local database", () -> unitContacts("3001") == 3 && contacts.hasSubDeptData);

        run.tap(contacts.vNoEdit);
        search(contacts, "陈");
        idleUntil("陈静 found", () -> shownText(contacts.lvSearch, "陈静") != null);   // 云海科技's own: searchAddrBook
        search(contacts, "z");
        shown(main, "周平");   // 市民政局, from the local database (initials zp)
        shown(main, "郑敏");   // 区卫健委, not downloaded: searchExtAddrBook
        shown(main, "赵云");   // 云海科技's own, asked for last: searchAddrBook's first page
        // 孙丽, who is in the downloaded book, is not among the results for z.
        assertEquals(null, shownText(contacts.lvSearch, "孙丽"));
    }

    private static void search(ContactsFragment contacts, String text) {
        contacts.etSearch.setText(text);
        // Enter is sent as a full key press, down then up, as a keyboard sends it.
        contacts.etSearch.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        contacts.etSearch.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
    }

    @Test
    public void theOrganisationIsBrowsedAndAnAdminAddsADepartment() throws Exception {
        ContactsFragment contacts = adminContactsTab();
        run.tap(contacts.company);
        DepartmentContactActivity top = run.next(DepartmentContactActivity.class);
        run.tapRow(top, deptRow("100"));
        DepartmentContactActivity office = run.next(DepartmentContactActivity.class);
        shown(office, deptRow("101"));
        shown(office, deptRow("102"));
        shown(office, "王敏");

        run.tap(office.findViewById(R.id.tv_add_dept));
        AddDepartActivity add = run.next(AddDepartActivity.class);
        // A name of spaces only counts as empty.
        add.etAddDepart.setText("  ");
        run.tap(add.btnAddSure);
        toastShown("部门名不能为空");
        add.etAddDepart.setText("研发部");
        run.tap(add.btnAddSure);
        toastShown("部门已经存在");
        // Spaces inside the name are dropped: 财 务部 is saved as 财务部, under the next code, 103.
        add.etAddDepart.setText("财 务部");
        run.tap(add.btnAddSure);
        idleUntil("the department added", add::isFinishing);
        assertEquals("财务部", run.backend.department("1001", "103").get("deptName").getAsString());
        shown(office, "财务部  (0)");

        // a swipe's delete button: a department with members stays, an empty one goes
        run.tap(rowView(office, deptRow("102"), R.id.deleteButton));
        // This refusal shows as a popup, not a toast.
        idleUntil("the refusal shown", () -> popupShows("该部门下有成员,不能删除"));
        run.tap(rowView(office, "财务部  (0)", R.id.deleteButton));
        toastShown("删除部门成功");
        idleUntil("the department deleted", () -> run.backend.department("1001", "103") == null);
        idleUntil("its row gone", () -> shownText(office.getWindow().getDecorView(), "财务部  (0)") == null);
    }

    @Test
    public void anAdminAddsAMemberWithTheGeneratedPasswordAndDeletesIt() throws Exception {
        ContactsFragment contacts = adminContactsTab();
        run.tap(contacts.company);
        run.tapRow(run.next(DepartmentContactActivity.class), deptRow("100"));
        DepartmentContactActivity office = run.next(DepartmentContactActivity.class);
        shown(office, "王敏");
        run.tap(office.findViewById(R.id.tv_add_people));
        AddPeopleActivity add = run.next(AddPeopleActivity.class);
        // The screen generates the password when it opens: 8 characters once trimmed.
        idleUntil("a password generated", () -> add.edPassword.getText().toString().trim().length() == 8);
        add.etName.setText("周新");
        run.tap(add.btnAddSure);
        toastShown("号码不能为空");

        run.tap(add.findViewById(R.id.rl_numbers));
        // The number screen is started for a result. The test builds it from the request and hands
        // its result back to add by hand; Robolectric does not deliver it between the two.
        Intent request = run.started();
        ModifyPhoneActivity phones = Robolectric.buildActivity(ModifyPhoneActivity.class, request).setup().get();
        // Lets the list lay out row 0 before its field is filled.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = phones.findViewById(R.id.modigy_phone_list);
        ((EditText) list.getLayoutManager().findViewByPosition(0).findViewById(R.id.item_text_common_service_edit_text))
                .setText("13600000001");
        run.tap(phones.findViewById(R.id.tv_affirm));
        assertTrue(phones.isFinishing());
        shadowOf(add).receiveResult(request, shadowOf(phones).getResultCode(), shadowOf(phones).getResultIntent());
        run.tap(add.btnAddSure);

        idleUntil("the member added", () -> run.backend.user("13600000001", "1001") != null);
        JsonObject member = run.backend.user("13600000001", "1001");
        assertEquals("周新", member.get("userName").getAsString());
        // The member joins the department the add screen was opened from.
        assertEquals("100", member.get("deptCode").getAsString());
        shown(office, "周新");

        // and deletes the member again with its row's delete button
        run.tap(rowView(office, "周新", R.id.deleteButton));
        idleUntil("the member deleted", () -> run.backend.user("13600000001", "1001") == null);
        idleUntil("its row gone", () -> shownText(office.getWindow().getDecorView(), "周新") == null);
    }

    @Test
    public void thePhoneBookShowsTheDevicesContactsUnderTheirLetters() throws Exception {
        // Registered under the contacts authority before the app first queries it.
        Robolectric.setupContentProvider(DeviceContactsProvider.class, ContactsContract.AUTHORITY);
        addDeviceContact(1, "王小明", "135 0000 0001");
        addDeviceContact(2, "李雷", "13500000002");
        addDeviceContact(3, "Alice", "13500000003");
        shadowOf(run.app).grantPermissions(Manifest.permission.READ_CONTACTS);
        ContactsFragment contacts = adminContactsTab();
        run.tap(contacts.localContact);
        LocalContactActivity local = run.next(LocalContactActivity.class);
        // Each name sits under its first letter; Chinese names are filed too, 李雷 under L and 王小明
        // under W.
        for (String text : new String[]{"A", "Alice", "L", "李雷", "W", "王小明"}) {
            shown(local, text);
        }
        run.tapRow(local, "王小明");
        Intent detail = run.started();
        assertEquals(ContactInfoActivity.class.getName(), detail.getComponent().getClassName());
        // Each way in gives its own openContactInfoWay: 7 here, 3 from the organisation, 8 from
        // the frequent contacts.
        assertEquals(7, detail.getIntExtra("openContactInfoWay", 0));
    }

    private void addDeviceContact(long id, String name, String number) {
        ContentValues contact = new ContentValues();
        // One contact row and one phone data row, linked by CONTACT_ID.
        contact.put(ContactsContract.Contacts._ID, id);
        contact.put(ContactsContract.Contacts.DISPLAY_NAME, name);
        run.app.getContentResolver().insert(ContactsContract.Contacts.CONTENT_URI, contact);
        ContentValues phone = new ContentValues();
        phone.put(ContactsContract.Data.CONTACT_ID, id);
        phone.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE);
        phone.put(ContactsContract.CommonDataKinds.Phone.NUMBER, number);
        run.app.getContentResolver().insert(ContactsContract.Data.CONTENT_URI, phone);
    }

    @Test
    public void aMembersDetailComesFromTheServer() throws Exception {
        ContactsFragment contacts = adminContactsTab();
        run.tap(contacts.company);
        run.tapRow(run.next(DepartmentContactActivity.class), deptRow("100"));
        run.tapRow(run.next(DepartmentContactActivity.class), "王敏");
        ContactInfoActivity detail = run.next(ContactInfoActivity.class);
        assertEquals(3, detail.getIntent().getIntExtra("openContactInfoWay", 0));
        shown(detail, "13800000001");
        shown(detail, "8001");
    }

    @Test
    public void anExpiredSessionSendsTheContactsTabBackToTheLogin() throws Exception {
        MainActivity main = mainScreen("13800000001", "Admin@2024");
        run.backend.expireSessions();
        run.tap(main.findViewById(R.id.tab_contacts));
        toastShown("会话过期，请重新登录");
        assertEquals(LoginActivity.class.getName(), run.started().getComponent().getClassName());
        assertTrue(main.isFinishing());
    }

    @Test
    public void anAdminCollectsAMembersCardWhichTheCardBoxListsAndRemoves() throws Exception {
        ContactsFragment contacts = adminContactsTab();
        run.tap(contacts.company);
        run.tapRow(run.next(DepartmentContactActivity.class), deptRow("100"));
        run.tapRow(run.next(DepartmentContactActivity.class), deptRow("102"));
        run.tapRow(run.next(PeopleContactActivity.class), "陈静");
        ContactInfoActivity detail = run.next(ContactInfoActivity.class);
        shown(detail, "13800000005");   // her card
        run.tap(detail.findViewById(R.id.iv_more_button));
        idleUntil("the menu shown", () -> popupText("收藏名片") != null);
        run.tap(popupText("收藏名片"));
        toastShown("收藏成功");
        // The collected card is 陈静's, u1005, in the box of the admin u1001.
        assertEquals(Collections.singletonList("u1005"), ContactsCommands.of(run.backend).cardBox("u1001"));
        // a card already in the box is refused
        run.tap(detail.findViewById(R.id.iv_more_button));
        // The menu from the first tap may still exist hidden, so it must also be shown again.
        idleUntil("the menu shown again", () -> popupText("收藏名片") != null && popupText("收藏名片").isShown());
        run.tap(popupText("收藏名片"));
        toastShown("名片已收藏");
        // Still one card: the second collection was refused.
        assertEquals(1, ContactsCommands.of(run.backend).cardBox("u1001").size());

        run.tap(contacts.cardCase);
        CardBoxActivity box = run.next(CardBoxActivity.class);
        shown(box, "陈静");
        shown(box, "销售部");
        shown(box, "云海科技有限公司");
        // Two levels up from the name is the row that holds its select button.
        run.tap(((View) shown(box, "陈静").getParent().getParent()).findViewById(R.id.btn_select));
        idleUntil("the card removed", () -> ContactsCommands.of(run.backend).cardBox("u1001").isEmpty());
        idleUntil("the box shown empty", () -> box.llNoCardList.isShown());   // 王敏 has a card of her own
    }

    @Test
    public void aMembersDetailListsTheCallsWithIt() throws Exception {
        ContactsFragment contacts = contactsTab("13800000002", "Member@2024");
        run.tap(contacts.company);
        run.tapRow(run.next(DepartmentContactActivity.class), deptRow("100"));
        run.tapRow(run.next(DepartmentContactActivity.class), "王敏");
        ContactInfoActivity detail = run.next(ContactInfoActivity.class);
        shown(detail, "8001");
        callsWithWangMinListed(detail);
    }

    /** Opens the call history tab of 王敏's detail opened by 李强, and sees their calls listed. */
    private void callsWithWangMinListed(ContactInfoActivity detail) {
        run.tapRow(detail, "通话记录");
        ContatcCallHistoryFragment history = fragment(detail, ContatcCallHistoryFragment.class);
        int withWangMin = 0;
        // Counts the calls on the server made with u1001; expected copies the count because the
        // lambda needs an effectively final local.
        for (JsonObject call : CallsCommands.of(run.backend).callList("u1002")) {
            withWangMin += "u1001".equals(call.get("userId").getAsString()) ? 1 : 0;
        }
        int expected = withWangMin;
        idleUntil("李强's calls with 王敏 listed", () -> calls(history.callInfos) == expected);
        for (CallInfo call : history.callInfos) {
            assertTrue(call.isTitle() || "u1001".equals(call.getUserId()));
        }
        // At least one of those calls shows as missed.
        idleUntil("a missed call shown", () -> shownText(history.getView(), "未接") != null);
    }

    @Test
    public void aMemberMarksAnUnknownNumberForTheBlacklistFromItsCallsDetailAndTakesTheMarkBack() throws Exception {
        MainActivity main = mainScreen("13800000002", "Member@2024");
        run.tap(main.findViewById(R.id.tab_call));
        CallFragment calls = child(main.getSupportFragmentManager().getFragments(), CallFragment.class);
        idleUntil("the call list loaded", () -> child(calls.getChildFragmentManager().getFragments(), AllCallsFragment.class) != null
                && child(calls.getChildFragmentManager().getFragments(), AllCallsFragment.class).adapter.getCount() > 0);
        AllCallsFragment all = child(calls.getChildFragmentManager().getFragments(), AllCallsFragment.class);
        ListView listView = all.getView().findViewById(R.id.call_history_list);
        String[] number = new String[1];
        View[] details = new View[1];
        // the first call the list shows as 未知用户; the tab's list may be loaded again meanwhile, and its dial pad opened
        idleUntil("an unknown caller's row shown", () -> {
            // Closes a pad a late list load opened, since it would cover the row.
            if (calls.isDialPadShown()) {
                run.tap(calls.getView().findViewById(R.id.tv_close));
            }
            int row = 0;
            // Stops at the first call row with userType 0, passing over day titles.
            while (row < all.callList.size() && (all.callList.get(row).isTitle() || all.callList.get(row).getUserType() != 0)) {
                row++;
            }
            if (row == all.callList.size()) {
                return false;
            }
            CallInfo call = all.callList.get(row);
            // callFlag 2: the other party is the caller; otherwise it is the callee.
            number[0] = call.getCallFlag() == 2 ? call.getCaller() : call.getCalled();
            listView.setSelection(row);
            shadowOf(Looper.getMainLooper()).idle();
            // getChildAt counts from the first visible row, hence the offset.
            View shown = listView.getChildAt(row - listView.getFirstVisiblePosition());
            details[0] = shown == null ? null : shown.findViewById(R.id.item_call_record_callback_button);
            return details[0] != null && details[0].isShown() && !calls.isDialPadShown();
        });
        run.tap(details[0]);
        ContactInfoActivity detail = run.next(ContactInfoActivity.class);
        ContatcCallHistoryFragment history = fragment(detail, ContatcCallHistoryFragment.class);
        // 3 is the state the detail shows before any mark.
        idleUntil("its blacklist state", () -> detail.blackStatus == 3);
        int withNumber = 0;
        for (JsonObject call : CallsCommands.of(run.backend).callList("u1002")) {
            // A call counts when the number is either its caller or its callee.
            withNumber += number[0].equals(call.get("caller").getAsString()) || number[0].equals(call.get("called").getAsString()) ? 1 : 0;
        }
        int expected = withNumber;
        idleUntil("its calls listed", () -> calls(history.callInfos) == expected);
        for (CallInfo call : history.callInfos) {
            assertTrue(call.isTitle() || number[0].equals(call.getCaller()) || number[0].equals(call.getCalled()));
        }

        run.tap(history.ivDeleteCall);
        run.tap(popupView(R.id.id_054a));
        run.tap(history.bottomDialog.findViewById(R.id.id_0310));
        idleUntil("the number marked", () -> ContactsCommands.of(run.backend).blacklistStatus("1001", number[0]) == ContactsCommands.MARKED);
        // After the mark, the detail's state becomes 1.
        idleUntil("the mark shown", () -> detail.blackStatus == 1);

        run.tap(history.ivDeleteCall);
        run.tap(popupView(R.id.id_054a));
        toastShown("取消标记成功");
        // Taking the mark back leaves the number with status 0 on the server.
        assertEquals(0, ContactsCommands.of(run.backend).blacklistStatus("1001", number[0]));
    }

    private static <T> T child(List<Fragment> fragments, Class<T> type) {
        for (Fragment fragment : fragments) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        return null;
    }

    /** The fragment of the detail of this type whose view is shown. */
    private static <T> T fragment(ContactInfoActivity detail, Class<T> type) {
        List<Fragment> shown = new ArrayList<>();
        // Several fragments of the type may be attached; only one whose view is on screen counts.
        idleUntil(type.getSimpleName() + " shown", () -> {
            for (Fragment fragment : detail.getSupportFragmentManager().getFragments()) {
                if (type.isInstance(fragment) && fragment.getView() != null && fragment.getView().isShown()) {
                    shown.add(fragment);
                }
            }
            return !shown.isEmpty();
        });
        return type.cast(shown.get(0));
    }

    /** The calls of a call list grouped by day (without the days' rows). */
    private static int calls(List<CallInfo> list) {
        int n = 0;
        for (CallInfo call : list) {
            n += call.isTitle() ? 0 : 1;
        }
        return n;
    }

    @Test
    public void aDepartmentWithoutSubDepartmentsListsItsMembersByName() throws Exception {
        ContactsFragment contacts = adminContactsTab();
        run.tap(contacts.company);
        run.tapRow(run.next(DepartmentContactActivity.class), deptRow("100"));
        run.tapRow(run.next(DepartmentContactActivity.class), deptRow("101"));
        PeopleContactActivity people = run.next(PeopleContactActivity.class);
        shown(people, "按姓名");
        shown(people, "李强");
    }

    /** Opens the detail of 王敏 (u1001) from the organisation and taps its "more" button. */
    private ContactInfoActivity wangMinsMoreMenu(String account, String password) throws Exception {
        ContactsFragment contacts = contactsTab(account, password);
        run.tap(contacts.company);
        run.tapRow(run.next(DepartmentContactActivity.class), deptRow("100"));
        run.tapRow(run.next(DepartmentContactActivity.class), "王敏");
        ContactInfoActivity detail = run.next(ContactInfoActivity.class);
        shown(detail, "8001");
        run.tap(detail.findViewById(R.id.iv_more_button));
        return detail;
    }

    @Test
    public void anAdminEditsAMemberFromItsDetail() throws Exception {
        wangMinsMoreMenu("13800000001", "Admin@2024");
        idleUntil("the menu shown", () -> popupText("编辑") != null);
        run.tap(popupText("编辑"));
        EditMemberActivity edit = run.next(EditMemberActivity.class);
        assertEquals("13800000001", edit.phone1.getText().toString());
        edit.phone1.setText("");
        run.tap(edit.findViewById(R.id.id_0502));
        toastShown("第一个手机号码不能为空");
        edit.phone1.setText("1380000001");
        run.tap(edit.findViewById(R.id.id_0502));
        toastShown("手机号码格式不正确");
        edit.phone1.setText("13800000011");
        edit.position.setText("董事长");
        run.tap(edit.findViewById(R.id.id_0502));
        idleUntil("the member saved", edit::isFinishing);
        JsonObject member = run.backend.user("13800000001", "1001");
        assertEquals("13800000011", member.get("mobilePhone").getAsString());
        assertEquals("董事长", member.get("position").getAsString());
    }

    @Test
    public void aContactIsTextedAndCalledFromItsDetailAndBecomesAFrequentContact() throws Exception {
        shadowOf(run.app).grantPermissions(Manifest.permission.CALL_PHONE);
        ContactsFragment contacts = contactsTab("13800000002", "Member@2024");
        run.tap(contacts.company);
        run.tapRow(run.next(DepartmentContactActivity.class), deptRow("100"));
        run.tapRow(run.next(DepartmentContactActivity.class), "王敏");
        ContactInfoActivity detail = run.next(ContactInfoActivity.class);
        shown(detail, "8001");

        run.tap(detail.findViewById(R.id.id_048c));
        assertEquals("smsto:13800000001", implicitlyStarted(Intent.ACTION_SENDTO).getDataString());

        run.tap(detail.findViewById(R.id.rlbinding_phone));   // the enterprise's switchboard row
        run.tap(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.id_007e));
        assertEquals("tel:02160000001", implicitlyStarted(Intent.ACTION_CALL).getDataString());

        // The call made from the detail puts 王敏 among the member's frequent contacts.
        idleUntil("王敏 among the frequent contacts", () -> shownText(contacts.frequentContactGrid, "王敏") != null);
        View frequent = shownText(contacts.frequentContactGrid, "王敏");
        // Climbs from the name to the grid cell that takes taps.
        while (!frequent.isClickable()) {
            frequent = (View) frequent.getParent();
        }
        run.tap(frequent);
        ContactInfoActivity card = run.next(ContactInfoActivity.class);
        assertEquals(8, card.getIntent().getIntExtra("openContactInfoWay", 0));
        assertEquals("u1001", card.getIntent().getStringExtra("userId"));
        // For a member with a card, the card image replaces the name field.
        idleUntil("her card shown", () -> card.ivCard.isShown() && !card.tvName.isShown());
        callsWithWangMinListed(card);
    }

    /** The last activity started with this action (no component: another app's). */
    private Intent implicitlyStarted(String action) {
        Intent[] found = new Intent[1];
        idleUntil(action + " started", () -> {
            // Drains the whole queue on each poll and keeps the last matching intent; intents with
            // other actions are dropped.
            for (Intent intent; (intent = shadowOf(run.app).getNextStartedActivity()) != null; ) {
                found[0] = action.equals(intent.getAction()) ? intent : found[0];
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** Whether a window of its own (a popup) shows this text. */
    private static boolean popupShows(String text) {
        return popupText(text) != null;
    }

    /** The shown view of a window of its own (a popup) whose text is this one. */
    private static TextView popupText(String text) {
        for (View view : popups()) {
            if (shownText(view, text) != null) {
                return shownText(view, text);
            }
        }
        return null;
    }

    /** The shown view of a window of its own (a popup) with this id. */
    private static View popupView(int id) {
        for (View view : popups()) {
            View found = view.findViewById(id);
            if (found != null && found.isShown()) {
                return found;
            }
        }
        throw new AssertionError("no popup shows the view " + id);
    }

    /** The root views of the windows now added. */
    @SuppressWarnings("unchecked")
    private static List<View> popups() {
        try {
            // WindowManagerGlobal's private mViews holds the root of every added window. It is
            // copied, so later adds and removes don't change the list being walked.
            Object global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null);
            Field views = global.getClass().getDeclaredField("mViews");
            views.setAccessible(true);
            return new ArrayList<>((List<View>) views.get(global));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** A view of the list row that shows this text. */
    private static View rowView(Activity activity, String text, int id) {
        View view = shown(activity, text);
        // Climbs to the RecyclerView's direct child, the row, and looks the id up there. The text
        // must lie inside a RecyclerView row.
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view.findViewById(id);
    }
}
