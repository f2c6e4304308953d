package com.talromex.cloud;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.talromex.http.RequestSender;

/** Creates the chat group named in the dialog with the picked members ("id&name" keys joined by commas). */
class DialogConfirmListener implements View.OnClickListener {
    final EditText nameEdit;
    final String personList;
    final Dialog dialog;

    DialogConfirmListener(EditText nameEdit, String personList, Dialog dialog) {
        this.nameEdit = nameEdit;
        this.personList = personList;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        String groupName = nameEdit.getText().toString().trim();
        AttendeeContactActivity.currentKey = groupName;
        RequestSender.createGroup("createGroup", AttendeeContactActivity.loginUser.getCorphbInfo().getUserId(),
                AttendeeContactActivity.loginUser.getCorphbInfo().getUserName(), groupName, "Android", personList);
        dialog.dismiss();
    }
}
