package com.talromex.cloud.home_page.manager;

import static com.talromex.cloud.AppOnBackend.idleUntil;
import static com.talromex.cloud.AppOnBackend.toastShown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Adapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.talromex.cloud.AppOnBackend;
import com.talromex.cloud.LoginActivity;
import com.talromex.cloud.R;
import com.talromex.entity.mvpResponse.MenuListInfo;
import com.talromex.global.Global;
import com.talromex.http.PampJsonRequests;
import com.talromex.util.DateUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import backend.ContactsCommands;

/** The manager's tools, each opened from the workbench of a logged-in administrator, against the backend's replacement. */
@RunWith(RobolectricTestRunner.class)
public class ManagerToolsJobsTest {

    @Rule
    public final AppOnBackend run = new AppOnBackend();

    /** Logs in as the administrator of 云海科技, taps a workbench tile and opens the tool it starts. */
    private ActivityController<HostFirstActivity> tool(int tile) throws Exception {
        MainActivity main = run.loggedIn("13800000001", "Admin@2024", MainActivity.class);
        run.tap(main.findViewById(tile));
        Intent intent = started();
        assertEquals(HostFirstActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(HostFirstActivity.class, intent).setup();
    }

    /** The next screen the app starts, the privacy page it may open on the way passed over. */
    private Intent started() {
        Intent intent = run.started();
        // The privacy page may open on the way; it is skipped until a different screen comes up.
        while (com.talromex.cloud.WebActivity.class.getName().equals(intent.getComponent().getClassName())) {
            intent = run.started();
        }
        return intent;
    }

    private <T extends android.app.Activity> T next(Class<T> screen) {
        // Unlike run.next, this skips the privacy page first.
        Intent intent = started();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** What the replacement answers to a request built the app's way. */
    private JsonObject ask(String body) throws Exception {
        return MainScreenJobsTest.ask(run, body);
    }

    private static String session() {
        return Global.getGlobal().getLoginUser().getSessionId();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static int count(android.widget.AdapterView<?> list) {
        Adapter adapter = list.getAdapter();
        // -1 stands for no adapter yet, so waits on a count keep waiting until the list has one.
        return adapter == null ? -1 : adapter.getCount();
    }

    /** The row view of a list at a position, laid out on the screen. */
    private static View row(ListView list, int position) {
        // ListView children are indexed from the first visible position, so the row is looked up
        // relative to it once laid out.
        idleUntil("row " + position + " shown", () -> list.getChildAt(position - list.getFirstVisiblePosition()) != null);
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    private static View row(RecyclerView list, int position) {
        idleUntil("row " + position + " shown", () -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String menuIds(ListView list) {
        StringBuilder ids = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            ids.append(((MenuListInfo) list.getAdapter().getItem(i)).getMenuId()).append(' ');
        }
        return ids.toString().trim();
    }

    @Test
    public void thePbxSettingShowsThePbxNumberAndTheVoiceMenusSwitchedOn() throws Exception {
        View screen = tool(R.id.ll_pbx_setting).get().getWindow().getDecorView();
        ListView menus = screen.findViewById(R.id.lv_menu_voice);

        idleUntil("the menus shown", () -> count(menus) == 2);
        assertEquals("02160000001", text(screen, R.id.tv_pbx_number));
        assertEquals("工作时间菜单", text(row(menus, 0), R.id.menu_name));
        assertEquals("下班时间菜单", text(row(menus, 1), R.id.menu_name));
    }

    @Test
    public void voiceMenusMoveDownAndUpSwitchOnAndShowTheirKeys() throws Exception {
        View pbx = tool(R.id.ll_pbx_setting).get().getWindow().getDecorView();
        run.tap(pbx.findViewById(R.id.rl_voice_munu));
        ChangeMenuStatusActivity screen = run.next(ChangeMenuStatusActivity.class);
        ListView menus = screen.findViewById(R.id.lv_change_munu);
        idleUntil("the menus listed", () -> count(menus) == 3);
        assertEquals("m1 m2 m3", menuIds(menus));

        // Down on the first row swaps rows 0 and 1, so m1 m2 m3 becomes m2 m1 m3.
        run.tap(row(menus, 0).findViewById(R.id.menu_down));
        idleUntil("the first two swapped", () -> "m2 m1 m3".equals(menuIds(menus)));
        // Up on the last row swaps rows 2 and 1, so m2 m1 m3 becomes m2 m3 m1.
        run.tap(row(menus, 2).findViewById(R.id.menu_up));
        idleUntil("the last two swapped", () -> "m2 m3 m1".equals(menuIds(menus)));

        run.tap(row(menus, 1).findViewById(R.id.menu_switch));
        toastShown("修改成功");
        // The backend's list is read after the success toast; its second entry must hold
        // menuStatus 0.
        JsonArray stored = ask(PampJsonRequests.buildMenuList(session())).getAsJsonArray("menuList");
        assertEquals("0", stored.get(1).getAsJsonObject().get("menuStatus").getAsString());

        run.tap(row(menus, 2).findViewById(R.id.menu_container_open));
        MenuDetailActivity detail = run.next(MenuDetailActivity.class);
        assertEquals("您好，欢迎致电云海科技。", text(detail.getWindow().getDecorView(), R.id.content));
        RecyclerView keys = detail.treeList;
        assertEquals(View.VISIBLE, keys.getVisibility());
        assertEquals("按键1:销售部", ((TextView) row(keys, 0).findViewById(R.id.timeline_content_text)).getText().toString());
    }

    @Test
    public void theCompanysContactPersonIsCheckedAndSaved() throws Exception {
        View screen = tool(R.id.ll_enter_info).get().getWindow().getDecorView();
        TextView name = screen.findViewById(R.id.tv_enter_link_men);
        TextView phone = screen.findViewById(R.id.tv_enter_link_phone);
        assertEquals("云海科技有限公司", text(screen, R.id.tv_enter_name));
        assertEquals("王敏", name.getText().toString());
        View save = screen.findViewById(R.id.tv_eex_save);

        // The checks come in this order: a space in the name, an empty phone, then a malformed
        // phone of 10 digits.
        name.setText("李 雷");
        run.tap(save);
        toastShown("联系人不能有空格");
        name.setText("李雷");
        phone.setText("");
        run.tap(save);
        toastShown("手机号码不能为空");
        phone.setText("2380000000");
        run.tap(save);
        toastShown("手机号码格式不正确");
        // None of the refused saves reached the backend.
        assertEquals("王敏", run.backend.enterprise("1001").get("linkman").getAsString());

        phone.setText("13800000009");
        run.tap(save);
        toastShown("保存成功");
        JsonObject company = run.backend.enterprise("1001");
        assertEquals("李雷", company.get("linkman").getAsString());
        assertEquals("13800000009", company.get("linkPhone").getAsString());
        // A save also updates the company info cached for the logged-in user.
        assertEquals("李雷", Global.getGlobal().getLoginUser().getCorphbInfo().getCorpglInfo().getLinkman());
    }

    @Test
    public void callCardsAreListedByApprovalAndANewOneWaitsForIt() throws Exception {
        ActivityController<HostFirstActivity> host = tool(R.id.ll_call_card);
        View screen = host.get().getWindow().getDecorView();
        ListView approved = screen.findViewById(R.id.lv_calling_card_ok);
        ListView waiting = screen.findViewById(R.id.lv_calling_card_inok);
        idleUntil("the cards listed", () -> count(approved) == 1 && count(waiting) == 1);

        run.tap(screen.findViewById(R.id.iv_calling_card_add));
        CallingCardTemplateActivity create = run.next(CallingCardTemplateActivity.class);
        create.etContent.setText("您好，这里是云海科技售后服务。");
        create.etScenedesc.setText("售后");
        run.tap(create.tvSaveExp);
        toastShown("保存成功");

        // Pausing and resuming reloads the lists, and the new card lands among the waiting ones
        // only.
        host.pause().resume();
        idleUntil("the new card waits for approval", () -> count(waiting) == 2);
        assertEquals(1, count(approved));
    }

    @Test
    public void aWaitingBlacklistRequestIsConfirmedAndANumberRemoved() throws Exception {
        View screen = tool(R.id.ll_black_list).get().getWindow().getDecorView();
        RecyclerView numbers = screen.findViewById(R.id.rv_black_list);
        // The seed has one blacklisted number and two waiting requests.
        idleUntil("the blacklist and the requests shown", () -> numbers.getAdapter().getItemCount() == 1
                && "2".equals(text(screen, R.id.tv_black_list_wait_count)));

        run.tap(screen.findViewById(R.id.ll_black_list_wait));
        BlackListMessageActivity requests = run.next(BlackListMessageActivity.class);
        RecyclerView list = requests.findViewById(R.id.list_black_list_confirm);
        idleUntil("the requests listed", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        View first = row(list, 0);
        assertEquals("李强", text(first, R.id.tv_confirm_black_name));
        assertEquals("075512345678", text(first, R.id.tv_confirm_black_phone));
        run.tap(first.findViewById(R.id.btn_confirm_cancel_black));
        toastShown("加入黑名单成功");
        ContactsCommands contacts = ContactsCommands.of(run.backend);
        assertEquals(ContactsCommands.BLACKLISTED, contacts.blacklistStatus("1001", "075512345678"));

        // After confirming, the number moves from the requests to the list: two listed, one still
        // waiting.
        idleUntil("the confirmed number listed", () -> numbers.getAdapter().getItemCount() == 2
                && "1".equals(text(screen, R.id.tv_black_list_wait_count)));
        run.tap(row(numbers, 0).findViewById(R.id.tv_remove_blacklist));
        toastShown("移除黑名单成功");
        idleUntil("one number left", () -> numbers.getAdapter().getItemCount() == 1);
        // Status 0 for the removed number.
        assertEquals(0, contacts.blacklistStatus("1001", "13700000009"));
    }

    @Test
    public void anExpiredSessionTakesTheManagerBackToTheLoginScreen() throws Exception {
        View screen = tool(R.id.ll_call_card).get().getWindow().getDecorView();
        idleUntil("the cards listed", () -> count(screen.findViewById(R.id.lv_calling_card_ok)) == 1);
        run.backend.expireSessions();

        run.tap(screen.findViewById(R.id.iv_calling_card_add));
        CallingCardTemplateActivity create = run.next(CallingCardTemplateActivity.class);
        create.etContent.setText("您好，这里是云海科技售后服务。");
        create.etScenedesc.setText("售后");
        run.tap(create.tvSaveExp);
        // Saving under an expired session opens the login screen and finishes the form.
        Intent login = started();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(create.isFinishing());
    }

    /** The page of a tool's pager that is a T, once the pager has made it. */
    private static <T> T page(HostFirstActivity host, Class<T> type) {
        android.support.v4.app.Fragment tool = host.getSupportFragmentManager().findFragmentById(R.id.fragment_host_first);
        // A one-slot array because the lambda cannot assign a local variable; if several fragments
        // match, the last one found wins.
        Object[] found = new Object[1];
        idleUntil("the " + type.getSimpleName() + " made", () -> {
            for (android.support.v4.app.Fragment f : tool.getChildFragmentManager().getFragments()) {
                // Only a page whose view exists counts, since its views are read right after.
                if (type.isInstance(f) && f.getView() != null) {
                    found[0] = f;
                }
            }
            return found[0] != null;
        });
        return type.cast(found[0]);
    }

    /** Opens the screen a tap started for a result (its intent kept in started[0]). */
    private <T extends android.app.Activity> T pickIn(Class<T> screen, Intent[] started) {
        // The intent is kept so returnResult can hand the result back against the same request.
        started[0] = run.started();
        assertEquals(screen.getName(), started[0].getComponent().getClassName());
        return Robolectric.buildActivity(screen, started[0]).setup().get();
    }

    /** Hands the result of a finished screen back to the one that started it. */
    private static void returnResult(android.app.Activity picker, android.app.Activity host, Intent started) {
        assertTrue(picker.isFinishing());
        org.robolectric.shadows.ShadowActivity picked = org.robolectric.Shadows.shadowOf(picker);
        // Results are not delivered on their own here; receiveResult passes them to the host, and
        // idling the main looper runs the work it posts.
        org.robolectric.Shadows.shadowOf(host).receiveResult(started, picked.getResultCode(), picked.getResultIntent());
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void oneExtensionIsAssignedAfterTheShortNumberAndSaveChecks() throws Exception {
        HostFirstActivity host = tool(R.id.ll_etx_setting).get();
        ExtSettingOneFragment one = page(host, ExtSettingOneFragment.class);
        run.tap(one.tvEexSave);
        toastShown("单位分机电话未填写");

        Intent[] started = new Intent[1];
        run.tap(one.rlExtPhoneNumber);
        ExtSettingBindPhoneActivity phones = pickIn(ExtSettingBindPhoneActivity.class, started);
        // The second page holds the remaining 4 free phones.
        idleUntil("a page of 20 free phones", () -> count(phones.gvParticipants) == 20);
        run.tap(phones.llChangeBindPhoneList);
        idleUntil("the next page", () -> count(phones.gvParticipants) == 4);
        phones.etSearch.setText("1023");
        // Sends the keyboard's search action, as the search key would.
        phones.etSearch.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        idleUntil("the free phone found", () -> phones.lvExtUser.getAdapter() != null && phones.lvExtUser.getAdapter().getItemCount() == 1);
        String phone = "02160001023";
        TextView found = row(phones.lvExtUser, 0).findViewById(R.id.history_name);
        assertEquals(phone, found.getText().toString());
        run.tap(found);
        returnResult(phones, host, started[0]);
        assertEquals(phone, one.tvExtPhoneNumber.getText().toString());
        assertFalse("no saving without a short number", one.tvEexSave.isClickable());

        // Short number rules: at least 4 digits, a first digit of 0, 1 or 9 clears the field, and
        // whether it is taken is checked against the backend before save becomes clickable.
        one.etExtShortNumber.setText("85");
        assertEquals("分机短号不能少于4位数", one.tvWarning.getText().toString());
        assertFalse(one.tvEexSave.isClickable());
        one.etExtShortNumber.setText("19");
        assertEquals("", one.etExtShortNumber.getText().toString());
        assertEquals("分机短号首位不能为0、1、9", one.tvWarning.getText().toString());
        one.etExtShortNumber.setText("8002");
        idleUntil("the number found taken", () -> "该短号已被使用".equals(one.tvWarning.getText().toString()));
        assertFalse(one.tvEexSave.isClickable());
        one.etExtShortNumber.setText("8010");
        idleUntil("the number found free", () -> "该短号可以使用".equals(one.tvWarning.getText().toString()));
        run.tap(one.tvEexSave);
        toastShown("分配成员未填写");

        run.tap(one.rlExtUser);
        ExtSettingBindPhoneActivity members = pickIn(ExtSettingBindPhoneActivity.class, started);
        idleUntil("the members without an extension", () -> members.unboundUsers.size() >= 4);
        members.etSearch.setText("周");
        members.etSearch.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        assertEquals(1, members.lvExtUser.getAdapter().getItemCount());
        run.tap(row(members.lvExtUser, 0));
        returnResult(members, host, started[0]);
        assertEquals("周八", one.tvExtUser.getText().toString());

        run.tap(one.rlExtCallType);
        run.tap(one.dialog.findViewById(R.id.tv_ext_call_type_land_line));
        assertEquals("允许固话", one.tvExtCallType.getText().toString());
        run.tap(one.swExtVideo);
        run.tap(one.swExtRecord);
        run.tap(one.tvEexSave);
        toastShown("分配成功");

        JsonObject ext = backend.ManagerCommands.of(run.backend).extPhoneOf("u1007");
        assertEquals(phone, ext.get("phone").getAsString());
        assertEquals("8010", ext.get("extNo").getAsString());
        // "2" is what 允许固话 is stored as.
        assertEquals("2", ext.get("dailoutType").getAsString());
        assertEquals("1", ext.get("videoStatus").getAsString());
        assertEquals("1", ext.get("recordStatus").getAsString());
        // the next one is saved at the call type shown again
        assignedAtTheShownCallType(host, one, "8011", "孙");
        assertEquals("3", backend.ManagerCommands.of(run.backend).extPhoneOf("u1006").get("dailoutType").getAsString());
    }

    @Test
    public void oneExtensionSavedAtTheShownCallTypeKeepsIt() throws Exception {
        HostFirstActivity host = tool(R.id.ll_etx_setting).get();
        assignedAtTheShownCallType(host, page(host, ExtSettingOneFragment.class), "8010", "周");
        assertEquals("3", backend.ManagerCommands.of(run.backend).extPhoneOf("u1007").get("dailoutType").getAsString());
    }

    /** Assigns the first free phone with this short number to the member this search finds, at the call type shown. */
    private void assignedAtTheShownCallType(HostFirstActivity host, ExtSettingOneFragment one, String shortNumber, String member) {
        Intent[] started = new Intent[1];
        run.tap(one.rlExtPhoneNumber);
        ExtSettingBindPhoneActivity phones = pickIn(ExtSettingBindPhoneActivity.class, started);
        idleUntil("a page of free phones", () -> count(phones.gvParticipants) == 20);
        // Picks the first free phone without waiting for its row to be laid out.
        phones.gvParticipants.performItemClick(null, 0, 0);
        returnResult(phones, host, started[0]);
        one.etExtShortNumber.setText(shortNumber);
        idleUntil("the number found free", () -> "该短号可以使用".equals(one.tvWarning.getText().toString()));
        run.tap(one.rlExtUser);
        ExtSettingBindPhoneActivity members = pickIn(ExtSettingBindPhoneActivity.class, started);
        // Three or more, because a member may already have been given an extension earlier in the
        // same test.
        idleUntil("the members without an extension", () -> members.unboundUsers.size() >= 3);
        members.etSearch.setText(member);
        members.etSearch.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        run.tap(row(members.lvExtUser, 0));
        returnResult(members, host, started[0]);

        // The page shows 允许市话 again even after a save at 允许固话, and a save at it stores "3".
        assertEquals("允许市话", one.tvExtCallType.getText().toString());
        run.tap(one.tvEexSave);
        toastShown("分配成功");
    }

    @Test
    public void departmentsAreGivenExtensionsAtOnceAfterTheChecks() throws Exception {
        HostFirstActivity host = tool(R.id.ll_etx_setting).get();
        run.tap(host.findViewById(R.id.tvTabSecondTPX));
        ExtSettingAllFragment all = page(host, ExtSettingAllFragment.class);
        run.tap(all.tvEexSave);
        toastShown("短号位数未填写");
        run.tap(all.rlExtNumberCount);
        run.tap(all.numberCountDialog.findViewById(R.id.tv_count_one));
        assertFalse("no saving without a range", all.tvEexSave.isClickable());

        Intent[] started = new Intent[1];
        run.tap(all.rlExtRange);
        DistributeRangeActivity range = pickIn(DistributeRangeActivity.class, started);
        idleUntil("the departments with members to give", () -> range.allList.getAdapter().getItemCount() == 2);
        assertFalse(range.tvChooseSure.isEnabled());
        // Select all gives 3 people across the two departments; tapping it again clears them, and
        // the first department alone gives 2.
        run.tap(range.selectAll);
        assertEquals("确定（3人）", range.tvChooseSure.getText().toString());
        run.tap(range.selectAll);
        run.tap(row(range.allList, 0).findViewById(R.id.container));
        assertEquals("确定（2人）", range.tvChooseSure.getText().toString());
        run.tap(range.tvChooseSure);
        returnResult(range, host, started[0]);
        assertEquals("已选择2人", all.tvExtRange.getText().toString());
        run.tap(all.tvEexSave);
        toastShown("短号首位数字未填写");

        run.tap(all.rlExtNumberFirst);
        run.tap(all.numberFirstDialog.findViewById(R.id.tv_first_five));
        run.tap(all.rlExtCallType);
        run.tap(all.callTypeDialog.findViewById(R.id.tv_dialog_three));
        run.tap(all.tvEexSave);
        toastShown("分配成功");
        for (String userId : new String[] {"u1006", "u1007"}) {
            String extNo = backend.ManagerCommands.of(run.backend).extPhoneOf(userId).get("extNo").getAsString();
            assertTrue(extNo, extNo.matches("6[0-9]{3}"));
            assertEquals("2", backend.ManagerCommands.of(run.backend).extPhoneOf(userId).get("dailoutType").getAsString());
        }

        // the rest are given theirs at the call type shown again
        theOneDepartmentLeftChosen(host, all);
        run.tap(all.rlExtNumberCount);
        run.tap(all.numberCountDialog.findViewById(R.id.tv_count_one));
        run.tap(all.rlExtNumberFirst);
        run.tap(all.numberFirstDialog.findViewById(R.id.tv_first_five));
        assertEquals("允许市话", all.tvExtCallType.getText().toString());
        run.tap(all.tvEexSave);
        toastShown("分配成功");
        assertEquals("3", backend.ManagerCommands.of(run.backend).extPhoneOf("u1008").get("dailoutType").getAsString());
    }

    @Test
    public void moreMembersThanFreeExtensionsCannotBeGivenThem() throws Exception {
        LoginActivity login = run.loginScreen();
        run.logIn(login, "13800000005", "Chen@2024");
        com.talromex.cloud.me.EnterChooseActivity chooser = run.next(com.talromex.cloud.me.EnterChooseActivity.class);
        ListView enterprises = chooser.findViewById(R.id.lv_enter_list);
        // This user belongs to several companies; the second one listed is the one with 2 free
        // extensions.
        enterprises.performItemClick(null, 1, enterprises.getAdapter().getItemId(1));
        MainActivity main = next(MainActivity.class);
        idleUntil("the free extensions counted", () -> "2".equals(text(main.getWindow().getDecorView(), R.id.tv_noDistributionNumber)));
        run.tap(main.findViewById(R.id.ll_etx_setting));
        Intent intent = started();
        HostFirstActivity host = Robolectric.buildActivity(HostFirstActivity.class, intent).setup().get();
        run.tap(host.findViewById(R.id.tvTabSecondTPX));
        ExtSettingAllFragment all = page(host, ExtSettingAllFragment.class);
        theOneDepartmentLeftChosen(host, all);
        assertEquals(View.VISIBLE, all.tvWarning.getVisibility());
        // Choosing more people than free extensions shows the warning and blocks saving.
        assertEquals("所选人数超过剩余分机数（2个）", all.tvWarning.getText().toString());
        assertFalse(all.tvEexSave.isClickable());
    }

    /** Chooses, as the all-at-once page's range, the one department listed with members to give. */
    private void theOneDepartmentLeftChosen(HostFirstActivity host, ExtSettingAllFragment all) {
        Intent[] started = new Intent[1];
        run.tap(all.rlExtRange);
        DistributeRangeActivity range = pickIn(DistributeRangeActivity.class, started);
        idleUntil("the one department listed", () -> range.allList.getAdapter().getItemCount() == 1);
        run.tap(range.selectAll);
        run.tap(range.tvChooseSure);
        returnResult(range, host, started[0]);
    }

    @Test
    public void theReportShowsTheMonthsMinutesTheChartAndTheDailyBills() throws Exception {
        View screen = tool(R.id.ll_check_repote).get().getWindow().getDecorView();
        java.time.LocalDate today = java.time.LocalDate.now();
        // the seeded calls: today 130 s out and 45 s in, 3 days ago 600 s out, 12 days ago 300 s in, 25 days ago 61 s out
        int outThisMonth = 3 + (today.getDayOfMonth() > 3 ? 10 : 0);
        idleUntil("the minutes shown", () -> ("您已订购的套餐1000分钟,已呼出" + outThisMonth + "分钟")
                .equals(text(screen, R.id.tv_month_call_all)));
        ListView top = screen.findViewById(R.id.lv_last_one_month);
        // Any count of 0 or more means the adapter is set.
        idleUntil("the month's bills listed", () -> count(top) >= 0);
        assertEquals(today.getDayOfMonth() > 3 ? 2 : 1, count(top));

        com.github.mikephil.charting.charts.LineChart chart = screen.findViewById(R.id.line_chart);
        idleUntil("the chart filled", () -> chart.getData() != null);
        com.github.mikephil.charting.interfaces.datasets.ILineDataSet out = chart.getData().getDataSets().get(0);
        com.github.mikephil.charting.interfaces.datasets.ILineDataSet in = chart.getData().getDataSets().get(1);
        assertEquals(30, out.getEntryCount());
        assertEquals(3f, out.getEntryForIndex(29).getY(), 0f);
        assertEquals(10f, out.getEntryForIndex(26).getY(), 0f);
        assertEquals(2f, out.getEntryForIndex(4).getY(), 0f);
        assertEquals(1f, in.getEntryForIndex(17).getY(), 0f);
        assertEquals(0f, out.getEntryForIndex(0).getY(), 0f);

        run.tap(screen.findViewById(R.id.ll_last_one_month_call));
        CheckReportInfoActivity month = run.next(CheckReportInfoActivity.class);
        // The day list has one more row than the month's bills, its title row.
        idleUntil("this month's days listed", () -> count(month.lvMonthCallList) == count(top) + 1);

        run.tap(screen.findViewById(R.id.rl_last_six_month_call));
        CheckReportInfoActivity six = run.next(CheckReportInfoActivity.class);
        assertEquals(6, six.viewPager.getAdapter().getCount());
        // tvMonth2 is one month back and tvMonth6 five months back.
        assertEquals(today.minusMonths(1).getMonthValue() + "月", six.tvMonth2.getText().toString());
        assertEquals(today.minusMonths(5).getMonthValue() + "月", six.tvMonth6.getText().toString());
        SixMonthInfoListFragment thisMonth = (SixMonthInfoListFragment)
                ((com.talromex.adapter.FragmentListPagerAdapter2) six.viewPager.getAdapter()).getItem(0);
        idleUntil("this month's days listed", () -> count(thisMonth.lvMonthList) == count(top) + 1);
        run.tap(six.rlMonth2);
        assertEquals(1, six.viewPager.getCurrentItem());
    }

    /** The date the app reads (DateUtil.getCurrentDate) held in February 2026, so the six months reach into 2025. */
    @Implements(DateUtil.class)
    public static class February2026 {
        @Implementation
        protected static String getCurrentDate() {
            return "2026-02-10";
        }
    }

    @Test
    @Config(shadows = February2026.class, instrumentedPackages = "com.talromex.util.DateUtil")
    public void theSixMonthPagesReachBackAcrossTheYearsEnd() throws Exception {
        View screen = tool(R.id.ll_check_repote).get().getWindow().getDecorView();
        run.tap(screen.findViewById(R.id.rl_last_six_month_call));
        CheckReportInfoActivity six = run.next(CheckReportInfoActivity.class);
        // From February the earlier months run back across the year's end: 1, 12, 11, 10, 9.
        assertEquals("1月 12月 11月 10月 9月", six.tvMonth2.getText() + " " + six.tvMonth3.getText() + " "
                + six.tvMonth4.getText() + " " + six.tvMonth5.getText() + " " + six.tvMonth6.getText());

        run.tap(six.rlMonth3);
        SixMonthInfoListFragment december = (SixMonthInfoListFragment)
                ((com.talromex.adapter.FragmentListPagerAdapter2) six.viewPager.getAdapter()).getItem(2);
        // the seeded call of 2025-12-20: one day listed under the title row
        idleUntil("December 2025 listed", () -> december.lvMonthList != null && count(december.lvMonthList) == 2);
        // Row 0 is the title row, so the first day is row 1.
        assertEquals("12-20", text(row(december.lvMonthList, 1), R.id.id_0625));
    }

    /** The names of the customers a list shows (its letter rows left out). */
    private static String names(ListView list) {
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            com.talromex.entity.Corpinhb customer = (com.talromex.entity.Corpinhb) list.getAdapter().getItem(i);
            // Type 0 marks a letter row.
            if (customer.getType() != 0) {
                names.append(customer.getUserName()).append(' ');
            }
        }
        return names.toString().trim();
    }

    @Test
    public void customersOfTheCompanyAndOnesOwnAreListedAndANewOneIsCheckedAndAdded() throws Exception {
        HostFirstActivity host = tool(R.id.ll_custom).get();
        View company = page(host, com.talromex.cloud.CustomManageEnterFragment.class).getView();
        View own = page(host, com.talromex.cloud.CustomManagePersonFragment.class).getView();
        ListView companyList = company.findViewById(R.id.lv_enter_custom);
        ListView ownList = own.findViewById(R.id.lv_enter_person);
        idleUntil("the customers listed", () -> count(companyList) > 0 && count(ownList) > 0);
        assertEquals("刘备 张飞", names(companyList));
        assertEquals("关羽", names(ownList));

        run.tap(company.findViewById(R.id.ll_enter_custom_add));
        com.talromex.cloud.AddCustomActivity add = run.next(com.talromex.cloud.AddCustomActivity.class);
        TextView save = add.findViewById(R.id.tv_save);
        TextView phone = add.findViewById(R.id.et_phone);
        TextView email = add.findViewById(R.id.et_email);
        // Save starts unclickable on the empty form.
        assertFalse(save.isClickable());
        ((TextView) add.findViewById(R.id.et_name)).setText("曹操");
        // Ten digits fail the mobile format check.
        phone.setText("1390000100");
        run.tap(save);
        toastShown("手机号码1格式不正确");
        phone.setText("13900001009");
        email.setText("caocao");
        run.tap(save);
        toastShown("邮箱格式不正确");
        email.setText("caocao@wei.example");
        ((TextView) add.findViewById(R.id.et_campeny)).setText("魏国商会");
        run.tap(save);
        toastShown("保存成功");
        assertTrue(add.isFinishing());

        JsonObject added = null;
        for (JsonObject customer : backend.ManagerCommands.of(run.backend).customersOf("1001")) {
            if ("曹操".equals(customer.get("userName").getAsString())) {
                added = customer;
            }
        }
        assertEquals("13900001009", added.get("mobilePhone1").getAsString());
        assertEquals("魏国商会", added.get("companyName").getAsString());
        // The new customer is owned by u1001.
        assertEquals("u1001", added.get("ownerUserId").getAsString());
    }
}
