/*
 * Edits an extension's call transfer settings: three transfer numbers, the ring mode and the
 * caller number shown on outbound calls. onCreate reads two phone lists from the intent, binds
 * views and listeners, and then requests the current settings with the session id.
 * TransInfoCallback receives this activity, and showTransInfo fills the rows. Each row opens a
 * ListPickerDialog whose listener gets the activity and the target text view. Number pickers offer
 * the phoneStrArrNoExt list, and isNumberUnused keeps one number from filling two rows.
 */
package com.talromex.cloud;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.request.IdRequest;
import com.talromex.base.BasicActivity;
import com.talromex.entity.CorphbTransInfo;
import com.talromex.global.Global;
import com.talromex.util.ListPickerDialog;
import com.talromex.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class ExtensionTransActivity extends BasicActivity implements
		View.OnClickListener {
	private ImageView backButton;
	private RelativeLayout transfer1Layout, transfer2Layout, transfer3Layout;
	private RelativeLayout transferTypeLayout, outCallShowLayout;
	private TextView transferNumber1View, transferNumber2View,
			transferNumber3View;
	private TextView transferTypeView, outCallShowView;
	private TextView confirmView;
	CorphbTransInfo transInfo = new CorphbTransInfo();
	/**
	 * Both lists come from intent extras in onCreate; the number pickers use only
	 * phoneNumbersNoExt.
	 */
	ArrayList<String> phoneNumbersNoExt, phoneNumbersOnlyPhone;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_ext_trans_set;
	}

	private void initViews() {
		backButton = (ImageView) findViewById(R.id.btn_set_trans_back);
		transfer1Layout = (RelativeLayout) findViewById(R.id.rl_select_transfer_number1);
		transfer2Layout = (RelativeLayout) findViewById(R.id.rl_select_transfer_number2);
		transfer3Layout = (RelativeLayout) findViewById(R.id.rl_select_transfer_number3);
		transferTypeLayout = (RelativeLayout) findViewById(R.id.rl_select_transfer_type);
		outCallShowLayout = (RelativeLayout) findViewById(R.id.rl_select_outcall_showtype);
		transferNumber1View = (TextView) findViewById(R.id.tv_transfer_number1);
		transferNumber2View = (TextView) findViewById(R.id.tv_transfer_number2);
		transferNumber3View = (TextView) findViewById(R.id.tv_transfer_number3);
		transferTypeView = (TextView) findViewById(R.id.tv_transfer_type);
		outCallShowView = (TextView) findViewById(R.id.tv_outcall_showtype);
		confirmView = (TextView) findViewById(R.id.btn_set_trans_confirm);
	}

	/** 加载话机的转接信息 **/
	final void loadTransInfo() {
		// The logged-in user's session id is the request argument; the reply goes to
		// TransInfoCallback rather than back to this method.
		new IdRequest(new TransInfoCallback(this), this)
				.execute(Global.getGlobal().getLoginUser().getSessionId());
	}

	private void bindClickListeners() {
		backButton.setOnClickListener(this);
		transfer1Layout.setOnClickListener(this);
		transfer2Layout.setOnClickListener(this);
		transfer3Layout.setOnClickListener(this);
		transferTypeLayout.setOnClickListener(this);
		outCallShowLayout.setOnClickListener(this);
		confirmView.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Each row's layout id selects which picker opens and which text view it writes into.
		switch (v.getId()) {
		case R.id.rl_select_transfer_number1:
			showPhonePicker("转接电话1", transferNumber1View);
			break;
		case R.id.rl_select_transfer_number2:
			showPhonePicker("转接电话2", transferNumber2View);
			break;
		case R.id.rl_select_transfer_number3:
			showPhonePicker("转接电话3", transferNumber3View);
			break;
		case R.id.rl_select_transfer_type:
			showTransferTypePicker(transferTypeView);
			break;
		case R.id.rl_select_outcall_showtype:
			showOutCallShowPicker(outCallShowView);
			break;
		case R.id.btn_set_trans_back:
			finish();
			break;
		case R.id.btn_set_trans_confirm:
			// Confirm compares the trimmed text of all three numbers; only when all three are
			// empty does it react, by showing a toast.
			boolean isAllNull = "".equals(transferNumber1View.getText()
					.toString().trim())
					&& "".equals(transferNumber2View.getText().toString()
							.trim())
					&& "".equals(transferNumber3View.getText().toString()
							.trim());
			if (isAllNull) {
				ToastUtil.show(this, "转接电话不能均设置为空");
			}
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		phoneNumbersNoExt = getIntent().getStringArrayListExtra(
				"phoneStrArrNoExt");
		phoneNumbersOnlyPhone = getIntent().getStringArrayListExtra(
				"phoneStrArrNoExtOnlyPhone");
		// Views must be found before loadTransInfo, because the reply is written into them through
		// showTransInfo.
		initViews();
		bindClickListeners();
		loadTransInfo();
	}

	private void showTransferTypePicker(final TextView v) {
		// The ring mode list offers 顺振 first and 同振 second.
		List<String> items = new ArrayList<String>();
		items.add("顺振");
		items.add("同振");
		ListPickerDialog dialog = new ListPickerDialog(this);
		dialog.setItems("转接方式", items);
		dialog.setListener(new TransferTypeListener(this, v));
		dialog.show(getWindow().getDecorView());
	}

	void showTransInfo(CorphbTransInfo info) {
		transferNumber1View.setText(info.getTransferNumber1());
		transferNumber2View.setText(info.getTransferNumber2());
		transferNumber3View.setText(info.getTransferNumber3());
		// Only type 2 shows 同振; any other value, 0 included, shows 顺振. In the same way, only
		// display type 1 shows 总机号.
		if (2 == info.getTransferType()) {
			transferTypeView.setText("同振");
		} else {
			transferTypeView.setText("顺振");
		}
		if (1 == info.getOutCallShowType()) {
			outCallShowView.setText("总机号");
		} else {
			outCallShowView.setText("分机号");
		}
	}

	/**
	 * Returns true when the number is empty or differs from the trimmed text of both other rows.
	 * The row is chosen by title, and any title other than the first two counts as row 3. For
	 * example, picking "8001" for 转接电话2 while row 1 shows "8001" shows a toast and returns false.
	 */
	final boolean isNumberUnused(String title, String number) {
		boolean isUsed = false; // 当前电话号码是否已被选用
		if (!TextUtils.isEmpty(number)) {
			if ("转接电话1".equals(title)) {
				isUsed = number.equals(transferNumber2View.getText().toString()
						.trim())
						|| number.equals(transferNumber3View.getText()
								.toString().trim());
			} else if ("转接电话2".equals(title)) {
				isUsed = number.equals(transferNumber1View.getText().toString()
						.trim())
						|| number.equals(transferNumber3View.getText()
								.toString().trim());
			} else {
				isUsed = number.equals(transferNumber1View.getText().toString()
						.trim())
						|| number.equals(transferNumber2View.getText()
								.toString().trim());
			}
			if (isUsed) {
				ToastUtil.show(this, "该电话已被选用!");
				return false;
			}
		}
		return true;
	}

	private void showOutCallShowPicker(final TextView v) {
		List<String> items = new ArrayList<String>();
		items.add("总机号");
		items.add("分机号");
		ListPickerDialog dialog = new ListPickerDialog(this);
		dialog.setItems("外呼显示", items);
		dialog.setListener(new OutCallShowListener(this, v));
		dialog.show(getWindow().getDecorView());
	}

	/**
	 * The title is both the dialog heading and the key isNumberUnused matches on, so these strings
	 * must match the ones checked there.
	 */
	private void showPhonePicker(String title, final TextView v) {
		ListPickerDialog dialog = new ListPickerDialog(this);
		dialog.setItems(title, phoneNumbersNoExt);
		dialog.setListener(new PhonePickListener(this, title, v));
		dialog.show(getWindow().getDecorView());
	}
}
