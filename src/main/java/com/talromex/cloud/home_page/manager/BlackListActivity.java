package com.talromex.cloud.home_page.manager;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.annotation.base.BaseBean;
import com.talromex.base.BasicActivity;
import com.talromex.cloud.R;
import com.talromex.entity.mvpResponse.BlackList;
import com.talromex.entity.mvpResponse.BlackPhone;
import com.talromex.iview.IBlackView;
import com.talromex.util.ToastUtil;
import app.event.RefreshEvent4;
import app.presenter2.BlacklistPresenter;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加黑名单：输入号码逐个加入待添加列表，保存后提交。
 */
public class BlackListActivity extends BasicActivity implements IBlackView {

    LinearLayout llBlackAddBack;
    EditText etBlackAddPhone;
    ImageView ivBlackAddClear;
    TextView tvBlackAddPhone;
    TextView tvBlackAddList;
    TextView tvBlackAddSave;

    BlacklistPresenter presenter;
    private List<String> phones = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_black_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new BlacklistPresenter(this);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_black_add_back:
                finish();
                break;
            case R.id.iv_black_add_clear:
                etBlackAddPhone.setText("");
                break;
            case R.id.tv_black_add_phone:
                addPhone();
                break;
            case R.id.tv_black_add_save:
                save();
                break;
        }
    }

    /** 把输入的号码加入待添加列表 */
    private void addPhone() {
        String phone = etBlackAddPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.show(this, "号码不能为空");
            return;
        }
        if (!phones.contains(phone)) {
            phones.add(phone);
        }
        etBlackAddPhone.setText("");
        tvBlackAddList.setText(TextUtils.join("\n", phones));
    }

    private void save() {
        if (!TextUtils.isEmpty(etBlackAddPhone.getText().toString().trim())) {
            addPhone();
        }
        if (phones.isEmpty()) {
            ToastUtil.show(this, "号码不能为空");
            return;
        }
        JSONArray list = new JSONArray();
        for (String phone : phones) {
            list.put(phone);
        }
        presenter.updateBlacklist(list);
    }

    @Override
    public void addBlack(BaseBean baseBean) {
        if ("000".equals(baseBean.getRespCode())) {
            ToastUtil.show(this, "加入黑名单成功");
            EventBus.getDefault().post(new RefreshEvent4());
            finish();
        } else if ("006".equals(baseBean.getRespCode())) {
            handleSessionExpired();
        } else {
            ToastUtil.show(this, baseBean.getRespDesc());
        }
    }

    @Override
    public void getBlack(BlackList blackList) {

    }

    @Override
    public void deleteBlack(BaseBean baseBean) {

    }

    @Override
    public void isInBlack(BlackPhone blackPhone) {

    }

    @Override
    public void getWaitBlack(BlackList blackList) {

    }

    @Override
    public void getWaitNewWorkError(String message) {
        error(message);
    }

    @Override
    public void error(String error) {
        if (TextUtils.isEmpty(error)) {
            ToastUtil.show(this, R.string.reqFailed);
        } else {
            ToastUtil.show(this, error);
        }
    }
}
