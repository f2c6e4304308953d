package com.talromex.cloud.home_page.manager;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.annotation.base.BaseBean;
import com.talromex.base.BasicActivity;
import com.talromex.cloud.LoginActivity;
import com.talromex.cloud.R;
import com.talromex.iview.ICallCardTemplateView;
import com.library.utils.ActivityManager2;
import com.talromex.util.ToastUtil;
import app.presenter2.CallCardTemplatePresenter;

/**
 * The Class CallingCardTemplateActivity.
 */
public class CallingCardTemplateActivity extends BasicActivity implements View.OnClickListener, ICallCardTemplateView {


	/** The iv back. */
	ImageView ivBack;
	
	/** The ll call card info back. */
	LinearLayout llCallCardInfoBack;
	
	/** The rl call card info title. */
	RelativeLayout rlCallCardInfoTitle;
	
	/** The tv tip exp. */
	TextView tvTipExp;
	
	/** The tv tip content. */
	TextView tvTipContent;
	
	/** The tv tip campeny. */
	TextView tvTipCampeny;
	/** The tv tip username. */
	TextView tvTipUsername;
	
	/** The tv tip into. */
	TextView tvTipInto;

	/** The tv tip scenedesc. */
	TextView tvTipScenedesc;
	
	
	/** The et scenedesc. */
	EditText etScenedesc;
	
	/** The et content. */
	EditText etContent;
	
	/**
	 * Save button. setupListeners makes it unclickable at first.
	 */
	TextView tvSaveExp;
	
	CallCardTemplatePresenter presenter;
	
	/** The content. */
	String content;
	
	/** The scene desc. */
	String sceneDesc;

	@Override
	protected int getLayoutId() {
		return R.layout.abl_activity_create_calling_card;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The presenter is created before listeners are attached, because a save click calls it.
		presenter = new CallCardTemplatePresenter(this);
		// The view fields must be bound by now, or the listener setup dereferences null.
		setupListeners();
	}

	/**
	 * Adds the result.
	 *
	 * @param baseBean
	 *            the base bean
	 */
	@Override
	public void addResult(BaseBean baseBean) {
		String respCode = baseBean.getRespCode();
		// "000" and any unknown code show fixed toasts, and the server's description is not shown.
		// "006" returns to login.
		if ("000".equals(respCode)) {

			Toast.makeText(CallingCardTemplateActivity.this, "保存成功", Toast.LENGTH_SHORT).show();
		} else if ("006".equals(respCode)) {
			// 退出到登录页面
			Intent intent = new Intent(CallingCardTemplateActivity.this, LoginActivity.class);
			startActivity(intent);
			this.finish();

			ActivityManager2.getInstance().finishAll();
		} else {
			Toast.makeText(CallingCardTemplateActivity.this, "保存失败", Toast.LENGTH_SHORT).show();
		}
	}
	
	
	@Override
	public void error(String error) {
		// Null or empty error text falls back to the generic reqFailed message.
		if (TextUtils.isEmpty(error)) {
			ToastUtil.show(CallingCardTemplateActivity.this, R.string.reqFailed);
		} else {
			ToastUtil.show(CallingCardTemplateActivity.this, error);
		}
	}
	
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.ll_call_card_info_back:
				finish();
				break;
			case R.id.tv_save_exp:
				// This passes the content and sceneDesc fields, not the editors' text. Both are
				// null until something assigns them.
				saveTemplate(content, sceneDesc);
				break;
		}
	}
	
	/**
	 * Save template.
	 *
	 * @param content
	 *            the content
	 * @param sceneDesc
	 *            the scene desc
	 */
	public void saveTemplate(String content, String sceneDesc) {
		presenter.loadCallCardTemplate(content,sceneDesc);
	}
	




	/**
	 * Setup listeners.
	 */
	public void setupListeners() {
		llCallCardInfoBack.setOnClickListener(this);
		tvSaveExp.setOnClickListener(this);
		tvSaveExp.setClickable(false);

		etContent.addTextChangedListener(new CallingCardContentWatcher(this));
		
		etScenedesc.addTextChangedListener(new CallingCardSceneWatcher(this));


	}
}
