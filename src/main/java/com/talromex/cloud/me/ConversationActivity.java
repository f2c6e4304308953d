/*
 * Shows and edits the user's call settings: call mode, callback number type, ring mode, SMS
 * forwarding and up to three ring phone numbers. onCreate creates a CallSettingPresenter, wires
 * the views and dialogs, then asks the presenter for the current settings. getCorphbTransinfo
 * fills the labels from that data and rebuilds phoneMap, the slot-keyed record of ring numbers.
 * Number changes pass through updatePhoneEntry or removePhoneNumber. Both turn phoneMap into a
 * three-entry JSONArray and send it with saveTransferNumbers, and a successful setTransferNumber
 * reply reloads everything. The call and ring rows open ConversationDetitalActivity, and a
 * RESULT_OK return also triggers a reload.
 */
package com.talromex.cloud.me;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import app.presenter2.CallSettingPresenter;

import com.annotation.base.BaseBean;
import com.talromex.base.BasicActivity;
import com.talromex.entity.CorphbInfo;
import com.talromex.entity.CorphbTransInfo;
import com.talromex.entity.LoginUser;
import com.talromex.entity.mvpResponse.CallBackStatus;
import com.talromex.entity.mvpResponse.GetCorphbTransInfo;
import com.talromex.global.Global;
import com.talromex.http.ApiConfig;
import com.talromex.iview.ICallSettingView;
import com.talromex.util.LogUtil;
import com.talromex.util.PreferenceUtil;
import com.talromex.util.ScreenUtils;
import com.talromex.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Call settings screen: call mode, ring mode, SMS forwarding and ring phone numbers.
 */
public class ConversationActivity extends BasicActivity implements View.OnClickListener, ICallSettingView {
    ImageView ivBack;
    LinearLayout llConversationBack;
    RelativeLayout rlConversationTitle;
    TextView tvCallback;
    ImageView ivConversationCallback;
    TextView tvConversationCallback;
    RelativeLayout rlConversationCallback;
    View viewConversationCall;
    ImageView ivConversationCallbackType;
    TextView tvConversationCallbackType;
    RelativeLayout rlConversationCallbackType;
    TextView tvRingRing;
    ImageView ivConversationRing;
    TextView tvConversationRing;
    RelativeLayout rlTypeZhenlin;
    View viewConversationRing;
    TextView tvRingP1;
    ImageView ivConversationRingType;
    TextView tvRingPhone1;
    RelativeLayout llConversationRingPhone1;
    View viewConversationRing2;
    TextView tvRingP2;
    ImageView ivConversationRingType2;
    TextView tvRingPhone2;
    RelativeLayout llConversationRingPhone2;
    View viewConversationRing3;
    TextView tvRingP3;
    ImageView ivConversationRingType3;
    TextView tvRingPhone3;
    RelativeLayout llConversationRingPhone3;
    RelativeLayout rlConversationRing;
    TextView tvSmsSms;
    Switch switchSms;
    TextView tvConversationSms;
    RelativeLayout rlConversationSms;
    RelativeLayout callWayLayout;
    View line1;

    /**
     * Created in onCreate before initViews and initData, because refreshData inside initData
     * already calls it.
     */
    CallSettingPresenter presenter;
    /**
     * The four dialogs are created once in initData with the dialog_trans style, so any method
     * that shows one needs initData to have run first.
     */
    private Dialog ringDialog;
    private Dialog callbackDialog;
    private Dialog smsDialog;
    Dialog phoneDialog;
    /**
     * Latest settings from a successful reply. Replaced by an empty CorphbTransInfo when the reply
     * carries none, so later reads of it are not null.
     */
    private CorphbTransInfo transInfo;
    /**
     * Source of the mobile, binding and extra phone numbers offered in the phone dialog. It is set
     * in initData from loginUser.
     */
    CorphbInfo corphbInfo;
    /**
     * Rebuilt from phoneMap on every save, always with exactly three entries in slot order 1, 2,
     * 3.
     */
    private JSONArray ringPhoneArray = new JSONArray();
    /**
     * Request codes used by onActivityResult to tell the returns apart. Only phoneRequestCode gets
     * its own branch, and any other OK result refreshes the data.
     */
    private int callbackRequestCode = 0;
    private int ringRequestCode = 1;
    int phoneRequestCode = 2;
    /**
     * Keys are the slot numbers "1" to "3". Each value is a JSONObject with "phone" and "type". It
     * is cleared and refilled on every successful getCorphbTransinfo reply.
     */
    private Map<String, JSONObject> phoneMap = new HashMap<>();
    /**
     * Decides which rows initViews shows and which choices showPhoneDialog offers. Nothing in this
     * class sets it to true.
     */
    boolean multiPhoneMode = false;
    /**
     * Read once when the activity is constructed, so it reflects the user stored in Global at that
     * moment.
     */
    private LoginUser loginUser = Global.getGlobal().getLoginUser();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_conversation_setting;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new CallSettingPresenter(this);
        initViews();
        initData();
    }

    /**
     * Sends the settings request first, then takes corphbInfo from the logged-in user, creates the
     * dialogs and attaches the SMS switch listener.
     */
    public void initData() {
        refreshData();
        corphbInfo = loginUser.getCorphbInfo();
        phoneDialog = new Dialog(this, R.style.dialog_trans);
        callbackDialog = new Dialog(this, R.style.dialog_trans);
        ringDialog = new Dialog(this, R.style.dialog_trans);
        smsDialog = new Dialog(this, R.style.dialog_trans);
        switchSms.setOnCheckedChangeListener(new ConversationCheckedChangeListener(this));


    }

    /**
     * Looks up three views directly and routes clicks on six rows to onClick. The multiPhoneMode
     * branch uses fields that this method does not assign, so they must already be bound.
     */
    public void initViews() {
        tvConversationRing = (TextView) findViewById(R.id.tv_conversation_ring);
        tvConversationCallbackType = (TextView) findViewById(R.id.tv_conversation_callback_type);
        switchSms = (Switch) findViewById(R.id.switch_sms);
        for (int id : new int[]{R.id.llConversationBack, R.id.rl_conversation_callback, R.id.rl_type_zhenlin,
                R.id.ll_conversation_ring_phone1, R.id.ll_conversation_ring_phone2, R.id.ll_conversation_ring_phone3}) {
            findViewById(id).setOnClickListener(this);
        }
        if (multiPhoneMode) {
            llConversationRingPhone1.setVisibility(View.VISIBLE);
            viewConversationRing2.setVisibility(View.VISIBLE);
            tvRingP2.setTextColor(getResources().getColor(R.color.black_eulg));
            tvRingP2.setText("振铃号码2");
            llConversationRingPhone3.setVisibility(View.VISIBLE);
            viewConversationRing3.setVisibility(View.VISIBLE);
            // The call-way row and its divider are hidden only when the base URL equals this exact
            // string.
            if(ApiConfig.BASE_URL.equals("https://cloud-call.example/")){
                callWayLayout.setVisibility(View.GONE);
                line1.setVisibility(View.GONE);
            }
        }
    }

    /**
     *刷新界面数据，一般是操作成功后调用
     */
    private void refreshData() {
        // Only asks the presenter for the transfer settings. getCorphbTransinfo, the view callback
        // that takes that reply type, updates the screen.
        presenter.getCorphbTransinfo();
    }

    @Override
    public void changeUserStatus(BaseBean bean) {
        // Reply codes used throughout: "000" means success, "006" goes to handleSessionExpired,
        // and any other code shows the server's description. This reply only reports failures.
        if (!"000".equals(bean.getRespCode())) {
            if ("006".equals(bean.getRespCode())) {
                handleSessionExpired();
            } else {
                showToast(bean.getRespDesc());
            }
        }
    }

    /**
     * The argument is compared with phoneMap keys, which are slot numbers, so callers pass "1",
     * "2" or "3". An unknown or null argument removes nothing, but the current numbers are still
     * saved again.
     */
    public void removePhoneNumber(String number){
        ringPhoneArray = new JSONArray();
        String key = null;
        for(String s_key : phoneMap.keySet()){
            if(s_key.equals(number)){
                key = s_key;
            }
        }
        if(!(TextUtils.isEmpty(key))) {
            phoneMap.remove(key);
        }
        // Pads missing slots with empty objects so every number keeps its position. For example,
        // with slots 1 and 3 filled and "3" removed, the array becomes [slot 1 entry, {}, {}].
        for(int i = 1;i < 4;i++){
            if(phoneMap.containsKey(String.valueOf(i))){
                ringPhoneArray.put(phoneMap.get(String.valueOf(i)));
            }else{
                JSONObject jsonObject = new JSONObject();
                ringPhoneArray.put(jsonObject);
            }
        }
        LogUtil.log("bbb","map:::"+phoneMap);
        saveTransferNumbers(ringPhoneArray);
    }

    @Override
    public void error(String s) {
        // A null or empty message falls back to the generic error string resource.
        if(!TextUtils.isEmpty(s)){
            ToastUtil.showText(this,s);
        }else{
            ToastUtil.showRes(this,R.string.mvp_error_normal);
        }
    }

    @Override
    public void getCallBackStatus(CallBackStatus status) {

    }

    @Override
    public void getCorphbTransinfo(GetCorphbTransInfo info) {
        if ("000".equals(info.getRespCode())) {
            // Cleared first so that a slot emptied on the server does not keep its old entry.
            phoneMap.clear();
            transInfo = info.corphbTransInfo;
            if (transInfo == null) {
                transInfo = new CorphbTransInfo();
            }
            // Besides the label, direct-call mode hides the callback-type row, stretches the
            // divider to full screen width and stores the mode in preferences.
            if (transInfo.getCallbackStatus() == 0) {//callbackStatus 0: direct call, otherwise callback
                tvConversationCallback.setText("直呼");
                rlConversationCallbackType.setVisibility(View.GONE);
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) viewConversationCall.getLayoutParams();
                lp.width = ScreenUtils.getScreenWidth(this);
                viewConversationCall.setLayoutParams(lp);
                PreferenceUtil.saveCallMode(this,"online");
            } else {
                tvConversationCallback.setText("回呼");
                tvConversationCallbackType.setText("手机");
                PreferenceUtil.saveCallMode(this,"callBack");
            }

            if (transInfo.getHookMessageStatus() == 0) {//hookMessageStatus 0: SMS forwarding off
                switchSms.setChecked(false);
            } else {
                switchSms.setChecked(true);
            }

            if (transInfo.getTransferType() == 1) {//transferType 1: sequential ring, 2: simultaneous ring
                tvConversationRing.setText("顺振");
            } else if (transInfo.getTransferType() == 2) {
                tvConversationRing.setText("同振");
            }

            if (transInfo.getCallbackNumberType() == 0) {//callbackNumberType 0: office landline, 1: mobile
                tvConversationCallbackType.setText("单位固话");
            } else if (transInfo.getCallbackNumberType() == 1) {
                tvConversationCallbackType.setText("手机");
            }

            // Each non-empty number goes into its slot with type 0 when its first character is
            // "1", otherwise 1. For example, "13800000000" gets type 0 and "02000000000" gets type
            // 1. The non-empty check keeps substring(0,1) in range.
            JSONObject jsonObject ;
            if (!TextUtils.isEmpty(transInfo.getTransferNumber1())) {
                tvRingPhone1.setText(transInfo.getTransferNumber1());
                jsonObject = new JSONObject();
                try {
                    jsonObject.put("phone", transInfo.getTransferNumber1());
                    if(transInfo.getTransferNumber1().substring(0,1).equals("1")){
                        jsonObject.put("type",0);
                    }else{
                        jsonObject.put("type",1);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                phoneMap.put("1",jsonObject);
            }
            if (!TextUtils.isEmpty(transInfo.getTransferNumber2())) {
                tvRingPhone2.setText(transInfo.getTransferNumber2());
                jsonObject = new JSONObject();
                try {
                    jsonObject.put("phone", transInfo.getTransferNumber2());
                    if(transInfo.getTransferNumber2().substring(0,1).equals("1")){
                        jsonObject.put("type",0);
                    }else{
                        jsonObject.put("type",1);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                phoneMap.put("2",jsonObject);
            }
            if (!TextUtils.isEmpty(transInfo.getTransferNumber3())) {
                tvRingPhone3.setText(transInfo.getTransferNumber3());
                jsonObject = new JSONObject();
                try {
                    jsonObject.put("phone", transInfo.getTransferNumber3());
                    if(transInfo.getTransferNumber3().substring(0,1).equals("1")){
                        jsonObject.put("type",0);
                    }else{
                        jsonObject.put("type",1);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                phoneMap.put("3",jsonObject);
            }
        } else if ("006".equals(info.getRespCode())) {
            handleSessionExpired();
        } else {
            ToastUtil.showText(this, info.getRespDesc());
        }
    }

    @Override
    public void onClick(View view) {
        // The call and ring rows pass the current label text to the detail screen under "call" or
        // "ring". Each is told which view to show through "showView".
        switch (view.getId()) {
            case R.id.llConversationBack:
                finish();
                break;
            case R.id.rl_conversation_callback:
                Intent intent = new Intent(this, ConversationDetitalActivity.class);
                intent.putExtra("showView", "callback");
                intent.putExtra("call", tvConversationCallback.getText().toString());
                startActivityForResult(intent, callbackRequestCode);
                break;
            case R.id.rl_type_zhenlin:
                Intent intent1 = new Intent(this, ConversationDetitalActivity.class);
                intent1.putExtra("showView", "callring");
                intent1.putExtra("ring", tvConversationRing.getText().toString());
                startActivityForResult(intent1, ringRequestCode);
                break;
            case R.id.ll_conversation_ring_phone1:
                showPhoneDialog(tvRingPhone1,"1");
                break;
            case R.id.ll_conversation_ring_phone2:
                showPhoneDialog(tvRingPhone2,"2");
                break;
            case R.id.ll_conversation_ring_phone3:
                showPhoneDialog(tvRingPhone3,"3");
                break;
        }
    }

    /**
     * Same code handling as changeUserStatus, and nothing happens on success.
     */
    @Override
    public void setCallbackNumberType(BaseBean bean) {
        if (!"000".equals(bean.getRespCode())) {
            if ("006".equals(bean.getRespCode())) {
                handleSessionExpired();
            } else {
                showToast(bean.getRespDesc());
            }
        }
    }

    @Override
    public void setTransferNumber(BaseBean bean) {
        // On success the whole screen reloads, so the shown numbers come from the server and not
        // from the local phoneMap.
        if ("000".equals(bean.getRespCode())) {
            refreshData();
        } else if ("006".equals(bean.getRespCode())) {
            handleSessionExpired();
        } else {
            showToast(bean.getRespDesc());
        }
    }

    /**
     * Only failures are reported here, so the ring label changes only after a later refresh.
     */
    @Override
    public void setTransferType(BaseBean bean) {
        if (!"000".equals(bean.getRespCode())) {
            if ("006".equals(bean.getRespCode())) {
                handleSessionExpired();
            } else {
                showToast(bean.getRespDesc());
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // The "type" extra is used both as the stored "type" value and as the phoneMap key
            // passed to updatePhoneEntry.
            if(requestCode == phoneRequestCode){
                String phone = data.getStringExtra("phone");
                String type = data.getStringExtra("type");
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("phone",phone);
                    jsonObject.put("type",type);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                updatePhoneEntry(type,jsonObject);
            }else {
                refreshData();
            }
        }
    }

    /**
     * Adds or overwrites the entry under key, rebuilds the three-slot array the same way as
     * removePhoneNumber, and saves the whole set at once.
     */
    public void updatePhoneEntry(String key,JSONObject jsonObject){
        phoneMap.put(key,jsonObject);
        ringPhoneArray = new JSONArray();
        for(int i = 1;i < 4;i++){
            if(phoneMap.containsKey(String.valueOf(i))){
                ringPhoneArray.put(phoneMap.get(String.valueOf(i)));
            }else{
                JSONObject jsonObject2 = new JSONObject();
                ringPhoneArray.put(jsonObject2);
            }
        }
        saveTransferNumbers(ringPhoneArray);
    }

    /**
     * Passes the five strings to the presenter unchanged. The reply comes back through
     * changeUserStatus.
     */
    public void submitCallSetting(String str1, String str2, String str3, String str4, String ArrayCall) {
        presenter.changeUserStatus(str1, str2, str3, str4, ArrayCall);
    }

    /**
     * Shows the bottom dialog for choosing the ring phone number of the given slot.
     */
    public void showPhoneDialog(TextView tv ,String type) {
        // A fresh view is inflated on each call and replaces the content of the one reused
        // phoneDialog.
        View view = LayoutInflater.from(this).inflate(R.layout.popup_phone, null);
        TextView mobilePhone = (TextView) view.findViewById(R.id.tv_mobile_phone);
        TextView bindingPhone = (TextView) view.findViewById(R.id.tv_binding_phone);
        TextView add = (TextView) view.findViewById(R.id.tv_add_number);
        TextView delete = view.findViewById(R.id.tv_phone_delete);
        View line3 = view.findViewById(R.id.line5);
        delete.setText("删除");
        add.setText("手动添加号码");
        TextView phone2 = (TextView) view.findViewById(R.id.tv_mobile_phone_2);
        View line4 = view.findViewById(R.id.line3);
        TextView phone3 = (TextView) view.findViewById(R.id.tv_mobile_phone_3);
        View line5 = view.findViewById(R.id.line2);

        // In single mode the binding-phone row is hidden, and the second and third mobile numbers
        // appear only when corphbInfo has them.
        if(multiPhoneMode == false) {
            line3.setVisibility(View.GONE);
            bindingPhone.setVisibility(View.GONE);

            if (!TextUtils.isEmpty(corphbInfo.getMobilePhone2())) {
                phone2.setVisibility(View.VISIBLE);
                line4.setVisibility(View.VISIBLE);
                phone2.setText(corphbInfo.getMobilePhone2());
            }else{
                phone2.setVisibility(View.GONE);
                line4.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(corphbInfo.getMobilePhone3())) {
                phone3.setVisibility(View.VISIBLE);
                line5.setVisibility(View.VISIBLE);
                phone3.setText(corphbInfo.getMobilePhone3());
            }else{
                phone3.setVisibility(View.GONE);
                line5.setVisibility(View.GONE);
            }
        }else{
            // Delete is hidden when exactly one slot is filled, so the last remaining number
            // cannot be removed from this dialog.
            if(phoneMap.keySet().size() == 1){
                delete.setVisibility(View.GONE);
            }else{
                delete.setVisibility(View.VISIBLE);
            }
            phone2.setVisibility(View.GONE);
            phone3.setVisibility(View.GONE);
            line4.setVisibility(View.GONE);
            line5.setVisibility(View.GONE);
        }
        mobilePhone.setText(corphbInfo.getMobilePhone());
        bindingPhone.setText(corphbInfo.getBindingPhone());

        TextView cancel = (TextView) view.findViewById(R.id.tv_cancel);
        // Each listener gets the tapped slot's TextView and slot key, so a choice updates the
        // right row and phoneMap entry.
        mobilePhone.setOnClickListener(new ConversationPhoneClickListener(this,tv,type));
        bindingPhone.setOnClickListener(new ConversationBindingPhoneClickListener(this,tv,type));
        phone2.setOnClickListener(new ConversationPhoneSelectListener(this,tv,phone2,type));
        phone3.setOnClickListener(new ConversationPhoneChooseListener(this,tv,phone3,type));
        add.setOnClickListener(new ConversationAddPhoneClickListener(this,type));
        delete.setOnClickListener(new ConversationResetPhoneClickListener(this,type,tv));
        cancel.setOnClickListener(new ConversationDismissClickListener(this));

        phoneDialog.setContentView(view);

        Window window = phoneDialog.getWindow();
        // Anchored to the bottom of the screen. Width -1 is MATCH_PARENT and height -2 is
        // WRAP_CONTENT in WindowManager.LayoutParams.
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = -1;
        lp.height = -2;
        window.setAttributes(lp);

        phoneDialog.show();
    }

    /**
     * Sends all three slots together. The reply arrives through setTransferNumber, which reloads
     * the screen on success.
     */
    public void saveTransferNumbers(JSONArray transferNumbers) {
        presenter.setTransferNumber(transferNumbers);
    }
}
