/*
 * Screen for creating a new customer or editing an existing one. initData reads the intent's
 * "type" extra. "edit" fills the form from the serialized Corpinhb under "info" and enables save
 * at once; "save" prefills the phone from "mobilPhone". Tapping save runs onClick's validation
 * chain, where the first failing check shows a toast and stops. Valid input goes either to
 * requestCustomUpdate when editing, or to submitCustom and the CustomPresenter, whose outcome
 * comes back through the ICustomView callbacks addCustom or error. customerName and mobilePhone
 * are the two values updateSaveButton checks to decide whether save is clickable.
 */
package com.talromex.cloud;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.presenter2.CustomPresenter;
import app.request.ExtendedRequest;
import butterknife.BindView;
import com.annotation.base.BaseBean;
import com.talromex.base.BasicActivity;
import com.talromex.entity.Corpinhb;
import com.talromex.entity.LoginUser;
import com.talromex.entity.mvpResponse.AddCustomResult;
import com.talromex.entity.mvpResponse.CustomList;
import com.talromex.entity.mvpResponse.Customer;
import com.talromex.global.Global;
import com.talromex.iview.ICustomView;
import com.talromex.util.ScreenUtils;
import com.talromex.util.ToastUtil;

/**
 * 添加客户 AddCustom Activity
 * 添加修改或者手动新建的联系人
 */
public class AddCustomActivity extends BasicActivity implements View.OnClickListener, ICustomView {
    /**
     * 界面View instance
     */
    @BindView(R.id.et_name)
    EditText etName;//姓名
    @BindView(R.id.et_campeny)
    EditText etCampeny;//单位
    @BindView(R.id.et_phone)
    EditText etPhone;//手机
    @BindView(R.id.et_zhiwei)
    EditText etZhiwei;//职位
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.ll_add_custom_back)
    LinearLayout llAddCustomBack;
    @BindView(R.id.rl_add_custom_title)
    RelativeLayout rlAddCustomTitle;
    @BindView(R.id.et_pbx_phone)
    EditText etPbxPhone;
    @BindView(R.id.et_dept)
    EditText etDept;
    @BindView(R.id.et_email)
    EditText etEmail;
    @BindView(R.id.et_ext_phone)
    EditText etExtPhone;
    @BindView(R.id.et_phone_2)
    EditText etPhone2;
    @BindView(R.id.et_phone_3)
    EditText etPhone3;
    /**
     * 客户相关信息
     */
    String customerName;
    private String companyName;
    /**
     * Package-private like customerName, so other classes in this package, such as the text
     * watchers built in initData, can reach it; updateSaveButton reads both.
     */
    String mobilePhone;
    private String editType;//编辑客户, 新建客户
    private Corpinhb corpinhb;
    /**
     * Resolved once, when the activity object is built, so later requests use the session id from
     * that moment.
     */
    private LoginUser loginUser = Global.getGlobal().getLoginUser();
    /**
     * Only assigned on the "save" path of initData; stays null when editing.
     */
    private String customerType;//客户类型
    /**
     * Created in onCreate before initData wires the save listener, so a save click always finds it
     * set.
     */
    CustomPresenter presenter;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_customer;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new CustomPresenter(this);
        initData();
    }

    /**
     * 控制保存键的状态
     */
    public void updateSaveButton() {
        //同时有姓名和手机号的时候, 保存按钮点亮
        if (!TextUtils.isEmpty(customerName) && !TextUtils.isEmpty(mobilePhone)) {
            // Example: name "Li" with phone "" falls to the else branch, so save is not clickable
            // and uses the normal drawable; once both are non-empty it is clickable and shows the
            // active drawable.
            tvSave.setClickable(true);
            tvSave.setBackground(getResources().getDrawable(R.drawable.add_custom_save_active));
        } else {
            tvSave.setClickable(false);
            tvSave.setBackground(getResources().getDrawable(R.drawable.add_custom_save_normal));
        }
    }

    /**
     * 数据初始化
     */
    public void initData() {
        llAddCustomBack.setOnClickListener(this);
        tvSave.setOnClickListener(this);
        // setOnClickListener makes a view clickable, so disabling save has to come after it.
        tvSave.setClickable(false);
        //拿到是新建还是编辑客户的标示
        editType = getIntent().getStringExtra("type");
        //编辑
        if ("edit".equals(editType)) {
            // In edit mode this extra must be present: its getters are called with no null check.
            corpinhb = (Corpinhb) getIntent().getSerializableExtra("info");
            customerName = corpinhb.getUserName();
            companyName = corpinhb.getCompanyName();
            mobilePhone = corpinhb.getMobilePhone1();
            // UI赋值
            etName.setText(corpinhb.getUserName());
            etCampeny.setText(corpinhb.getCompanyName());
            etPhone.setText(corpinhb.getMobilePhone1());
            etZhiwei.setText(corpinhb.getDuty());

            // An edited record already has a name and phone, so save is enabled without waiting
            // for input.
            tvSave.setClickable(true);
            tvSave.setBackground(this.getResources().getDrawable(R.drawable.add_custom_save_active));
        } else if ("save".equals(editType)) {
            //新建,带传入的号码新建联系人
            etPhone.setText(getIntent().getStringExtra("mobilPhone"));
            // Read straight from the intent, so it is null when the extra is missing.
            mobilePhone = getIntent().getStringExtra("mobilPhone");
            customerType = "个人级客户";
        }
        // The watchers are attached after the prefill, so the setText calls above do not reach
        // them.
        etName.addTextChangedListener(new NameTextWatcher(this));
        etPhone.addTextChangedListener(new PhoneTextWatcher(this));
    }

    /**
     * 保存
     */
    public void submitCustom(String customName, String phone1, String phone2, String phone3, String company, String department, String duty, String pbxPhone, String mExtPhone, String email) {
        // The presenter takes the fields in a different order from this method: company moves from
        // fifth to last, and department comes after duty.
        presenter.saveCustomer(customName, phone1, phone2, phone3, duty, department, pbxPhone, mExtPhone, email, company);
    }

    @Override
    public void addCustom(AddCustomResult addCustomResult) {
        // respCode is dereferenced, so the result must carry a non-null code.
        String respCode = addCustomResult.getRespCode();
        if (respCode.equals("000")) {
            // Receivers registered for this action on LocalBroadcastManager get the typed name,
            // read from the field at response time, and the new customer id.
            Intent intent = new Intent("sing_add_custom_succse");
            intent.putExtra("customName", etName.getText().toString());
            intent.putExtra("customerId", addCustomResult.getCustomerId());
            LocalBroadcastManager.getInstance(AddCustomActivity.this).sendBroadcast(intent);
            Toast.makeText(this, "保存成功", Toast.LENGTH_SHORT).show();
            finish();
        } else if (respCode.equals("006")) {
            // Code "006" goes to the base class's session-expired handling rather than a toast.
            handleSessionExpired();
        } else {
            ToastUtil.showText(this, addCustomResult.getRespDesc());
        }
    }

    @Override
    public void error(String message) {
        // A null or empty message falls back to the generic resource string.
        if (TextUtils.isEmpty(message))
            ToastUtil.showRes(this, R.string.addicon_error);
        else ToastUtil.showText(this, message);
    }

    /**
     * This callback and the three below are empty; this screen only acts on addCustom and error.
     */
    @Override
    public void getCustomer(Customer customer) {

    }

    @Override
    public void getCustomList(CustomList customList) {

    }

    @Override
    public void searchCustomerList(CustomList customList) {

    }

    @Override
    public void deleteCustom(BaseBean baseBean, int position) {

    }

    /**
     * 编辑用户修改
     */
    public void requestCustomUpdate(String recordId, String customerName, String phone1, String description, String department, String duty,
                                    String address) {
        // 构建请求对象, 并设置相关回调类 get ExtendedRequest instance, set a request callback
        ExtendedRequest updateContactRequest = new ExtendedRequest(
                new EditCustomResponseCallback(this, recordId, customerName, phone1,
                        description, department, duty, address), this);
        // 发送编辑更新请求 execute update contact request
        updateContactRequest.execute(loginUser.getSessionId(), recordId, customerName, phone1, description,
                department, duty, address);
    }

    /**
     * Save validates first and sends second; the back area just closes the screen.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //保存
            case R.id.tv_save:
                // Every value is trimmed, so input made only of spaces counts as empty in the
                // checks below.
                String customName = etName.getText().toString().trim();//姓名
                String companyName = etCampeny.getText().toString().trim();//单位
                String phone1 = etPhone.getText().toString().trim();//手机号码1
                String duty = etZhiwei.getText().toString().trim();//职位
                String pbxPhone = etPbxPhone.getText().toString().trim();//单位总机号
                String mExtPhone = etExtPhone.getText().toString().trim();//单位分机号
                String phone2 = etPhone2.getText().toString().trim();//手机号码2
                String phone3 = etPhone3.getText().toString().trim();//手机号码3
                String department = etDept.getText().toString().trim();//部门
                String email = etEmail.getText().toString().trim();//邮箱

                //姓名
                if (TextUtils.isEmpty(customName)) {
                    // Checks run in a fixed order (name, phone 1, phones 2 and 3, switchboard,
                    // extension, email), and only the first failure is reported.
                    showToast("客户名字不能为空");
                    return;
                } else if (TextUtils.isEmpty(phone1)) {//手机号码1不能为空
                    showToast("手机号码1不能为空");
                    return;
                } else if (!ScreenUtils.isMobilePhone(phone1)) {//手机号码格式不正确
                    showToast("手机号码1格式不正确");
                    return;
                } else if (!TextUtils.isEmpty(phone2) && !ScreenUtils.isMobilePhone(phone2)) {//手机号码格式不正确
                    // Phones 2 and 3 are optional: they are format-checked only when not empty.
                    showToast("手机号码2格式不正确");
                    return;
                } else if (!TextUtils.isEmpty(phone3) && !ScreenUtils.isMobilePhone(phone3)) {//手机号码格式不正确
                    showToast("手机号码3格式不正确");
                    return;
                }
                else if(!TextUtils.isEmpty(pbxPhone) && pbxPhone.length() < 4){
                    // Only a minimum of 4 characters is checked here: "123" is rejected and "1234"
                    // passes.
                    showToast("单位总机格式不正确! 请输入4~12位号码");
                    return;
                }
                else if(!TextUtils.isEmpty(mExtPhone) && mExtPhone.length() < 4){
                    showToast("单位分机格式不正确! 请输入4~12位号码");
                    return;
                }
                else if (!TextUtils.isEmpty(email) && !ScreenUtils.isEmail(email)) {//邮箱格式不正确
                    // Email is optional and checked only when something was entered.
                    showToast("邮箱格式不正确");
                    return;
                }
                //请求接口
                if ("edit".equals(editType)) {
                    // Editing updates the record identified by the custId of the Corpinhb loaded
                    // in initData.
                    requestCustomUpdate(corpinhb.getCustId(),
                            customName,
                            companyName,
                            phone1,
                            "",
                            "",
                            duty);
                } else {
                    // Every type other than "edit", including a missing one, takes the create path
                    // through the presenter.
                    submitCustom(customName, phone1, phone2, phone3, companyName, department, duty, pbxPhone, mExtPhone, email);
                }
                break;
            //返回
            case R.id.ll_add_custom_back:
                // Closes without saving; nothing typed is kept.
                finish();
                break;
        }
    }

}
