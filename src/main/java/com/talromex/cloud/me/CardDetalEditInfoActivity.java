/*
 * Edits one contact-card field, chosen by the "type" intent extra, submits it through
 * EditMemberPresenter and returns the saved text to the caller. onCreate builds the presenter and
 * runs initViews, which sets the title, hint, keyboard and length limit for the type and pre-fills
 * the "content" extra. Tapping the confirm view checks the trimmed text and sends an edit request;
 * the presenter then calls editMember, which updates the locally held user data, posts events and
 * finishes with the text as the "data" result. The inputText field links the two halves, so it
 * must be set before a request goes out.
 */
package com.talromex.cloud.me;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.event.NameChangeEvent;
import app.event.RefreshEvent2;
import app.presenter2.EditMemberPresenter;

import butterknife.BindView;
import butterknife.OnClick;

import com.annotation.base.BaseBean;
import com.talromex.base.BasicActivity;
import com.talromex.cloud.R;
import com.talromex.entity.CorphbInfo;
import com.talromex.entity.LoginUser;
import com.talromex.entity.mvpResponse.RandomPassword;
import com.talromex.global.Global;
import com.talromex.iview.IEditMemberView;
import com.talromex.util.ScreenUtils;
import com.talromex.util.PreferenceUtil;
import com.talromex.util.ToastUtil;
import com.talromex.view.ClearEditTextView;

import org.greenrobot.eventbus.EventBus;

public class CardDetalEditInfoActivity extends BasicActivity implements View.OnClickListener, IEditMemberView {
	@BindView(R.id.iv_back)
	ImageView ivBack;
	@BindView(R.id.ll_edit_card_back)
	LinearLayout llEditCardBack;
	@BindView(R.id.tv_edit_title)
	TextView tvEditTitle;
	@BindView(R.id.rl_edit_card_title)
	RelativeLayout rlEditCardTitle;
	@BindView(R.id.et_edit_card)
	ClearEditTextView etEditCard;
	@BindView(R.id.tv_tip)
	TextView tvTip;
	@BindView(R.id.tv_sure)
	TextView tvSure;

	/**
	 * Set once in initViews from the "type" extra. equals is then called on this string itself in
	 * several places, so the extra must be present or those calls throw NullPointerException.
	 */
	String editType;
	/**
	 * Trimmed text captured on confirm; editMember reads it after the response arrives to update
	 * local data and fill the result.
	 */
	private String inputText;
	private String initialContent;

	/**
	 * Taken from Global when the activity object is built; editMember mutates this same instance
	 * and stores it back into Global.
	 */
	private LoginUser loginUser = Global.getGlobal().getLoginUser();
	EditMemberPresenter editPresenter;
	String deptCode;
	/**
	 * Serializable "data" extra. Every request built in onClick reads its sex value, so it must be
	 * non-null for any type that submits.
	 */
	CorphbInfo corpInfo;

	@Override
	public void editMember(BaseBean bean) {
		// Only "000" takes the success path; "006" goes to handleSessionExpired, and any other
		// code shows the response description as a toast.
		if ("000".equals(bean.getRespCode())) {
			// Both position types write the new text into the cached CorphbInfo and then re-store
			// the login user in Global.
			if (editType.equals("position") || editType.equals("position_card")) {
				loginUser.getCorphbInfo().setPosition(inputText);
				Global.getGlobal().setLoginUser(loginUser);
			} else if (editType.equals("phone1")) {
				// The phone types only save the text to local preferences; each slot has its own
				// preference method.
				PreferenceUtil.saveMobilePhone(this, inputText);
			} else if (editType.equals("phone2")) {
				PreferenceUtil.saveMobilePhone2(this, inputText);
			} else if (editType.equals("phone3")) {
				PreferenceUtil.saveMobilePhone3(this, inputText);
			}
			else if(editType.equals("name")){
			    // A name change is broadcast as a NameChangeEvent carrying the new text instead of
			    // being written to loginUser.
			    NameChangeEvent event = new NameChangeEvent();
			    event.userName = inputText;
                EventBus.getDefault().post(event);
            }
			// Posted for every successful type, after any type-specific update above.
			EventBus.getDefault().post(new RefreshEvent2());
			// The caller receives the trimmed text under "data" with RESULT_OK. Because only this
			// path finishes, a failed response keeps the screen open for another try.
			Intent intent = new Intent();
			intent.putExtra("data", inputText);
			setResult(RESULT_OK, intent);
			finish();
		} else if (bean.getRespCode().equals("006")) {
			handleSessionExpired();
		} else {
			ToastUtil.show(this, bean.getRespDesc());
		}
	}

	@Override
	public void error(String error) {
		// Falls back to the request_failed string resource when the error text is null or empty.
		if (!TextUtils.isEmpty(error)) {
			ToastUtil.show(this, error);
		} else {
			ToastUtil.show(this, R.string.request_failed);
		}
	}

	@Override
	public void getRandomPwd(RandomPassword randomPassword) {

	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_card_edit_info;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		editPresenter = new EditMemberPresenter(this);
		initViews();
	}

	public void initViews() {
		editType = getIntent().getStringExtra("type");
		initialContent = getIntent().getStringExtra("content");
		deptCode = getIntent().getStringExtra("deptCode");
		corpInfo = (CorphbInfo) getIntent().getSerializableExtra("data");
		// "cope" gets a numeric keyboard to go with its 6-character limit set below.
		if (editType.equals("email") || editType.equals("email_no_card")) {
			etEditCard.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
		}
		if (editType.equals("cope")) {
			etEditCard.setInputType(InputType.TYPE_CLASS_NUMBER);
		}

		etEditCard.addTextChangedListener(new CardEditTextWatcher(this));
		// Each branch sets a hint and, for most types, a title and a LengthFilter. setFilters
		// replaces earlier filters, so the limit is exactly the one for the type, e.g. 6 for
		// "cope" and 50 for "web" or "address". The phone types get a hint only.
		if ("email".equals(editType) || editType.equals("email_no_card")) {
			tvEditTitle.setText("邮箱");
			etEditCard.setHint("请输入你的邮箱地址");
			etEditCard.setFilters(new InputFilter[]{new InputFilter.LengthFilter(30)});
		} else if ("fax".equals(editType)) {
			tvEditTitle.setText("传真");
			etEditCard.setHint("请输入传真");
			etEditCard.setFilters(new InputFilter[]{new InputFilter.LengthFilter(32)});
			// Only the fax type shows the tip view.
			tvTip.setVisibility(View.VISIBLE);
		} else if ("web".equals(editType)) {
			tvEditTitle.setText("网址");
			etEditCard.setHint("请输入你的网址");
			etEditCard.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});
		} else if ("cope".equals(editType)) {
			tvEditTitle.setText("邮编");
			etEditCard.setHint("请输入邮编");
			etEditCard.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
		} else if ("address".equals(editType)) {
			tvEditTitle.setText("地址");
			etEditCard.setHint("请输入地址");
			etEditCard.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});
		} else if("name".equals(editType)){
			tvEditTitle.setText("姓名");
			etEditCard.setHint("请输入你的姓名");
			etEditCard.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
		}
		else if("position_card".equals(editType)){
			etEditCard.setHint("请输入你的职位");
			etEditCard.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
		}
		else if("phone1".equals(editType)){
			etEditCard.setHint("请输入手机号");
		}
		else if("phone2".equals(editType)){
			etEditCard.setHint("请输入手机号");
		}
		else if("phone3".equals(editType)){
			etEditCard.setHint("请输入手机号");
		}
		else if ("position".equals(editType)) {
			etEditCard.setHint("请输入你的职位");
			etEditCard.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
		}
		// The pre-fill runs after the filters are installed, and TextView applies filters in
		// setText. Longer content is therefore cut, e.g. 8 digits for "cope" keep the first 6.
		if (initialContent != null) {
			etEditCard.setText(initialContent);
		}

	}

	@OnClick({R.id.ll_edit_card_back, R.id.tv_sure})
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.ll_edit_card_back:
				finish();
				break;
			case R.id.tv_sure:
				// Trimming makes whitespace-only input count as empty.
				inputText = etEditCard.getText().toString().trim();
				// Only "name" rejects empty input. For the other types the empty string continues
				// down the chain and is sent as it is.
				if (TextUtils.isEmpty(inputText)) {
					if (editType.equals("name")){
						ToastUtil.show(this, "输入不能为空");
						return;
					}
				} else {
					if ("name".equals(editType)) {
						// The name request goes out here; no later branch matches "name", so
						// exactly one request is sent for it.
						sendEditRequest(inputText, null, null, null, null, null, corpInfo.getSex(), null, null, null, null, null, null);
					}
				}
				if ("email".equals(editType) || editType.equals("email_no_card")) {
					// The format check runs only on non-empty text, so an empty email, fax or
					// postcode skips validation and is still submitted.
					if (!TextUtils.isEmpty(inputText) && !ScreenUtils.isEmail(inputText)) {
						showMessage("邮箱格式不正确");
						return;
					} else {
						sendEditRequest(null, null, null, null, null, null, corpInfo.getSex(), null, null, inputText, null, null, null);
					}
				} else if ("fax".equals(editType)) {
					if (!TextUtils.isEmpty(inputText) && !ScreenUtils.isFax(inputText)) {
						showMessage("传真格式不正确");
						return;
					} else {
						sendEditRequest(null, null, null, null, null, null, corpInfo.getSex(), null, inputText, null, null, null, null);
					}
				} else if ("web".equals(editType)) {
					// Web and address are sent without any format check.
					sendEditRequest(null, null, null, null, null, null, corpInfo.getSex(), null, null, null, null, inputText, null);

				} else if ("cope".equals(editType)) {
					if (!TextUtils.isEmpty(inputText) && !ScreenUtils.isPostCode(inputText)) {
						showMessage("邮编格式不正确");
						return;
					} else {
						sendEditRequest(null, null, null, null, null, null, corpInfo.getSex(), null, null, null, inputText, null, null);
					}
				} else if ("address".equals(editType)) {
					sendEditRequest(null, null, null, null, null, null, corpInfo.getSex(), null, null, null, null, null, inputText);
				} else if ("position_card".equals(editType)) {
					// Both position types put the text in the same third argument slot.
					sendEditRequest(null, null, inputText, null, null, null, corpInfo.getSex(), null, null, null, null, null, null);
				}
				else if ("position".equals(editType)) {
					sendEditRequest(null, null, inputText, null, null, null, corpInfo.getSex(), null, null, null, null, null, null);
				}
				break;
			default:
				break;
		}
	}

	/**
	 * Forwards the thirteen values by position after the logged-in user's id. It inserts an empty
	 * string after the sixth and turns the int seventh value into its decimal string. A caller
	 * picks which presenter argument gets the text purely by position; for example, email text
	 * goes in the tenth slot.
	 */
	private void sendEditRequest(String fullName, String nameSpell, String nameIntegraSpell, String duty, String sex, String email, int age, String name, String pid, String deptCode, String homePhone, String ext, String mobile) {
		editPresenter.editMember(loginUser.getCorphbInfo().getUserId(), fullName, nameSpell, nameIntegraSpell, duty, sex, email, "", String.valueOf(age), name, pid, deptCode, homePhone, ext, mobile);
	}
}
