/*
 * Screen that edits a list of mobile numbers, either for a member record or for a caller that only
 * wants the numbers back. onCreate builds the two presenters, configures the RecyclerView and
 * fills phones from the intent; the add icon appends blank rows until there are three.
 * onViewClicked copies the typed text from each row back into phones and validates format and
 * duplicates. It then either sends an edit request through EditMemberPresenter or returns the list
 * as the activity result. editMember and logout handle presenter replies: "000" updates the shared
 * login user and preferences, "006" goes to session-expired handling, and anything else is shown
 * as a toast.
 */
package com.talromex.cloud.me;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import app.event.RefreshEvent2;
import app.presenter2.EditMemberPresenter;
import app.presenter2.LogoutPresenter;

import com.annotation.base.BaseBean;
import com.talromex.util.StringUtil;
import com.talromex.adapter.StringListAdapter;
import com.talromex.base.BasicActivity;
import com.talromex.entity.CorphbInfo;
import com.talromex.entity.LoginUser;
import com.talromex.entity.mvpResponse.RandomPassword;
import com.talromex.global.Global;
import com.talromex.iview.IEditMemberView;
import com.talromex.iview.ILogoutView;
import com.talromex.util.PreferenceUtil;
import com.talromex.util.ScreenUtils;
import com.talromex.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class ModifyPhoneActivity extends BasicActivity implements View.OnClickListener, IEditMemberView, ILogoutView {

  LinearLayout back;
  RecyclerView modigyPhoneList;
  StringListAdapter phoneAdapter;
  ImageView ivAdd;
  /**
   * Row count in phones, refreshed from phones.size() before each use; three is the cap kept by
   * the add icon.
   */
  int phoneCount = 1;
  /**
   * Set when the intent carries "EditMember", in which case phones is filled from the phone1 to
   * phone3 extras.
   */
  boolean isEditMember;

  /**
   * Member passed as the "data" extra. When it is non-null, confirming sends an edit request; when
   * it is null, the numbers go straight back to the caller.
   */
  CorphbInfo userInfo;
  List<String> phones = new ArrayList<>();
  EditMemberPresenter modifyPresenter;
  LogoutPresenter phonePresenter;
  boolean hasCachedToken;
  /**
   * Global login user read once when the activity is constructed; editMember and logout change its
   * CorphbInfo in place.
   */
  private LoginUser loginUser = Global.getGlobal().getLoginUser();
  String cachedToken;
  String deptCode;


  @Override
  protected int getLayoutId() {
    return 2131361879;
  }

  @Override
  public void getRandomPwd(RandomPassword randomPassword) {

  }

  /**
   * Forwards only the three numbers and the sex, as a string, with the user id taken from the
   * logged-in user. The other parameters are accepted, but null is passed in their places.
   */
  private void modifyPhone(String userName, String deptCode, String position, String phoneNumber1,
      String phoneNumber2, String phoneNumber3, int userSex, String userBirthday, String userFax,
      String userEmail, String userPostcode, String userWebsite, String userAddress) {
    modifyPresenter.editMember(loginUser.getCorphbInfo().getUserId(), null, null, null,
        phoneNumber1, phoneNumber2, phoneNumber3, null,
        String.valueOf(userSex), null, null, null, null, null, null);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    modifyPresenter = new EditMemberPresenter(this);
    phonePresenter = new LogoutPresenter(this);
    initRecyclerView();
    initData();
  }

  private void initData() {
    // Edit-member mode always adds three entries, each null if its extra is absent, so phoneCount
    // becomes 3 and the add icon switches image.
    if (getIntent().hasExtra("EditMember")) {
      isEditMember = true;
      String phone1 = getIntent().getStringExtra("phone1");
      String phone2 = getIntent().getStringExtra("phone2");
      String phone3 = getIntent().getStringExtra("phone3");
      phones.add(phone1);
      phones.add(phone2);
      phones.add(phone3);
    } else {
      // The caller's list becomes phones directly; an empty list gets one blank row so there is
      // always an input to type into.
      phones = getIntent().getStringArrayListExtra("phones");
      if (phones.size() == 0) {
        phones.add("");
      }
      deptCode = getIntent().getStringExtra("deptCode");
      userInfo =
          (CorphbInfo) getIntent().getSerializableExtra("data");
    }
    // hasCachedToken records whether PreferenceUtil holds a non-empty cached token.
    cachedToken = PreferenceUtil.getCachedToken(this);
    if (ScreenUtils.isNotEmpty(cachedToken)) {
      hasCachedToken = true;
    } else {
      hasCachedToken = false;
    }
    phoneCount = phones.size();
    // With three rows already present, the add icon takes the same image onClick sets when it
    // reaches the cap.
    if (phoneCount == 3) {
      ivAdd.setImageResource(2131166130);
    }
    phoneAdapter = new StringListAdapter(phones);
    modigyPhoneList.setAdapter(phoneAdapter);
    phoneAdapter.setOnItemClickListener(new ModifyPhoneDeleteListener(this));
  }

  /**
   * Must run before initData, which attaches the adapter to the list configured here; also routes
   * back and add clicks to onClick.
   */
  private void initRecyclerView() {
    LinearLayoutManager layoutManager = new LinearLayoutManager(this);
    layoutManager.setOrientation(OrientationHelper.VERTICAL);
    modigyPhoneList.setLayoutManager(layoutManager);
    back.setOnClickListener(this);
    ivAdd.setOnClickListener(this);
  }

  @Override
  public void editMember(BaseBean response) {
    String resultCode = response.getRespCode();
    // On success the stored numbers are rewritten from phones by count, blanking unused slots.
    // E.g. two rows give phone1 = phones[0], phone2 = phones[1] and phone3 = "" on both the login
    // user and in preferences.
    if ("000".equals(resultCode)) {
      if (phoneCount == 1) {
        CorphbInfo corphbInfo = loginUser.getCorphbInfo();
        corphbInfo.setMobilePhone(phones.get(0));
        corphbInfo.setMobilePhone2("");
        corphbInfo.setMobilePhone3("");
        loginUser.setCorphbInfo(corphbInfo);
        PreferenceUtil.saveMobilePhone(this, phones.get(0));
        PreferenceUtil.saveMobilePhone2(this, "");
        PreferenceUtil.saveMobilePhone3(this, "");
      } else if (phoneCount == 2) {
        CorphbInfo corphbInfo = loginUser.getCorphbInfo();
        corphbInfo.setMobilePhone(phones.get(0));
        corphbInfo.setMobilePhone2(phones.get(1));
        corphbInfo.setMobilePhone3("");
        loginUser.setCorphbInfo(corphbInfo);
        PreferenceUtil.saveMobilePhone(this, phones.get(0));
        PreferenceUtil.saveMobilePhone2(this, phones.get(1));
        PreferenceUtil.saveMobilePhone3(this, "");
      } else if (phoneCount == 3) {
        CorphbInfo corphbInfo = loginUser.getCorphbInfo();
        corphbInfo.setMobilePhone(phones.get(0));
        corphbInfo.setMobilePhone2(phones.get(1));
        corphbInfo.setMobilePhone3(phones.get(2));
        loginUser.setCorphbInfo(corphbInfo);
        PreferenceUtil.saveMobilePhone(this, phones.get(0));
        PreferenceUtil.saveMobilePhone2(this, phones.get(1));
        PreferenceUtil.saveMobilePhone3(this, phones.get(2));
      }
      // Posts RefreshEvent2 on the default EventBus, then returns the numbers under "data" with
      // RESULT_OK and closes.
      EventBus.getDefault().post(new RefreshEvent2());
      Intent intent = new Intent();
      intent.putStringArrayListExtra("data", (ArrayList<String>) phones);
      setResult(RESULT_OK, intent);
      finish();
    } else if (response.getRespCode().equals("006")) {
      handleSessionExpired();
    } else {
      ToastUtil.showMessage(this, response.getRespDesc());
    }
  }

  @Override
  public void error(String errorMsg) {
    // An empty message falls back to a fixed string resource.
    if (!TextUtils.isEmpty(errorMsg)) {
      ToastUtil.showMessage(this, errorMsg);
    } else {
      ToastUtil.showRes(this, 2131624206);
    }
  }

  @Override
  public void logout(BaseBean response) {
    // A successful logout clears the session id, user id and picture on the shared login user and
    // in preferences, then returns "logout" to the caller.
    if (response.getRespCode().equals("000")) {
      PreferenceUtil.setLoggedOut(this, true);
      loginUser.setSessionId("");
      loginUser.getCorphbInfo().setUserId("");
      PreferenceUtil.saveUserId(this, "");
      loginUser.getCorphbInfo().setUserPic("");
      PreferenceUtil.saveLoginInfo(this, "", "", "");
      Global.getGlobal().setLoginUser(loginUser);
      Intent intent = new Intent();
      intent.putExtra("logout", "logout");
      setResult(RESULT_OK, intent);
      finish();
    } else if (response.getRespCode().equals("006")) {
      handleSessionExpired();
    } else {
      ToastUtil.showMessage(this, "退出失败");
    }
  }

  @Override public void onClick(View v) {
    switch (v.getId()) {
      case R.id.back:
        finish();
        break;
      case R.id.iv_add:
        // Keep what was typed before the list is rebuilt
        for (int i = 0; i < phones.size(); i++) {
          // findViewByPosition gives null for rows not laid out, so every row in phones must
          // currently have a view.
          View view = modigyPhoneList.getLayoutManager().findViewByPosition(i);
          EditText editText = view.findViewById(R.id.item_text_common_service_edit_text);
          phones.set(i, editText.getText().toString().trim());
        }
        phoneCount = phones.size();
        // Adds at most one blank row per tap and stops at three. E.g. two rows become three and
        // the icon is swapped; a further tap changes nothing.
        if (phoneCount < 3) {
          ++phoneCount;
          phones.add("");
          phoneAdapter.setItems(phones);
          phoneAdapter.notifyDataSetChanged();
          if (phoneCount == 3) {
            ivAdd.setImageResource(2131166130);
          }
        }
        break;
    }
  }

  /**
   * Run by ModifyPhoneClickListener when tv_affirm is tapped. Typed text is copied into phones
   * first, so validation and the result both see the edited values.
   */
  public void onViewClicked() {
    for (int i = 0; i < phones.size(); i++) {
      View view = modigyPhoneList.getLayoutManager().findViewByPosition(i);
      EditText editText = view.findViewById(R.id.item_text_common_service_edit_text);
      phones.set(i, editText.getText().toString().trim());
    }
    phoneCount = phones.size();
    String phone2 = "";
    String phone3 = "";
    // The first number must be filled and in mobile format. The second and third may be blank, but
    // if filled they must be valid and differ from the others; e.g. two identical filled rows show
    // the duplicate toast and nothing is sent.
    switch (phoneCount) {
      case 1:
        if (StringUtil.isEmpty(phones.get(0))) {
          Toast.makeText(this, "至少填写一个号码", Toast.LENGTH_SHORT).show();
          return;
        }
        if (!ScreenUtils.isMobilePhone(phones.get(0))) {
          showToast("第一个手机号码的格式不正确");
          return;
        }
        break;
      case 2:
        phone2 = phones.get(1);
        if (StringUtil.isEmpty(phones.get(0))) {
          Toast.makeText(this, "第一个号码不能为空", Toast.LENGTH_SHORT).show();
          return;
        }
        if (!ScreenUtils.isMobilePhone(phones.get(0))) {
          showToast("第一个手机号码的格式不正确");
          return;
        }
        if (!TextUtils.isEmpty(phone2)) {
          if (!ScreenUtils.isMobilePhone(phone2)) {
            showToast("第二个手机号码的格式不正确");
            return;
          } else if (phone2.equals(phones.get(0))) {
            showToast("手机号码不能重复");
            return;
          }
        }
        break;
      case 3:
        phone2 = phones.get(1);
        phone3 = phones.get(2);
        if (StringUtil.isEmpty(phones.get(0))) {
          Toast.makeText(this, "第一个号码不能为空", Toast.LENGTH_SHORT).show();
          return;
        }
        if (!ScreenUtils.isMobilePhone(phones.get(0))) {
          showToast("第一个手机号码的格式不正确");
          return;
        }
        if (!TextUtils.isEmpty(phone2)) {
          if (!ScreenUtils.isMobilePhone(phone2)) {
            showToast("第二个手机号码的格式不正确");
            return;
          } else if (phone2.equals(phone3) || phone2.equals(phones.get(0))) {
            showToast("手机号码不能重复");
            return;
          }
        }
        if (!TextUtils.isEmpty(phone3)) {
          if (!ScreenUtils.isMobilePhone(phone3)) {
            showToast("第三个手机号码的格式不正确");
            return;
          } else if (phone3.equals(phones.get(0)) || phone3.equals(phone2)) {
            showToast("手机号码不能重复");
            return;
          }
        }
        break;
    }
    // With a member record, the screen closes only after editMember gets "000"; without one, the
    // list is returned at once.
    if (userInfo != null) {
      modifyPhone(userInfo.getUserName(), userInfo.getDeptCode(), userInfo.getPosition(), phones.get(0), phone2, phone3,
          userInfo.getSex(), userInfo.getBirthday(), userInfo.getFax(), userInfo.getEmail(),
          userInfo.getPostCode(), userInfo.getWebSite(), userInfo.getAddress());
    } else {
      Intent intent = new Intent();
      intent.putStringArrayListExtra("data", (ArrayList<String>) phones);
      setResult(RESULT_OK, intent);
      finish();
    }
  }
}
