/*
 * Warns with a toast whenever the watched name field is longer than 9 characters. It reads the
 * field itself rather than the change arguments, does not trim the text, and repeats the toast on
 * every change while the text stays long.
 */
package com.talromex.cloud;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.Toast;

class NameLengthWatcher implements TextWatcher {
	final AttendeeContactActivity activity;
	final EditText editText;

	NameLengthWatcher(AttendeeContactActivity activity, EditText editText) {
		this.activity = activity;
		this.editText = editText;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// The toast appears from the 10th character onward.
		if (editText.getText().toString().length() > 9) {
			Toast.makeText(activity, "名称不能超过10个字", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void afterTextChanged(Editable s) {
	}
}
