package com.talromex.cloud.home_page.manager;

import static com.talromex.cloud.AppOnBackend.idleUntil;
import static com.talromex.cloud.AppOnBackend.toastShown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.talromex.cloud.AppOnBackend;
import com.talromex.cloud.CustomGroupActivity;
import com.talromex.cloud.R;
import com.talromex.cloud.contacts.ContactsFragment;
import com.talromex.cloud.contacts.adapter.DepartmentAdapter2;
import com.talromex.service.DownloadUnitFileService;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

/** The customers of the address book, from the contacts tab of a logged-in administrator, against the backend's replacement. */
@RunWith(RobolectricTestRunner.class)
public class CustomerJobsTest {

    @Rule
    public final AppOnBackend run = new AppOnBackend();

    /** The screens of a test stay subscribed to the app's EventBus: a new bus for the next test. */
    @After
    public void newEventBus() throws Exception {
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }

    /** Logs in as the administrator of 云海科技 and opens the contacts tab. */
    private ContactsFragment contactsTab() throws Exception {
        MainActivity main = run.loggedIn("13800000001", "Admin@2024", MainActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        while (shadowOf(run.app).getNextStartedActivity() != null) {
            // the permission and floating-window requests of the main screen
        }
        run.tap(main.findViewById(R.id.tab_contacts));
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ContactsFragment) {
                return (ContactsFragment) fragment;
            }
        }
        throw new AssertionError("no contacts tab");
    }

    private boolean hasCustomer(String name) {
        for (JsonObject customer : backend.ManagerCommands.of(run.backend).customersOf("1001")) {
            if (name.equals(customer.get("userName").getAsString())) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void ownCustomersAreListedOneIsOpenedAndOneDeleted() throws Exception {
        run.tap(contactsTab().getView().findViewById(R.id.custom));
        CustomGroupActivity customers = run.next(CustomGroupActivity.class);
        RecyclerView list = customers.findViewById(R.id.list_custom);
        idleUntil("the own customer listed under its letter", () -> list.getAdapter().getItemCount() == 2);
        idleUntil("the row shown", () -> list.findViewHolderForAdapterPosition(1) != null);
        View row = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("关羽", ((TextView) row.findViewById(R.id.custom_name)).getText().toString());
        run.tap(row.findViewById(R.id.custom_content));
        View detail = run.next(com.talromex.cloud.contacts.ContactInfoActivity.class).getWindow().getDecorView();
        idleUntil("the customer's detail shown", () -> shows(detail, "解良商行"));

        run.tap(row.findViewById(R.id.custom_delete));
        run.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_comfirm));
        toastShown("删除成功");
        assertEquals(1, list.getAdapter().getItemCount());
        assertTrue(!hasCustomer("关羽") && hasCustomer("刘备"));
    }

    @Test
    public void theContactsSearchFindsOnesOwnCustomer() throws Exception {
        ContactsFragment tab = contactsTab();
        View contacts = tab.getView();
        RecyclerView units = contacts.findViewById(R.id.unit_contact_list);
        idleUntil("the units listed", () -> units.findViewHolderForAdapterPosition(0) != null);
        run.tap(((DepartmentAdapter2.DepartmentViewHolder) units.findViewHolderForAdapterPosition(0)).downloadLayout);
        Intent[] started = new Intent[1];
        idleUntil("the download service started", () -> (started[0] = shadowOf(run.app).getNextStartedService()) != null
                && DownloadUnitFileService.class.getName().equals(started[0].getComponent().getClassName()));
        ServiceController<DownloadUnitFileService> service =
                Robolectric.buildService(DownloadUnitFileService.class, started[0]).create().startCommand(0, 1);
        idleUntil("the book downloaded", () -> shadowOf(service.get()).isStoppedBySelf() && downloaded(tab));

        run.tap(contacts.findViewById(R.id.v_no_edit));
        TextView search = contacts.findViewById(R.id.et_search);
        search.setText("关");
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        RecyclerView found = contacts.findViewById(R.id.lv_search);
        idleUntil("the customer found", () -> found.getAdapter().getItemCount() > 0
                && found.findViewHolderForAdapterPosition(0) != null
                && shows(found.findViewHolderForAdapterPosition(0).itemView, "关羽"));
    }

    @Test
    public void aCallerAMemberMarkedIsSavedAsACustomerAfterTheMobileCheck() throws Exception {
        backend.ContactsCommands contacts = backend.ContactsCommands.of(run.backend);
        synchronized (contacts) {
            contacts.blacklist("1001").put("02188886666", backend.ContactsCommands.MARKED);
        }
        MainActivity main = run.loggedIn("13800000001", "Admin@2024", MainActivity.class);
        run.tap(main.findViewById(R.id.tab_call));
        com.talromex.cloud.call.AllCallsFragment all = null;
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof com.talromex.cloud.call.CallFragment) {
                for (Fragment page : fragment.getChildFragmentManager().getFragments()) {
                    all = page instanceof com.talromex.cloud.call.AllCallsFragment ? (com.talromex.cloud.call.AllCallsFragment) page : all;
                }
            }
        }
        com.talromex.cloud.call.AllCallsFragment calls = all;
        int[] at = {-1};
        idleUntil("the unknown caller listed", () -> {
            for (int i = 0; calls.callList != null && i < calls.callList.size(); i++) {
                at[0] = "02188886666".equals(calls.callList.get(i).getCaller()) ? i : at[0];
            }
            return at[0] >= 0;
        });
        android.widget.ListView list = calls.getView().findViewById(R.id.call_history_list);
        list.setSelection(at[0]);
        shadowOf(Looper.getMainLooper()).idle();
        run.tap(list.getChildAt(at[0] - list.getFirstVisiblePosition()).findViewById(R.id.item_call_record_callback_button));
        com.talromex.cloud.contacts.ContactInfoActivity detail = run.next(com.talromex.cloud.contacts.ContactInfoActivity.class);
        View[] more = new View[1];
        idleUntil("the call history page made", () -> {
            for (Fragment f : detail.getSupportFragmentManager().getFragments()) {
                if (f instanceof com.talromex.cloud.contacts.ContatcCallHistoryFragment && f.getView() != null) {
                    more[0] = f.getView().findViewById(R.id.iv_delete_call);
                }
            }
            return more[0] != null && detail.blackStatus == 1;
        });
        run.tap(more[0]);
        run.tap(shadowOf(run.app).getLatestPopupWindow().getContentView().findViewById(R.id.id_054a));

        com.talromex.cloud.AddCustomActivity add = run.next(com.talromex.cloud.AddCustomActivity.class);
        TextView phone = add.findViewById(R.id.et_phone);
        assertEquals("02188886666", phone.getText().toString());
        ((TextView) add.findViewById(R.id.et_name)).setText("诸葛亮");
        run.tap(add.findViewById(R.id.tv_save));
        toastShown("手机号码1格式不正确");
        phone.setText("13900002001");
        run.tap(add.findViewById(R.id.tv_save));
        toastShown("保存成功");
        assertTrue(hasCustomer("诸葛亮"));
    }

    /** Whether the contacts tab knows a unit's book is in the local database. */
    private static boolean downloaded(ContactsFragment tab) {
        try {
            Field known = ContactsFragment.class.getDeclaredField("hasSubDeptData");
            known.setAccessible(true);
            return known.getBoolean(tab);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static boolean shows(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (root instanceof TextView) {
            return text.equals(((TextView) root).getText().toString());
        }
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                if (shows(((android.view.ViewGroup) root).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
