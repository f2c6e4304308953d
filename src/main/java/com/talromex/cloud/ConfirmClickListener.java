/*
 * Collects the attendees picked in the contact activity when the confirm button is pressed, then
 * acts on them. The listener rebuilds activity.selectedContacts from the contact fragments that
 * are currently resumed, plus any preset invite contacts. It then does one of four things: warns
 * about an oversized audio meeting, opens the group invitation dialog, updates an existing member
 * list, or returns the list to the caller as an activity result. It writes to the activity's
 * shared lists and to the static selectedPersonKeys set, so both are emptied on every click before
 * being filled again.
 */
package com.talromex.cloud;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.talromex.entity.ContactsInfo;
import com.talromex.util.ToastUtil;

import java.io.Serializable;
import java.util.List;

/**
 * Keeps the activity itself and reads and changes its package-visible fields directly, instead of
 * taking copies of them.
 */
class ConfirmClickListener implements View.OnClickListener {

        final AttendeeContactActivity activity;

        ConfirmClickListener(AttendeeContactActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            // Emptied first so that repeated clicks do not pile up contacts from earlier
            // confirmations.
            activity.selectedContacts.clear();
            // Only a resumed fragment adds its selection, so a fragment that is not currently
            // resumed adds nothing even if it has selections.
            if (activity.enterContactFragment.isResumed()) {
                List<ContactsInfo> corps = activity.enterContactFragment.getSelectedContacts();
                activity.selectedContacts.addAll(corps);
            }
            if (activity.customContactFragment.isResumed()) {
                List<ContactsInfo> personals = activity.customContactFragment.getSelectedContacts();
                activity.selectedContacts.addAll(personals);
            }
            if (activity.inviteContacts != null && activity.inviteContacts.size() > 0) {
                activity.selectedContacts.addAll(activity.inviteContacts);
            }
            activity.invitedContacts.clear();
            AttendeeContactActivity.selectedPersonKeys.clear();
            // The launching intent must carry a "meetType" extra, because equals is called on its
            // value. For audio meetings, more than 9 entries in selectedCorpInfos show a toast and
            // keep the screen open: 10 entries stop here, 9 go on.
            if (activity.getIntent().getSerializableExtra("meetType").equals("audio")
                && activity.selectedCorpInfos.size() > 9) {
                ToastUtil.showToast(activity, "所选语音会议人数超过9人");
            } else {
                // For group creation only the enterprise fragment's selection is invited, and each
                // contact is stored as an "id&name" key before the dialog opens; for example, id
                // 42 and name Li give "42&Li".
                if (activity.getIntent().getBooleanExtra("CreateGroup", false)) {
                    activity.invitedContacts.addAll(activity.enterContactFragment.getSelectedContacts());
                    String key;
                    for (ContactsInfo info : activity.invitedContacts) {
                        key = info.getContactsId() + "&" + info.getContactsName();
                        AttendeeContactActivity.selectedPersonKeys.add(key);
                    }
                    AttendeeContactActivity.showInviteDialog(activity);
                } else if(activity.getIntent().getBooleanExtra("InviteUser", false)){
                    activity.updatePersonList();
                } else {
                    // Default path: the merged list goes back to the caller under
                    // "select_people_list". The cast to Serializable depends on the list's runtime
                    // class being serializable.
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("select_people_list", (Serializable) activity.selectedContacts);
                    intent.putExtras(bundle);
                    activity.setResult(Activity.RESULT_OK, intent);
                    activity.finish();
                }
            }
        }
    }
