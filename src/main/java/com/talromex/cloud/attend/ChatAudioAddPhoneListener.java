/*
 * Checks the name and phone typed into the manual-entry dialog and, when they pass, hands them to
 * the activity as one new contact and closes the dialog. The checks run in order: both fields
 * filled, phone at least four characters, phone not already among the online attendees.
 */
package com.talromex.cloud.attend;

import android.view.View;
import android.widget.EditText;

import com.talromex.entity.Attendee;
import com.talromex.entity.ContactsInfo;
import com.talromex.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 手动添加号码监听器
 */
class ChatAudioAddPhoneListener implements View.OnClickListener {

    private final ChatAudioActivity activity;
    private final EditText phoneEdit;
    private final EditText nameEdit;

    ChatAudioAddPhoneListener(final ChatAudioActivity activity, final EditText phoneEdit, final EditText nameEdit) {
        this.activity = activity;
        this.phoneEdit = phoneEdit;
        this.nameEdit = nameEdit;
    }

    @Override
    public void onClick(View view) {
        String phone = phoneEdit.getText().toString();
        String name = nameEdit.getText().toString();
        if (!(StringUtil.isEmpty(phone) || StringUtil.isEmpty(name))) {
            // Length is the only format check here; "123" is rejected and "1234" passes.
            if (phone.length() < 4) {
                activity.showToast("号码格式不正确");
            } else {
                // Exact string match against each online attendee's phone; on a duplicate only the
                // phone field is cleared, and the dialog stays open for another try.
                for (Attendee attendee : activity.onlineAttendees) {
                    if (attendee.getAttendeePhone().equals(phone)) {
                        activity.showToast("该号码已在队列中");
                        phoneEdit.setText("");
                        return;
                    }
                }
                List<ContactsInfo> list = new ArrayList<>();
                list.add(new ContactsInfo(nameEdit.getText().toString(), phoneEdit.getText().toString()));
                activity.addContacts(list);
                activity.inputDialog.dismiss();
            }
        } else {
            // Each empty field is flagged on its own, so both hints turn red when both fields are
            // blank.
            if (phone.isEmpty()) {
                phoneEdit.setHint("号码不能为空");
                phoneEdit.setHintTextColor(activity.getResources().getColor(R.color.red));
            }
            if (name.isEmpty()) {
                nameEdit.setHint("名称不能为空");
                nameEdit.setHintTextColor(activity.getResources().getColor(R.color.red));
            }
        }
    }
}
