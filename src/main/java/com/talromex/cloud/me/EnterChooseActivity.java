package com.talromex.cloud.me;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import app.event.ChooseDoneEvent;
import app.presenter.LoginPresenterImpl;

import com.annotation.mvp.presenter.LoginPresenter;
import com.telbelix.base.MvpActivity;
import com.talromex.adapter.EnterpriseListAdapter;
import com.talromex.cloud.R;
import com.talromex.cloud.home_page.manager.MainActivity;
import com.talromex.cloud.home_page.unitmember.UnitMainActivity;
import com.talromex.entity.EnterListInfo;
import com.talromex.entity.LoginUser;
import com.talromex.global.Global;
import com.talromex.http.ApiConfig;
import com.talromex.http.CryptoUtil;
import com.talromex.util.AppInfoUtil;
import com.talromex.util.DateUtil;
import com.talromex.util.PasswordEncoder;
import com.talromex.util.PreferenceUtil;

import core.mvp.callback.BasePresenter;
import core.net.http.client.HttpClientHolder;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * 选择企业：登录的号码属于几个企业时，登录后选一个进入（extra bindingPhone、pwdm）；
 * 从“我”进来（type=msg）时列出本号码的企业，点别的企业确认切换。
 */
public class EnterChooseActivity extends MvpActivity<EnterChooseActivity.ChooseView> {

    ListView lvEnterList;
    EnterpriseListAdapter adapter;
    List<EnterListInfo> enterList;
    Dialog confirmDialog;
    boolean fromMsg;
    String entId = "";
    String targetEntId;
    String bindingPhone;
    String pwdm;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_enter_choose;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lvEnterList = (ListView) findViewById(R.id.lv_enter_list);
        fromMsg = "msg".equals(getIntent().getStringExtra("type"));
        bindingPhone = getIntent().getStringExtra("bindingPhone");
        pwdm = getIntent().getStringExtra("pwdm");
        LoginUser loginUser = Global.getGlobal().getLoginUser();
        if (loginUser != null && loginUser.getCorphbInfo() != null && loginUser.getCorphbInfo().getEntId() != null) {
            entId = loginUser.getCorphbInfo().getEntId();
        }
        if (fromMsg) {
            postPhoneEnterList(loginUser);
        } else {
            enterList = loginUser.getEnterList();
            adapter = new EnterpriseListAdapter(context, enterList, false);
            lvEnterList.setAdapter(adapter);
            lvEnterList.setOnItemClickListener(new EnterChooseItemClickListener(this));
        }
    }

    @Override
    protected ChooseView createPresenter() {
        return new ChooseView(this);
    }

    /** 本号码所属的企业（phoneEnterList），回复由 EnterListCallback 列出。 */
    private void postPhoneEnterList(LoginUser loginUser) {
        try {
            String command = "phoneEnterList";
            String timestamp = DateUtil.getTimestamp();
            String serialId = DateUtil.getSerialId();
            JSONObject json = new JSONObject();
            json.put("sender", "PAMP_APP");
            json.put("command", command);
            json.put("timestamp", timestamp);
            json.put("serialId", serialId);
            json.put("sessionId", loginUser.getSessionId());
            json.put("bindingPhone", PreferenceUtil.getAccount(this));
            json.put("verifyData", CryptoUtil.sign("PAMP_APP" + "PAMP_APP_PWD" + command + timestamp + serialId,
                    "PAMP_ENCODE_KEY_12345678"));
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString());
            Request request = new Request.Builder().url(ApiConfig.SERVER_URL).post(body).build();
            HttpClientHolder.getClient().newCall(request).enqueue(new EnterListCallback(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** 用选中的企业登录。 */
    void loginToEnter(String account, String password, String entId) {
        showLoading();
        String msgToken = null;
        String msgCode = null;
        if (TextUtils.isEmpty(password) && PreferenceUtil.isLoginByCode(this)) {
            msgToken = PreferenceUtil.getMsgToken(this);
            msgCode = PreferenceUtil.getMessageCode(this);
        }
        getPresenter().model.login(account, PasswordEncoder.encode(PasswordEncoder.encode(password)), entId, msgToken,
                msgCode, String.valueOf(AppInfoUtil.getVersionCode()));
    }

    /** 确认切换企业的对话框。 */
    void showSwitchEnterDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_enter_switch, null);
        view.findViewById(R.id.enter_switch_confirm).setOnClickListener(new EnterConfirmClickListener(this));
        view.findViewById(R.id.enter_switch_cancel).setOnClickListener(new EnterChooseDismissClickListener(this));
        confirmDialog = new Dialog(this);
        confirmDialog.setContentView(view);
        confirmDialog.show();
    }

    class ChooseView extends BasePresenter<ChooseView> {
        LoginPresenter model;

        ChooseView(EnterChooseActivity activity) {
            super(activity);
            this.model = new LoginPresenterImpl(activity, this, null);
        }

        /** 进了选中的企业：记下登录，进主界面，关掉登录界面和本界面。 */
        @Override
        public void onLoginSuccess(LoginUser loginUser) {
            hideLoading();
            Global.getGlobal().setLoginUser(loginUser);
            PreferenceUtil.setLoggedOut(EnterChooseActivity.this, false);
            if (loginUser.getCorphbInfo().getCorpglInfo() != null) {
                PreferenceUtil.saveLoginInfo(EnterChooseActivity.this, loginUser.getCorphbInfo().getCorpglInfo().getPbxPhone(),
                        loginUser.getCorphbInfo().getBindingPhone(), pwdm);
            }
            Intent intent;
            if (loginUser.getCorphbInfo().getUserType() == 4) {
                intent = new Intent(EnterChooseActivity.this, UnitMainActivity.class);
            } else {
                intent = new Intent(EnterChooseActivity.this, MainActivity.class);
            }
            startActivity(intent);
            EventBus.getDefault().post(new ChooseDoneEvent());
            finish();
        }

        @Override
        public void error(Object o) {
            hideLoading();
            showToast(o instanceof Throwable && ((Throwable) o).getMessage() != null
                    ? ((Throwable) o).getMessage() : "登录失败");
        }
    }
}
