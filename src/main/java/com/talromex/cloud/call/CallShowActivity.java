/*
 * Runs a call screen. On creation it reads the number and call options from the launching Intent,
 * shows caller details, sends the call request and registers a local broadcast receiver that can
 * close the screen. Caller details come from the "customer" extra or from PersonInfoPresenter,
 * whose answer arrives in getPersonInfo. The speaker and mute controls share one lazily created
 * AudioManager that also switches audio into call mode. A Timer, once started, ticks on a worker
 * thread and posts work to the UI thread until timerCancelled is set. onDestroy tears down the
 * timer, the pending call request and the receiver.
 */
package com.talromex.cloud.call;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.presenter2.PersonInfoPresenter;
import app.event.AllCallsRefreshEvent;
import app.event.CallLogChangedEvent;
import app.request.BatchQueryRequest;
import app.request.HashRequest;
import app.request.QueryRequest;

import butterknife.BindView;

import com.annotation.base.BaseBean;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.library.widget.CircleImageView;
import com.talromex.base.BasicActivity;
import com.talromex.cloud.R;
import com.talromex.entity.CallBackEventData;
import com.talromex.entity.CorphbInfo;
import com.talromex.entity.LoginUser;
import com.talromex.entity.mvpResponse.PersonInfo;
import com.talromex.global.Global;
import com.talromex.http.ApiConfig;
import com.talromex.iview.IPersonInfoView;
import com.talromex.util.LogUtil;
import com.talromex.util.PreferenceUtil;
import com.talromex.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.Timer;
import java.util.TimerTask;

public class CallShowActivity extends BasicActivity
        implements View.OnClickListener, IPersonInfoView {
    @BindView(R.id.tv_callshowactivity_comingname) TextView tvComingname;
    @BindView(R.id.tv_callshowactivity_comingnumber) TextView tvComingnumber;
    @BindView(R.id.iv_callshowactivity_hangup) ImageView ivHandUp;
    @BindView(R.id.tv_callshowactivity_calltip) TextView tvCallTip;
    @BindView(R.id.iv_callshowactivity_silence) ImageView imgSilence;
    @BindView(R.id.tv_callshowactivity_silence) TextView tvSilence;
    @BindView(R.id.ll_callshowactivity_ignore) LinearLayout llIgnore;
    @BindView(R.id.rl_callshowactivity_accept) RelativeLayout accetpCall;
    @BindView(R.id.ll_callshowactivity_handon) LinearLayout llHandOn;
    @BindView(R.id.iv_callshowactivity_handfree) ImageView ivHandFree;
    @BindView(R.id.tv_callshowactivity_handfree) TextView tvHandFree;
    @BindView(R.id.tl_callshowactivity_calcuationbtn) TableLayout tlKeyborad;
    @BindView(R.id.rl_callshowactivity_text_0) RelativeLayout rlText0;
    @BindView(R.id.rl_callshowactivity_text_1) RelativeLayout rlText1;
    @BindView(R.id.rl_callshowactivity_text_2) RelativeLayout rlText2;
    @BindView(R.id.rl_callshowactivity_text_3) RelativeLayout rlText3;
    @BindView(R.id.rl_callshowactivity_text_4) RelativeLayout rlText4;
    @BindView(R.id.rl_callshowactivity_text_5) RelativeLayout rlText5;
    @BindView(R.id.rl_callshowactivity_text_6) RelativeLayout rlText6;
    @BindView(R.id.rl_callshowactivity_text_7) RelativeLayout rlText7;
    @BindView(R.id.rl_callshowactivity_text_8) RelativeLayout rlText8;
    @BindView(R.id.rl_callshowactivity_text_9) RelativeLayout rlText9;
    @BindView(R.id.rl_callshowactivity_text_sure) RelativeLayout rlTextSure;
    @BindView(R.id.rl_callshowactivity_text_xin) RelativeLayout rlTextXin;
    @BindView(R.id.rl_callshowactivity_handfree) RelativeLayout rlHandFree;
    @BindView(R.id.rl_callshowactivity_silence) RelativeLayout rlSilence;
    @BindView(R.id.tv_callshowactivity_calltimer) TextView tvCallTinme;
    @BindView(R.id.ll_callshowactivity_ipcall_dial) LinearLayout ipCallDial;
    @BindView(R.id.customer_avatar) CircleImageView tvAvatar;

    /**
     * Both actions are registered by registerFinishReceiver; receiving the finish action closes
     * this screen.
     */
    private static final String ACTION_FINISH_CALLSHOW = "finish_callshow_action";
    private static final String ACTION_SHOW_FINISH_BUTTON = "show_finish_button_action";
    private String calledNumber;
    private String calledId;
    private String callFlag;
    /**
     * Kept so onDestroy can unregister it. It stays null until registerFinishReceiver runs.
     */
    private FinishCallReceiver finishReceiver;
    /**
     * Created on first use by initAudioManager. Direct reads rely on isMicrophoneMuted or
     * isSpeakerOn having run first.
     */
    private AudioManager audioManager;
    String remoteNumber; // 对方手机号
    CallBackEventData callBackData;
    private String showNumberType;
    /**
     * Set by startCallTimer and cancelled and cleared in onDestroy. It is null if no timer was
     * started.
     */
    private Timer callTimer;
    CallTimerTask callTimerTask;
    /**
     * Holds the request started by startCall so onDestroy can cancel it with interruption.
     */
    private AsyncTask startCallTask;


    /**
     * Read once when the activity object is built, so a later change of login user is not seen
     * here.
     */
    private LoginUser loginUser = Global.getGlobal().getLoginUser();
    private String callType;
    PersonInfoPresenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_callshow;
    }

    /**
     * Creating the manager here means callers may use this.audioManager directly after this
     * returns.
     */
    private boolean isMicrophoneMuted() {
        if (this.audioManager == null) {
            initAudioManager();
        }

        return this.audioManager.isMicrophoneMute();
    }

    private boolean isSpeakerOn() {
        if (this.audioManager == null) {
            initAudioManager();
        }

        return this.audioManager.isSpeakerphoneOn();
    }

    /**
     * setMode(2) is MODE_IN_CALL. Reading the voice-call stream (0) volume and writing it back
     * with no flags keeps the level unchanged. The null check makes repeat calls do nothing.
     */
    private void initAudioManager() {
        if (this.audioManager == null) {
            this.audioManager = ((AudioManager)getSystemService("audio"));
            this.audioManager.setMode(2);

            int index = this.audioManager.getStreamVolume(0);

            this.audioManager.setStreamVolume(0, index, 0);
        }
    }

    /**
     * 显示呼叫者信息
     */
    private void showCallerInfo() {
        this.tvComingnumber.setText(this.calledNumber);
        // Without the extra, the presenter looks the number up and the name arrives later in
        // getPersonInfo, so presenter must exist before this runs.
        if (getIntent().hasExtra("customer")) {
            tvComingname.setText(getIntent().getStringExtra("customer"));
        } else {
            presenter.queryPersonByCode(calledNumber);
        }
    }

    /**
     * 注册广播接收器
     */
    private void registerFinishReceiver() {
        // One receiver handles both actions. LocalBroadcastManager only delivers broadcasts sent
        // within this app process.
        IntentFilter intentFilter = new IntentFilter(ACTION_FINISH_CALLSHOW);
        intentFilter.addAction(ACTION_SHOW_FINISH_BUTTON);
        finishReceiver = new FinishCallReceiver();
        LocalBroadcastManager.getInstance(CallShowActivity.this)
                .registerReceiver(finishReceiver, intentFilter);
    }

    public void queryPersonInfo(String remoteNumber) {
        // Arguments are the session id then the number. The outcome goes to CallAnswerCallback
        // rather than being returned.
        new HashRequest(new CallAnswerCallback(this), this, true).execute(loginUser.getSessionId(),
                remoteNumber);
    }

    /**
     * 挂电话请求接口
     */
    public void hangUpCall(String remoteNumber) {
        // Sends the session id and the number; the reply is handled by CallCancelCallback.
        new QueryRequest(new CallCancelCallback(this), this, true).execute(loginUser.getSessionId(),
                remoteNumber);
    }

    @Override public void error(String errorMsg) {
        // A null or empty message falls back to the generic error_data text.
        if (TextUtils.isEmpty(errorMsg)) {
            ToastUtil.show(this, R.string.error_data);
            return;
        }
        ToastUtil.show(this, errorMsg);
    }

    public void startCallTimer(final String callID) {
        callTimer = new Timer();

        // The first tick runs after 1000 ms, then one every 3000 ms. The flag is cleared here, so
        // an earlier hang-up does not silence a newly started timer.
        callTimerTask = new CallTimerTask(callID);
        timerCancelled = false;
        callTimer.schedule(callTimerTask, 1000, 3 * 1000);
    }

    /**
     * Runs on the Timer's own thread, so UI work is handed to runOnUiThread. The task passes
     * itself along so the posted runnable can read callid.
     */
    class CallTimerTask extends TimerTask {
        String callid;
        final CallShowActivity activity = CallShowActivity.this;

        public CallTimerTask(String callId) {
            callid = callId;
        }

        @Override
        public void run() {
            // Checked on every tick, so setting the flag stops further UI posts even while the
            // Timer itself keeps firing.
            if (!timerCancelled) {
               runOnUiThread(new CallShowDelayedRunnable(this));
            }

        }

    }

    @Override public void getPersonInfo(PersonInfo personInfo) {
        // Branches on the response code. "000" fills in avatar and name, "006" calls
        // handleSessionExpired, "101" shows the unknown-user label, and any other code toasts the
        // response description.
        if (personInfo.getRespCode().equals("000")) {
            CorphbInfo corphbInfo = personInfo.getUser();
            String avatar = corphbInfo.getUserPic();
            // Example: an avatar of "a.png" loads baseUrl + "static/a.png". The URL is only used
            // when the avatar is non-empty, with the default icon shown while it loads.
            String url = ApiConfig.baseUrl + "static/" + avatar;
            if (!TextUtils.isEmpty(avatar)) {
                RequestOptions options = new RequestOptions().placeholder(R.mipmap.contact_default_icon_72);
                Glide.with(this.context).load(url).apply(options).into(tvAvatar);
            }

            String userName = corphbInfo.getUserName();
            // A null or empty name clears the label rather than keeping earlier text.
            if (!TextUtils.isEmpty(userName)) {
                tvComingname.setText(userName);
            } else {
                tvComingname.setText("");
            }
        } else if (personInfo.getRespCode().equals("006")) {
            handleSessionExpired();
        } else if (personInfo.getRespCode().equals("101")) {
            tvComingname.setText("未知用户");
        } else {
            ToastUtil.show(this, personInfo.getRespDesc());
        }
    }

    @Override public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_hand_up:// 挂机
                // Hang-up sends the cancel request, stops the timer task, closes the screen and
                // posts refresh events for the call lists and the call log.
                hangUpCall(remoteNumber);
                // Checks callTimer but cancels callTimerTask, which are set together in
                // startCallTimer. The flag also stops a tick already in progress from posting to
                // the UI.
                if (callTimer != null) {
                    callTimerTask.cancel();
                    timerCancelled = true;
                }
                // finish() only schedules destruction, so the events below are still posted.
                finish();
                EventBus.getDefault().post(new AllCallsRefreshEvent());
                EventBus.getDefault().post(new CallLogChangedEvent());
                break;
            case R.id.iv_hand_free:// 免提
                toggleSpeaker();

                break;
            case R.id.img_silence:
                // isMicrophoneMuted creates the AudioManager if needed, so this.audioManager is
                // non-null in both branches.
                if ((isMicrophoneMuted()) == false) {
                    this.audioManager.setMicrophoneMute(true);
                    imgSilence.setImageResource(R.mipmap.mute_normal);
                    ToastUtil.show(CallShowActivity.this, getString(R.string.off_muted));
                } else {
                    this.audioManager.setMicrophoneMute(false);
                    imgSilence.setImageResource(R.mipmap.mute_select);
                    ToastUtil.show(CallShowActivity.this, getString(R.string.on_muted));
                }

                break;

        }
    }

    class FinishCallReceiver extends BroadcastReceiver {
        @Override public void onReceive(Context context, Intent intent) {
            LogUtil.debug("action", intent.getAction());
            // Only the finish action closes the screen.
            if (ACTION_FINISH_CALLSHOW.equals(intent.getAction())) {
                finish();
            } else if (ACTION_SHOW_FINISH_BUTTON.equals(intent.getAction())) {
            }
        }
    }

    @Override protected void onDestroy() {
        if (null != callTimer) {
            // Timer.cancel stops all future ticks. Nulling the field keeps a second destroy path
            // from touching it.
            callTimer.cancel();
            callTimer = null;
        }
        if (null != finishReceiver) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(finishReceiver);
        }
        if (startCallTask != null) {
            // cancel(true) may interrupt the request's worker thread if it is still running.
            startCallTask.cancel(true);
        }
        super.onDestroy();
    }

    /**
     * Written on the UI thread and read from the timer thread in CallTimerTask.run.
     */
    boolean timerCancelled = false;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter must exist before showCallerInfo, which may call it.
        presenter = new PersonInfoPresenter(this);
        // The "called" extra is required, and spaces are stripped, e.g. "12 34 56" becomes
        // "123456".
        this.calledNumber = getIntent().getStringExtra("called").replace(" ", "");
        this.calledId = getIntent().getStringExtra("calledId");
        this.callFlag = getIntent().getStringExtra("callFlag");
        this.showNumberType = getIntent().getStringExtra("showNumberType");
        this.callType = getIntent().getStringExtra("callType");
        // Only the hang-up, speaker and mute icons get this listener.
        ivHandUp.setOnClickListener(this);
        ivHandFree.setOnClickListener(this);
        imgSilence.setOnClickListener(this);
        // Caller info and the call request go out before the finish receiver is registered.
        showCallerInfo();
        startCall();
        registerFinishReceiver();
    }

    public void toggleSpeaker() {
        // Any exception is printed and swallowed, leaving the icon unchanged. A Toast duration of
        // 0 equals LENGTH_SHORT.
        try {
            if (!isSpeakerOn()) {
                this.audioManager.setSpeakerphoneOn(true);
                Toast.makeText(this, getResources().getString(R.string.handFree_open), 0).show();
                ivHandFree.setImageResource(R.mipmap.hands_free_on);
            } else {
                this.audioManager.setSpeakerphoneOn(false);
                Toast.makeText(this, getResources().getString(R.string.handFree_close), 0).show();
                ivHandFree.setImageResource(R.mipmap.hands_free);
            }
            return;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void startCall() {
        String networkId;
        // callType must be non-null, and so must showNumberType unless callType is "record", since
        // equals is called on both. A "record" call uses the record network id; every other type
        // uses getNetworkId.
        if (this.callType.equals("record")) {
            networkId = PreferenceUtil.getRecordNetworkId(this);
        } else {
            if (this.showNumberType.equals("pbx")) {
                networkId = PreferenceUtil.getNetworkId(this);
            } else {
                networkId = PreferenceUtil.getNetworkId(this);
            }
        }
        // Arguments go in this fixed order: session id, network id, calledNumber, own user id,
        // calledId, callFlag, showNumberType. The result arrives in CallRequestCallback.
        this.startCallTask = new BatchQueryRequest(new CallRequestCallback(this), this, true)
                .execute(loginUser.getSessionId(), networkId, this.calledNumber,
                        loginUser.getCorphbInfo().getUserId(), this.calledId, this.callFlag,
                        this.showNumberType);
    }

    @Override public void getMessagePersonInfo(PersonInfo personInfo) {

    }

    @Override
    public void setUserSelfAvatar(BaseBean baseBean) {

    }
}
