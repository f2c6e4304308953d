/*
 * A screen for entering a contact's name and phone number and returning them to the caller.
 * onCreate installs text watchers on both fields. The view binding sends confirm and cancel clicks
 * to onViewClicked. That method validates the input and finishes with result code 100 and
 * "userName"/"phoneNumber" extras, or finishes without a result on cancel.
 */
package com.talromex.cloud.attend;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.talromex.base.BasicActivity;
import com.talromex.cloud.R;
import com.talromex.util.ScreenUtils;

public class AddContactActivity extends BasicActivity {

    EditText etName;
    EditText etPhoneNum;
    Button btnSure;

    private void addTextWatchers() {
        etName.addTextChangedListener(new AddContactTextWatcher(this));
        etPhoneNum.addTextChangedListener(new AddContactAltTextWatcher(this));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_contact;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupListeners();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_sure:
                String userName = etName.getText().toString().trim();
                String phoneNum = etPhoneNum.getText().toString().trim();
                // The checks run in order and stop at the first failure with a toast, leaving the
                // screen open: empty name, name containing a space, empty number, then a number
                // under four characters. For example, "123" fails only the last check.
                if (TextUtils.isEmpty(userName)) {
                    showToast("姓名不能为空");
                    return;
                } else if (ScreenUtils.containsSpace(userName)) {
                    showToast("姓名不能包含空格");
                    return;
                } else if (TextUtils.isEmpty(phoneNum)) {
                    showToast("号码不能为空");
                    return;
                } else if (phoneNum.length() < 4) {
                    showToast("号码格式不正确");
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("userName", etName.getText().toString().trim());
                intent.putExtra("phoneNumber", etPhoneNum.getText().toString().trim());
                setResult(100, intent);
                finish();
                break;
            case R.id.cancel:
                finish();
                break;
        }
    }

    protected void setupListeners() {
        addTextWatchers();
    }
}
