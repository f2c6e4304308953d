package com.talromex.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talromex.cloud.MyApplication;
import com.talromex.cloud.R;
import com.talromex.dbbean.CorphInfoBean;
import com.talromex.dbbean.RecordBean;
import com.talromex.entity.CorpFrameWork;
import com.talromex.entity.CorphbInfo;
import com.talromex.entity.LoginUser;
import com.talromex.global.Global;
import com.talromex.service.guard.RemoteService;
import com.talromex.util.PreferenceUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** Caller ID: the started service looks an incoming number up in the stored address book and shows the caller's card over the screen. */
@RunWith(RobolectricTestRunner.class)
public class CallListenerServiceTest {

    /**
     * The app instance holds the DAO session and enterprise list used below.
     */
    private final MyApplication app = MyApplication.getApplicationInstance();
    private CallListenerService service;

    @Before
    public void loggedInWithADownloadedAddressBook() {
        CorphbInfo me = new CorphbInfo();
        me.setUserId("u1");
        LoginUser user = new LoginUser();
        user.setCorphbInfo(me);
        // The logged-in id "u1" is the same as the localUserId and owner stored on the rows below.
        Global.getGlobal().setLoginUser(user);
        CorpFrameWork enterprise = new CorpFrameWork();
        enterprise.setEntId("e1");
        enterprise.setDeptName("云总机科技");
        // The card's groups field shows this enterprise's name, matched by entId "e1".
        app.setCorpFrameWorks(Collections.singletonList(enterprise));

        CorphInfoBean contact = new CorphInfoBean();
        contact.setUserName("张三");
        contact.setMobilePhone("13800000001");
        contact.setPosition("经理");
        contact.setEntId("e1");
        contact.setDeptCode("d2");
        contact.setLocalUserId("u1");
        app.getDaoSession().getCorphInfoBeanDao().insert(contact);
        // departments as the address-book download stores them: entId, deptCode, deptName, parent code, owner
        app.getDaoSession().getRecordBeanDao().insert(new RecordBean(null, 0, "d1", "华东区", "e1", 0, 0, "u1", "0"));
        // d2's parent is d1, and d1's parent is "0", so the chain runs 华东区 then 销售部.
        app.getDaoSession().getRecordBeanDao().insert(new RecordBean(null, 0, "d2", "销售部", "e1", 0, 0, "u1", "d1"));

        // Grants the overlay permission that the card window needs.
        ShadowSettings.setCanDrawOverlays(true);
        // the guard service answers the bind in its own process
        Intent guard = new Intent(app, RemoteService.class);
        // Robolectric's bindService connects only if a binder is registered for the intent; the
        // real RemoteService's binder is used here.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(guard, new ComponentName(app, RemoteService.class),
                Robolectric.buildService(RemoteService.class, guard).create().get().onBind(guard));
        // Started with flags 0 and start id 1, so onStartCommand runs as well as onCreate.
        service = Robolectric.buildService(CallListenerService.class).create().startCommand(0, 1).get();
    }

    private void call(int state, String number) {
        TelephonyManager telephony = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(telephony).setCallState(state, number);
        // Idling lets the call-state change add or remove the window before the asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private List<View> overlays() {
        // The views the service added to its window manager; the card is the only one expected.
        return ((ShadowWindowManagerImpl) Shadow.extract(service.getSystemService(Context.WINDOW_SERVICE))).getViews();
    }

    /**
     * Collects the text of every TextView under view, depth first, in child order.
     */
    private static void texts(View view, List<String> out) {
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    @Test
    public void anIncomingCallFromAStoredContactShowsTheirCardUntilTheCallEnds() {
        call(TelephonyManager.CALL_STATE_RINGING, "13800000001");

        assertEquals(1, overlays().size());
        View card = overlays().get(0);
        assertEquals("张三", ((TextView) card.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("13800000001", ((TextView) card.findViewById(R.id.tv_number)).getText().toString());
        assertEquals("经理", ((TextView) card.findViewById(R.id.tv_position)).getText().toString());
        assertEquals("云总机科技", ((TextView) card.findViewById(R.id.tv_groups)).getText().toString());
        List<String> shown = new ArrayList<>();
        texts(card.findViewById(R.id.tv_departments_list), shown);
        // Departments are listed from the top parent down to the contact's own department.
        assertEquals(Arrays.asList("华东区", "销售部"), shown);

        call(TelephonyManager.CALL_STATE_IDLE, null);
        // When the call ends, the card is removed.
        assertTrue(overlays().isEmpty());
    }

    @Test
    public void noCardForAnUnknownNumberNorWhenTheIncomingPopupIsSwitchedOff() {
        call(TelephonyManager.CALL_STATE_RINGING, "13900000009");
        // 13900000009 is not in the stored book, so no card is shown.
        assertTrue(overlays().isEmpty());
        // Ending the call first means the switch below is tested on a fresh ring.
        call(TelephonyManager.CALL_STATE_IDLE, null);

        // With the incoming popup switched off, even a known contact gets no card.
        PreferenceUtil.setCallInEnabled(app, false);
        call(TelephonyManager.CALL_STATE_RINGING, "13800000001");
        assertTrue(overlays().isEmpty());
    }
}
