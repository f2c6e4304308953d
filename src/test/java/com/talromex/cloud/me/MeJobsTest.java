package com.talromex.cloud.me;

import static com.talromex.cloud.AppOnBackend.idleUntil;
import static com.talromex.cloud.AppOnBackend.toastShown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.text.TextUtils;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talromex.cloud.AppOnBackend;
import com.talromex.cloud.LoginActivity;
import com.talromex.cloud.R;
import com.talromex.cloud.SettingHelpActivity;
import com.talromex.cloud.WebActivity;
import com.talromex.cloud.contacts.adapter.DepartmentAdapter2;
import com.talromex.service.DownloadUnitFileService;
import com.talromex.cloud.home_page.manager.MainActivity;
import com.talromex.global.Global;
import com.talromex.http.PampJsonRequests;
import com.talromex.util.PreferenceUtil;

import java.io.IOException;

import backend.MeCommands;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/** The Me tab's jobs, each from the start (login, main screen, Me tab) against the backend's replacement. */
@RunWith(RobolectricTestRunner.class)
public class MeJobsTest {

    @Rule
    public final AppOnBackend run = new AppOnBackend();

    /**
     * The main screen from the last meTab call.
     */
    private MainActivity main;

    /** Logs in as a member (李强, no business card) and opens the Me tab. */
    private PersonalSettingFragment member() throws Exception {
        return meTab(run.loggedIn("13800000002", "Member@2024", MainActivity.class));
    }

    /** Logs in as the enterprise's admin (王敏, with a business card) and opens the Me tab. */
    private PersonalSettingFragment admin() throws Exception {
        return meTab(run.loggedIn("13800000001", "Admin@2024", MainActivity.class));
    }

    private PersonalSettingFragment meTab(MainActivity screen) {
        main = screen;
        run.tap(main.findViewById(R.id.tab_me));
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof PersonalSettingFragment) {
                return (PersonalSettingFragment) fragment;
            }
        }
        // Fails the test if the main screen never added the Me tab's fragment.
        throw new AssertionError("no Me tab");
    }

    /** The backend's record of a seeded user. */
    private JsonObject user(String phone) {
        // The first record the backend holds for the phone number. Changes to it act on the
        // backend's live data.
        return run.backend.usersOf(phone).get(0);
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Gives the screen that finished its result back to the screen that opened it, as the system does. */
    private static void returnResult(Activity caller, Activity done) {
        assertTrue("the screen closed", done.isFinishing());
        shadowOf(caller).receiveResult(done.getIntent(), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void showsMyCardWithNameNumberCompanyAndAvatar() throws Exception {
        PersonalSettingFragment me = member();
        idleUntil("my name", () -> "李强".equals(me.tvPersonalNameNocard.getText().toString()));
        assertEquals("13800000002", me.tvPersonalPhoneNocard.getText().toString());
        assertEquals("云海科技有限公司", me.tvCompany.getText().toString());
        assertTrue(me.rlPersonalMsgMe.isShown());
        assertFalse("no business card", me.rlPersonMsg.isShown());
        // the avatar the backend serves (one colour) in the view, not the default head
        idleUntil("my avatar", () -> me.ivElectrificationMsgMe.getDrawable() instanceof BitmapDrawable
                && centre((BitmapDrawable) me.ivElectrificationMsgMe.getDrawable()) == (0xFF000000 | MeCommands.AVATAR_RGB));
    }

    /**
     * The colour at the bitmap's middle pixel, for example (150, 150) in a 300×300 bitmap.
     */
    private static int centre(BitmapDrawable picture) {
        Bitmap bitmap = picture.getBitmap();
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    @Test
    public void editsProfileFieldsOfTheCardWithTheirChecks() throws Exception {
        PersonalSettingFragment me = admin();
        idleUntil("the business card", () -> me.rlPersonMsg.isShown());
        run.tap(me.llCardDetil);
        PersonalMsgActivity card = run.next(PersonalMsgActivity.class);
        idleUntil("the card's e-mail", () -> "wangmin@yunhai.example".equals(text(card, R.id.tv_personal_msg_mailbox)));

        run.tap(card.findViewById(R.id.rl_name_card));
        CardDetalEditInfoActivity edit = run.next(CardDetalEditInfoActivity.class);
        edit.etEditCard.setText("");
        run.tap(edit.tvSure);
        toastShown("输入不能为空");

        run.tap(card.findViewById(R.id.rl_personal_msg_mailbox));
        edit = run.next(CardDetalEditInfoActivity.class);
        edit.etEditCard.setText("wangmin@");
        run.tap(edit.tvSure);
        toastShown("邮箱格式不正确");
        edit.etEditCard.setText("wm@yunhai.example");
        run.tap(edit.tvSure);
        // edit is reassigned further down, so the lambda needs this copy.
        CardDetalEditInfoActivity email = edit;
        idleUntil("saved", email::isFinishing);
        assertEquals("wm@yunhai.example", user("13800000001").get("email").getAsString());

        run.tap(card.findViewById(R.id.rl_personal_msg_fax));
        edit = run.next(CardDetalEditInfoActivity.class);
        edit.etEditCard.setText("12345");
        run.tap(edit.tvSure);
        toastShown("传真格式不正确");
        edit.etEditCard.setText("02160000199");
        run.tap(edit.tvSure);
        // Same reason as email: a copy the lambda can capture.
        CardDetalEditInfoActivity fax = edit;
        idleUntil("saved", fax::isFinishing);
        assertEquals("02160000199", user("13800000001").get("fax").getAsString());
        // Saving the fax must not write anything into the address field.
        assertFalse("the fax is not the address", user("13800000001").has("address"));

        run.tap(card.findViewById(R.id.rl_personal_msg_zip_cope));
        edit = run.next(CardDetalEditInfoActivity.class);
        edit.etEditCard.setText("2012");
        run.tap(edit.tvSure);
        toastShown("邮编格式不正确");
    }

    @Test
    public void editsOneToThreeMobileNumbers() throws Exception {
        PersonalSettingFragment me = member();
        // Waiting on userType as well makes sure the card's data has loaded, not just the row.
        idleUntil("my card", () -> me.rlPersonalMsgMe.isShown() && me.userType == 1);
        run.tap(me.rlPersonalMsgMe);
        PersonalMsgActivity page = run.next(PersonalMsgActivity.class);
        idleUntil("my numbers", () -> page.phones != null);
        run.tap(page.findViewById(R.id.rl_mobile));
        ModifyPhoneActivity modify = run.next(ModifyPhoneActivity.class);
        View affirm = modify.findViewById(R.id.tv_affirm);

        // With only one row, clearing it gives the "at least one number" message. With three rows,
        // clearing it gives the "first number empty" message instead.
        phone(modify, 0).setText("");
        run.tap(affirm);
        toastShown("至少填写一个号码");
        phone(modify, 0).setText("1380000");
        run.tap(affirm);
        toastShown("第一个手机号码的格式不正确");

        phone(modify, 0).setText("13800000002");
        // Two taps add two rows, so rows 0 to 2 exist.
        run.tap(modify.ivAdd);
        run.tap(modify.ivAdd);
        // Row 2 repeats row 0, which triggers the duplicate check.
        phone(modify, 2).setText("13800000002");
        run.tap(affirm);
        toastShown("手机号码不能重复");
        phone(modify, 0).setText("");
        run.tap(affirm);
        toastShown("第一个号码不能为空");

        phone(modify, 0).setText("13800000002");
        phone(modify, 1).setText("13900000022");
        phone(modify, 2).setText("13900000033");
        run.tap(affirm);
        idleUntil("saved", modify::isFinishing);
        JsonObject saved = user("13800000002");
        assertEquals("13900000022", saved.get("mobilePhone2").getAsString());
        assertEquals("13900000033", saved.get("mobilePhone3").getAsString());
        // The saved numbers also reach the logged-in user kept in Global.
        assertEquals("13900000033", Global.getGlobal().getLoginUser().getCorphbInfo().getMobilePhone3());
    }

    @Test
    public void deletesAMobileNumberWithItsRowsControl() throws Exception {
        // Seeded before logging in, so the page loads with two numbers.
        user("13800000002").addProperty("mobilePhone2", "13900000022");
        PersonalSettingFragment me = member();
        idleUntil("my card", () -> me.rlPersonalMsgMe.isShown() && me.userType == 1);
        run.tap(me.rlPersonalMsgMe);
        PersonalMsgActivity page = run.next(PersonalMsgActivity.class);
        idleUntil("my two numbers", () -> page.phones != null && page.phones.size() == 2);
        run.tap(page.findViewById(R.id.rl_mobile));
        ModifyPhoneActivity modify = run.next(ModifyPhoneActivity.class);
        assertEquals("13900000022", phone(modify, 1).getText().toString());

        // a finger on the second row's delete control
        View row = modify.modigyPhoneList.getLayoutManager().findViewByPosition(1);
        // A DOWN and an UP at the control's centre, dispatched to the row. getLeft and getTop are
        // taken in the control's parent's frame.
        View delete = row.findViewById(R.id.item_text_common_service_layout);
        float x = delete.getLeft() + delete.getWidth() / 2f;
        float y = delete.getTop() + delete.getHeight() / 2f;
        row.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        row.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
        // Runs the deletion that the touch posted to the main looper.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, modify.phones.size());

        assertEquals("13800000002", phone(modify, 0).getText().toString());
        run.tap(modify.findViewById(R.id.tv_affirm));
        idleUntil("saved", modify::isFinishing);
        // The deleted number is saved as an empty string; the field is not removed.
        assertEquals("", user("13800000002").get("mobilePhone2").getAsString());
    }

    private static EditText phone(ModifyPhoneActivity modify, int row) {
        RecyclerView list = modify.modigyPhoneList;
        // Under Robolectric the list has no size until it is measured and laid out. Without that,
        // findViewByPosition returns null. measure(0, 0) passes unspecified specs; the layout uses
        // a 1080×1920 area.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list.getLayoutManager().findViewByPosition(row).findViewById(R.id.item_text_common_service_edit_text);
    }

    @Test
    public void setsRingNumbersRingModeAndTheSmsSwitch() throws Exception {
        PersonalSettingFragment me = member();
        run.tap(me.rlConversationSetting);
        ConversationActivity settings = run.next(ConversationActivity.class);
        idleUntil("the ring settings", () -> "同振".equals(settings.tvConversationRing.getText().toString()));
        assertEquals("13800000002", settings.tvRingPhone1.getText().toString());

        run.tap(settings.findViewById(R.id.rl_type_zhenlin));
        ConversationDetitalActivity mode = run.next(ConversationDetitalActivity.class);
        run.tap(mode.rlRingShun);
        idleUntil("saved", mode::isFinishing);
        // Tapping the sequential row saves transferType 1 on the backend.
        assertEquals(1, ringSettings().get("transferType").getAsInt());
        returnResult(settings, mode);
        idleUntil("sequential", () -> "顺振".equals(settings.tvConversationRing.getText().toString()));

        run.tap(settings.findViewById(R.id.ll_conversation_ring_phone2));
        run.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_add_number));
        ConversationDetitalActivity add = run.next(ConversationDetitalActivity.class);
        run.tap(add.tvSuer);
        toastShown("号码不能为空");
        add.etPhoneNumber.setText("0216000");
        run.tap(add.tvSuer);
        toastShown("号码格式不正确");
        add.etPhoneNumber.setText("13900000099");
        run.tap(add.tvSuer);
        // The result must be delivered by hand before the second number can appear on the screen.
        returnResult(settings, add);
        idleUntil("the second ring number", () -> "13900000099".equals(settings.tvRingPhone2.getText().toString()));
        assertEquals("13900000099", ringSettings().get("transferNumber2").getAsString());

        run.tap(settings.findViewById(R.id.ll_conversation_ring_phone3));
        // Choosing the user's own mobile for the third slot repeats ring number 1, so it is
        // refused and transferNumber3 stays empty.
        run.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_mobile_phone));
        toastShown("号码不能重复");
        assertEquals("", ringSettings().get("transferNumber3").getAsString());

        Switch sms = settings.switchSms;
        run.tap(sms);
        idleUntil("the SMS switch saved", () -> ringSettings().get("hookMessageStatus").getAsInt() == 1);
        assertTrue(sms.isChecked());
    }

    @Test
    public void setsSexBirthdayAndAvatar() throws Exception {
        // The avatar step runs with the camera permission already granted.
        shadowOf(run.app).grantPermissions(Manifest.permission.CAMERA);
        PersonalSettingFragment me = member();
        idleUntil("my card", () -> me.rlPersonalMsgMe.isShown() && me.userType == 1);
        run.tap(me.rlPersonalMsgMe);
        PersonalMsgActivity page = run.next(PersonalMsgActivity.class);
        idleUntil("my details", () -> page.phones != null);

        run.tap(page.findViewById(R.id.rl_sex));
        run.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_image));
        idleUntil("shown", () -> "女".equals(page.tvSex.getText().toString()));
        assertEquals("0", user("13800000002").get("sex").getAsString());

        run.tap(page.findViewById(R.id.rl_birthday));
        // Confirms the date picker at the date it shows; the test only requires that the page and
        // the backend agree.
        run.tap(AppOnBackend.shownText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        idleUntil("the birthday shown", () -> page.tvBirthday.length() > 0);
        assertEquals(page.tvBirthday.getText().toString(), user("13800000002").get("birthday").getAsString());

        run.tap(page.findViewById(R.id.rl_photo));
        run.tap(page.avatarPopup.getContentView().findViewById(R.id.tv_image));
        // The avatar comes from a pick and then a crop, each answered by hand. The crop returns
        // its picture as the "data" extra.
        Intent pick = startedForResult(page, Intent.ACTION_PICK);
        shadowOf(page).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        Intent crop = startedForResult(page, "com.android.camera.action.CROP");
        Bitmap picture = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        shadowOf(page).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", picture));
        toastShown("头像设置成功");
        String avatar = user("13800000002").get("userPic").getAsString();
        // The stored userPic is a path the backend serves under static/.
        try (Response file = new OkHttpClient().newCall(new Request.Builder().url(run.server.baseUrl() + "static/" + avatar).build()).execute()) {
            assertEquals("the avatar is served", 200, file.code());
        }
    }

    /** Opens the admin's business card page (王敏 has a card). */
    private PersonalMsgActivity myCard() throws Exception {
        PersonalSettingFragment me = admin();
        idleUntil("the business card", () -> me.rlPersonMsg.isShown());
        run.tap(me.llCardDetil);
        PersonalMsgActivity card = run.next(PersonalMsgActivity.class);
        idleUntil("the card's details", () -> card.tvPersonalMsgSex.length() > 0);
        return card;
    }

    @Test
    public void aBirthdaySetOnTheCardKeepsTheSex() throws Exception {
        PersonalMsgActivity card = myCard();
        run.tap(card.findViewById(R.id.rl_personal_msg_sex));
        run.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_photo));
        idleUntil("男 saved and shown", () -> "1".equals(user("13800000001").get("sex").getAsString())
                && "男".equals(card.tvPersonalMsgSex.getText().toString()));

        run.tap(card.findViewById(R.id.rl_personal_msg_birthday));
        run.tap(AppOnBackend.shownText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        idleUntil("the birthday shown", () -> card.tvPersonalMsgBirthday.length() > 0);
        assertEquals(card.tvPersonalMsgBirthday.getText().toString(), user("13800000001").get("birthday").getAsString());
        // The point of this test: saving the birthday must leave the sex as set above.
        assertEquals("1", user("13800000001").get("sex").getAsString());
    }

    @Test
    public void theCardHolderSharesTheCardFromItsPage() throws Exception {
        PersonalMsgActivity card = myCard();
        run.tap(card.findViewById(R.id.itemShare));
        // no WeChat on this host: the SDK takes the mini-program message and refuses to send it
        assertTrue(ShadowLog.getLogs().stream().anyMatch(log -> log.msg != null && log.msg.contains("sendReq")));
    }

    /** The next request the screen made to another app for a result, with this action. */
    private static Intent startedForResult(Activity screen, String action) {
        // Drains the queue of results the screen asked for, skipping other actions. Intents read
        // here are gone from the queue.
        for (ShadowActivity.IntentForResult started = shadowOf(screen).getNextStartedActivityForResult(); started != null;
                started = shadowOf(screen).getNextStartedActivityForResult()) {
            if (action.equals(started.intent.getAction())) {
                return started.intent;
            }
        }
        // Reached when the queue is empty without a matching action.
        throw new AssertionError("nothing asked for " + action);
    }

    /**
     * Depth-first search for the first WebView under root; returns null if there is none.
     */
    private static WebView webView(View root) {
        if (root instanceof WebView) {
            return (WebView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                WebView found = webView(((ViewGroup) root).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void setsTheCallPopupsAndTheCallModeTheCallScreensRead() throws Exception {
        PersonalSettingFragment me = admin();
        idleUntil("the call setting row", () -> me.rlCallSetting.isShown());
        run.tap(me.rlCallSetting);
        CallSettingActivity popups = run.next(CallSettingActivity.class);
        assertTrue(popups.swCallIn.isChecked());
        run.tap(popups.swCallIn);
        // The switch writes its preference at once, without a save step.
        assertFalse(PreferenceUtil.isCallInEnabled(popups));
        popups.finish();

        run.tap(me.rlConversationSetting);
        ConversationActivity settings = run.next(ConversationActivity.class);
        idleUntil("direct calls", () -> "直呼".equals(settings.tvConversationCallback.getText().toString()));
        assertEquals("online", PreferenceUtil.getCallMode(settings));
        run.tap(settings.findViewById(R.id.rl_conversation_callback));
        ConversationDetitalActivity mode = run.next(ConversationDetitalActivity.class);
        run.tap(mode.rlCallBack);
        idleUntil("saved", mode::isFinishing);
        returnResult(settings, mode);
        idleUntil("callback", () -> "回呼".equals(settings.tvConversationCallback.getText().toString()));
        assertEquals("callBack", PreferenceUtil.getCallMode(settings));
        assertEquals(1, ringSettings().get("callbackStatus").getAsInt());

        // the program started again: its call tab takes the call mode from the backend
        PreferenceUtil.saveCallMode(settings, "");
        run.launch();
        MainActivity again = run.next(MainActivity.class);
        run.tap(again.findViewById(R.id.tab_call));
        idleUntil("the call mode loaded", () -> !TextUtils.isEmpty(PreferenceUtil.getCallMode(again)));
        assertEquals("callBack", PreferenceUtil.getCallMode(again));
    }

    @Test
    public void walksThroughTheCallPopupTutorialOfTheCallSettings() throws Exception {
        PersonalSettingFragment me = member();
        idleUntil("the call setting row", () -> me.rlCallSetting.isShown());
        run.tap(me.rlCallSetting);
        CallSettingActivity popups = run.next(CallSettingActivity.class);
        run.tap(popups.findViewById(R.id.id_0074));
        CallHelpActivity tutorial = run.next(CallHelpActivity.class);
        // Two taps reach the last step, labelled 结束教程. The other control then leaves the last
        // step, so two more taps are needed to end the tutorial.
        run.tap(tutorial.next);
        run.tap(tutorial.next);
        assertEquals("结束教程", tutorial.next.getText().toString());
        run.tap(tutorial.findViewById(R.id.id_02bc));
        assertEquals("下一步", tutorial.next.getText().toString());
        run.tap(tutorial.next);
        run.tap(tutorial.next);
        assertTrue("the tutorial ends", tutorial.isFinishing());
    }

    @Test
    public void updatesTheAddressBookShowingItsDownloadProgress() throws Exception {
        PersonalSettingFragment me = member();
        idleUntil("the update row, with address books to update", () -> me.rlContactUpdate.isShown());
        run.tap(me.rlContactUpdate);
        ContactUpdateActivity update = run.next(ContactUpdateActivity.class);
        idleUntil("the address books", () -> update.frameworkList.size() > 0);
        update.unitList.measure(0, 0);
        update.unitList.layout(0, 0, 1080, 1920);
        DepartmentAdapter2.DepartmentViewHolder row =
                (DepartmentAdapter2.DepartmentViewHolder) update.unitList.findViewHolderForAdapterPosition(0);
        run.tap(row.downloadLayout);
        // An array so the lambda can hand back the intent it read.
        Intent[] started = new Intent[1];
        // Robolectric records a started service but does not run it. Here it is built from the
        // recorded intent and its start command is run with flags 0 and start id 1.
        idleUntil("the download service started", () -> (started[0] = shadowOf(run.app).getNextStartedService()) != null
                && DownloadUnitFileService.class.getName().equals(started[0].getComponent().getClassName()));
        ServiceController<DownloadUnitFileService> service =
                Robolectric.buildService(DownloadUnitFileService.class, started[0]).create().startCommand(0, 1);
        idleUntil("the download finished", () -> shadowOf(service.get()).isStoppedBySelf());
        idleUntil("the row at 100%", () -> update.frameworkList.get(0).getRate() == 100);
    }

    @Test
    public void sharesMyCardToWeChatAsFarAsTheHostLets() throws Exception {
        PersonalSettingFragment me = admin();
        // shareInfo is filled in only after the card loads.
        idleUntil("my card to share", () -> me.shareInfo != null && me.rlPersonalShareCard.isShown());
        assertTrue(me.shareInfo.contains("王敏"));
        run.tap(me.rlPersonalShareCard);
        // no WeChat on this host: the SDK takes the mini-program message and refuses to send it
        assertTrue(ShadowLog.getLogs().stream().anyMatch(log -> log.msg != null && log.msg.contains("sendReq")));
    }

    @Test
    public void anExpiredSessionInTheRingSettingsGoesBackToLogin() throws Exception {
        PersonalSettingFragment me = member();
        run.tap(me.rlConversationSetting);
        ConversationActivity settings = run.next(ConversationActivity.class);
        idleUntil("the ring settings", () -> settings.tvRingPhone1.length() > 0);
        run.backend.expireSessions();

        Switch sms = settings.switchSms;
        run.tap(sms);
        toastShown("会话过期，请重新登录");
        run.next(LoginActivity.class);
    }

    @Test
    public void helpSearchesItsQuestionsAndCallsCustomerService() throws Exception {
        PersonalSettingFragment me = member();
        idleUntil("my card", () -> me.userType == 1);
        run.tap(me.rlPersonalHelp);
        HelpActivity help = run.next(HelpActivity.class);
        assertEquals(15, help.lvHelp.getAdapter().getCount());

        run.tap(help.findViewById(R.id.viewHelp));
        help.etSearch.setText("同振");
        ListView found = help.lvHelp;
        // Searching 同振 leaves two questions; position 1 is the one about 同振 and 顺振.
        assertEquals(2, found.getAdapter().getCount());
        found.performItemClick(null, 1, 1);
        HelpDetailActivity detail = run.next(HelpDetailActivity.class);
        assertEquals("为什么我的分机同振、顺振失效了", text(detail, R.id.tv_help_problem));
        assertTrue(text(detail, R.id.tv_help_answer).startsWith("请先在【我】-【通话设置】"));

        // Clearing the search brings all 15 questions back.
        help.etSearch.setText("");
        assertEquals(15, help.lvHelp.getAdapter().getCount());
        help.lvHelp.performItemClick(null, 0, 0);
        run.next(SettingHelpActivity.class);

        run.tap(help.findViewById(R.id.ll_call_customer_service));
        Intent dial = shadowOf(run.app).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4000000000", dial.getDataString());
    }

    @Test
    public void opensThePolicyPageOfTheBackend() throws Exception {
        PersonalSettingFragment me = member();
        run.tap(me.rlScavenging);
        WebActivity page = run.next(WebActivity.class);
        // The page's WebView is found through the window. Its shadow records the last URL loaded.
        assertEquals(run.server.baseUrl() + "epcloudgw/private.html", shadowOf(webView(page.getWindow().getDecorView())).getLastLoadedUrl());
    }

    /** The logged-in user's call settings, as the backend now keeps them. */
    private JsonObject ringSettings() {
        try {
            // Reads the settings straight from the backend, with the current session, instead of
            // from the screens.
            return ask(PampJsonRequests.buildGetCorphbTransinfo(Global.getGlobal().getLoginUser().getSessionId()))
                    .getAsJsonObject("corphbTransInfo");
        } catch (JSONException e) {
            // Wrapped as unchecked so ringSettings() can be called inside idleUntil lambdas.
            throw new AssertionError(e);
        }
    }

    /** A request to the backend in the app's protocol, and its reply. */
    private JsonObject ask(String body) {
        Request request = new Request.Builder().url(run.server.baseUrl() + "MainServlet")
                .post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body)).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return new JsonParser().parse(response.body().string()).getAsJsonObject();
        } catch (IOException e) {
            // Unchecked for the same reason as in ringSettings: callers run inside lambdas.
            throw new AssertionError(e);
        }
    }
}
