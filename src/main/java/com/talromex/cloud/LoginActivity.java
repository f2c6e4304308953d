/*
 * Login screen that signs a user in either with account and password or with a phone number and a
 * requested code, chosen by the loginByCode flag. onCreate registers with EventBus, restores the
 * saved mode, account and password through initViews, then requests permissions. Text watchers
 * call updateLoginButtonState so the login button is enabled only when both fields of the active
 * mode are filled. The nested LoginView presenter receives the outcome: success saves settings and
 * routes to enterprise choice, the unit screen or the main screen, while an error shows a toast. A
 * ChooseDoneEvent finishes this screen.
 */
package com.talromex.cloud;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.annotation.mvp.presenter.LoginPresenter;
import com.telbelix.base.MvpActivity;
import com.talromex.cloud.home_page.manager.MainActivity;
import com.talromex.cloud.home_page.unitmember.UnitMainActivity;
import com.talromex.cloud.me.EnterChooseActivity;
import com.talromex.entity.CorphbInfo;
import com.talromex.entity.EnterListInfo;
import com.talromex.entity.LoginEnterID;
import com.talromex.entity.LoginUser;
import com.talromex.global.Global;
import com.talromex.http.ApiConfig;
import com.talromex.util.PreferenceUtil;
import com.talromex.util.WindowUtil;
import com.talromex.view.ClearEditTextView;
import com.talromex.widget.TimingButton;
import com.wellanex.mvpuse.exception.ApiException;
import com.wellanex.mvpuse.http.HttpResultError;
import app.event.ChooseDoneEvent;
import app.request.ValueRequest;
import core.mvp.callback.BasePresenter;
import app.presenter.LoginPresenterImpl;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class LoginActivity extends MvpActivity<LoginActivity.LoginView> {

   ImageView ivCheckBox;
   LinearLayout llRemenberPassword;
   ClearEditTextView cetCode;
   TimingButton getCode;
   TextView tvLogin;
   TextView loginWay;
   RelativeLayout rlLoginByCode;
   RelativeLayout rlLoginByPwd;
   ClearEditTextView cetExtensionCode;
   ImageView agreePolicy;
   ImageView topImage;
   ImageView bottomImage;
   ImageView logo;
   LinearLayout rootLayout;
   ClearEditTextView etAccount;
   ClearEditTextView etPassword;
   /**
    * These four flags mirror stored preferences: initViews loads them, and the click handler and
    * presenter write them back.
    */
   boolean firstLaunch;
   boolean agreedPolicy;
   boolean loginByCode;
   boolean rememberPassword = true;
   /**
    * bindingPhone and loginPassword are only read in this class, by onLoginSuccess, which saves
    * them as the account and password and passes them to enterprise choice.
    */
   String bindingPhone;
   String loginPassword;
   String savedAccount;
   String pendingCode;
   private List<EnterListInfo> enterList = new ArrayList();
   private TextView loginButton;
   private CorphbInfo corphbInfo;
   private String enterpriseCode = null;
   private LoginEnterID loginEnterId;
   /**
    * Static reference to the most recently created login screen; it is set in onCreate and never
    * cleared here.
    */
   public static Activity currentActivity;
   long sessionStartTime = 0L;

   /**
    * Adjusts the window's decor view only when WindowUtil reports the device needs it; it is
    * called only after a successful login.
    */
   private void setupStatusBar() {
      if(WindowUtil.shouldAdjust(this)) {
         WindowUtil.adjust(this.getWindow().getDecorView(), this);
      }

   }

   /**
    * Asks for all nine permissions in one batch with request code 0.
    */
   private void requestAppPermissions() {
      ActivityCompat.requestPermissions(this, new String[]{"android.permission.CAMERA", "android.permission.CALL_PHONE", "android.permission.READ_CONTACTS", "android.permission.WRITE_CONTACTS", "android.permission.READ_PHONE_STATE", "android.permission.WRITE_SETTINGS", "android.permission.SYSTEM_ALERT_WINDOW", "android.permission.RECORD_AUDIO", "android.permission.READ_CALL_LOG"}, 0);
   }

   /**
    * The policy, checkbox and mode views must already be bound when this runs. bindListeners is
    * called before the saved password and account are written into the fields, so those setText
    * calls already trigger the watchers.
    */
   private void initViews() {
      this.rootLayout = (LinearLayout)this.findViewById(2131231616);
      WindowUtil.adjustLayout(this, this.rootLayout);
      this.rootLayout.setBackgroundColor(this.getResources().getColor(2131034330));
      this.getWindow().getDecorView().setSystemUiVisibility(1280);
      this.loginButton = (TextView)this.findViewById(2131232428);
      this.etAccount = (ClearEditTextView)this.findViewById(2131230869);
      this.etPassword = (ClearEditTextView)this.findViewById(2131230871);
      this.firstLaunch = PreferenceUtil.isFirstLaunch(this);
      // On the first launch only, the flag is stored as false at once and then the policy page
      // opens, so the page is not shown again even if the app closes early.
      if(this.firstLaunch) {
         this.firstLaunch = false;
         PreferenceUtil.setFirstLaunch(this, this.firstLaunch);
         this.startActivity((new Intent(this, WebActivity.class)).putExtra("url", ApiConfig.POLICY_URL));
      }

      this.agreedPolicy = PreferenceUtil.isPolicyAgreed(this);
      if(this.agreedPolicy) {
         this.agreePolicy.setImageResource(2131166109);
      } else {
         this.agreePolicy.setImageResource(2131166108);
      }

      this.loginByCode = PreferenceUtil.isLoginByCode(this);
      this.bindListeners();
      this.rememberPassword = PreferenceUtil.isRememberPassword(this);
      // A remembered password is restored only when it is non-empty.
      if(this.rememberPassword) {
         this.ivCheckBox.setImageResource(2131166109);
         String pwd = PreferenceUtil.getPassword(this);
         if(!TextUtils.isEmpty(pwd)) {
            this.etPassword.setText(pwd);
         }
      } else {
         this.ivCheckBox.setImageResource(2131166108);
      }

      if(this.loginByCode) {
         this.rlLoginByCode.setVisibility(0);
         this.rlLoginByPwd.setVisibility(4);
         this.loginWay.setText(this.getString(2131624148));
         this.llRemenberPassword.setVisibility(4);
      } else {
         this.rlLoginByPwd.setVisibility(0);
         this.rlLoginByCode.setVisibility(4);
         this.loginWay.setText(this.getString(2131624147));
         this.llRemenberPassword.setVisibility(0);
      }

      // A saved account fills both the account field and the phone field of code mode; a null
      // account leaves both fields and loginEnterId untouched.
      if(PreferenceUtil.getAccount(this) != null) {
         this.etAccount.setText(PreferenceUtil.getAccount(this));
         this.cetExtensionCode.setText(PreferenceUtil.getAccount(this));
         this.loginEnterId = PreferenceUtil.getLoginEnterId(this);
      }

   }

   private void bindListeners() {
      this.loginButton.setOnClickListener(new LoginClickListener(this));
      this.cetExtensionCode.addTextChangedListener(new LoginAccountWatcher(this));
      this.etAccount.addTextChangedListener(new LoginPasswordWatcher(this));
      this.etPassword.addTextChangedListener(new LoginCodeWatcher(this));
      this.cetCode.addTextChangedListener(new LoginExtensionWatcher(this));
      this.llRemenberPassword.setOnClickListener(new LoginCheckBoxListener(this));
   }

   /**
    * Checks only the two fields of the active mode, after trimming. For example, in password mode
    * an account of "  " counts as empty, so the button becomes unclickable and gets the disabled
    * background.
    */
   final void updateLoginButtonState() {
      if(!this.loginByCode) {
         if("".equals(this.etAccount.getText().toString().trim()) || "".equals(this.etPassword.getText().toString().trim())) {
            this.loginButton.setClickable(false);
            this.loginButton.setBackground(this.getResources().getDrawable(2131165307));
            return;
         }

         this.loginButton.setClickable(true);
         this.loginButton.setBackground(this.getResources().getDrawable(2131165305));
      } else {
         if("".equals(this.cetExtensionCode.getText().toString().trim()) || "".equals(this.cetCode.getText().toString().trim())) {
            this.loginButton.setClickable(false);
            this.loginButton.setBackground(this.getResources().getDrawable(2131165307));
            return;
         }

         this.loginButton.setClickable(true);
         this.loginButton.setBackground(this.getResources().getDrawable(2131165305));
      }

   }

   /**
    * Any ChooseDoneEvent posted on the default EventBus closes this screen; it is received only
    * while registered, between onCreate and onDestroy.
    */
   @Subscribe
   public void onEventMainThread(ChooseDoneEvent event) {
      this.finish();
   }

   @Override
   protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
      super.onActivityResult(requestCode, resultCode, intent);
      // A result code of 0 (RESULT_CANCELED) from any started activity hides the loading
      // indicator; other results change nothing here.
      if(resultCode == 0) {
         this.hideLoading();
      }

   }

   @Override
   public void onBackPressed() {
      // Back ends the whole app process, not just this screen.
      android.os.Process.killProcess(android.os.Process.myPid());
      super.onBackPressed();
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      currentActivity = this;
      // Registration comes before initViews so events reach the screen for its whole life;
      // onDestroy unregisters.
      EventBus.getDefault().register(this);
      this.initViews();
      this.requestAppPermissions();
   }

   @Override
   protected void onDestroy() {
      this.hideLoading();
      super.onDestroy();
      ButterKnife.bind(this).unbind();
      EventBus.getDefault().unregister(this);
   }

   /**
    * Dispatches the four views the binding marks as onViewClicked targets: the policy link, the
    * get-code button, the agreement toggle and the login-way switch.
    */
   public void onViewClicked(View view) {
      switch(view.getId()) {
      case 2131230765:
         this.startActivity((new Intent(this, WebActivity.class)).putExtra("url", ApiConfig.POLICY_URL));
         break;
      case 2131231065:
         // The check uses the untrimmed text, so a spaces-only entry still starts the countdown
         // and sends an empty trimmed number; the countdown starts before the request goes out.
         if(!TextUtils.isEmpty(this.cetExtensionCode.getText().toString())) {
            this.getCode.startTiming();
            (new ValueRequest(new LoginResponseCallback(this), this, true)).execute(new String[]{"", this.cetExtensionCode.getText().toString().trim()});
         } else {
            this.showToast("手机号码未填写");
         }
         break;
      case 2131231509:
         // The agreement state is flipped, its icon swapped and the new value saved at once.
         if(this.agreedPolicy) {
            this.agreedPolicy = false;
            this.agreePolicy.setImageResource(2131166108);
         } else {
            this.agreedPolicy = true;
            this.agreePolicy.setImageResource(2131166109);
         }

         PreferenceUtil.setPolicyAgreed(this, this.agreedPolicy);
         break;
      case 2131231636:
         // Switching mode shows one layout and sets the other to 4 (invisible, keeping its space).
         // It relabels the switch and re-checks the login button against the newly active fields;
         // remember-password is shown only in password mode.
         if(this.loginByCode) {
            this.loginByCode = false;
            this.loginWay.setText(this.getString(2131624147));
            this.rlLoginByPwd.setVisibility(0);
            this.rlLoginByCode.setVisibility(4);
            this.updateLoginButtonState();
            this.llRemenberPassword.setVisibility(0);
         } else {
            this.loginByCode = true;
            this.loginWay.setText(this.getString(2131624148));
            this.rlLoginByCode.setVisibility(0);
            this.rlLoginByPwd.setVisibility(4);
            this.updateLoginButtonState();
            this.llRemenberPassword.setVisibility(4);
         }
      }

   }

   @Override
   protected LoginView createPresenter() {
      return new LoginView(this);
   }

   @Override
   protected int getLayoutId() {
      return 2131361873;
   }

   /**
    * Presenter that creates a LoginPresenterImpl and receives its callbacks; it keeps its own
    * activity reference but also reads and writes the outer activity's fields.
    */
   class LoginView extends BasePresenter<LoginView> {
      LoginPresenter presenter;
      private LoginActivity activity;

      LoginView(LoginActivity activity) {
         super(activity);
         this.activity = activity;
         this.presenter = new LoginPresenterImpl(activity, this, null);
      }

      @Override
      public void onLoginSuccess(LoginUser loginUser) {
         PreferenceUtil.setLoggedOut(this.activity, false);
         PreferenceUtil.setLoginByCode(this.activity, LoginActivity.this.loginByCode);
         PreferenceUtil.saveAccount(LoginActivity.this.context, LoginActivity.this.bindingPhone);
         PreferenceUtil.savePassword(LoginActivity.this.context, LoginActivity.this.loginPassword);
         LoginActivity.this.setupStatusBar();
         Global.getGlobal().setLoginUser(loginUser);
         LoginActivity.this.corphbInfo = loginUser.getCorphbInfo();
         // A non-empty enterprise list means the user must pick one. Loading is hidden and
         // EnterChooseActivity gets the phone and password, while this screen stays open until a
         // ChooseDoneEvent arrives.
         if(loginUser.getEnterList() != null && loginUser.getEnterList().size() > 0) {
            LoginActivity.this.hideLoading();
            Intent migrateLogin = new Intent(this.activity, EnterChooseActivity.class);
            migrateLogin.putExtra("bindingPhone", LoginActivity.this.bindingPhone);
            migrateLogin.putExtra("pwdm", LoginActivity.this.loginPassword);
            LoginActivity.this.startActivity(migrateLogin);
         } else {
            // Keep these values across the preference reset below
            String lougoffJson = PreferenceUtil.getLogoffJson(this.activity);
            boolean temp = PreferenceUtil.isFirstLaunch(this.activity);
            boolean pn = PreferenceUtil.isPushNotify(this.activity);
            // clear wipes every preference, so each value still needed is written back next: the
            // log-off data and first-launch and push flags read just above, plus the current
            // policy, mode, account, password and remember choice.
            PreferenceUtil.clear(this.activity);
            PreferenceUtil.setLogoffJson(this.activity, lougoffJson);
            PreferenceUtil.setFirstLaunch(this.activity, temp);
            PreferenceUtil.setPolicyAgreed(this.activity, LoginActivity.this.agreedPolicy);
            PreferenceUtil.setLoginByCode(this.activity, LoginActivity.this.loginByCode);
            PreferenceUtil.saveAccount(this.activity, LoginActivity.this.bindingPhone);
            PreferenceUtil.savePassword(this.activity, LoginActivity.this.loginPassword);
            PreferenceUtil.setRememberPassword(this.activity, LoginActivity.this.rememberPassword);
            PreferenceUtil.setPushNotify(this.activity, pn);
            PreferenceUtil.saveAccount(LoginActivity.this, LoginActivity.this.bindingPhone);
            PreferenceUtil.saveAccount(LoginActivity.this.context, LoginActivity.this.bindingPhone);
            PreferenceUtil.savePassword(LoginActivity.this.context, LoginActivity.this.loginPassword);
            // Login info is saved only when the corporate info exists, while getCorphbInfo itself
            // is used without a null check throughout this branch.
            if(loginUser.getCorphbInfo().getCorpglInfo() != null) {
               PreferenceUtil.saveLoginInfo(this.activity, loginUser.getCorphbInfo().getCorpglInfo().getPbxPhone(), loginUser.getCorphbInfo().getBindingPhone(), LoginActivity.this.loginPassword);
            }

            PreferenceUtil.setHasCallList(this.activity, String.valueOf(loginUser.getCorphbInfo().isHasCallList()));
            Intent intent;
            // User type 4 goes to UnitMainActivity. Every other type goes to MainActivity, which
            // also receives the extra this screen was started with. Both paths finish the login
            // screen.
            if(loginUser.getCorphbInfo().getUserType() == 4) {
               intent = new Intent(LoginActivity.this, UnitMainActivity.class);
               LoginActivity.this.startActivity(intent);
               LoginActivity.this.finish();
            } else {
               intent = new Intent(LoginActivity.this, MainActivity.class);
               intent.putExtra("sing_sip_login_agand", LoginActivity.this.getIntent().getStringExtra("sing_sip_login_agand"));
               LoginActivity.this.startActivity(intent);
               LoginActivity.this.finish();
            }
         }

      }

      @Override
      public void error(Object o) {
         LoginActivity.this.hideLoading();
         if(o instanceof ApiException) {
            ApiException code = (ApiException)o;
            if(Objects.equals(code.getCode(), Integer.valueOf(1)) || Objects.equals(code.getCode(), Integer.valueOf(2))) {
               Toast.makeText(this.activity, 2131624205, 0).show();
            }
         } else if(o instanceof HttpResultError) {
            HttpResultError error = (HttpResultError)o;
            if(error.getErrorCodeStr().equals("101")) {
               LoginActivity.this.showToast("输入账号或密码错误！");
            } else {
               LoginActivity.this.showToast(error.getMessage());
            }
         } else {
            LoginActivity.this.showToast("登录失败");
         }

      }
   }
}
