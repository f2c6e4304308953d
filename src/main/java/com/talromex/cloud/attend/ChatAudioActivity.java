/*
 * Runs an audio conference screen: it reads the conference number from the launching intent, lists
 * attendees in an online and an offline RecyclerView, and lets the user add people, remove them
 * and switch the speaking mode. Every request goes through a MeetingPresenter created with this
 * activity as its IMeetingView. The answers come back through the overridden callbacks, which
 * treat respCode "000" as success and "006" as an expired session. A single-thread scheduler runs
 * a ChatAudioSendRunnable every two seconds from initViews until finish shuts it down. Ending the
 * conference clears the conference number both here and in Global before the screen closes.
 */
package com.talromex.cloud.attend;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.event.CallStateEvent;
import app.presenter2.MeetingPresenter;

import com.annotation.base.BaseBean;
import com.talromex.adapter.AttendeeAdapter;
import com.talromex.base.BasicActivity;
import com.talromex.cloud.R;
import com.talromex.entity.Attendee;
import com.talromex.entity.ContactsInfo;
import com.talromex.entity.CorphbInfo;
import com.talromex.entity.LoginUser;
import com.talromex.entity.mvpResponse.AttendeeList;
import com.talromex.entity.mvpResponse.HoldConference;
import com.talromex.entity.mvpResponse.MeetingPassword;
import com.talromex.entity.mvpResponse.MeetingStatus;
import com.talromex.global.Global;
import com.talromex.iview.IMeetingView;
import com.talromex.util.PreferenceUtil;
import com.talromex.util.ToastUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//语音会议
public class ChatAudioActivity extends BasicActivity implements View.OnClickListener,IMeetingView {

    ImageView ivBack;
    LinearLayout llAudioBack;
    RelativeLayout rlAudioTitle;
    TextView tvMeetOnline;
    RecyclerView lvMeetOnline;
    TextView tvMeetOffline;
    RecyclerView lvMeetOffline;
    ImageView ivMeetEdit;
    LinearLayout llMeetEdit;
    ImageView ivMeetOnlineAdd;
    LinearLayout llMeetOnlineAdd;
    LinearLayout rlMeetingListTitle;
    RelativeLayout rlMeetingListLayout;
    ImageView ivMeetVolume;
    TextView tvSpeakStatus;

    private String sessionId;
    MeetingPresenter presenter;
    private long refreshInterval = 2000;
    /**
     * Set by pauseRefresh when the conference is ended or reported over, and cleared by
     * resumeRefresh in initViews.
     */
    private boolean refreshPaused = false; // 标记是否暂停刷新
    private boolean pendingFlag = false;
    private String TAG="yjj_1";
    /**
     * Filled from the "conferenceNo" intent extra in initViews and set to null once the conference
     * ends; every presenter call in this class passes it.
     */
    String conferenceNo="";
    // 与会人列表
    List<Attendee> onlineAttendees = new ArrayList<>();
    /**
     * Both lists are owned here and handed to the adapters by reference in initViews, so
     * getAttendeeList refills them in place and then only notifies the adapters.
     */
    List<Attendee> offlineAttendees = new ArrayList<>();
    private AttendeeAdapter onlineAdapter;
    private AttendeeAdapter offlineAdapter;
    private  List<CorphbInfo> corpList = new ArrayList<>();

    /**
     * Rebuilt on each successful list response with the phone of every attendee not marked
     * "offline".
     */
    private List<String> attendeePhones = new ArrayList<>();

    /**
     * Holds the contacts last returned for request 102 with RESULT_OK.
     */
    private List<ContactsInfo> selectedContacts;
    private LoginUser loginUser = Global.getGlobal().getLoginUser();
    private ScheduledExecutorService scheduler;
    /**
     * Decides the attendee limit in initViews (10 when true, 20 when false), whether
     * getAttendeeList writes the titles, the online adapter's host mode and which id kickAttendee
     * sends.
     */
    boolean isConferenceUser = false;
    @SuppressLint("HandlerLeak")
    Handler handler= new ChatAudioHandler(this);

    // 0 可说，1 禁言
    private int speakMode = 1;
    /**
     * Stored by kickAttendee so that kickOut knows which entry to drop from the online list when
     * the reply arrives.
     */
    Attendee selectedAttendee;
    /**
     * Created once in initViews and reused by showAddAttendeeDialog, which sets a freshly inflated
     * content view on each call.
     */
    Dialog inputDialog;

    /**
     * Set in initViews; onClick compares the online count against it before opening the contact
     * picker.
     */
    int maxAttendees = 0;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_common;

    }

    /**
     * Reached from the back row and the hardware back key; the negative button gets a
     * ChatAudioDismissListener and the positive one a ChatAudioHangupListener, both given this
     * activity.
     */
    private void showExitDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.audio_title);
        builder.setMessage(R.string.audio_msg);
        builder.setNegativeButton(R.string.audio_btn_cancel, new ChatAudioDismissListener(this));
        builder.setPositiveButton(R.string.audio_btn_sure, new ChatAudioHangupListener(this));
        builder.show();
    }
    private void pauseRefresh() { refreshPaused = true; }
    final void requestAttendeeList() {
        presenter.endConference(conferenceNo);
    }
    private void resumeRefresh() { refreshPaused = false; }
    @Override
    public void addAttendee(BaseBean bean) {
        // Only reports the outcome with a toast; neither attendee list is changed here.
        if("000".equals(bean.getRespCode())){
            ToastUtil.show(this,"添加与会人员成功");
        }else if("006".equals(bean.getRespCode())){
            //登录超时
            handleSessionExpired();
        }else{
            ToastUtil.show(this,bean.getRespDesc());
        }
    }

    @Override
    public void changeAttendeeSpeakStatus(BaseBean bean) {
        if("000".equals(bean.getRespCode())){
            ToastUtil.show(this,"会议发言状态修改成功");
        }else if("006".equals(bean.getRespCode())){
            //登录超时
            handleSessionExpired();
        }else{
            ToastUtil.show(this,bean.getRespDesc());
        }
    }

    @Override
    public void endConference(BaseBean bean) {
        // On success the number is cleared here and in Global, refresh is paused, and finish then
        // shuts the scheduler down before closing.
        if ("000".equals(bean.getRespCode())) {
            Global.getGlobal().setConferenceNo(null);
            conferenceNo=null;
            pauseRefresh();
           finish();
        } else if("006".equals(bean.getRespCode())){
            //登录超时
            handleSessionExpired();
        } else {
            ToastUtil.show(this, bean.getRespDesc());
        }

    }

    @Override
    public void error(String errorMsg) {
        // A null or empty message falls back to the generic network error string.
        if (!TextUtils.isEmpty(errorMsg)) {
            ToastUtil.show(this,errorMsg);
        }else{
            ToastUtil.show(this,R.string.network_error);
        }
    }

    @Override
    public void finish() {

        // shutdown stops further periodic runs of the scheduled task; scheduler is created in
        // initViews, so this relies on initViews having run.
        scheduler.shutdown();
        super.finish();
    }

    @Override
    public void getAttendeeList(AttendeeList response) {
        // 更新与会人列表
        if("000".equals(response.getRespCode())){
            // The three lists are cleared and refilled from the response in one pass, so no entry
            // from an earlier response remains after a successful refresh.
            onlineAttendees.clear();
            offlineAttendees.clear();
            attendeePhones.clear(); // 清空手机号列表
            for (Attendee attendee : response.attendees) {
                // Any status other than exactly "offline", including null, counts as online.
                if (!"offline".equals(attendee.getStatus())) {
                    onlineAttendees.add(attendee);
                    attendeePhones.add(attendee.getAttendeePhone()); // 收集在线用户手机号
                } else {
                    offlineAttendees.add(attendee);
                }
            }

            // 只有在普通与会人模式下才在此更新标题
            if (!isConferenceUser) {
                // For example 5 attendees of which 3 are not offline give the titles "在线(3/5)" and
                // "离线(2/5)".
                int totalAttendees = response.attendees != null ? response.attendees.size() : 0;
                int onlineCount = onlineAttendees.size();
                int offlineCount = offlineAttendees.size();
                tvMeetOffline.setText("离线(" + offlineCount + "/" + totalAttendees + ")");
                tvMeetOnline.setText("在线(" + onlineCount + "/" + totalAttendees + ")");
            }

            // 更新适配器
            onlineAdapter.notifyDataSetChanged();
            offlineAdapter.notifyDataSetChanged();
        }else if("107".equals(response.getRespCode())){
            // Code "107" is handled as a conference that is already over: the number is cleared, a
            // local "call_finish_service" broadcast is sent and the screen closes.
            ToastUtil.show(this,"会议已结束");
            conferenceNo=null;
            Global.getGlobal().setConferenceNo(null);
            pauseRefresh();
            LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("call_finish_service"));
            finish();
        }else if("006".equals(response.getRespCode())){
            //登录超时
            handleSessionExpired();
        }else{
            ToastUtil.show(this,response.getRespDesc());
        }

    }

    @Override
    public void kickOut(BaseBean response) {
        if("000".equals(response.getRespCode())){
            // Removes by equality the attendee stored by kickAttendee; if it is null or no longer
            // in the list, the list is unchanged.
            onlineAttendees.remove(selectedAttendee);
            onlineAdapter.notifyDataSetChanged();
        }else if("006".equals(response.getRespCode())){
            //登录超时
            handleSessionExpired();
        }else{
            ToastUtil.show(this,response.getRespDesc());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Contacts arrive in two ways: request 102 with RESULT_OK, or any request whose result
        // code is 102; both read the "select_people_list" extra and pass it to addContacts.
        if (resultCode == RESULT_OK) {
            if (requestCode == 102) {
                // 获取选中的联系人列表
                selectedContacts = (List<ContactsInfo>) data.getSerializableExtra("select_people_list");
                addContacts(selectedContacts);
            }
        } else if (resultCode == 102) {
            addContacts((List<ContactsInfo>) data.getSerializableExtra("select_people_list"));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ll_meet_edit:  //人员管理
                showAddAttendeeDialog();
                break;
            case R.id.ll_audio_back:  //取消
                showExitDialog();
                break;
            case R.id.ll_meet_online_add: //添加与会人员
                // With maxAttendees at 20, 21 online attendees block the picker while exactly 20
                // still open it.
                if(onlineAttendees.size() > maxAttendees){
                    showToast("语音会议人数不能大于" + maxAttendees);
                    return;
                }
                //跳转到通讯录
                final Intent intent =new Intent(this, MeetingAttendActivity.class);
                intent.putExtra("meetType", "audio"); // 设置会议类型为audio
                // The current online list is placed in Global under "metting_online_data" before
                // the picker starts, and 102 is the request code onActivityResult checks for.
                Global.getGlobal().setGlobalData("metting_online_data", (Serializable) onlineAttendees);
                startActivityForResult(intent, 102);
                break;
            default:
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initViews and setClickListeners read the view fields, so those must be bound before this
        // point.
        initViews();

        setClickListeners();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Clears the in-meeting preference and posts a CallStateEvent with callOngoing false to
        // EventBus subscribers.
        PreferenceUtil.setInMeeting(this, false);
        CallStateEvent event = new CallStateEvent();
        event.callOngoing = false;
        EventBus.getDefault().post(event);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key shows the exit dialog, and the event is still passed on to the superclass
        // afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            showExitDialog();
        }
        return super.onKeyDown(keyCode, event);
    }

    public void onViewClicked() {
        // Toggles between 1 and 0, sets the icon and label to match, then hands the new value to
        // the online adapter as its pending talk status.
        if(speakMode==1){
            speakMode=0;
            ivMeetVolume.setImageResource(R.drawable.volume_);
            tvSpeakStatus.setText("可说");
            }else{
                speakMode=1;
            ivMeetVolume.setImageResource(R.drawable.volume);
            tvSpeakStatus.setText("禁言");
        }
        onlineAdapter.setPendingTalkStatus(speakMode);
    }
    public void initViews() {
        // Order matters: presenter and conferenceNo are set before the adapters, which receive
        // conferenceNo when constructed.
        if(isConferenceUser){
            maxAttendees=10;
        }else{
            maxAttendees=20;
        }
        sessionId=loginUser.getSessionId();
        presenter=new MeetingPresenter(this);

        conferenceNo=getIntent().getStringExtra("conferenceNo");

        // The executor is created only once, but each call of initViews schedules another
        // ChatAudioSendRunnable, first after 1 second and then every 2 seconds.
        if (scheduler == null) {
            refreshPaused = false;
            scheduler = Executors.newSingleThreadScheduledExecutor();
        }
        // 创建定时任务
        scheduler.scheduleAtFixedRate(new ChatAudioSendRunnable(this), 1, 2, TimeUnit.SECONDS);
        resumeRefresh();
        LinearLayoutManager onlineLayoutManager = new LinearLayoutManager(this);
        onlineLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        lvMeetOnline.setLayoutManager(onlineLayoutManager);
        // 设置线性布局
        LinearLayoutManager offlineLayoutManager = new LinearLayoutManager(this);
        offlineLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        lvMeetOffline.setLayoutManager(offlineLayoutManager);
        // 禁用 RecyclerView 的嵌套滚动
        lvMeetOnline.setNestedScrollingEnabled(false);
        lvMeetOffline.setNestedScrollingEnabled(false);
        onlineAdapter=new AttendeeAdapter(this,onlineAttendees,1,conferenceNo);
        // Only the online adapter gets host mode, true when the user is not a conference user.
        onlineAdapter.setHostMode(!isConferenceUser);
        lvMeetOnline.setAdapter(onlineAdapter);
        offlineAdapter=new AttendeeAdapter(this,offlineAttendees,2,conferenceNo);
        lvMeetOffline.setAdapter(offlineAdapter);
        // Buttons in the online list go to a ChatAudioAttendeeListener and offline rows to a
        // ChatAudioAddListener, each holding this activity.
        onlineAdapter.setOnlineImageButtonListener(new ChatAudioAttendeeListener(this));
        offlineAdapter.setClickListener(new ChatAudioAddListener(this));
        //添加与会人
        inputDialog = new Dialog(this, R.style.dialog);
    }

    public void setClickListeners() {
        llAudioBack.setOnClickListener(this);
        llMeetEdit.setOnClickListener(this);
        llMeetOnlineAdd.setOnClickListener(this);
    }
    public void showAddAttendeeDialog() {
        // Each call inflates a new layout whose confirm button gets a ChatAudioAddPhoneListener
        // holding the number and name fields; inputDialog must already exist from initViews.
        @SuppressLint("InflateParams") View dialog = LayoutInflater.from(this).inflate(R.layout.add_additional_honor_dialog, null);
        EditText textNumber =  dialog.findViewById(R.id.add_additional_honor_dialog_number);
        EditText textName =  dialog.findViewById(R.id.add_additional_honor_dialog_name);
        TextView sure =  dialog.findViewById(R.id.add_additional_honor_dialog_publish);
        TextView cancel =  dialog.findViewById(R.id.add_additional_honor_dialog_cancel);
        sure.setOnClickListener(new ChatAudioAddPhoneListener(this,textNumber,textName));
        cancel.setOnClickListener(new DismissClickListener(this));
        inputDialog.setContentView(dialog);
        Window window = inputDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        //对话框弹出
        inputDialog.show();
    }
    final void addContacts(List<ContactsInfo> contacts) {
        // Sends the chosen contacts as one JSON array string for the current conference.
        String attendeesJson = buildContactsJson(contacts);
        presenter.addAttendee(conferenceNo,attendeesJson);
    }
   void kickAttendee(Attendee attendee) {
        selectedAttendee = attendee;
        String userId;
        // A conference user identifies the attendee by conferenceUserId and anyone else by userId;
        // the attendee's phone is sent alongside.
        if (isConferenceUser) {
            userId = attendee.getConferenceUserId();// 会议用户：使用 conferenceUserId
        } else {

            userId = attendee.getUserId(); // 普通与会人：使用 userId
        }
       presenter.setAttendeeInfo(conferenceNo,attendee.getAttendeePhone(),userId);
    }

    /**
     * Builds one JSON object per contact: a contact with a null contactsPhone, a mobile number and
     * userType 0 becomes an entry with that mobile number and userType 1. Only null falls back to
     * the mobile number; an empty phone string is kept.
     */
    private String buildContactsJson(List<ContactsInfo> contacts) {
        JSONArray jsonArray = new JSONArray();
        for (ContactsInfo contact : contacts) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("attendeeName",contact.getContactsName());
                String phone = contact.getContactsPhone();
                if(phone==null){
                    phone=contact.getContactMoblePhone();
                }
                jsonObject.put("attendeePhone", phone);
                jsonObject.put("userId", contact.getContactsId());
                int userType = contact.getUserType();
                if (userType == 0) {
                    userType = 1;
                }
                jsonObject.put("userType", userType);
            } catch (JSONException exception) {
                exception.printStackTrace();
            }
            jsonArray.put(jsonObject);
        }
        return jsonArray.toString();
    }
    /**
     * The status, hold and password callbacks have empty bodies, so those responses are ignored on
     * this screen.
     */
    @Override
    public void conferenceStatus(MeetingStatus meetStatus) {

    }
    @Override
    public void holdConference(HoldConference holdConference) {

    }
    @Override
    public void meetingPwdm(MeetingPassword cPwd) {

    }

}
