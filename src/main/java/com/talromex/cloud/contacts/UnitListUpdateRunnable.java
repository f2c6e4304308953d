/*
 * Applies a unit list response to ContactsFragment when run. On a success code it refreshes the
 * fragment's framework list, hands that list to the adapter and the application, then posts a
 * RefreshEvent; any other code either goes to session handling or is shown as a toast.
 */
package com.talromex.cloud.contacts;

import app.event.RefreshEvent;

import com.talromex.cloud.MyApplication;
import com.talromex.entity.CorpFrameWork;
import com.talromex.entity.mvpResponse.UnitList;
import com.talromex.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

class UnitListUpdateRunnable implements Runnable {
    final ContactsFragment fragment;
    final UnitList unitList;

    UnitListUpdateRunnable(ContactsFragment contactsFragment, UnitList unitList) {
        this.fragment = contactsFragment;
        this.unitList = unitList;
    }

    @Override
    public void run() {
        if (unitList.getRespCode().equals("000")) {
            List<CorpFrameWork> addrFrameworkList = unitList.getAddrFrameworkList();
            // A null or empty result hides the unit section (8 is View.GONE) and clears the
            // existing list in place rather than keeping stale entries.
            if (addrFrameworkList == null || addrFrameworkList.size() == 0) {
                fragment.unitContact.setVisibility(8);
                fragment.corpFrameWorks.clear();
            } else {
                // 0 is View.VISIBLE; the field now refers to the response's own list object.
                fragment.unitContact.setVisibility(0);
                fragment.corpFrameWorks = addrFrameworkList;
            }
            fragment.unitAdapter.setCorpFrameWorks(fragment.corpFrameWorks);
            MyApplication.getApplicationInstance().setCorpFrameWorks(fragment.corpFrameWorks);
            // The event is posted last, so subscribers find the application already holding the
            // new list.
            EventBus.getDefault().post(new RefreshEvent());
        } else if (unitList.getRespCode().equals("006")) {
            // Response code "006" is routed to the fragment's handleSessionExpired instead of
            // being shown to the user.
            fragment.handleSessionExpired();
        } else {
            // Any other code shows the server's description as a toast and leaves the current list
            // untouched.
            ToastUtil.showToast(fragment.getActivity(), unitList.getRespDesc());
        }
    }
}
