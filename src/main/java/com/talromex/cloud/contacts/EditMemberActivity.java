/*
 * Screen for editing one contact member. initData fills the form from the CorphbInfo passed in the
 * intent's "data" extra and shows or hides seven extended panels by card status. onViewClicked
 * switches on the clicked view id to go back, pick a birthday, choose a department (admins only),
 * edit phones, choose sex, request a reset password or save. Saving validates the form and calls
 * presenter.editMember, and the presenter reports back through editMember, getRandomPwd and error.
 * Results from child screens return through onActivityResult with request code 0 for phone numbers
 * and 1 for the department. The view fields are assigned from outside by
 * EditMemberActivity_ViewBinding, and they must be set before onCreate calls initData.
 */
package com.talromex.cloud.contacts;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.annotation.base.BaseBean;
import com.talromex.base.BasicActivity;
import com.talromex.cloud.me.ModifyPhoneActivity;
import com.talromex.cloud.me.SelectDepartmentActivity;
import com.talromex.entity.CorpFrameWork;
import com.talromex.entity.CorphbInfo;
import com.talromex.entity.LoginUser;
import com.talromex.entity.mvpResponse.RandomPassword;
import com.talromex.global.Global;
import com.talromex.iview.IEditMemberView;
import com.talromex.view.CustomDateALLPicker;
import com.talromex.util.DateUtil;
import com.talromex.util.LogUtil;
import com.talromex.util.ScreenUtils;
import com.talromex.util.ToastUtil;
import app.event.EditMemberFinishEvent;
import app.event.RefreshEvent5;
import app.presenter2.EditMemberPresenter;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

public class EditMemberActivity extends BasicActivity implements IEditMemberView{

	EditMemberPresenter presenter;
	/**
	 * Created once in initData and reused each time showSexDialog runs.
	 */
	Dialog sexDialog;    //选择男女
	/**
	 * "0" for 女 and "1" for anything else. It is set in initData and recomputed from the sex text
	 * when saving.
	 */
	String sexCode;

	TextView tvTitle;
	EditText name;              //用户姓名
	TextView department;       //部门名称
	TextView phone1;     //手机号码1
	TextView phone2;     //手机号码2
	TextView phone3;     //手机号码3
	EditText position;   //职位
	TextView sex;           //性别
	TextView birthday;     //生日

	EditText email;         //邮箱
	EditText fax;           //传真
	EditText web;           //网址
	EditText postCode;      //邮编
	EditText address;       //地址

	TextView resetPwd;             //重置密码

	TextView pwd;

	ConstraintLayout panelSex;
	ConstraintLayout panelBirthday;
	ConstraintLayout panelMail;
	ConstraintLayout panelFax;
	ConstraintLayout panelWebUrl;
	ConstraintLayout panelPostCode;
	ConstraintLayout panelAddress;

	CustomDateALLPicker birthdayPicker;  //生日选择器
	private LoginUser loginUser;
	CorphbInfo corphbInfo;
	/**
	 * Starts as the member's department code and is replaced by a result from the department
	 * selector (request 1). It is the code sent on save, even if the department text was changed
	 * another way.
	 */
	String deptCode;           //部门Code
	/**
	 * The login user's user type as a string. "0" is the value that unlocks department changes in
	 * onViewClicked.
	 */
	String userType;             //当前用户是管理员还是普通user
	public final int mode = 1;

	/**
	 * The login user is read from Global when the object is constructed, before onCreate. initData
	 * depends on it for userType.
	 */
	public EditMemberActivity(){
		loginUser = Global.getGlobal().getLoginUser();
	}

	@Override
	protected int getLayoutId(){
		return 2131361855;
	}


	private void initBirthdayPicker(){
		// The picker is built once with EditMemberDatePickListener and reused on every birthday
		// click.
		birthdayPicker = new CustomDateALLPicker(this, new EditMemberDatePickListener(this),
				"1900-01-01 00:00" + "   10000000000", "2200-01-01 00:00");
		birthdayPicker.setScrollable(false);
		birthdayPicker.setShowTime(true);
		birthdayPicker.setTitle("生日");
	}

	@Override
	public void editMember(BaseBean baseBean){
		// "000" is success: the screen returns RESULT_OK, posts RefreshEvent5 and
		// EditMemberFinishEvent on the default EventBus for subscribers to react, then closes.
		// "006" is an expired session; any other code shows the server's description.
		if("000".equals(baseBean.getRespCode())){
			setResult(RESULT_OK, new Intent());
			EventBus.getDefault().post(new RefreshEvent5());
			EventBus.getDefault().post(new EditMemberFinishEvent());
			finish();
		}else if("006".equals(baseBean.getRespCode())){ // 会话过期
			handleSessionExpired();
		}else{
			ToastUtil.show(this, baseBean.getRespDesc());
		}
	}

	@Override
	public void error(String errormsg){
		// TextUtils.isEmpty is true for null as well as "", so a missing message falls back to the
		// string resource.
		if(!TextUtils.isEmpty(errormsg)){
			ToastUtil.show(this, errormsg);
		}else{
			ToastUtil.show(this, 2131624206);
		}
	}


	/**
	 * 获取重置密码
	 *
	 * @param pwd
	 */
	@Override
	public void getRandomPwd(RandomPassword pwd){
		// On success the generated password goes into resetPwd. Save later sends that text as the
		// password argument of editMember.
		if(pwd.getRespCode().equals("000")){
			resetPwd.setText(pwd.getPassword());
		}else if(pwd.getRespCode().equals("006")){ // 会话过期
			handleSessionExpired();
		}else{
			showToast(pwd.getRespDesc());
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data){
		super.onActivityResult(requestCode, resultCode, data);
		if(resultCode == RESULT_OK){
			// For phone results the "data" list fills phone1 to phone3 in order, and the list must
			// hold at least one number. For example, ["a"] gives phone1=a and clears phone2 and
			// phone3; ["a","b"] sets phone1 and phone2 and clears phone3; four or more entries
			// fill only the first three.
			if(requestCode == 0 && data != null){

				ArrayList<String> numbers = data.getStringArrayListExtra("data");
				if(numbers.size() == 1){
					phone3.setText("");
					phone2.setText("");
				}
				phone1.setText(numbers.get(0));

				if(numbers.size() > 1){
					phone2.setText(numbers.get(1));
					if(numbers.size() == 2){
						phone3.setText("");
					}
					if(numbers.size() > 2){
						phone3.setText(numbers.get(2));
					}
				}
			}
			// The department text and deptCode change only when a CorpFrameWork comes back.
			// Otherwise the previous department is kept.
			if(requestCode == 1){
				CorpFrameWork deptInfo = (CorpFrameWork) data.getSerializableExtra("data");
				if(deptInfo != null){
					department.setText(deptInfo.getDeptName());// 部门
					deptCode = deptInfo.getDeptCode();
				}
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		initData();
	}

	public void onViewClicked(View view){
		// The ids match those bound in EditMemberActivity_ViewBinding: 2131232191 back, 2131230820
		// birthday panel, 2131230828 department button, 2131232002 save, 2131231157 reset
		// password, 2131230829 phone button and 2131230834 sex panel.
		switch(view.getId()){
			case 2131232191:
				finish();
				break;
			case 2131230820: {
				// 出生日期
				String date = birthday.getText().toString().trim();
				// An empty birthday opens the picker at the current time instead of a stored date.
				if(TextUtils.isEmpty(date)){
					date = DateUtil.getCurrentTime();
				}
				birthdayPicker.show(date);
				break;
			}
			case 2131230828:
				// Only an admin (userType "0") opens the selector, passing the current code and
				// name. For other users the click does nothing.
				if(userType.equals("0")){
					//如果是管理员，并且是编辑联系人，则可已修改部门
					Intent intent = new Intent(EditMemberActivity.this,
							SelectDepartmentActivity.class);
					intent.putExtra("deptCode", deptCode);
					intent.putExtra("department", "department");
					intent.putExtra("departmentName", department.getText()
							.toString().trim());
					startActivityForResult(intent, 1);
				}
				break;
			case 2131232002: {
				//保存信息
				String name1 = name.getText().toString().trim();
				String deptName = department.getText().toString().trim();
				String phoneNumber1 = phone1.getText().toString().trim();
				String phoneNumber2 = phone2.getText().toString().trim();
				String phoneNumber3 = phone3.getText().toString().trim();
				String positionName = position.getText().toString().trim();
				// Any text other than exactly 女, including an empty field, is saved as "1".
				if(sex.getText().toString().equals("女")){
					sexCode = "0";
				}else{
					sexCode = "1";
				}
				String yearDate = birthday.getText().toString().trim();
				String mails = email.getText().toString().trim();
				String faxes = fax.getText().toString().trim();
				String webs = web.getText().toString().trim();
				String postCodes = postCode.getText().toString().trim();
				String addresss = address.getText().toString().trim();
				// 表单非空校验
				if(TextUtils.isEmpty(name1)){
					showToast("姓名不能为空");
					break;
				}
				if(TextUtils.isEmpty(deptName)){
					showToast("部门不能为空");
					break;
				}
				if(TextUtils.isEmpty(phoneNumber1)){
					showToast("第一个手机号码不能为空");
					break;
				}
				// 手机号码格式校验
				if(!ScreenUtils.isMobilePhone(phoneNumber1)){
					showToast("手机号码格式不正确");
					break;
				}
				// With card status 1, email, fax and post code are format-checked only when filled
				// in, and all extended fields are sent. Any other status sends null for sex,
				// birthday, fax, mail, post code, web and address.
				if(corphbInfo.getCardStatus() == 1){
					if(!TextUtils.isEmpty(mails) && !ScreenUtils.isEmail(mails)){
						showToast("邮箱格式不正确");
						break;
					}
					if(!TextUtils.isEmpty(faxes) && !ScreenUtils.isFax(faxes)){
						showToast("传真格式不正确");
						break;
					}
					if(!TextUtils.isEmpty(postCodes) && !ScreenUtils.isPostCode(postCodes)){
						showToast("邮编格式不正确");
						break;
					}
					presenter.editMember(corphbInfo.getUserId(), name1, deptCode, positionName,
							phoneNumber1, phoneNumber2, phoneNumber3, resetPwd.getText().toString().trim(),
							sexCode, yearDate, faxes, mails, postCodes, webs, addresss);
				}else{
					presenter.editMember(corphbInfo.getUserId(), name1, deptCode, positionName,
							phoneNumber1, phoneNumber2, phoneNumber3, resetPwd.getText().toString().trim(),
							null, null ,null ,null, null, null, null);
				}
				break;
			}
			// releasePresenter only calls presenter.loadEditFields.
			case 2131231157:
				//重置用户密码
				releasePresenter();
				break;
			case 2131230829: {
				// The current three numbers are handed to the phone editor, and the result comes
				// back to onActivityResult as request 0.
				Intent intent = new Intent(this, ModifyPhoneActivity.class);
				intent.putExtra("EditMember", "EditMember");
				intent.putExtra("phone1", phone1.getText().toString().trim());
				intent.putExtra("phone2", phone2.getText().toString());
				intent.putExtra("phone3", phone3.getText().toString().trim());
				startActivityForResult(intent, 0);
				break;
			}
			case 2131230834:
				showSexDialog();
				break;
			// These are the birthday button, the mail, fax, web-url, post-code and address panels,
			// and the post-code button. They are bound to this handler but clicking them does
			// nothing.
			case 2131230819:
			case 2131230821:
			case 2131230822:
			case 2131230823:
			case 2131230824:
			case 2131230825:
			case 2131230826:
				break;
			default:
				break;
		}
	}

	private void releasePresenter(){
		presenter.loadEditFields();
	}

	protected void initData(){
		tvTitle.setText("编辑成员");
		presenter = new EditMemberPresenter(this);

		// If the intent carries no CorphbInfo, deptCode stays unset and the form is not
		// pre-filled.
		corphbInfo = (CorphbInfo) getIntent().getSerializableExtra("data");
		if(corphbInfo != null){
			deptCode = corphbInfo.getDeptCode();
			LogUtil.log("TGA", deptCode);
		}

		userType = String.valueOf(loginUser.getCorphbInfo().getUserType());

		if(corphbInfo != null){
			name.setText(corphbInfo.getUserName());
			department.setText(corphbInfo.getDeptName());
			phone1.setText(corphbInfo.getMobilePhone());
			phone2.setText(corphbInfo.getMobilePhone2());
			phone3.setText(corphbInfo.getMobilePhone3());
			position.setText(corphbInfo.getPosition());
			if(corphbInfo.getSex() == 0){
				sex.setText("女");
				sexCode = "0";
			}else{
				sex.setText("男");
				sexCode = "1";
			}
			birthday.setText(corphbInfo.getBirthday());
			email.setText(corphbInfo.getEmail());
			fax.setText(corphbInfo.getFax());
			web.setText(corphbInfo.getWebSite());
			postCode.setText(corphbInfo.getPostCode());
			address.setText(corphbInfo.getAddress());
			// Card status 0 hides all seven extended panels, and any other value shows them. For
			// example, status 1 shows sex, birthday, mail, fax, web, post code and address.
			int visible = (corphbInfo.getCardStatus() == 0) ? View.GONE : View.VISIBLE;
			panelSex.setVisibility(visible);
			panelBirthday.setVisibility(visible);
			panelMail.setVisibility(visible);
			panelFax.setVisibility(visible);
			panelWebUrl.setVisibility(visible);
			panelPostCode.setVisibility(visible);
			panelAddress.setVisibility(visible);
		}
		// The dialog is built once here; showSexDialog gives it fresh content on every call.
		sexDialog = new Dialog(this, 2131689472);
		initBirthdayPicker();
	}


	/**
	 * 选择男女的底部弹框
	 */
	public void showSexDialog(){
		// A new view is inflated with no parent on every call, so its size comes from the window
		// attributes set below.
		View view = LayoutInflater.from(this).inflate(
				2131361954, null); // 没有父类

		TextView male = (TextView) view.findViewById(2131232370);
		TextView female = (TextView) view.findViewById(2131232539);
		TextView cancel = (TextView) view.findViewById(2131232303);
		male.setText("男");
		female.setText("女");
		// setOnClickListener replaces any earlier listener, so after the later call on cancel only
		// EditMemberDismissClickB stays attached.
		cancel.setOnClickListener(new EditMemberDismissClick(this));
		male.setOnClickListener(new EditMemberMaleClick(this));
		female.setOnClickListener(new EditMemberFemaleClick(this));
		cancel.setOnClickListener(new EditMemberDismissClickB(this));

		sexDialog.setContentView(view);
		Window dialogWindow = sexDialog.getWindow();
		// Bottom gravity with full width and wrap-content height makes the dialog appear as a
		// sheet along the bottom edge.
		dialogWindow.setGravity(Gravity.BOTTOM);

		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		dialogWindow.setAttributes(lp);
		sexDialog.show();//显示对话框
	}

}
