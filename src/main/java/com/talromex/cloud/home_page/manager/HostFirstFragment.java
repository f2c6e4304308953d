/*
 * Shows the extension allocation counts and the blacklist badge for the manager home page, and
 * routes taps on its menu rows. onCreateView binds the views, registers with EventBus, creates the
 * presenter and fires both queries. The presenter answers through getExtPhoneAllocationInfo,
 * getWaitBlackList or error. A Count event re-runs the allocation query and a RefreshEvent4
 * re-runs the blacklist query. onDestroyView clears the bound views and unregisters, so events
 * reach this fragment only while its view exists.
 */
package com.talromex.cloud.home_page.manager;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import app.event.Count;
import app.event.RefreshEvent4;
import app.presenter2.HostFirstPresenter;

import com.talromex.base.BaseFragment;
import com.talromex.cloud.R;
import com.talromex.entity.LoginUser;
import com.talromex.entity.mvpResponse.BlackList;
import com.talromex.entity.mvpResponse.ExtPhoneAllocationInfo;
import com.talromex.global.Global;
import com.talromex.iview.IHostFirstView;
import com.talromex.util.PreferenceUtil;
import com.talromex.util.ScreenUtils;
import com.talromex.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.List;

public class HostFirstFragment extends BaseFragment implements View.OnClickListener, IHostFirstView {

    TextView tvTitleCall;
    TextView tvDistributionNumber;
    TextView tvNoDistributionNumber;
    TextView tvCallphoneSettingTip;
    LinearLayout llPbxSetting;
    LinearLayout llEtxSetting;
    TextView tvMakeCallTip;
    LinearLayout llMakeCallPhone;
    LinearLayout llAudioMeet;
    LinearLayout llVideoMeet;
    TextView tvSettingTip;
    LinearLayout llBlackList;
    LinearLayout llEntenInfo;
    LinearLayout llCallCard;
    TextView tvOtherTip;
    LinearLayout llCheckRepote;
    LinearLayout llCustom;
    TextView blackCount;
    private View rootView;
    /**
     * Read once when the fragment is constructed, so a user stored later in Global is not seen
     * here; initViews dereferences its corporate info.
     */
    private LoginUser loginUser = Global.getGlobal().getLoginUser();

    /**
     * Any Count event re-queries the allocation counts; the event's contents are ignored.
     */
    @Subscribe
    public void changeExtPhoneEvent(Count event){
        loadExtPhoneInfo();
    }
    /**
     * Presenter failure callback; a null or empty message falls back to a fixed string resource,
     * so a toast always appears.
     */
    @Override
    public void error(String msg) {
        if (TextUtils.isEmpty(msg))
            ToastUtil.show(getActivity(), getString(2131624206));
        else
            ToastUtil.show(getActivity(), msg);
    }

    /**
     * Response code "000" fills both counters and saves the unused count under
     * "count_unused_extension", e.g. usedCount 3 and unUsedCount 7 show "3" and "7". Code "006"
     * goes to session-expiry handling, and any other code toasts the server's description.
     */
    @Override
    public void getExtPhoneAllocationInfo(ExtPhoneAllocationInfo extPhoneAllocationInfo) {
        if ("000".equals(extPhoneAllocationInfo.getRespCode())) {
            tvDistributionNumber.setText(String.valueOf(extPhoneAllocationInfo.usedCount));
            tvNoDistributionNumber.setText(String.valueOf(extPhoneAllocationInfo.unUsedCount));
            PreferenceUtil.put(getActivity(), "count_unused_extension",extPhoneAllocationInfo.unUsedCount);
        } else if ("006".equals(extPhoneAllocationInfo.getRespCode())){
            handleSessionExpired();
        } else{
            ToastUtil.show(getContext(),extPhoneAllocationInfo.getRespDesc());
        }
    }

    @Override
    public void getWaitBlackList(BlackList blackList) {
        if ("000".equals(blackList.getRespCode())){
            List list =blackList.blacklist;
            // A null or empty list hides the badge; a list of 4 entries shows it with the text
            // "4". Only the size is used, never the entries.
            if (list != null && list.size() > 0){
                blackCount.setVisibility(View.VISIBLE);
                blackCount.setText(""+list.size());
            }else{
                blackCount.setVisibility(View.GONE);
            }

        } else if ("006".equals(blackList.getRespCode())){
            handleSessionExpired();
        }else {
            ToastUtil.show(getActivity(), blackList.getRespDesc());
        }
    }

    /**
     * Created in onCreateView, so the load methods below must not run before the view is created.
     */
    HostFirstPresenter presenter;

    /**
     * The result comes back asynchronously through getExtPhoneAllocationInfo or error.
     */
    public void loadExtPhoneInfo() {
        presenter.queryExtPhoneAllocation();
    }

    /**
     * Needs ButterKnife binding first, because the row fields are null until then. Every row
     * listed here routes to this fragment's onClick.
     */
    public void initViews() {
        llMakeCallPhone.setOnClickListener(this);
        llAudioMeet.setOnClickListener(this);
        llVideoMeet.setOnClickListener(this);
        llPbxSetting.setOnClickListener(this);
        llEtxSetting.setOnClickListener(this);
        llBlackList.setOnClickListener(this);
        llEntenInfo.setOnClickListener(this);
        llCallCard.setOnClickListener(this);
        llCheckRepote.setOnClickListener(this);
        llCustom.setOnClickListener(this);
        // User type 0 replaces the title with a string resource; other types keep the title from
        // the layout.
        if (loginUser.getCorphbInfo().getUserType() == 0) {
            tvTitleCall.setText(getString(2131623976));
        } 
    }

    /**
     * The result comes back through getWaitBlackList or error.
     */
    public void loadWaitBlackList() {
        presenter.queryWaitBlackList();
    }

    @Override
    public void onClick(View v) {
        // The three call and meeting rows delegate to the host activity, which must be a
        // MainActivity or the cast throws. The other rows open HostFirstActivity, where "type"
        // selects the page and "title" gives its heading. An id with no case here does nothing.
        switch (v.getId()) {
            case R.id.ll_audio_meet:
                ((MainActivity) getActivity()).openAudioMeeting();
                break;
            case R.id.ll_video_meet:
                ((MainActivity) getActivity()).openVideoMeeting();
                break;
            case R.id.ll_make_call_phone:
                ((MainActivity) getActivity()).openMakeCall();
                break;
            case R.id.ll_pbx_setting:
                Intent intent = new Intent(getActivity(), HostFirstActivity.class);
                intent.putExtra("type", "pbxSetting");
                intent.putExtra("title", "总机设置");
                startActivity(intent);
                break;
            case R.id.ll_etx_setting:
                Intent intent1 = new Intent(getActivity(), HostFirstActivity.class);
                intent1.putExtra("type", "etxSetting");
                intent1.putExtra("title", "分机分配");
                startActivity(intent1);
                break;
            case R.id.ll_check_repote:
                Intent intent6 = new Intent(getActivity(), HostFirstActivity.class);
                intent6.putExtra("type", "checkRepote");
                intent6.putExtra("title", "查看报表");
                startActivity(intent6);
                break;
            case R.id.ll_custom:
                Intent intent7 = new Intent(getActivity(), HostFirstActivity.class);
                intent7.putExtra("type", "custom");
                intent7.putExtra("title", "客户管理");
                startActivity(intent7);
                break;
            case R.id.ll_black_list:
                Intent intent2 = new Intent(getActivity(), HostFirstActivity.class);
                intent2.putExtra("type", "blackList");
                intent2.putExtra("title", "黑名单");
                startActivity(intent2);
                break;
            case R.id.ll_enter_info:
                Intent intent3 = new Intent(getActivity(), HostFirstActivity.class);
                intent3.putExtra("type", "enterInfo");
                intent3.putExtra("title", "企业信息");
                startActivity(intent3);
                break;
            case R.id.ll_call_card:
                Intent intent4 = new Intent(getActivity(), HostFirstActivity.class);
                intent4.putExtra("type", "callCard");
                intent4.putExtra("title", "来电名片");
                startActivity(intent4);
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // pick the layout by screen size
        if (ScreenUtils.getScreenWidth(getActivity()) <= 1920) {
            rootView = inflater.inflate(2131362004, container, false);
        } else {
            rootView = inflater.inflate(2131362003, container, false);
        }
        // Binding must come before initViews and before any presenter callback, because both write
        // into the bound fields.
        ButterKnife.bind(this, rootView);
        // Paired with the unregister in onDestroyView; registering twice without it would make
        // EventBus throw.
        EventBus.getDefault().register(this);
        presenter = new HostFirstPresenter(this);
        initViews();
        // Both queries run each time the view is created, so coming back to a recreated view
        // refreshes the badge and the counters.
        loadWaitBlackList();
        loadExtPhoneInfo();
        return rootView;
    }

    @Override
    public void onResume() {
        // Nothing is reloaded on resume; data refreshes only on view creation or on the two
        // events.
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // binds again only to get an unbinder that clears the view fields
        ButterKnife.bind(this, rootView).unbind();
        // Unregistering stops later events from starting loads whose callbacks would write into
        // the view fields that were just cleared.
        EventBus.getDefault().unregister(this);
    }

    /**
     * With no threadMode given, EventBus delivers this on the posting thread, whatever the method
     * name says. It refreshes only the blacklist badge.
     */
    @Subscribe
    public void onEventMainThread(RefreshEvent4 refreshEvent) {
        loadWaitBlackList();
    }

}
