/*
 * Collects settings for handing out extension numbers in bulk: short-number length, first digit,
 * call type, record and video switches, and a set of people picked in DistributeRangeActivity. It
 * then passes them to OneKeyDistributePresenter. onCreateView binds the views, creates the
 * presenter, runs initViews and registers on EventBus, and onDestroyView undoes all four, so
 * handlers that touch views or the presenter work only between the two. The remaining extension
 * count comes from preferences and is compared with the number of selected people to gate the save
 * button and the warning. The presenter answers through oneKeyBindPhone or error.
 */
package com.talromex.cloud.home_page.manager;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import app.event.Count;
import app.presenter2.OneKeyDistributePresenter;

import com.annotation.base.BaseBean;
import com.talromex.base.BaseFragment;
import com.talromex.cloud.R;
import com.talromex.iview.IOneKeyDistributeView;
import com.talromex.util.LogUtil;
import com.talromex.util.PreferenceUtil;
import com.talromex.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;

public class ExtSettingAllFragment extends BaseFragment implements View.OnClickListener, IOneKeyDistributeView {

    private Unbinder unbinder;
    @BindView(2131232359)
    TextView tvExtPhoneNumber;
    @BindView(2131232363)
    TextView tvExtShortTip;
    @BindView(2131231244)
    ImageView ivExtNumberCountAdd;
    @BindView(2131232357)
    TextView tvExtNumberCount;
    @BindView(2131231844)
    RelativeLayout rlExtNumberCount;
    @BindView(2131231245)
    ImageView ivExtNumberFirstAdd;
    @BindView(2131232358)
    TextView tvExtNumberFirst;
    @BindView(2131231845)
    RelativeLayout rlExtNumberFirst;
    @BindView(2131232362)
    TextView tvExtRangeTip;
    @BindView(2131231247)
    ImageView ivExtRangeAdd;
    @BindView(2131232361)
    TextView tvExtRange;
    @BindView(2131231847)
    RelativeLayout rlExtRange;
    @BindView(2131231243)
    ImageView ivExtCallTypeAdd;
    @BindView(2131232356)
    TextView tvExtCallType;
    @BindView(2131231843)
    RelativeLayout rlExtCallType;
    @BindView(2131232086)
    Switch swExtRecord;
    @BindView(2131231848)
    RelativeLayout rlExtRecord;
    @BindView(2131232087)
    Switch swExtVideo;
    @BindView(2131231852)
    RelativeLayout rlExtVideo;
    @BindView(2131232312)
    TextView tvEexSave;
    @BindView(2131231846)
    RelativeLayout rlExtPhoneNumber;
    @BindView(2131232631)
    TextView tvWarning;

    /**
     * Created in onCreateView and set to null in onDestroyView. distribute relies on it being set,
     * which holds only between those two calls.
     */
    OneKeyDistributePresenter presenter;
    /**
     * This class only reads ownerId and orgId, passing them to distribute, so any value they hold
     * comes from outside the class.
     */
    String ownerId;
    String orgId;
    /**
     * The default call-type code sent to the presenter. It is paired with the label 允许市话, which
     * initViews sets and a successful save restores together with this value, so the two must
     * change together.
     */
    String callType = "3";
    /**
     * The record and video flags are held as strings, start at "0" and are sent unchanged to
     * distribute. The switch listeners built in initViews receive this fragment.
     */
    String recordStatus = "0";
    String videoStatus = "0";
    /**
     * Each dialog is created once in initViews and reused. Each show method replaces its content
     * view before showing it, so repeated opens reuse the same window.
     */
    Dialog numberCountDialog;
    Dialog numberFirstDialog;
    Dialog callTypeDialog;
    private View rootView;
    /**
     * The request code for DistributeRangeActivity. onActivityResult handles only results carrying
     * this code, and because its parameter has the same name, it compares against
     * this.requestCode.
     */
    private int requestCode = 3;
    /**
     * The ids returned by the range picker, replaced whole on each accepted result.
     */
    private List<String> selectedUsers = new ArrayList<>();
    /**
     * A de-duplicated copy of selectedUsers that is sent to the presenter and echoed back to the
     * picker. It stays null until the first accepted result.
     */
    private JSONArray selectedJson;
    /**
     * Taken from the picker's count extra rather than from the list size, so it can differ from
     * the number of distinct ids in selectedJson.
     */
    private int selectedCount = 0;//被选中的总人数


    //接收添加分机号事件
    @Subscribe
    public void changeExtPhoneEvent(Count event) {
        // Lowers the remaining count by the event's value. Every Count posted on the default bus
        // while this fragment is registered lands here, and the save button state is not
        // recomputed.
        unusedExtCount -= event.getValue();
    }

    @Override
    public void error(String message) {
        // An empty or null message falls back to a string resource, so the user sees a toast in
        // every case.
        if (TextUtils.isEmpty(message)) {
            ToastUtil.show(getContext(), getString(2131624206));
        } else {
            ToastUtil.show(getContext(), message);
        }
    }

    /**
     * The number of unassigned extensions, loaded from the count_unused_extension preference in
     * initViews. It is the ceiling for selectedCount.
     */
    private int unusedExtCount;

    /**
     * For example, with 5 unused extensions, 3 selected people and both number fields filled, the
     * button becomes clickable, and selecting 6 people disables it. Clickability and the
     * background drawable are always switched together.
     */
    public void updateSaveState() {
        //各项已选且已选人数不超过剩余分机数时才可保存
        if (selectedCount != 0 && !tvExtNumberFirst.getText().toString().equals("")
                && !tvExtNumberCount.getText().toString().equals("") && selectedCount <= unusedExtCount) {
            tvEexSave.setClickable(true);
            tvEexSave.setBackground(getActivity().getResources().getDrawable(2131165305));
        } else {
            tvEexSave.setClickable(false);
            tvEexSave.setBackground(getActivity().getResources().getDrawable(2131165307));

        }
    }

    /**
     * Must run after the views are bound, because it touches them. It loads the remaining count
     * before any result can be compared against it.
     */
    public void initViews() {
        unusedExtCount = PreferenceUtil.getInt(getActivity(), "count_unused_extension");
        LogUtil.debug("分机数量1", "" + unusedExtCount);
        rlExtNumberCount.setOnClickListener(this);
        rlExtNumberFirst.setOnClickListener(this);
        rlExtRange.setOnClickListener(this);
        rlExtCallType.setOnClickListener(this);
        tvEexSave.setOnClickListener(this);
        tvExtCallType.setText("允许市话");
        swExtRecord.setOnCheckedChangeListener(new ExtSettingSwitchOneListener(this));
        swExtVideo.setOnCheckedChangeListener(new ExtSettingSwitchTwoListener(this));
        // All three dialogs share the same style resource.
        numberCountDialog = new Dialog(getActivity(), 2131689472);
        numberFirstDialog = new Dialog(getActivity(), 2131689472);
        callTypeDialog = new Dialog(getActivity(), 2131689472);
    }

    /**
     * Inflates a fresh layout on each call with four options. Each option gets its own listener
     * holding this fragment and the tapped TextView, plus a cancel listener.
     */
    public void showCallTypeDialog() {
        View dialogView = LayoutInflater.from(getActivity()).inflate(2131361964, null);
        TextView dialogOne = (TextView) dialogView.findViewById(R.id.tv_dialog_one);
        TextView dialogTwo = (TextView) dialogView.findViewById(R.id.tv_dialog_two);
        TextView dialogThree = (TextView) dialogView.findViewById(R.id.tv_dialog_three);
        TextView dialogFour = (TextView) dialogView.findViewById(R.id.tv_dialog_four);
        TextView dialogCancel = (TextView) dialogView.findViewById(R.id.tv_cancel);
        dialogOne.setOnClickListener(new ExtCallTypeClickListener(this, dialogOne));
        dialogTwo.setOnClickListener(new CallTypeClickListener(this, dialogTwo));
        dialogThree.setOnClickListener(new CallTypeTwoListener(this, dialogThree));
        dialogFour.setOnClickListener(new CallTypeThreeListener(this, dialogFour));
        dialogCancel.setOnClickListener(new CloseFragmentDialogListener(this));
        callTypeDialog.setContentView(dialogView);
        Window dialogWindow = callTypeDialog.getWindow();
        // Pinning the window to the bottom and stretching its width to MATCH_PARENT shows the
        // dialog as a full-width sheet. The edited attributes take effect only through
        // setAttributes.
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);
        callTypeDialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK answer for this fragment's request code is handled, and anything else
        // leaves the previous selection untouched.
        if (resultCode == Activity.RESULT_OK && requestCode == this.requestCode) {
            // A new array is built from scratch, so earlier picks are replaced rather than merged.
            selectedJson = new JSONArray();
            selectedUsers = data.getStringArrayListExtra("addCorphbInfoList");
            selectedCount = data.getIntExtra("count", 0);
            tvExtRange.setText("已选择" + selectedCount + "人");
            // For example, with 4 unused extensions and 6 selected people, the warning shows with
            // 4 filled into its text, and with 4 selected it is hidden.
            if (selectedCount > unusedExtCount) {
                tvWarning.setVisibility(View.VISIBLE);
                tvWarning.setText(getString(2131624342, String.valueOf(unusedExtCount)));
            } else {
                tvWarning.setVisibility(View.GONE);
            }
            //遍历json数组，若不含有此人id，则add
            for (String aaa : selectedUsers) {
                // The linear scan keeps the first occurrence of each id in order, so a, b, a
                // becomes a, b. Its cost grows with the square of the list length.
                boolean isContain = false;
                for (int i = 0; i < selectedJson.length(); i++) {
                    try {
                        if (selectedJson.getString(i).equals(aaa)) {
                            isContain = true;
                            break;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                if (!isContain) {
                    selectedJson.put(aaa);
                }
                LogUtil.info("bbb", "addJsonListSize:" + selectedJson.length() + " aaa " + aaa);
            }
            // Re-evaluated after the count and warning change, so the save button reflects the new
            // selection.
            updateSaveState();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_ext_number_count:
                showNumberCountDialog();
                break;
            case R.id.rl_ext_number_first:
                showNumberFirstDialog();
                break;
            case R.id.rl_ext_range:
                Intent intent = new Intent(getActivity(), DistributeRangeActivity.class);
                intent.putExtra("type", "extAllUser");
                // Joins the current ids with commas, so a, b, c becomes a,b,c, letting the picker
                // show who is already selected. Before any result arrives, an empty string is
                // sent.
                StringBuilder idList = new StringBuilder();
                if (selectedJson != null) {
                    for (int i = 0; i < selectedJson.length(); i++) {
                        try {
                            idList.append(selectedJson.getString(i));
                            if (i < selectedJson.length() - 1) {
                                idList.append(",");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    LogUtil.debug("什么鬼1", idList.toString());
                }
                intent.putExtra("extra_ranges", idList.toString());//如果已选择过人员，回显选中状态
                // Using the fragment's own startActivityForResult routes the answer back to this
                // fragment's onActivityResult.
                startActivityForResult(intent, requestCode);
                break;
            case R.id.rl_ext_call_type:
                showCallTypeDialog();
                break;
            case R.id.tv_eex_save:
                // Each field is checked against the placeholder 请选择, and the first one still set
                // to it stops the save with a toast. Only when all three pass is distribution
                // requested.
                String countStr = tvExtNumberCount.getText().toString().trim();
                String rangeStr = tvExtRange.getText().toString().trim();
                String firstStr = tvExtNumberFirst.getText().toString().trim();
                if (countStr.equals("请选择")) {
                    ToastUtil.show(getActivity(), "短号位数未填写");
                    return;
                }
                if (rangeStr.equals("请选择")) {
                    ToastUtil.show(getActivity(), "分配范围未填写");
                    return;
                }
                if (firstStr.equals("请选择")) {
                    ToastUtil.show(getActivity(), "短号首位数字未填写");
                    return;
                }
                distribute(selectedJson, orgId, ownerId, recordStatus, videoStatus, callType);
                break;
            default:
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding must come before initViews, which uses the bound views. The presenter is created
        // before any click can reach distribute.
        rootView = inflater.inflate(2131361996, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        presenter = new OneKeyDistributePresenter(this);
        initViews();
        // Registration lets changeExtPhoneEvent receive Count events until onDestroyView
        // unregisters.
        EventBus.getDefault().register(this);
        return rootView;
    }


    @Override
    public void onDestroyView() {
        // Mirrors onCreateView: it drops the presenter, nulls the bound views through the unbinder
        // and stops event delivery.
        super.onDestroyView();
        presenter = null;
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void oneKeyBindPhone(BaseBean result) {
        // Response code 000 resets the form and shows a success toast, 006 hands off to
        // handleSessionExpired, and any other code shows a failure toast.
        if ("000".equals(result.getRespCode())) {
            //绑定成功，页面数据归空
            tvExtNumberCount.setText("");
            tvExtNumberCount.setHint("请选择");
            tvExtRange.setText("");
            tvExtRange.setHint("请选择");
            tvExtNumberFirst.setText("");
            tvExtNumberFirst.setHint("请选择");
            tvExtCallType.setText("允许市话");
            // The call-type code is reset together with its label, which restores the defaults set
            // in initViews.
            callType = "3";
            // For example, 10 unused extensions with 3 just assigned leaves 7, and a Count of 3 is
            // posted on the default bus.
            unusedExtCount = unusedExtCount - selectedCount;
            LogUtil.debug("分机数量2", "" + unusedExtCount);
            EventBus.getDefault().post(new Count(selectedCount));
            Toast.makeText(getActivity(), "分配成功", Toast.LENGTH_SHORT).show();
        } else if("006".equals(result.getRespCode())){
            handleSessionExpired();
        } else {
                Toast.makeText(getActivity(), "分配失败", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Builds the short-number length sheet with two options and a cancel action, using the same
     * bottom full-width window setup as the other sheets.
     */
    public void showNumberCountDialog() {
        View dialogView = LayoutInflater.from(getActivity()).inflate(2131361962, null);
        TextView dialogOne = (TextView) dialogView.findViewById(R.id.tv_count_one);
        TextView dialogTwo = (TextView) dialogView.findViewById(R.id.tv_count_two);
        TextView dialogCancel = (TextView) dialogView.findViewById(R.id.tv_cancel);
        dialogOne.setOnClickListener(new ExtNumberOptionFourListener(this, dialogOne));
        dialogTwo.setOnClickListener(new ExtNumberOptionFiveListener(this, dialogTwo));
        dialogCancel.setOnClickListener(new ExtSettingDismissListener(this));
        numberCountDialog.setContentView(dialogView);
        Window dialogWindow = numberCountDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);
        numberCountDialog.show();
    }

    /**
     * Builds the first-digit sheet with eight options, each wired to its own listener with the
     * tapped TextView, and makes both divider lines visible before showing.
     */
    public void showNumberFirstDialog() {
        View dialogView = LayoutInflater.from(getActivity()).inflate(2131361963, null);
        TextView dialogOne = (TextView) dialogView.findViewById(R.id.tv_first_one);
        TextView dialogTwo = (TextView) dialogView.findViewById(R.id.tv_first_two);
        TextView dialogThree = (TextView) dialogView.findViewById(R.id.tv_first_three);
        TextView dialogFour = (TextView) dialogView.findViewById(R.id.tv_first_four);
        TextView dialogFive = (TextView) dialogView.findViewById(R.id.tv_first_five);
        TextView dialogSix = (TextView) dialogView.findViewById(R.id.tv_first_six);
        TextView dialogSeven = (TextView) dialogView.findViewById(R.id.tv_first_seven);
        TextView dialogEight = (TextView) dialogView.findViewById(R.id.tv_first_eight);
        View dialogLineOne = dialogView.findViewById(R.id.line_1);
        View dialogLineTwo = dialogView.findViewById(R.id.line_2);
        dialogLineOne.setVisibility(View.VISIBLE);
        dialogLineTwo.setVisibility(View.VISIBLE);
        TextView dialogCancel = (TextView) dialogView.findViewById(R.id.tv_cancel);
        dialogOne.setOnClickListener(new ExtNumber2ClickListener(this, dialogOne));
        dialogTwo.setOnClickListener(new ExtNumber3ClickListener(this, dialogTwo));
        dialogThree.setOnClickListener(new ExtNumber4ClickListener(this, dialogThree));
        dialogFour.setOnClickListener(new ExtNumber5ClickListener(this, dialogFour));
        dialogFive.setOnClickListener(new ExtNumberSixClickListener(this, dialogFive));
        dialogSix.setOnClickListener(new ExtNumberSevenClickListener(this, dialogSix));
        dialogSeven.setOnClickListener(new NumberFirstOption7Listener(this, dialogSeven));
        dialogEight.setOnClickListener(new NumberFirstOption8Listener(this, dialogEight));
        dialogCancel.setOnClickListener(new DismissOnClickListener(this));
        numberFirstDialog.setContentView(dialogView);
        Window dialogWindow = numberFirstDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);
        numberFirstDialog.show();
    }

    /**
     * 接口：分配
     */

    public void distribute(JSONArray obj, String orgId, String ownerId, String recordStatus, String videoStatus, String callType) {
        // Only forwards the arguments. The presenter later answers through oneKeyBindPhone or
        // error.
        presenter.distribute(obj, orgId, ownerId, recordStatus, videoStatus, callType);
    }
}
