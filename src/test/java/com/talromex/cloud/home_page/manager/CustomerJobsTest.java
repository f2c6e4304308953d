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
import com.talromex.cloud.AddCustomActivity;
import com.talromex.cloud.AppOnBackend;
import com.talromex.cloud.CustomGroupActivity;
import com.talromex.cloud.R;
import com.talromex.cloud.contacts.ContactsFragment;
import com.talromex.cloud.contacts.adapter.DepartmentAdapter2;
import com.talromex.entity.Corpinhb;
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
        // Clearing the static field makes the next EventBus.getDefault() build a fresh bus, so no
        // screen from this test still receives the next test's events.
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }

    /** Logs in as the administrator of 云海科技 and opens the contacts tab. */
    private ContactsFragment contactsTab() throws Exception {
        MainActivity main = run.loggedIn("13800000001", "Admin@2024", MainActivity.class);
        // Runs the main screen's posted work first, so its activity starts are queued before the
        // loop drains them.
        shadowOf(Looper.getMainLooper()).idle();
        // Drains every queued start so that a later run.next() sees only the activity the test
        // itself opens.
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

    /** Runs the app until the search's first result row shows the name. */
    private static void firstFound(RecyclerView found, String name) {
        // The count is checked first. findViewHolderForAdapterPosition stays null until the row is
        // laid out, so every condition is re-polled until all three hold at once.
        idleUntil("the customer found", () -> found.getAdapter().getItemCount() > 0
                && found.findViewHolderForAdapterPosition(0) != null
                && shows(found.findViewHolderForAdapterPosition(0).itemView, name));
    }

    @Test
    public void ownCustomersAreListedOneIsOpenedAndOneDeleted() throws Exception {
        run.tap(contactsTab().getView().findViewById(R.id.custom));
        CustomGroupActivity customers = run.next(CustomGroupActivity.class);
        RecyclerView list = customers.findViewById(R.id.list_custom);
        // Two items are expected: the letter's header at position 0 and the one own customer at
        // position 1.
        idleUntil("the own customer listed under its letter", () -> list.getAdapter().getItemCount() == 2);
        idleUntil("the row shown", () -> list.findViewHolderForAdapterPosition(1) != null);
        View row = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("关羽", ((TextView) row.findViewById(R.id.custom_name)).getText().toString());
        run.tap(row.findViewById(R.id.custom_content));
        View detail = run.next(com.talromex.cloud.contacts.ContactInfoActivity.class).getWindow().getDecorView();
        idleUntil("the customer's detail shown", () -> shows(detail, "解良商行"));

        // This is the same row view as before the detail screen opened; it is still attached to
        // the list.
        run.tap(row.findViewById(R.id.custom_delete));
        run.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_comfirm));
        toastShown("删除成功");
        // Only the header is left in the list. 刘备 must still exist on the backend, so the delete
        // removed nothing but 关羽.
        assertEquals(1, list.getAdapter().getItemCount());
        assertTrue(!hasCustomer("关羽") && hasCustomer("刘备"));
    }

    /** Nothing in the app opens the customer form to edit (no caller sets its type "edit"): opened here directly, with the customer the list hands on. */
    @Test
    public void aListedCustomerIsEditedInTheCustomerForm() throws Exception {
        run.tap(contactsTab().getView().findViewById(R.id.custom));
        CustomGroupActivity customers = run.next(CustomGroupActivity.class);
        RecyclerView list = customers.findViewById(R.id.list_custom);
        idleUntil("the own customer shown", () -> list.getAdapter().getItemCount() == 2 && list.findViewHolderForAdapterPosition(1) != null);
        run.tap(list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.custom_content));
        // The detail screen's launch intent carries the customer the list hands on; this is the
        // object the form is given.
        Corpinhb customer = (Corpinhb) run.started().getSerializableExtra("corpinhb");

        Intent edit = new Intent(run.app, AddCustomActivity.class).putExtra("type", "edit").putExtra("info", customer);
        AddCustomActivity form = Robolectric.buildActivity(AddCustomActivity.class, edit).setup().get();
        assertEquals("关羽", ((TextView) form.findViewById(R.id.et_name)).getText().toString());
        ((TextView) form.findViewById(R.id.et_campeny)).setText("荆州商行");
        ((TextView) form.findViewById(R.id.et_zhiwei)).setText("掌柜");
        run.tap(form.findViewById(R.id.tv_save));
        toastShown("编辑成功");
        // The last row named 关羽 wins. If there is none, stored stays null and the next line fails
        // with a NullPointerException.
        JsonObject stored = null;
        for (JsonObject c : backend.ManagerCommands.of(run.backend).customersOf("1001")) {
            stored = "关羽".equals(c.get("userName").getAsString()) ? c : stored;
        }
        assertEquals("荆州商行", stored.get("companyName").getAsString());
        assertEquals("掌柜", stored.get("duty").getAsString());
        // Editing the company and duty must leave the stored mobile number unchanged.
        assertEquals(customer.getMobilePhone1(), stored.get("mobilePhone1").getAsString());
    }

    /** Downloads the first unit's book from the contacts tab (the searches look in it first). */
    private void downloadTheBook(ContactsFragment tab) {
        RecyclerView units = tab.getView().findViewById(R.id.unit_contact_list);
        idleUntil("the units listed", () -> units.findViewHolderForAdapterPosition(0) != null);
        run.tap(((DepartmentAdapter2.DepartmentViewHolder) units.findViewHolderForAdapterPosition(0)).downloadLayout);
        // This is a one-slot array because the lambda cannot assign a local. Each poll takes the
        // next started service, so other started services are skipped.
        Intent[] started = new Intent[1];
        idleUntil("the download service started", () -> (started[0] = shadowOf(run.app).getNextStartedService()) != null
                && DownloadUnitFileService.class.getName().equals(started[0].getComponent().getClassName()));
        ServiceController<DownloadUnitFileService> service =
                Robolectric.buildService(DownloadUnitFileService.class, started[0]).create().startCommand(0, 1);
        // Both must hold: the service stopped itself, and the tab has noticed the book in the
        // database.
        idleUntil("the book downloaded", () -> shadowOf(service.get()).isStoppedBySelf() && downloaded(tab));
    }

    private static void pressEnter(TextView field) {
        // A full press, down then up, is sent so the field's key handling sees a complete Enter.
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
    }

    @Test
    public void theCustomerListsSearchFindsOnesOwnCustomer() throws Exception {
        ContactsFragment tab = contactsTab();
        downloadTheBook(tab);
        CustomGroupActivity customers = customersSearched(tab, "关");
        // While results are shown, the customer list is hidden.
        assertEquals(View.GONE, customers.findViewById(R.id.list_custom).getVisibility());
        firstFound(customers.findViewById(R.id.list_search_contact), "关羽");
    }

    @Test
    public void theCustomerListsSearchFindsAnEnterprisesCustomerBeforeAnyBookIsDownloaded() throws Exception {
        CustomGroupActivity customers = customersSearched(contactsTab(), "刘备");
        firstFound(customers.findViewById(R.id.list_search_contact), "刘备");
    }

    /** Opens the customer list from the contacts tab and searches it for this text. */
    private CustomGroupActivity customersSearched(ContactsFragment tab, String text) {
        run.tap(tab.getView().findViewById(R.id.custom));
        CustomGroupActivity customers = run.next(CustomGroupActivity.class);
        run.tap(customers.findViewById(R.id.no_edit));
        TextView search = customers.findViewById(R.id.et_search);
        search.setText(text);
        pressEnter(search);
        return customers;
    }

    @Test
    public void theContactsSearchFindsOnesOwnCustomer() throws Exception {
        ContactsFragment tab = contactsTab();
        View contacts = tab.getView();
        downloadTheBook(tab);

        run.tap(contacts.findViewById(R.id.v_no_edit));
        TextView search = contacts.findViewById(R.id.et_search);
        search.setText("关");
        pressEnter(search);
        RecyclerView found = contacts.findViewById(R.id.lv_search);
        firstFound(found, "关羽");
    }

    @Test
    public void aCallerAMemberMarkedIsSavedAsACustomerAfterTheMobileCheck() throws Exception {
        backend.ContactsCommands contacts = backend.ContactsCommands.of(run.backend);
        synchronized (contacts) {
            // The number is marked before logging in, so the app reads the mark when it first
            // loads.
            contacts.blacklist("1001").put("02188886666", backend.ContactsCommands.MARKED);
        }
        MainActivity main = run.loggedIn("13800000001", "Admin@2024", MainActivity.class);
        run.tap(main.findViewById(R.id.tab_call));
        com.talromex.cloud.call.AllCallsFragment[] all = new com.talromex.cloud.call.AllCallsFragment[1];
        idleUntil("the calls tab's list shown", () -> {
            for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
                if (fragment instanceof com.talromex.cloud.call.CallFragment) {
                    for (Fragment page : fragment.getChildFragmentManager().getFragments()) {
                        // If several pages match, the last AllCallsFragment found is kept.
                        all[0] = page instanceof com.talromex.cloud.call.AllCallsFragment ? (com.talromex.cloud.call.AllCallsFragment) page : all[0];
                    }
                }
            }
            return all[0] != null && all[0].getView() != null;
        });
        com.talromex.cloud.call.AllCallsFragment calls = all[0];
        android.widget.ListView list = calls.getView().findViewById(R.id.call_history_list);
        View[] callBack = new View[1];
        // the tab's call list may be loaded again meanwhile: look for the caller's row until it is shown
        idleUntil("the unknown caller's row shown", () -> {
            int at = -1;
            // callList is null until loaded. A reload can move the caller's row, so its index is
            // searched again on every poll.
            for (int i = 0; calls.callList != null && i < calls.callList.size(); i++) {
                at = "02188886666".equals(calls.callList.get(i).getCaller()) ? i : at;
            }
            if (at < 0) {
                return false;
            }
            // Scrolls the row into view. The child index is then relative to the first visible
            // position, and the row is null if it is not laid out yet.
            list.setSelection(at);
            shadowOf(Looper.getMainLooper()).idle();
            View row = list.getChildAt(at - list.getFirstVisiblePosition());
            callBack[0] = row == null ? null : row.findViewById(R.id.item_call_record_callback_button);
            // The button must be shown, enabled and clickable, or the tap would do nothing.
            return callBack[0] != null && callBack[0].isShown() && callBack[0].isEnabled() && callBack[0].isClickable();
        });
        run.tap(callBack[0]);
        com.talromex.cloud.contacts.ContactInfoActivity detail = run.next(com.talromex.cloud.contacts.ContactInfoActivity.class);
        View[] more = new View[1];
        idleUntil("the call history page made", () -> {
            for (Fragment f : detail.getSupportFragmentManager().getFragments()) {
                if (f instanceof com.talromex.cloud.contacts.ContatcCallHistoryFragment && f.getView() != null) {
                    more[0] = f.getView().findViewById(R.id.iv_delete_call);
                }
            }
            // Waiting for blackStatus 1 ensures the menu is built for a marked number.
            return more[0] != null && detail.blackStatus == 1;
        });
        run.tap(more[0]);
        // The latest popup is the menu opened by the tap just above.
        run.tap(shadowOf(run.app).getLatestPopupWindow().getContentView().findViewById(R.id.id_054a));

        com.talromex.cloud.AddCustomActivity add = run.next(com.talromex.cloud.AddCustomActivity.class);
        TextView phone = add.findViewById(R.id.et_phone);
        assertEquals("02188886666", phone.getText().toString());
        ((TextView) add.findViewById(R.id.et_name)).setText("诸葛亮");
        run.tap(add.findViewById(R.id.tv_save));
        // The landline number fails the mobile check. The form stays open, so the second save goes
        // through the same form.
        toastShown("手机号码1格式不正确");
        phone.setText("13900002001");
        run.tap(add.findViewById(R.id.tv_save));
        toastShown("保存成功");
        assertTrue(hasCustomer("诸葛亮"));
    }

    /** Whether the contacts tab knows a unit's book is in the local database. */
    private static boolean downloaded(ContactsFragment tab) {
        try {
            // hasSubDeptData is private, so it is read reflectively. A rename surfaces as an
            // AssertionError.
            Field known = ContactsFragment.class.getDeclaredField("hasSubDeptData");
            known.setAccessible(true);
            return known.getBoolean(tab);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * This is an exact text match over the whole subtree. Anything not VISIBLE, including its
     * children, counts as not showing the text. Ancestors above root are not checked.
     */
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
