/*
 * Screen for creating a department under a parent code. It reads the parent code and the existing
 * department names from the launching intent, validates the typed name and hands it to
 * AddDepartPresenter. The presenter answers through addDept or error. On success a RefreshEvent5
 * is posted on the default EventBus and the screen closes.
 */
package com.talromex.cloud.contacts;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import app.event.RefreshEvent5;
import app.presenter2.AddDepartPresenter;
import com.annotation.base.BaseBean;
import com.talromex.base.BasicActivity;
import com.talromex.iview.IAddDepartView;
import com.talromex.util.ToastUtil;

import java.util.ArrayList;

public class AddDepartActivity extends BasicActivity implements IAddDepartView {

    EditText etAddDepart;
    Button btnAddSure;
    private String parentCode;
    AddDepartPresenter presenter;

    ArrayList<String> deptNameList = new ArrayList<String>();


    private void addTextWatcher() {
        etAddDepart.addTextChangedListener(new AddDepartNameTextWatcher(this));
    }

    @Override
    public void addDept(BaseBean baseBean) {
        // Code 000 is treated as success, 006 goes to the base class's expired-session handling,
        // and any other code shows the server's description.
        if (baseBean.getRespCode().equals("000")) {
            org.greenrobot.eventbus.EventBus.getDefault().post(new RefreshEvent5());
            finish();
        } else if (baseBean.getRespCode().equals("006")) {
            handleSessionExpired();
        } else {
            ToastUtil.show(this, baseBean.getRespDesc());
        }
    }

    @Override
    public void error(String errMsg) {
        if (!TextUtils.isEmpty(errMsg)) {
            ToastUtil.show(this, errMsg);
        } else {
            // An empty error message falls back to a fixed string resource.
            ToastUtil.show(this, 2131624206);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The parent code defaults to "0" when the extra is absent, but getExtras must itself be
        // non-null here.
        parentCode = getIntent().getExtras().getString("parentCode", "0");
        // This list is null when the caller sent none; the duplicate check below allows for that.
        deptNameList = getIntent().getStringArrayListExtra("deptNameList");
        presenter = new AddDepartPresenter(this);
        addTextWatcher();

    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_add_sure:
                // A name that is blank after trimming is rejected before any duplicate check.
                if (TextUtils.isEmpty(etAddDepart.getText().toString().trim())) {
                    showMessage("部门名不能为空");
                    return;
                } else {
                    if (deptNameList != null) {
                        for (int i = 0; i < deptNameList.size(); i++) {
                            // The duplicate test removes every space, not only the ends, so typing
                            // "Sales Team" matches an existing "SalesTeam". The comparison is
                            // case-sensitive.
                            if (deptNameList.get(i).equals(etAddDepart.getText().toString().replace(" ", ""))) {
                                showMessage("部门已经存在");
                                return;
                            }
                        }
                    }

                    // The same space-stripped name is sent, so the value that was checked is the
                    // value the presenter receives.
                    presenter.addDepart(parentCode, etAddDepart.getText().toString().replace(" ", ""));

                }

                break;
            case R.id.top_iv_back:
                finish();
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return 2131361821;
    }
}
