/*
 * Handles the confirm tap of the add-contact dialog. When both the number and the name fields hold
 * text, it appends the entry to the activity's index-aligned lists and rebuilds the recycler
 * adapter from them. It then updates the confirm button's count against the limit for the meeting
 * type given in the intent, and closes the dialog. Otherwise it writes warning hints into the
 * fields and returns with the dialog still open.
 */
package com.talromex.cloud;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.talromex.entity.ContactsInfo;

class AddContactClickListener implements View.OnClickListener {
	final AttendeeContactActivity activity;
	final EditText numberEdit;
	final EditText nameEdit;

	AddContactClickListener(AttendeeContactActivity activity,
			EditText numberEdit, EditText nameEdit) {
		this.activity = activity;
		this.numberEdit = numberEdit;
		this.nameEdit = nameEdit;
	}

	@Override
	public void onClick(View v) {
		// Both fields must be non-empty before anything is added.
		if (numberEdit.getText().toString() != null
				&& !numberEdit.getText().toString().equals("")
				&& nameEdit.getText().toString() != null
				&& !nameEdit.getText().toString().equals("")) {
			// The "add" tag marks a hand-typed contact; the same tag goes to kinds and types so
			// every list stays aligned by index with selectedKeys.
			activity.inviteContacts.add(new ContactsInfo(
					nameEdit.getText().toString(), numberEdit.getText()
							.toString(), "add"));
			activity.numbers.add(numberEdit.getText().toString());
			activity.selectedKeys.add(numberEdit.getText().toString());// 号码
			activity.kinds.add("add");
			activity. types.add("add");

			// The adapter takes titles and picture names as two lists matched by index; setting it
			// on the recycler view again redraws the rows.
			activity.	personAdapter.setTitles(activity.selectedKeys);
			activity. personAdapter.setPicNames(activity.types);

			activity.addedNumbers.add(numberEdit.getText().toString());
			activity. recyclerView.setAdapter(activity. personAdapter);

			// The count already includes the entry just added: with 8 selected, an audio meeting
			// shows "确定（9/9）"; a tenth entry shows the limit toast and leaves the button text
			// unchanged.
			int personCountNumber = activity.selectedKeys.size();
			if ("audio".equals(activity. getIntent().getStringExtra(
					"meetType"))) {// 音频会议

				if (personCountNumber > 9) {
					Toast.makeText(activity, "参会人数不能超过9个人",
							Toast.LENGTH_SHORT).show();
				} else {
					activity.	tvChooseSure.setText("确定（" + personCountNumber
							+ "/9）");
					activity. tvChooseSure.setTextColor(activity.
							getResources().getColor(R.color.c009aff));
				}

			} else if ("video".equals(activity. getIntent()
					.getStringExtra("meetType"))) {// 视频
				if (personCountNumber > 5) {
					Toast.makeText(activity, "参会人数不能超过5个人",
							Toast.LENGTH_SHORT).show();
				} else {
					activity.	tvChooseSure.setText("确定（" + personCountNumber
							+ "/5）");
					activity. tvChooseSure.setTextColor(activity.
							getResources().getColor(R.color.c009aff));
				}
			}

			// The dialog closes in every case where the fields were filled, including when the
			// limit toast was shown.
			activity.	chooseDialog.dismiss();
		} else {
			// The warnings go into the fields' hints, which are visible only while a field is
			// empty.
			if (numberEdit != null && !numberEdit.equals("")) {
				if (nameEdit != null && !nameEdit.equals("")) {
					nameEdit.setHint("名称不能为空");
					nameEdit.setHintTextColor(activity.
							getResources().getColor(R.color.dialog_btn99));
					numberEdit.setHint("号码不能为空");
					numberEdit.setHintTextColor(activity.
							getResources().getColor(R.color.dialog_btn99));
					return;
				}
				nameEdit.setHint("名称不能为空");
				nameEdit.setHintTextColor(activity.
						getResources().getColor(R.color.dialog_btn99));
				return;
			}
			numberEdit.setHint("号码不能为空");
			numberEdit.setHintTextColor(activity.getResources()
					.getColor(R.color.dialog_btn99));
			return;
		}
	}
}
