package com.talromex.cloud.attend;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.talromex.base.BasicActivity;
import com.talromex.cloud.R;
import com.talromex.entity.CorphbInfo;

/**
 * Adds an attendee by hand: a name of at most ten characters and a phone number, handed back to the
 * attendee picker as a checked phone entry.
 */
public class MeetAddPhoneActivity extends BasicActivity {

    EditText etInputName;
    EditText etInputPhone;
    TextView tvSure;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_meet_add_phone;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        etInputName.addTextChangedListener(new MeetPhoneInputWatcher(this));
        etInputPhone.addTextChangedListener(new MeetNameInputWatcher(this));
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_sure:
                String userName = etInputName.getText().toString().trim();
                String phoneNum = etInputPhone.getText().toString().trim();
                if (TextUtils.isEmpty(userName)) {
                    showToast("姓名不能为空");
                    return;
                } else if (userName.length() > 10) {
                    showToast("名称不能超过10个字");
                    return;
                } else if (TextUtils.isEmpty(phoneNum)) {
                    showToast("号码不能为空");
                    return;
                }
                CorphbInfo info = new CorphbInfo("", phoneNum, phoneNum, userName, null, true);
                info.setUserType(6);
                Intent intent = new Intent();
                intent.putExtra("data", info);
                setResult(Activity.RESULT_OK, intent);
                finish();
                break;
            case R.id.cancel:
                finish();
                break;
        }
    }
}
