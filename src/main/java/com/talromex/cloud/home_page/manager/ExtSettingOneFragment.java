/*
 * Builds a form that assigns one extension. The user picks a bound phone and a member through
 * ExtSettingBindPhoneActivity results, types a short number, chooses a call type in a bottom
 * dialog, sets the record and video switches and saves through ExtSettingOnePresenter. The
 * presenter reports back through checkExtNo, bindPhone and error. checkExtNo stores validity in
 * extNoValid, and updateSaveButton combines that with the filled fields to enable the save control
 * or grey it out. The fragment registers with EventBus in onCreateView and unregisters in
 * onDestroyView, where it also drops the presenter and the shared add_people_bean entry.
 */
package com.talromex.cloud.home_page.manager;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.event.Count;
import app.presenter2.ExtSettingOnePresenter;

import com.annotation.base.BaseBean;
import com.talromex.base.BaseFragment;
import com.talromex.bean.AddPeopleSuccessBean;
import com.talromex.cloud.R;
import com.talromex.entity.CorphbInfo;
import com.talromex.entity.mvpResponse.CheckExtNoInfo;
import com.talromex.global.Global;
import com.talromex.iview.IExtSettingOneView;
import com.talromex.util.PreferenceUtil;
import com.talromex.util.ToastUtil;

public class ExtSettingOneFragment extends BaseFragment implements View.OnClickListener, IExtSettingOneView {
    TextView tvExtPhoneTip;
    ImageView ivExtPhoneAdd;
    TextView tvExtPhoneNumber;
    RelativeLayout rlExtPhoneNumber;
    TextView tvExtShortTip;
    EditText etExtShortNumber;
    TextView tvWarning;
    RelativeLayout rlExtShortNumber;
    TextView tvExtUserTip;
    ImageView ivExtUserAdd;
    TextView tvExtUser;
    RelativeLayout rlExtUser;
    ImageView ivExtCallTypeAdd;
    TextView tvExtCallType;
    RelativeLayout rlExtCallType;
    Switch swExtRecord;
    RelativeLayout rlExtRecord;
    Switch swExtVideo;
    RelativeLayout rlExtVideo;
    TextView tvEexSave;

    private View rootView;
    private Unbinder unbinder;

    ExtSettingOnePresenter presenter;

    private String extId;
    /**
     * Request codes for the two ExtSettingBindPhoneActivity launches. They must differ so
     * onActivityResult can tell a phone pick (0) from a member pick (1).
     */
    private int phoneRequestCode = 0;
    private int userRequestCode = 1;

    private String userId;
    /**
     * Created once in initView and reused. Each showOptionDialog call gives it a newly inflated
     * content view.
     */
    Dialog dialog;

    //是否可用
    private boolean extNoValid;

    //录音状态
    String recordFlag = "0";
    //拨打模式
    String callType = "0";
    //摄像头状态
    String videoFlag = "3";

    String extNumber;

    /**
     * Seeded from preferences in initView, lowered by one on each successful assignment in
     * bindPhone, and reduced by the value of each Count event received.
     */
    private int unusedExtCount;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        // Order matters here. ButterKnife must fill the view fields and the presenter must exist
        // before initView touches the views and listeners. The EventBus registration pairs with
        // the unregister in onDestroyView.
        rootView = inflater.inflate(R.layout.ext_setting_one_fragment, container, false);
        unbinder = ButterKnife.bind(this, rootView);

        presenter = new ExtSettingOnePresenter(this);
        EventBus.getDefault().register(this);

        initView();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Once presenter is null, requestExtNo and submitExtSetting throw NullPointerException, so
        // neither may run after the view is gone. Clearing add_people_bean stops a later form from
        // prefilling with this member.
        presenter = null;
        Global.getGlobal().setGlobalData("add_people_bean", null);
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    public void initView() {
        // Prefills the member only when another screen left an AddPeopleSuccessBean under
        // add_people_bean. Otherwise the member stays empty and userId stays null until a pick
        // returns.
        unusedExtCount = PreferenceUtil.getInt(getActivity(), "count_unused_extension");

        AddPeopleSuccessBean globalData = (AddPeopleSuccessBean) Global
                .getGlobal()
                .getGlobalData("add_people_bean");
        if (globalData != null) {
            tvExtUser.setText(globalData.getName());
            userId = globalData.getUserId();
        }

        rlExtPhoneNumber.setOnClickListener(this);
        rlExtUser.setOnClickListener(this);
        rlExtCallType.setOnClickListener(this);
        tvEexSave.setOnClickListener(this);

        // The label starts as 允许市话 while callType starts at "0". bindPhone restores the same label
        // after a successful save.
        tvExtCallType.setText("允许市话");

        etExtShortNumber.addTextChangedListener(new ExtSettingOneShortNumberTextWatcher(this));

        etExtShortNumber.setOnKeyListener(new ExtSettingOneKeyListener(this));

        swExtRecord.setOnCheckedChangeListener(new ExtSettingOneTypeCheckListener(this));

        swExtVideo.setOnCheckedChangeListener(new ExtSettingOneStateCheckListener(this));

        dialog = new Dialog(getActivity(), R.style.DialogStyle);
    }

    /**
     * Inflates a new options view on every opening and attaches one listener to each of the four
     * type rows and to the dismiss row. It then shows the shared dialog docked at the bottom at
     * full screen width.
     */
    public void showOptionDialog() {
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View view = inflater.inflate(R.layout.dialog_options_layout, null);

        TextView tvExtCallTypeDefault = (TextView) view.findViewById(R.id.tv_ext_call_type_default);
        TextView tvExtCallTypeMobile = (TextView) view.findViewById(R.id.tv_ext_call_type_mobile);
        TextView tvExtCallTypeLandLine = (TextView) view.findViewById(R.id.tv_ext_call_type_land_line);
        TextView tvExtCallTypeLocal = (TextView) view.findViewById(R.id.tv_ext_call_type_local);
        TextView tvExtCallDialogDismiss = (TextView) view.findViewById(R.id.tv_ext_call_dialog_dismiss);

        tvExtCallTypeDefault.setOnClickListener(new ExtSettingOneCallTypeZeroClickListener(this, tvExtCallTypeDefault));

        tvExtCallTypeMobile.setOnClickListener(new ExtSettingOneCallTypeOneClickListener(this, tvExtCallTypeMobile));

        tvExtCallTypeLandLine.setOnClickListener(new ExtSettingOneCallTypeTwoClickListener(this, tvExtCallTypeLandLine));

        tvExtCallTypeLocal.setOnClickListener(new ExtSettingOneCallTypeThreeClickListener(this, tvExtCallTypeLocal));

        tvExtCallDialogDismiss.setOnClickListener(new ExtSettingOneDismissClickListener(this));

        dialog.setContentView(view);
        // The window attributes are read after setContentView. The width change only takes effect
        // once it is written back through setAttributes.
        Window window = dialog.getWindow();
        //可以设置显示的位置
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        dialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Activity activity = getActivity();
        // Cancelled results are ignored. Code 0 stores the returned extId and shows the phone.
        // Code 1 takes userId and name from the CorphbInfo under "data" and keeps the previous
        // member when that extra is absent. Both branches then refresh the save button.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == phoneRequestCode) {
                extId = data.getStringExtra("extId");
                tvExtPhoneNumber.setText(data.getStringExtra("phone"));
                updateSaveButton();
            } else if (requestCode == userRequestCode) {
                CorphbInfo corphbInfo = (CorphbInfo) data.getSerializableExtra("data");
                if (corphbInfo != null) {
                    userId = corphbInfo.getUserId();
                    tvExtUser.setText(corphbInfo.getUserName());
                }
                updateSaveButton();
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_ext_phone_number:
                Intent intent = new Intent(getActivity(), ExtSettingBindPhoneActivity.class);
                intent.putExtra("type", "bindPhone");
                startActivityForResult(intent, phoneRequestCode);
                break;

            case R.id.rl_ext_user:
                Intent intent2 = new Intent(getActivity(), ExtSettingBindPhoneActivity.class);
                intent2.putExtra("type", "extUser");
                startActivityForResult(intent2, userRequestCode);
                break;

            case R.id.rl_ext_call_type:
                showOptionDialog();
                break;

            // The checks run in order and stop at the first failure with a toast: the phone still
            // shows the placeholder 请选择, the short number is empty, it is shorter than 4
            // characters, or the member still shows the placeholder. Input is trimmed first, so "
            // 123 " fails as 3 characters and "1234" passes.
            case R.id.tv_eex_save:
                String phone = tvExtPhoneNumber.getText().toString().trim();
                String extNumber = etExtShortNumber.getText().toString().trim();
                String user = tvExtUser.getText().toString().trim();
                if (phone.equals("请选择")) {
                    ToastUtil.showToast(getActivity(), "单位分机电话未填写");
                    return;
                }
                if (TextUtils.isEmpty(extNumber)) {
                    ToastUtil.showToast(getActivity(), "分机短号未填写");
                    return;
                }
                if (extNumber.length() < 4) {
                    ToastUtil.showToast(getActivity(), "分机短号不能少于4位数");
                    return;
                }
                if (user.equals("请选择")) {
                    ToastUtil.showToast(getActivity(), "分配成员未填写");
                    return;
                }

                submitExtSetting(extId, this.extNumber, userId, recordFlag, videoFlag, callType);
                break;

        }
    }

    /**
     * 实时查询是否可用
     *
     * @param extNo
     */
    final void requestExtNo(String extNo) {
        // Valid only while the view exists, because onDestroyView sets presenter to null.
        presenter.queryExtNo(extNo);
    }

    /**
     * 更新保存按钮的状态
     */
    public void updateSaveButton() {
        // The conditions are checked in priority order. An empty phone, member or short number
        // greys the button. A non-empty short number under 4 characters greys it. A number not
        // marked valid by showWarning greys it. Only when all pass does it get clicks and the
        // normal background. Example: phone and member set with "1234" typed and extNoValid true
        // makes it active, while "123" keeps it grey.
        if (tvExtPhoneNumber.getText().toString().equals("") || tvExtUser.getText().toString().equals("") || etExtShortNumber.getText().toString().equals("")) {
            tvEexSave.setClickable(false);
            tvEexSave.setBackground(getActivity().getResources().getDrawable(R.drawable.module_button_gray_bg));
        } else if (!etExtShortNumber.getText().toString().isEmpty() && etExtShortNumber.getText().toString().length() < 4) {
            tvEexSave.setClickable(false);
            tvEexSave.setBackground(getActivity().getResources().getDrawable(R.drawable.module_button_gray_bg));
        } else if (!extNoValid) {
            tvEexSave.setClickable(false);
            tvEexSave.setBackground(getActivity().getResources().getDrawable(R.drawable.module_button_gray_bg));
        } else {
            tvEexSave.setClickable(true);
            tvEexSave.setBackground(getActivity().getResources().getDrawable(R.drawable.module_button_bg));
        }
    }


    /**
     * 提交分机配置
     *
     * @param extId
     * @param extNumber
     * @param userId
     * @param recordFlag
     * @param callType
     * @param videoFlag
     */
    public void submitExtSetting(String extId, String extNumber, String userId, String recordFlag, String callType, String videoFlag) {
        presenter.saveExtSetting(extId, extNumber, userId, recordFlag, callType, videoFlag);
    }

    @Override
    public void checkExtNo(CheckExtNoInfo result) {
        // The server message is always shown. The number counts as valid only when respCode is
        // "000" and status is "success", and every other combination marks it invalid. The save
        // button is refreshed last so it sees the new extNoValid.
        tvWarning.setText(result.message);
        if ("000".equals(result.getRespCode())) {
            if (result.status.equals("success")) {
                showWarning(true);
            } else {
                showWarning(false);
            }
        } else {
            showWarning(false);
        }
        updateSaveButton();
    }

    @Override
    public void bindPhone(BaseBean bean) {
        // On "000" the phone, short number and member go back to their hints, and the call-type
        // label and videoFlag are reset for the next assignment. The warning is hidden, the local
        // unused count drops by one, and a Count(1) is posted to subscribers. "006" goes to
        // session-expired handling, and any other code shows a failure toast.
        if ("000".equals(bean.getRespCode())) {
            tvExtPhoneNumber.setText("");
            tvExtPhoneNumber.setHint(getString(R.string.base_please_select));
            etExtShortNumber.setText("");
            etExtShortNumber.setHint(getString(R.string.set_short_number));
            tvExtUser.setText("");
            tvExtUser.setHint(getString(R.string.base_please_select));
            tvExtCallType.setText("允许市话");
            videoFlag = "3";
            tvWarning.setVisibility(View.GONE);

            // 未使用分机数量减1
            unusedExtCount--;

            // 通知分机数量变化
            EventBus.getDefault().post(new Count(1));

            Toast.makeText(getActivity(), "分配成功", Toast.LENGTH_SHORT).show();
        } else if ("006".equals(bean.getRespCode())) {
            handleSessionExpired();
        } else {
            Toast.makeText(getActivity(), "分配失败", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void error(String message) {
        // A null or empty message falls back to the generic client_error_tip string.
        if (TextUtils.isEmpty(message)) {
            ToastUtil.showToast(getContext(), getString(R.string.client_error_tip));
        } else {
            ToastUtil.showToast(getContext(), message);
        }
    }

    /**
     * 调整分机数量
     */
    @Subscribe
    public void changeExtPhoneEvent(Count count) {
        // Subtracts the event's value. Count(1) lowers the count by one and a negative value
        // raises it.
        unusedExtCount = unusedExtCount - count.getValue();
    }


    /**
     * 是否显示告警
     *
     * @param valid
     */
    final void showWarning(boolean valid) {
        // Stores the validity that updateSaveButton reads, then styles tvWarning. Valid numbers
        // get the c_58BD80 color and the app_right icon, invalid ones the warning color and the
        // app_alert icon.
        extNoValid = valid;
        int color;
        Drawable icon;
        if (!valid) {
            color = ContextCompat.getColor(getActivity(), R.color.warning);
            icon = getResources().getDrawable(R.drawable.app_alert);
        } else {
            color = ContextCompat.getColor(getActivity(), R.color.c_58BD80);
            icon = getResources().getDrawable(R.drawable.app_right);
        }
        tvWarning.setTextColor(color);
        // setCompoundDrawables draws nothing without bounds. Using the minimum height for both
        // sides makes the icon square, so a 48px-tall drawable is drawn at 48×48.
        icon.setBounds(0, 0, icon.getMinimumHeight(), icon.getMinimumHeight());
        tvWarning.setCompoundDrawables(icon, null, null, null);
        tvWarning.setCompoundDrawablePadding(getResources().getDimensionPixelOffset(R.dimen.height_25));
    }
}
