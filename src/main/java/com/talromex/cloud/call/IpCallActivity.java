package com.talromex.cloud.call;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.event.AllCallsRefreshEvent;
import app.event.CallLogChangedEvent;
import app.event.Flag;
import app.presenter2.PersonInfoPresenter;

import butterknife.BindView;

import com.annotation.base.BaseBean;
import com.jaltatia.clientservices.call.Call;
import com.jaltatia.clientservices.call.CallException;
import com.jaltatia.clientservices.call.CallService;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.library.widget.CircleImageView;
import com.talromex.jaltatia.JaltatiaClient;
import com.talromex.jaltatia.CallWrapper;
import com.talromex.jaltatia.OnCallListener;
import com.talromex.jaltatia.SDKManager;
import com.talromex.base.BasicActivity;
import com.talromex.cloud.MyApplication;
import com.talromex.cloud.R;
import com.talromex.entity.CorphbInfo;
import com.talromex.entity.LoginUser;
import com.talromex.entity.mvpResponse.PersonInfo;
import com.talromex.global.Global;
import com.talromex.http.ApiConfig;
import com.talromex.iview.IPersonInfoView;
import com.talromex.util.CallEventListener;
import com.talromex.util.LogUtil;
import com.talromex.util.ToastUtil;
import com.talromex.webrtc.listener.SignalingApi;
import com.talromex.view.ZQRoundOvalImageView;

import org.greenrobot.eventbus.EventBus;

public class IpCallActivity extends BasicActivity implements View.OnClickListener, IPersonInfoView, SignalingApi {
    public static IpCallActivity instance;
    PersonInfoPresenter callDialer;
    @BindView(R.id.rl_text_xin)
    RelativeLayout rlTextXin;
    @BindView(R.id.rl_text_0)
    RelativeLayout rlText0;
    @BindView(R.id.iv_bohao)
    ImageView ivBohao;
    @BindView(R.id.ll_bohao)
    LinearLayout llBohao;
    @BindView(R.id.ll_mian_ti)
    LinearLayout llMianTi;
    @BindView(R.id.tv_comingname)
    TextView tvComingname;
    @BindView(R.id.tv_call_tip)
    TextView tvCallTip;
    @BindView(R.id.iv_icon_call_coming)
    ImageView ivIconCallComing;
    @BindView(R.id.tv_comingnumber)
    TextView tvComingnumber;
    @BindView(R.id.tv_ip_call_title)
    EditText tvIpCallTitle;
    @BindView(R.id.tv_call_tinme)
    TextView tvCallTinme;
    @BindView(R.id.tv_ip_call_time)
    TextView tvIpCallTime;
    ImageView ivHandFree;
    ImageView ivHandUp;
    ImageView ivCallOpen;

    @BindView(R.id.ll_iv_hand_on)
    LinearLayout llIvHandOn;
    @BindView(R.id.tv_silence)
    TextView tvSilence;
    @BindView(R.id.img_silence)
    ImageView imgSilence;
    @BindView(R.id.rl_silence)
    RelativeLayout rlSilence;
    @BindView(R.id.ll_iv_hang_up)
    LinearLayout llHandUp;
    @BindView(R.id.ipCallDial)
    LinearLayout ipCallDial;
    @BindView(R.id.rl_text_6)
    RelativeLayout rlText6;
    @BindView(R.id.rl_text_9)
    RelativeLayout rlText9;
    @BindView(R.id.rl_text_7)
    RelativeLayout rlText7;
    @BindView(R.id.rl_text_8)
    RelativeLayout rlText8;
    @BindView(R.id.rl_text_3)
    RelativeLayout rlText3;
    @BindView(R.id.rl_text_4)
    RelativeLayout rlText4;
    @BindView(R.id.rl_text_5)
    RelativeLayout rlText5;
    @BindView(R.id.rl_text_1)
    RelativeLayout rlText1;
    @BindView(R.id.rl_text_2)
    RelativeLayout rlText2;
    @BindView(R.id.rl_text_sure)
    RelativeLayout rlTextSure;
    @BindView(R.id.tl_keyborad)
    TableLayout tlKeyborad;
    @BindView(R.id.gotoLastActivity)
    ImageView gotoLastActivity;
    @BindView(R.id.iv_mian_ti)
    ImageView ivMianTi;
    @BindView(R.id.tv_avatar_bg)
    ZQRoundOvalImageView tvAvatarBg;
    @BindView(R.id.tv_avatar)
    CircleImageView tvAvatar;
    private AudioManager audioManager;
    private MediaPlayer ringPlayer;
    private String udpIp;
    private String udpPort;
    private String sipDomain;
    private String sipAccount;
    private CallWrapper callWrapper;
    private EndCallReceiver endReceiver;
    private boolean answered = false;
    private String sipPassword = "123456";
    private boolean keypadVisible = false;
    private int callId = 0;
    /**
     * These field initializers run when the activity is constructed, so the global login user and
     * its CorphbInfo must already be set. If either is null, construction fails before onCreate
     * runs.
     */
    private LoginUser loginUser = Global.getGlobal().getLoginUser();
    String displayName = "";
    private String callNumber;
    String dialNumber;
    private String callType;
    public boolean destroyed = false;
    String userType = String.valueOf(loginUser.getCorphbInfo().getUserType());
    private String dialedDigits = "";
    String showNumberType;
    CallEventListener callEventListener = new CallActivityListener(this);
    private boolean callFinished = false;
    /**
     * Switches from the answer and reject rows to the in-call buttons once an incoming call is
     * answered.
     */
    private void showCallControls() {
        llHandUp.setVisibility(View.GONE);
        llIvHandOn.setVisibility(View.GONE);
        ivHandFree.setVisibility(View.VISIBLE);
        ivHandUp.setVisibility(View.VISIBLE);//挂断
        ivCallOpen.setVisibility(View.VISIBLE);
        llBohao.setVisibility(View.GONE);
        llMianTi.setVisibility(View.GONE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ip_call;
    }

    private final String tag = IpCallActivity.class.getSimpleName();

    /**
     * Sets up audio lazily so the mute toggle has an AudioManager even if setupCallUi has not
     * created one yet.
     */
    private boolean isMicMuted() {
        if (audioManager == null) {
            initAudio();
        }
        return audioManager.isMicrophoneMute();
    }

    private boolean isSpeakerOn() {
        if (audioManager == null) {
            initAudio();
        }
        return audioManager.isSpeakerphoneOn();
    }

    /**
     * Runs its body once per activity and switches the device into in-call audio mode. Any getter
     * that calls it, such as isMicMuted or isSpeakerOn, also changes the mode as a side effect.
     */
    private void initAudio() {
        if (audioManager == null) {
            audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            audioManager.setMode(AudioManager.MODE_IN_CALL);
            int v = audioManager.getStreamVolume(AudioManager.STREAM_VOICE_CALL);
            // Writes back the current voice-call volume with no flags, so the level stays the same
            // and no volume panel or sound is shown.
            audioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL, v, 0);
        }
    }

    /**
     * Only the outgoing path reaches this, so on incoming calls the SIP fields and sipPassword
     * keep their field defaults.
     */
    private void loadSipConfig() {
        udpIp = loginUser.getCorphbInfo().getSiptcp2udpIp();
        udpPort = loginUser.getCorphbInfo().getSiptcp2udpPort();
        sipDomain = loginUser.getCorphbInfo().getSipDomain();//服务器地址
        sipAccount = loginUser.getCorphbInfo().getSipAccount();
        sipPassword = loginUser.getCorphbInfo().getSipPwd();
        //登录用的地址，拨打用的地址
        if (!TextUtils.isEmpty(showNumberType)){
            // The pbx type prefixes a star, so a SIP phone of 8001 becomes *8001. When
            // showNumberType is absent, dialNumber stays unset.
            if(showNumberType.equals("pbx")){
                dialNumber="*"+loginUser.getCorphbInfo().getSipPhone();
            }else{
                dialNumber=loginUser.getCorphbInfo().getSipPhone();
            }
        }
       LogUtil.i("ccc","rtcCalled: "+dialNumber);
        // This is reached from onCreate on the UI thread, so runOnUiThread runs the task at once
        // rather than queueing it.
        runOnUiThread(new MakeCallTask(this));
    }

    /**
     * Reads the intent first, which for an outgoing call already starts dialing, and only then
     * sets up audio.
     */
    private void setupCallUi() {
        initFromIntent();
        // On the first call from onCreate, audioManager is still null because initFromIntent never
        // sets it, so this branch runs. The else branch resets speaker and mic only when audio was
        // set up earlier.
        if (audioManager == null) {
            initAudio();
            // The ringtone loops until the answer or reject button stops it, or until the call
            // ends and the player is released.
            if (callType.equals("coming")) {
                //播放铃声
                ringPlayer = MediaPlayer.create(this, R.raw.call_ring);
                ringPlayer.setLooping(true);
                ringPlayer.start();
            }
        } else {
            // 初始化音频状态
            audioManager.setSpeakerphoneOn(false);
            ivHandFree.setImageResource(R.drawable.ic_hand_free_call);
            audioManager.setMicrophoneMute(false);
            imgSilence.setImageResource(R.drawable.icon_open_mic);

        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent keyEvent) {

        // Back ends the call rather than leaving it running, since finish hangs up. Only key-up is
        // handled, so one press finishes once.
        if ((keyEvent.getKeyCode() == KeyEvent.KEYCODE_BACK) && (keyEvent.getAction() == KeyEvent.ACTION_UP)) {
            finish();
            return true;
        }
        return super.dispatchKeyEvent(keyEvent);
    }

    @Override
    public void error(String errorType) {
        // An empty error type means no message came back, so a generic network message is shown.
        if (TextUtils.isEmpty(errorType)) {
            ToastUtil.show(IpCallActivity.this, R.string.bad_network);
        } else {
            ToastUtil.show(IpCallActivity.this, errorType);
        }

    }

    @Override
    public void finish() {
        // Every exit path ends here, including the back key and the reject button, so finishing
        // always sends a hang-up for the current callId. Speaker and mic are reset and the call
        // lists are told to refresh before the window closes.
        JaltatiaClient.handUp(this, callId);

        if (audioManager != null) {
            audioManager.setSpeakerphoneOn(false);
            audioManager.setMicrophoneMute(false);
        }
      //界面刷新
        EventBus.getDefault().post(new AllCallsRefreshEvent());
        EventBus.getDefault().post(new CallLogChangedEvent());
        MyApplication.isAppForeground = false;
        super.finish();
    }

    @Override
    public void getMessagePersonInfo(PersonInfo info) {

    }

    @Override
    public void getPersonInfo(PersonInfo info) {
        // "000" fills in avatar and name, "006" hands off to session-expiry handling, "101" labels
        // the caller as unknown, and any other code shows the server's message.
        if (info.getRespCode().equals("000")) {
            CorphbInfo corphbInfo = info.getUser();
            String userpic = corphbInfo.getUserPic();
            // The picture path is appended to the server's static folder, so "a.png" loads from
            // serverUrl + "static/a.png". With no picture, the current avatar stays as it is.
            String imgUrl = ApiConfig.serverUrl + "static/" + userpic;
            if (!TextUtils.isEmpty(userpic)) {
                RequestOptions options1 = new RequestOptions().placeholder(R.drawable.icon_8_head);
                Glide.with(context).load(imgUrl).apply(options1).into(tvAvatar);
            }
            String userName = corphbInfo.getUserName();
            if (!TextUtils.isEmpty(userName)) {
                tvComingname.setText(userName);
            } else {
                tvComingname.setText("");
            }

        } else if (info.getRespCode().equals("006")) {
            handleSessionExpired();
        } else if (info.getRespCode().equals("101")) {
            tvComingname.setText("未知用户");
        } else {
            ToastUtil.show(IpCallActivity.this, info.getRespDesc());
        }

    }

    @Override
    public boolean moveTaskToBack(boolean nonRoot) {
        return super.moveTaskToBack(nonRoot);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.gotoLastActivity:
                LogUtil.i("ccc", "onClick");
                // This button shares keypadVisible with the dial-pad button, so a press on either
                // flips the same state, though each shows and hides a different set of views.
                if (!keypadVisible) {
                    tvAvatar.setVisibility(View.GONE);
                    tvComingname.setVisibility(View.GONE);
                    tvComingnumber.setVisibility(View.GONE);
                    tvCallTip.setVisibility(View.GONE);
                    tlKeyborad.setVisibility(View.VISIBLE);
                    tvIpCallTitle.setVisibility(View.VISIBLE);
                    ivHandFree.setVisibility(View.GONE);
                    ivCallOpen.setImageResource(R.drawable.key_ipcall_on);
                    keypadVisible = true;
                } else {
                    tvAvatar.setVisibility(View.VISIBLE);
                    tvComingname.setVisibility(View.VISIBLE);
                    tvComingnumber.setVisibility(View.VISIBLE);
                    tvCallTip.setVisibility(View.GONE);
                    tlKeyborad.setVisibility(View.INVISIBLE);
                    tvIpCallTitle.setVisibility(View.INVISIBLE);
                    ivHandFree.setVisibility(View.VISIBLE);
                    ivCallOpen.setImageResource(R.drawable.key_ipcall_on_s);
                    keypadVisible = false;
                }
                break;
            case R.id.hand_stop:
                // For an incoming call this only sends the hang-up and leaves closing to the
                // end-call callback or broadcast. An outgoing call is closed directly, and finish
                // sends the hang-up.
                if (callType.equals("coming")) {
                    JaltatiaClient.handUp(this, callId);
                } else {
                    finish();
                }
                break;
            case R.id.rl_silence:
                if (!isMicMuted()) {
                    audioManager.setMicrophoneMute(true);
                    imgSilence.setImageResource(R.drawable.icon_close_mic);
                    String message = getString(R.string.near_user_mute);
                    ToastUtil.show(IpCallActivity.this, message);
                } else {
                    audioManager.setMicrophoneMute(false);
                    imgSilence.setImageResource(R.drawable.icon_open_mic);
                    String message = getString(R.string.open_mic);
                    ToastUtil.show(IpCallActivity.this, message);
                }
                break;
            case R.id.iv_bohao:
                if (!keypadVisible) {
                    tvAvatar.setVisibility(View.GONE);
                    tvComingname.setVisibility(View.GONE);
                    tlKeyborad.setVisibility(View.VISIBLE);
                    tvIpCallTitle.setVisibility(View.VISIBLE);
                    llMianTi.setVisibility(View.GONE);
                    ivBohao.setImageResource(R.drawable.key_ipcall_on);
                    keypadVisible = true;
                } else {
                    tvAvatar.setVisibility(View.VISIBLE);
                    tvComingname.setVisibility(View.VISIBLE);
                    tlKeyborad.setVisibility(View.INVISIBLE);
                    tvIpCallTitle.setVisibility(View.INVISIBLE);
                    llMianTi.setVisibility(View.VISIBLE);
                    ivBohao.setImageResource(R.drawable.key_ipcall_on_s);
                    keypadVisible = false;
                }
                break;
            case R.id.hand_free:
                toggleSpeaker();
                break;
            case R.id.iv_mian_ti:
                toggleSpeaker();
                break;
            case R.id.rl_text_0:
                appendDigit("0");
                break;
            case R.id.rl_text_6:
                appendDigit("6");
                break;
            case R.id.rl_text_5:
                appendDigit("5");
                break;
            case R.id.rl_text_7:
                appendDigit("7");
                break;
            case R.id.rl_text_4:
                appendDigit("4");
                break;
            case R.id.rl_text_3:
                appendDigit("3");
                break;
            case R.id.rl_text_9:
                appendDigit("9");
                break;
            case R.id.rl_text_8:
                appendDigit("8");
                break;
            case R.id.rl_text_1:
                appendDigit("1");
                break;
            case R.id.rl_text_2:
                appendDigit("2");
                break;
            case R.id.rl_text_sure:
                appendDigit("#");
                break;
            case R.id.rl_text_xin:
                appendDigit("*");
                break;
            case R.id.iv_hand_on:
                // The accepted call's id is published globally under "sip_call_id" before
                // accepting. Events for the answered call then go to DebugCallListener.
                Global.getGlobal().setGlobalData("sip_call_id", callId);
                JaltatiaClient.acceptCall(callWrapper, true, this, new DebugCallListener());
                showCallControls();
                EventBus.getDefault().post(new Flag(true));
                // ringPlayer exists here because these buttons are shown only for incoming calls,
                // and only incoming calls create it.
                ringPlayer.stop();
                break;
            case R.id.iv_hand_off:
                // The id is reread from the intent, so the ignore targets the call this screen was
                // opened for.
                callId = getIntent().getIntExtra("callId", 0);
                JaltatiaClient.ignoreCall(this, callId);
                ringPlayer.stop();
                finish();
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The presenter must exist before setupCallUi, because an outgoing call without a customer
        // extra queries it from initFromIntent.
        this.callDialer = new PersonInfoPresenter(this);
        gotoLastActivity.setOnClickListener(this);
        // The answer and reject buttons are not bound fields, so they are looked up by id here.
        for (View view : new View[] {rlText0, rlText1, rlText2, rlText3, rlText4, rlText5, rlText6, rlText7, rlText8,
                rlText9, rlTextXin, rlTextSure, rlSilence, ivBohao, ivMianTi, ivHandFree, ivHandUp,
                findViewById(R.id.iv_hand_on), findViewById(R.id.iv_hand_off)}) {
            view.setOnClickListener(this);
        }
        // 启动呼叫
        setupCallUi();
        // These flags are global; finish and onDestroy set the foreground flag back to false.
        MyApplication.isAppForeground = true;
        MyApplication.isNetworkAvailable = true;
        // Publishes this screen through the static instance field.
        instance = this;
        // The guard keeps the end-call receiver registered at most once; onDestroy unregisters it.
        if (endReceiver == null) {
            LogUtil.d("注册广播", "aaaaa");
            registerEndReceiver();
        }
    }

    @Override
    protected void onDestroy() {
        MyApplication.isAppForeground = false;
        destroyed = true;
        // onDestroy repeats the hang-up and audio reset, so they also run when the activity is
        // destroyed without going through finish.
        JaltatiaClient.handUp(this, callId);

        if (audioManager != null) {
            audioManager.setSpeakerphoneOn(false);
            audioManager.setMicrophoneMute(false);
        }

        if (ringPlayer != null) {
            ringPlayer.release();
        }
        if (endReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(endReceiver);
        }
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A ringtone player that exists but has stopped means the incoming call was answered, so
        // returning to the screen shows the in-call controls again.
        if (ringPlayer != null) {
            if (!ringPlayer.isPlaying()) {
                if (callType.equals("coming")) {
                    showCallControls();
                }

            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    class CallListener implements OnCallListener {
        @Override
        public void onCallCreated(CallService callService, Call call) {
            LogUtil.i("ccc", "onCallCreated");
        }

        @Override
        public void onCallRemoved(CallService callService, Call call) {
            LogUtil.i("ccc", "onCallCreated");
        }

        @Override
        public void onCallEstablished(Call call) {
            LogUtil.i("ccc", "onCallEstablished 会话建立");
            callId = call.getCallId();
        }

        @Override
        public void onCallRemoteAlerting(Call call, boolean b) {
            LogUtil.i("ccc", "onCallRemoteAlerting + 远端响铃");
        }

        @Override
        public void onCallStarted(Call call) {
            LogUtil.i("ccc", "onCallStarted 会话开始");
            callId = call.getCallId();
        }

        @Override
        public void onCallHeld(Call call) {
            LogUtil.i("ccc", "onCallHeld 呼叫保持");
        }

        @Override
        public void onCallUnheld(Call call) {
            LogUtil.i("ccc", "onCallUnheld 呼叫不保持");

        }

        @Override
        public void onCallHeldRemotely(Call call) {
            LogUtil.i("ccc", "onCallHeldRemotely 远端呼叫保持");
        }

        @Override
        public void onCallUnheldRemotely(Call call) {
            LogUtil.i("ccc", "onCallUnheldRemotely 远端呼叫不保持");
        }

        @Override
        public void onCallJoined(Call call) {
            LogUtil.i("ccc", "onCallJoined 加入");
        }

        @Override
        public void onCallQueued(Call call) {
            LogUtil.i("ccc", "onCallQueued 呼叫等待");
        }

        @Override
        public void onCallFailed(Call call, CallException e) {
            // Any failure is reported with the unregistered-user message and closes the screen.
            LogUtil.e(tag, "onCallFailed: " + e.toString());
            LogUtil.i("ccc", "onCallFailed 呼叫失败  reson:" + e.toString());
            ToastUtil.show(context, getResources().getString(R.string.notregistereduserexception));
           finish();

        }

        @Override
        public void onCallEnded(Call call, boolean localHangup) {
            LogUtil.e(tag, "onCallEnded: ");
            LogUtil.i("ccc", "onCallEnded + " + (callId == call.getCallId()) + "," + localHangup);
            // Only the call this screen tracks may close it. callId is refreshed by
            // onCallEstablished and onCallStarted, so end events for any other call are only
            // logged.
            if (callId == call.getCallId()) {
                if (localHangup) {
                    ToastUtil.show(IpCallActivity.this, getResources().getString(R.string.ip_call_quit));
                } else {
                    ToastUtil.show(IpCallActivity.this, getResources().getString(R.string.ip_call_quit));
                }
                finish();
            }
        }

        @Override
        public void onCallIgnored(Call call) {
            LogUtil.e(tag, "onCallIgnored: ");
            LogUtil.i("ccc", "onCallIgnored 呼叫无人接听");

        }

        @Override
        public void onCallDenied(Call call) {
            // A denied call closes the screen right away.
            LogUtil.i("ccc", "onCallDenied 远端挂断");
            finish();
        }

        @Override
        public void onCallServiceAvailable(Call call) {
            LogUtil.i("ccc", "onCallServiceAvailable 呼叫服务可用");

        }

        @Override
        public void onCallServiceUnavailable(Call call) {
            LogUtil.i("ccc", "onCallServiceUnavailable 呼叫服务不可用");
        }

        @Override
        public void onCallCapabilitiesChanged(Call call) {

            LogUtil.i("ccc", "onCallCapabilitiesChanged 呼叫状态转变");
            LogUtil.i("ccc", "call.getUnholdCapability().getDenialReason()" + call.getUnholdCapability().getDenialReason().toString() + ","+ call.getUnholdCapability().getDenialReason().toString().equals("CELLULAR_CALL_IN_PROGRESS"));
        }
    }

    /**
     * 点击扬声器外放或耳机
     */

    public void toggleSpeaker() {
        try {
            // Both speaker icons are updated together so the in-call and dial-pad views show the
            // same state. Any exception is only printed.
            if (!isSpeakerOn()) {
                audioManager.setSpeakerphoneOn(true);
                Toast.makeText(this, getResources().getString(R.string.Heldmian), Toast.LENGTH_SHORT).show();
                ivHandFree.setImageResource(R.drawable.ic_hand_open);
                ivMianTi.setImageResource(R.drawable.ic_hand_open);
            } else {
                audioManager.setSpeakerphoneOn(false);
                Toast.makeText(this, getResources().getString(R.string.Heldshou), Toast.LENGTH_SHORT).show();
                ivHandFree.setImageResource(R.drawable.ic_hand_free_call);
                ivMianTi.setImageResource(R.drawable.ic_hand_free_call);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @SuppressLint("InvalidWakeLockTag")
    public void showComingUi() {

    }

    @SuppressLint("InvalidWakeLockTag")
    public void initFromIntent() {
        callType = getIntent().getStringExtra("type");
        showNumberType=getIntent().getStringExtra("showNumberType");
        // A missing type is treated as an outgoing call.
        if (callType == null) {
            callType = "";
        }
        // Incoming calls show only answer and reject. The in-call buttons stay hidden until
        // showCallControls runs.
        if (callType.equals("coming")) {
            llHandUp.setVisibility(View.VISIBLE);
            llIvHandOn.setVisibility(View.VISIBLE);
            ivIconCallComing.setVisibility(View.GONE);
            llMianTi.setVisibility(View.GONE);
            llBohao.setVisibility(View.GONE);
            ivHandFree.setVisibility(View.GONE);
            ivHandUp.setVisibility(View.GONE);
            ivCallOpen.setVisibility(View.GONE);
            gotoLastActivity.setVisibility(View.VISIBLE);
            callNumber = getIntent().getStringExtra("callNumber");
            String callName = getIntent().getStringExtra("callName");
            tvComingname.setText("");
            // An empty caller name hides the name view instead of leaving a blank line.
            if (callName != null && callName.length() > 0) {
                tvComingname.setText(callName);
            } else {
                tvComingname.setVisibility(View.GONE);
            }
            tvComingnumber.setText(callNumber);
            LogUtil.d("setAvaterIP", "1");

            // A missing callId extra gives 0, and the wrapper looked up with that id is what
            // acceptCall later receives.
            callId = getIntent().getIntExtra("callId", 0);
            callWrapper = SDKManager.getInstance(IpCallActivity.this).getCallWrapperByCallId(callId);
            showComingUi();
        } else {
            // The "called" extra must be present for outgoing calls. trim drops the outer spaces
            // and replace drops the inner ones, so " 138 0013 8000 " becomes "13800138000".
            callNumber = getIntent().getStringExtra("called").trim().replace(" ", "");
            // A "customer" extra names the callee directly. Otherwise the name is looked up by
            // number and filled in later by getPersonInfo.
            if (getIntent().hasExtra("customer")) {
                String customer = getIntent().getStringExtra("customer");
                tvComingname.setText(customer);
            } else {
                callDialer.queryPersonByCode(callNumber);
            }
            tvComingnumber.setText(callNumber);
            loadSipConfig();
        }
    }

    public void registerEndReceiver() {
        endReceiver = new EndCallReceiver();
        IntentFilter filter = new IntentFilter();
        // The action string must match the sender's exactly. The receiver is registered with
        // LocalBroadcastManager, so only broadcasts from inside this app reach it.
        filter.addAction("ipcall_comming_end");
        LocalBroadcastManager.getInstance(this).registerReceiver(endReceiver, filter);
    }

    class EndCallReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The ringtone is released before closing, so it stops even when the call was never
            // answered.
            if (intent.getAction().equals("ipcall_comming_end")) {
                if (ringPlayer != null) {
                    ringPlayer.release();
                }
                LogUtil.d("注册广播", "挂断了");
                finish();
            }
        }
    }

    /**
     * 接听来电后的通话回调
     */

    class DebugCallListener implements OnCallListener {

        @Override
        public void onCallCreated(CallService callService, Call call) {
            LogUtil.i("ipserver", "onCallCreated");
        }

        @Override
        public void onCallRemoved(CallService callService, Call call) {
            LogUtil.i("ipserver", "onCallCreated");
        }

        @Override
        public void onCallEstablished(Call call) {
            LogUtil.i("ipserver", "onCallEstablished 会话建立");
        }

        @Override
        public void onCallRemoteAlerting(Call call, boolean b) {
            LogUtil.i("ipserver", "onCallRemoteAlerting + 远端响铃");
        }

        @Override
        public void onCallStarted(Call call) {
            LogUtil.i("ipserver", "onCallStarted 会话开始");
        }

        @Override
        public void onCallHeld(Call call) {
            LogUtil.i("ipserver", "onCallHeld 呼叫保持");
        }

        @Override
        public void onCallUnheld(Call call) {
            LogUtil.i("ipserver", "onCallUnheld 呼叫不保持");
        }

        @Override
        public void onCallHeldRemotely(Call call) {
            LogUtil.i("ipserver", "onCallHeldRemotely 远端呼叫保持");
        }

        @Override
        public void onCallUnheldRemotely(Call call) {
            LogUtil.i("ipserver", "onCallUnheldRemotely 远端呼叫不保持");
        }

        @Override
        public void onCallJoined(Call call) {
            LogUtil.i("ipserver", "onCallJoined 加入");
        }

        @Override
        public void onCallQueued(Call call) {
            LogUtil.i("ipserver", "onCallQueued 呼叫等待");
        }

        @Override
        public void onCallFailed(Call call, CallException e) {
            LogUtil.i("ipserver", "onCallFailed 呼叫失败");
        }

        /**
         * This listener closes the screen for any ended call without comparing call ids, and
         * releases the ringtone player before doing so.
         */
        @Override
        public void onCallEnded(Call call, boolean localHangup) {

            LogUtil.i("ipserver", "onCallEnded + " + (callId == call.getCallId()) + "," + localHangup);
            if (ringPlayer != null) {
                ringPlayer.release();
            }
            finish();
        }

        @Override
        public void onCallIgnored(Call call) {
            LogUtil.i("ipserver", "onCallIgnored 呼叫无人接听");

        }

        @Override
        public void onCallDenied(Call call) {
            LogUtil.i("ipserver", "onCallDenied 远端挂断");

        }

        @Override
        public void onCallServiceAvailable(Call call) {
            LogUtil.i("ipserver", "onCallServiceAvailable 呼叫服务可用");

        }

        @Override
        public void onCallServiceUnavailable(Call call) {
            LogUtil.i("ipserver", "onCallServiceUnavailable 呼叫服务不可用");
        }

        @Override
        public void onCallCapabilitiesChanged(Call call) {

            LogUtil.i("ipserver", "onCallCapabilitiesChanged 呼叫状态转变");
            LogUtil.i("ipserver", "call.getUnholdCapability().getDenialReason()" + call.getUnholdCapability().getDenialReason().toString() + "," + call.getUnholdCapability().getDenialReason().toString().equals("CELLULAR_CALL_IN_PROGRESS"));
        }
    }


    private void appendDigit(String digit) {
        // Every digit is kept for display and the cursor is moved to the end, but only the new
        // digit is sent as DTMF. Pressing 1 then 2 shows "12" and sends "1", then "2". On an
        // outgoing call, digits pressed before a call id arrives are sent with call id 0.
        dialedDigits += digit;
        tvIpCallTitle.setText(dialedDigits);
        tvIpCallTitle.setSelection(dialedDigits.length());
        JaltatiaClient.sendDTMF(digit, callId, this);


    }

    @Override
    public void onCallEnd(String callRemark) {

    }

    @Override
    public void setUserSelfAvatar(BaseBean options) {

    }

    @Override
    public void sendRequest(String sipid, String callNo, String realName, String customCode, String callRemark) {

    }

    @Override
    public void sendRequestWithExt(String sipid, String callNo, String realName, String customCode, String callRemark, String vmsCardNumber) {

    }

    @Override
    public void sendOffer(String sipid, String callNo, String customerCode, String realName, org.json.JSONObject offer) {

    }

    @Override
    public void connect() {

    }

    @Override
    public void disconnect() {

    }

    @Override
    public boolean isConnected() {
        return false;
    }

}
