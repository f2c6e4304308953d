/*
 * Shows the signed-in user's profile page. initViews fills the title, account and company from
 * local state, then asks the person-info presenter for the rest, which arrives in getPersonInfo
 * and is both shown and kept in string fields. Taps go through onViewClicked: the invite row
 * shares those fields as an SMS, other rows open further screens, and logout starts a request
 * whose result comes back in logout. That method clears the saved login state and finishes with
 * RESULT_OK. Both callbacks send a "006" response to session-expired handling.
 */
package com.talromex.cloud.home_page.unitmember;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import app.presenter2.LogoutPresenter;
import app.presenter2.PersonInfoPresenter;

import com.annotation.base.BaseBean;
import com.bumptech.glide.Glide;
import com.talromex.base.BasicActivity;
import com.talromex.cloud.R;
import com.talromex.http.ApiConfig;
import com.talromex.cloud.WebActivity;
import com.talromex.cloud.me.CallSettingActivity;
import com.talromex.cloud.me.ContactUpdateActivity;
import com.talromex.cloud.me.ModifyPwdActivity;
import com.talromex.entity.LoginUser;
import com.talromex.entity.mvpResponse.PersonInfo;
import com.talromex.global.Global;
import com.talromex.iview.ILogoutView;
import com.talromex.iview.IPersonInfoView;
import com.talromex.service.CallListenerService;
import com.talromex.util.PreferenceUtil;
import com.talromex.util.ToastUtil;
import com.talromex.widget.RoundedImageView;

public class UnitMeActivity extends BasicActivity implements IPersonInfoView, ILogoutView {
    TextView tvTitle;
    RoundedImageView ivAvatar;
    TextView name;
    TextView loginAccount;
    TextView company;
    TextView department;
    TextView position;
    TextView email;
    /************************* P层定义 *****************************/
    PersonInfoPresenter infoPresenter;
    LogoutPresenter logoutPresenter;
    /**
     * Read once when the activity is built. initViews and requestPersonInfo use its corphb info
     * without null checks, so a logged-in user with company info is required.
     */
    private LoginUser loginUser = Global.getGlobal().getLoginUser();
    /**
     * These cached profile values feed the invite text. They start empty so that any value never
     * filled is skipped when the text is built.
     */
    String mobilePhone = "";
    String officePhone = "";
    String userName = "";
    String companyName = "";
    String deptName = "";
    String emailAddress = "";
    String mobilePhoneBackup = "";
    String positionText = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_unit_me;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initViews reads the view fields, so they must already be bound when it runs after
        // super.onCreate.
        initViews();
    }

    private void requestPersonInfo() {
        // The user type is turned into a string by concatenation, for example 2 becomes "2".
        infoPresenter.queryPersonInfoByLifecycle(loginUser.getCorphbInfo().getUserId(), loginUser.getCorphbInfo().getUserType() + "");
    }

    /**
     * The presenters must be created before requestPersonInfo, which uses infoPresenter straight
     * away.
     */
    protected void initViews() {
        tvTitle.setText(getString(R.string.me));
        ivAvatar.setCornerRadius(10);
        // The account comes from saved preferences, not from the person-info response.
        loginAccount.setText(PreferenceUtil.getAccount(this));
        companyName = loginUser.getCorphbInfo().getCorpglInfo().getEntName();
        company.setText(companyName);
        infoPresenter = new PersonInfoPresenter(this);
        logoutPresenter = new LogoutPresenter(this);
        requestPersonInfo();
    }

    public void onViewClicked(View v) {
        switch (v.getId()) {
            // Builds a contact card from the non-empty cached fields in a fixed order, each with
            // its label and a pipe after it. For example, if only userName "A" and companyName "B"
            // are set, the text is "姓名：A|公司：B|".
            case R.id.cl_invite:
                StringBuilder inviteTextStr = new StringBuilder("");
                if (!TextUtils.isEmpty(userName)) {
                    inviteTextStr.append("姓名：" + userName + "|");
                }
                if (!TextUtils.isEmpty(mobilePhone)) {
                    inviteTextStr.append("手机一：" + mobilePhone + "|");
                }
                if (!TextUtils.isEmpty(mobilePhoneBackup)) {
                    inviteTextStr.append("手机二：" + mobilePhoneBackup + "|");
                }
                if (!TextUtils.isEmpty(officePhone)) {
                    inviteTextStr.append("办公电话：" + officePhone + "|");
                }
                if (!TextUtils.isEmpty(emailAddress)) {
                    inviteTextStr.append("邮箱：" + emailAddress + "|");
                }
                if (!TextUtils.isEmpty(companyName)) {
                    inviteTextStr.append("公司：" + companyName + "|");
                }
                if (!TextUtils.isEmpty(deptName)) {
                    inviteTextStr.append("部门：" + deptName + "|");
                }
                if (!TextUtils.isEmpty(positionText)) {
                    // The position entry alone has no trailing pipe, so the text still ends with a
                    // pipe whenever position is empty.
                    inviteTextStr.append("职位：" + positionText);
                }
                // The recipient is left empty, so the SMS screen opens with only the body filled
                // in.
                sendSms("", inviteTextStr.toString().trim());
                break;
            case R.id.cl_contacts:
                startActivity(new Intent(UnitMeActivity.this, ContactUpdateActivity.class));
                break;
            case R.id.cl_help:
                startActivity(new Intent(UnitMeActivity.this, UnitHelpActivity.class));
                break;
            case R.id.cl_privacy:
                startActivity(new Intent(UnitMeActivity.this, WebActivity.class).putExtra("url", ApiConfig.POLICY_URL));
                break;
            case R.id.cl_logout:
                // This only starts the request; the result is handled in logout(BaseBean).
                logoutPresenter.logout();
                break;
            case R.id.tv_back:
                finish();
                break;
            case R.id.cl_modifyPwd:
                startActivity(new Intent(UnitMeActivity.this, ModifyPwdActivity.class));
                break;
            case R.id.cl_callSetting:
                Intent callSettingIntent = new Intent(this, CallSettingActivity.class);
                startActivity(callSettingIntent);
                break;
        }
    }

    /**
     * Handles the presenter's profile response. A "000" code updates the fields, "006" goes to
     * session-expired handling, and any other code shows the response description.
     */
    @Override
    public void getPersonInfo(PersonInfo info) {
        if (info.getRespCode().equals("000")) {
            // A "000" response with a null user changes nothing.
            if (info.getUser() != null) {
                userName = info.getUser().getUserName();
                name.setText(userName);
                mobilePhone = info.getUser().getMobilePhone();
                officePhone = info.getUser().getOfficePhone();
                // The department field and view are touched only when a department record is
                // present; otherwise deptName keeps its empty default.
                if (info.getUser().getCorpFrameWork() != null) {
                    deptName = info.getUser().getCorpFrameWork().getDeptName();
                    department.setText(deptName);
                }
                position.setText(info.getUser().getPosition());
                positionText = info.getUser().getPosition();
                // The avatar is loaded only for a non-empty picture string, which is parsed as a
                // URI and loaded into ivAvatar with Glide.
                if (!TextUtils.isEmpty(info.getUser().getUserPic())) {
                    Uri uri = Uri.parse(info.getUser().getUserPic());
                    Glide.with(UnitMeActivity.this).load(uri).into(ivAvatar);
                }
                // An empty address leaves the email view's existing text in place.
                if (!TextUtils.isEmpty(info.getUser().getEmail())) {
                    email.setText(info.getUser().getEmail());
                }
            }
        } else if (info.getRespCode().equals("006")) {
            handleSessionExpired();
        } else {
            showMessage(info.getRespDesc());
        }
    }

    @Override
    public void getMessagePersonInfo(PersonInfo info) {

    }

    /**
     * Opens an SMS compose screen through ACTION_SENDTO with the smsto scheme. The body travels in
     * the sms_body extra.
     */
    public void sendSms(String phoneNum, String smsContent) {
        Uri smsToUri = Uri.parse("smsto:" + phoneNum);
        Intent intent = new Intent(android.content.Intent.ACTION_SENDTO, smsToUri);
        intent.putExtra("sms_body", smsContent);
        startActivity(intent);
    }

    @Override
    public void error(String erroMsg) {
        // An empty or null message falls back to the generic network error string.
        if(TextUtils.isEmpty(erroMsg)){
            ToastUtil.show(this,getString(R.string.network_error));
        }else{
            ToastUtil.show(this,erroMsg);
        }
    }

    @Override
    public void logout(BaseBean info) {
        // On "000" the user is marked as logged out, the token is cleared, the call listener
        // service is stopped, the global login state is reset and the saved login info is blanked.
        // Only after that does the activity return RESULT_OK and finish.
        if (info.getRespCode().equals("000")) {
            PreferenceUtil.setLoggedOut(this, true);
            PreferenceUtil.saveToken(this, "");
            Intent intent = new Intent(this, CallListenerService.class);
            stopService(intent);
            Global.getGlobal().loginOut();
            PreferenceUtil.saveLoginInfo(this, "", "", "");
            // setResult comes before finish so that the caller receives RESULT_OK.
            setResult(RESULT_OK);
            finish();
        } else if (info.getRespCode().equals("006")) {
            handleSessionExpired();
        } else {
            // Any other code shows a fixed failure toast instead of the server's description.
            ToastUtil.show(this, "退出失败");
        }
    }

    @Override
    public void setUserSelfAvatar(BaseBean baseBean) {

    }
}
