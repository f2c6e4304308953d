/*
 * Settings screen that shows one of three panels, chosen by the "showView" intent extra: picking a
 * call mode, picking a ring mode, or typing a phone number to add. Taps go to onClick. It either
 * asks CallSettingPresenter to change the setting, or checks the typed number and hands it back to
 * the caller in a result Intent. The presenter answers through changeUserStatus and
 * setTransferType, where response code "000" sets RESULT_OK and closes the screen and "006" goes
 * to session-expiry handling. onCreate must create the presenter, read the intent and then attach
 * listeners, in that order.
 */
package com.talromex.cloud.me;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.annotation.base.BaseBean;
import com.talromex.base.BasicActivity;
import com.talromex.entity.LoginUser;
import com.talromex.entity.mvpResponse.CallBackStatus;
import com.talromex.entity.mvpResponse.GetCorphbTransInfo;
import com.talromex.global.Global;
import com.talromex.iview.ICallSettingView;
import com.talromex.util.ToastUtil;

import app.presenter2.CallSettingPresenter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ConversationDetitalActivity extends BasicActivity implements View.OnClickListener, ICallSettingView {

    TextView tvCallBack;
    ImageView ivCallBack;
    RelativeLayout rlCallBack;
    View viewConversationCall;
    TextView tvCallOnline;
    ImageView ivCallOnline;
    RelativeLayout rlCallOnline;
    RelativeLayout rlCallbackType;
    TextView tvRingTong;
    ImageView ivRingTong;
    RelativeLayout rlRingTong;
    View viewRingTong;
    TextView tvRingShun;
    ImageView ivRingShun;
    RelativeLayout rlRingShun;
    RelativeLayout rlCallringType;
    TextView tvPhoneNumber;
    ImageView ivMustAdd;
    EditText etPhoneNumber;
    RelativeLayout rlPhoneNumber;
    TextView tvSuer;
    RelativeLayout rlAddPhoneNumber;
    ImageView ivBack;
    LinearLayout llConversationBack;
    TextView tvTitleName;
    RelativeLayout rlConversationTitle;
    CallSettingPresenter presenter;
    /**
     * Value of the "showView" extra, which decides which panel initDataFromIntent reveals and
     * which title it sets.
     */
    private String showMode;
    private String callType;
    private String ringType;
    /**
     * Number type received in the "type" extra and returned unchanged beside the added number.
     */
    private String phoneType;
    private JSONArray phoneArray = new JSONArray();
    private LoginUser loginUser = Global.getGlobal().getLoginUser();
    /**
     * The three otherPhone fields are read from the intent, and checked for duplicates in onClick,
     * only when this is true.
     */
    boolean hasOtherPhones = false;
    String otherPhone1;
    String otherPhone2;
    String otherPhone3;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_conversation_detital;
    }

    /**
     * Forwards all five values to the presenter, and the outcome arrives later in
     * changeUserStatus. onClick passes empty strings for the first four and varies only showType:
     * "1" for the callback row and "0" for the online row.
     */
    public void setCallType(String attendanceTransfer, String queueManager, String onDuty,
                            String specialist, String showType) {
        presenter.changeUserStatus(attendanceTransfer, queueManager, onDuty, specialist, showType);
    }

    /**
     * Integer.valueOf throws NumberFormatException for a non-numeric string. onClick only passes
     * "2" from rl_ring_tong and "1" from rl_ring_shun.
     */
    public void setRingType(String ringType) {
        presenter.getDefaultConfig(Integer.valueOf(ringType));
    }

    /**
     * Reply to setCallType: "000" reports RESULT_OK with no data and closes the screen, "006"
     * defers to handleSessionExpired, and any other code shows the server's own description.
     */
    @Override
    public void changeUserStatus(BaseBean baseBean) {
        if ("000".equals(baseBean.getRespCode())) {
            this.setResult(Activity.RESULT_OK);
            finish();
        } else if ("006".equals(baseBean.getRespCode())) {
            handleSessionExpired();
        } else {
            ToastUtil.show(this, baseBean.getRespDesc());
        }
    }

    @Override
    public void getCallBackStatus(CallBackStatus status) {

    }

    @Override
    public void getCorphbTransinfo(GetCorphbTransInfo info) {
    }

    /**
     * TextUtils.isEmpty treats both null and "" as empty, so either falls back to the generic
     * string resource.
     */
    @Override
    public void error(String message) {
        if (!TextUtils.isEmpty(message)) {
            ToastUtil.show(this, message);
        } else {
            ToastUtil.show(this, R.string.app_get_data_error_please_try_again_later);
        }
    }

    @Override
    public void setCallbackNumberType(BaseBean baseBean) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_conversation_back:
                finish();
                break;
            case R.id.rl_call_back:
                setCallType("", "", "", "", "1");
                break;
            case R.id.rl_call_online:
                setCallType("", "", "", "", "0");
                break;
            case R.id.rl_ring_tong:
                setRingType("2");
                break;
            case R.id.rl_ring_shun:
                setRingType("1");
                break;
            case R.id.tv_suer:
                // Trimmed before checking, so "  13800000000 " counts as 11 characters.
                String sureNumber = etPhoneNumber.getText().toString().trim();
                if (TextUtils.isEmpty(sureNumber)) {
                    showToast("号码不能为空");
                    break;
                }
                // Only length and first character are checked. "13800000000" passes, "1380000000"
                // fails on its 10-character length, and "23800000000" fails on its first
                // character.
                if (sureNumber.length() < 11 || !sureNumber.startsWith("1")) {
                    showToast("号码格式不正确");
                    break;
                }
                // Rejects a number equal to any of the three numbers the caller passed in.
                if (hasOtherPhones) {
                    if (otherPhone1.equals(sureNumber)
                            || otherPhone2.equals(sureNumber)
                            || otherPhone3.equals(sureNumber)) {
                        showToast("号码不能重复");
                        break;
                    }
                }
                JSONObject phoneObject = new JSONObject();
                try {
                    phoneObject.put("phone", etPhoneNumber.getText().toString().trim());
                    phoneObject.put("type", phoneType);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                phoneArray.put(phoneObject);
                // The caller reads the result from the "phone" and "type" extras, and the type is
                // the one it sent in.
                Intent phoneIntent = new Intent();
                phoneIntent.putExtra("phone", etPhoneNumber.getText().toString().trim());
                phoneIntent.putExtra("type", phoneType);
                this.setResult(Activity.RESULT_OK, phoneIntent);
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new CallSettingPresenter(this);
        // initDataFromIntent writes to the bound views, so they must already be set when
        // super.onCreate returns. Listeners are attached last, so no tap can reach onClick before
        // the presenter exists.
        initDataFromIntent();
        bindListeners();
    }

    public void initDataFromIntent() {
        showMode = getIntent().getStringExtra("showView");
        // A missing or unknown "showView" value matches none of the branches, so no panel is
        // revealed and no title is set.
        if ("callback".equals(showMode)) {
            tvTitleName.setText("呼叫方式");
            rlCallbackType.setVisibility(View.VISIBLE);
            callType = getIntent().getStringExtra("call");
            // If the "call" extra matches neither label, both check marks keep whatever state the
            // layout gave them.
            if ("回呼".equals(callType)) {
                ivCallBack.setVisibility(View.VISIBLE);
                ivCallOnline.setVisibility(View.GONE);
            } else if ("直呼".equals(callType)) {
                ivCallBack.setVisibility(View.GONE);
                ivCallOnline.setVisibility(View.VISIBLE);
            }
        } else if ("callring".equals(showMode)) {
            tvTitleName.setText("振铃方式");
            rlCallringType.setVisibility(View.VISIBLE);
            ringType = getIntent().getStringExtra("ring");
            if ("同振".equals(ringType)) {
                ivRingTong.setVisibility(View.VISIBLE);
                ivRingShun.setVisibility(View.GONE);
            } else if ("顺振".equals(ringType)) {
                ivRingTong.setVisibility(View.GONE);
                ivRingShun.setVisibility(View.VISIBLE);
            }
        } else if ("addphone".equals(showMode)) {
            tvTitleName.setText("手动添加号码");
            rlAddPhoneNumber.setVisibility(View.VISIBLE);
            phoneType = getIntent().getStringExtra("type");
        }
        if (hasOtherPhones) {
            otherPhone1 = getIntent().getStringExtra("otherPhone1");
            otherPhone2 = getIntent().getStringExtra("otherPhone2");
            otherPhone3 = getIntent().getStringExtra("otherPhone3");
        }
    }

    public void bindListeners() {
        llConversationBack.setOnClickListener(this);
        rlCallBack.setOnClickListener(this);
        rlCallOnline.setOnClickListener(this);
        rlRingTong.setOnClickListener(this);
        rlRingShun.setOnClickListener(this);
        tvSuer.setOnClickListener(this);
        etPhoneNumber.addTextChangedListener(new ConversationDetailTextWatcher(this));
    }


    /**
     * Same code handling as changeUserStatus, except that a failure shows a fixed message about
     * the ring-mode change failing instead of the server description.
     */
    @Override
    public void setTransferType(BaseBean baseBean) {
        if ("000".equals(baseBean.getRespCode())) {
            this.setResult(Activity.RESULT_OK);
            finish();
        } else if ("006".equals(baseBean.getRespCode())) {
            handleSessionExpired();
        } else {
            showToast("修改振铃方式失败");
        }
    }

    @Override
    public void setTransferNumber(BaseBean baseBean) {

    }
}
