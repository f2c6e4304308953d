package com.talromex.cloud.home_page.manager;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.PixelFormat;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jaltatia.clientservices.call.Call;
import com.jaltatia.clientservices.call.CallException;
import com.jaltatia.clientservices.call.CallService;
import com.jaltatia.clientservices.common.SignalingServer;
import com.jaltatia.clientservices.user.User;
import com.library.widget.CircleImageView;
import com.talromex.base.BasicActivity;
import com.talromex.cloud.IpCallCommingActivity;
import com.talromex.cloud.R;
import com.talromex.cloud.home_page.FloatPermissionDialog;
import com.talromex.cloud.call.CallFragment;
import com.talromex.cloud.contacts.ContactsFragment;
import com.talromex.cloud.home_page.normalmember.HomePageFragment;
import com.talromex.cloud.me.PersonalSettingFragment;
import com.talromex.entity.LoginUser;
import com.talromex.global.Global;
import com.talromex.http.CryptoUtil;
import com.talromex.http.RequestSender;
import com.talromex.jaltatia.CallWrapper;
import com.talromex.jaltatia.JaltatiaClient;
import com.talromex.jaltatia.OnCallListener;
import com.talromex.jaltatia.OnLoginListener;
import com.talromex.jaltatia.SDKManager;
import com.talromex.receiver.NetReceiver;
import com.talromex.receiver.OnePixelReceiver;
import com.talromex.service.CallListenerService;
import com.talromex.util.LogUtil;
import com.talromex.util.PreferenceUtil;
import com.talromex.util.WindowUtil;
import com.talromex.view.ZQRoundOvalImageView;

import floatwindow.permission.util.FloatPermissionUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 登录后的主界面：首页、通话、通讯录、我的四个标签页；登录SIP分机；
 * 来电时以悬浮窗显示来电界面（接听、拒接、静音、免提、拨号键盘），可缩小为小悬浮窗
 */
public class MainActivity extends BasicActivity implements View.OnClickListener {

    /** 当前的主界面，SIP接口需要的Activity */
    public static Activity activeInstance;
    /** 拨打SIP电话时使用的上下文 */
    public static Activity callContext;

    Activity activity = this;

    //SIP账号
    String sipAddress;
    String sipPort;
    String sipDomain;
    String sipAccount;
    String sipPassword;
    String sipPhone;
    boolean useTls = false;
    boolean firstLoginAttempt = true;
    boolean loginFailed;
    LoginUser loginUser = Global.getGlobal().getLoginUser();

    //来电悬浮窗
    WindowManager windowManager;
    View fullFloatView;
    View smallFloatView;
    WindowManager.LayoutParams fullScreenParams;
    WindowManager.LayoutParams smallScreenParams;
    boolean fullViewShown;
    boolean smallViewShown;
    MediaPlayer ringtonePlayer;
    Toast toast;
    private Unbinder floatUnbinder;

    //IM心跳与通话计时
    Timer heartTimer = new Timer();
    Timer keypadTimer;
    TimerTask keypadTask;
    MainMessageHandler mainHandler;

    //来电悬浮窗的控件（MainActivity_ViewBinding）
    EditText tvIpCall;
    RelativeLayout rlText1;
    RelativeLayout rlText2;
    RelativeLayout rlText3;
    RelativeLayout rlText4;
    RelativeLayout rlText5;
    RelativeLayout rlText6;
    RelativeLayout rlText7;
    RelativeLayout rlText8;
    RelativeLayout rlText9;
    RelativeLayout rlTextXin;
    RelativeLayout rlText0;
    RelativeLayout rlTextSure;
    TableLayout tlKeyborad;
    ZQRoundOvalImageView tvAvatarBg;
    CircleImageView tvAvatar;
    TextView tvComingname;
    TextView tvComingnumber;
    TextView tvCallTinme;
    TextView tvCallTip;
    ImageView ivIgnore;
    LinearLayout llIgnore;
    ImageView ivHandOn;
    LinearLayout llIvHandOn;
    ImageView imgSilence;
    TextView tvSilence;
    RelativeLayout rlSilence;
    ImageView ivHandFree;
    TextView tvHandFree;
    RelativeLayout rlHandFree;
    ImageView ivBohao;
    LinearLayout llBohao;
    ImageView ivHandUp;
    RelativeLayout acceptCall;
    LinearLayout ipCallDial;
    ImageView ivGotoLastActivity;

    //通话
    private int callId;
    private CallWrapper callWrapper;
    private AudioManager audioManager;
    private String dialedNumber = "";
    private boolean keypadVisible;
    private boolean speakerOn;
    boolean voiceFlag;

    //标签页
    private final Fragment[] tabFragments = new Fragment[4];
    private View[] tabViews;
    private int currentTab = -1;

    private final int PERMISSION_REQUEST_CODE = 100;

    private final BroadcastReceiver incomingCallReceiver = new IncomingCallReceiver();
    private MainStopReceiver stopReceiver;
    private OnePixelReceiver onePixelReceiver;
    private NetReceiver netReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        activeInstance = this;
        callContext = this;
        mainHandler = new MainMessageHandler(this, this);
        initTabs();
        initFloatWindow();

        LocalBroadcastManager.getInstance(this).registerReceiver(incomingCallReceiver,
                new IntentFilter(SDKManager.INCOMING_CALL_RECEIVER));
        stopReceiver = new MainStopReceiver(this);
        LocalBroadcastManager.getInstance(this).registerReceiver(stopReceiver,
                new IntentFilter(SDKManager.INCOMING_CALL_END));

        requestAppPermissions();
        if (!FloatPermissionUtil.checkPermission(this)) {
            showFloatPermissionDialog();
        }
        //开启常驻后台服务
        Intent listenerService = new Intent(MainActivity.this, CallListenerService.class);
        if (Build.VERSION.SDK_INT >= 26) {
            startForegroundService(listenerService);
        } else {
            startService(listenerService);
        }
        //监听屏幕开关状态
        onePixelReceiver = OnePixelReceiver.register(this);
        //监听网络状态
        netReceiver = new NetReceiver();
        IntentFilter netFilter = new IntentFilter();
        netFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        netFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        registerReceiver(netReceiver, netFilter);

        initSipAccount();
        //视频会议以此身份入会
        PreferenceUtil.saveUserId(this, loginUser.getCorphbInfo().getUserId());
        //IM服务器：上线、心跳、视频邀请
        MainImListener imListener = new MainImListener(mainHandler, loginUser.getCorphbInfo().getUserId());
        RequestSender.setConnectionListener(imListener);
        RequestSender.setVideoInviteListener(imListener);
        RequestSender.connect();
        if (getIntent().getStringExtra("sing_sip_login_agand") != null) {
            //重新登录后再次登录SIP
            mainHandler.post(new JaltatiaLoginTask(this));
        } else {
            mainHandler.post(new SipLoginTask(this));
        }
    }

    /**
     * 首页（管理员为总机工作台，其他成员为普通首页）、通话、通讯录、我的
     */
    private void initTabs() {
        if (loginUser.getCorphbInfo().getUserType() == 0) {
            tabFragments[0] = new HostFirstFragment();
        } else {
            tabFragments[0] = new HomePageFragment();
        }
        tabFragments[1] = new CallFragment(new MainActivityHostCallback(this));
        tabFragments[2] = new ContactsFragment();
        tabFragments[3] = new PersonalSettingFragment();
        tabViews = new View[]{findViewById(R.id.tab_home), findViewById(R.id.tab_call),
                findViewById(R.id.tab_contacts), findViewById(R.id.tab_me)};
        for (View tabView : tabViews) {
            tabView.setOnClickListener(this);
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < tabFragments.length; i++) {
            transaction.add(R.id.main_content, tabFragments[i]);
            if (i != 0) {
                transaction.hide(tabFragments[i]);
            }
        }
        transaction.commitNowAllowingStateLoss();
        showTab(0);
    }

    final void showTab(int index) {
        if (index == currentTab) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (currentTab >= 0) {
            transaction.hide(tabFragments[currentTab]);
        }
        Fragment fragment = tabFragments[index];
        if (fragment.isAdded()) {
            transaction.show(fragment);
        } else {
            transaction.add(R.id.main_content, fragment);
        }
        transaction.commitAllowingStateLoss();
        for (int i = 0; i < tabViews.length; i++) {
            tabViews[i].setSelected(i == index);
        }
        currentTab = index;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tab_home:
                showTab(0);
                break;
            case R.id.tab_call:
                showTab(1);
                break;
            case R.id.tab_contacts:
                showTab(2);
                break;
            case R.id.tab_me:
                showTab(3);
                break;
        }
    }

    /** 切换到通话标签页 */
    public void showCallTab() {
        showTab(1);
    }

    /** 拨打电话 */
    public void openMakeCall() {
        openHostFirst("callPhone", "拨打电话");
    }

    /** 语音会议 */
    public void openAudioMeeting() {
        openHostFirst("audioMeet", "语音会议");
    }

    /** 视频会议 */
    public void openVideoMeeting() {
        openHostFirst("videoMeet", "视频会议");
    }

    private void openHostFirst(String type, String title) {
        Intent intent = new Intent(this, HostFirstActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("title", title);
        startActivity(intent);
    }

    /**
     * 登录用户的SIP账号
     */
    private void initSipAccount() {
        sipAddress = loginUser.getCorphbInfo().getSiptcp2udpPublicIp();
        sipPort = loginUser.getCorphbInfo().getSiptcp2udpPublicPort();
        sipDomain = loginUser.getCorphbInfo().getSipDomain();
        sipAccount = loginUser.getCorphbInfo().getSipAccount();
        String sipPwd = loginUser.getCorphbInfo().getSipPwd();
        if (!TextUtils.isEmpty(sipPwd)) {
            try {
                sipPassword = CryptoUtil.decrypt(sipPwd, "PAMP_ENCODE_KEY_12345678");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        sipPhone = loginUser.getCorphbInfo().getSipPhone();
    }

    /**
     * SIP登录结果
     */
    class JaltatiaLoginCallback implements OnLoginListener {

        @Override
        public void loginSuccess(User user, SignalingServer signalingServer) {
            LogUtil.info("ccc", "SIP登录成功");
            loginFailed = false;
        }

        @Override
        public void loginFailed(User user, SignalingServer signalingServer) {
            LogUtil.info("ccc", "SIP登录失败");
            loginFailed = true;
            Intent intent = new Intent("siploginstate");
            intent.putExtra("siploginstate", "sip_login_faile");
            LocalBroadcastManager.getInstance(MainActivity.this).sendBroadcast(intent);
        }
    }

    /**
     * 悬浮窗：全屏的来电界面与缩小后的小窗
     */
    private void initFloatWindow() {
        windowManager = (WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        int type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE;

        fullScreenParams = new WindowManager.LayoutParams();
        fullScreenParams.type = type;
        fullScreenParams.format = PixelFormat.TRANSLUCENT;
        fullScreenParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        fullScreenParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        fullScreenParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        fullScreenParams.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        fullScreenParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                | WindowManager.LayoutParams.FLAG_FULLSCREEN;
        fullFloatView = LayoutInflater.from(this).inflate(R.layout.main_call_float, null);
        floatUnbinder = ButterKnife.bind(this, fullFloatView);

        smallScreenParams = new WindowManager.LayoutParams();
        smallScreenParams.type = type;
        smallScreenParams.format = PixelFormat.TRANSLUCENT;
        smallScreenParams.gravity = Gravity.TOP | Gravity.END;
        smallScreenParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        smallScreenParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        smallScreenParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
        smallFloatView = LayoutInflater.from(this).inflate(R.layout.main_call_float_small, null);
        smallFloatView.setOnClickListener(new MainViewRestoreListener(this));
        showIdleCallUi();
    }

    /**
     * 来电：显示来电悬浮窗并响铃；没有悬浮窗权限时打开来电界面
     */
    class IncomingCallReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (!FloatPermissionUtil.checkPermission(MainActivity.this)) {
                Intent comingIntent = new Intent(intent);
                comingIntent.setClass(MainActivity.this, IpCallCommingActivity.class);
                startActivity(comingIntent);
                return;
            }
            if (fullViewShown || smallViewShown) {
                return;
            }
            callId = intent.getIntExtra("callId", 0);
            callWrapper = SDKManager.getInstance(MainActivity.this).getCallWrapperByCallId(callId);
            tvComingnumber.setText(intent.getStringExtra("callNumber"));
            tvComingname.setText(intent.getStringExtra("callName"));
            showIdleCallUi();
            initAudioManager();
            audioManager.setSpeakerphoneOn(false);
            audioManager.setMicrophoneMute(false);
            // 播放来电铃声
            if (ringtonePlayer != null) {
                ringtonePlayer.release();
            }
            ringtonePlayer = MediaPlayer.create(MainActivity.this, 2131558402);
            ringtonePlayer.setLooping(true);
            ringtonePlayer.start();
            windowManager.addView(fullFloatView, fullScreenParams);
            fullViewShown = true;
        }
    }

    /**
     * 来电悬浮窗回到未接听的状态
     */
    public void showIdleCallUi() {
        acceptCall.setVisibility(View.GONE);
        llIgnore.setVisibility(View.VISIBLE);
        llIvHandOn.setVisibility(View.VISIBLE);
        tvCallTip.setVisibility(View.VISIBLE);
        tvCallTinme.setVisibility(View.GONE);
        tvCallTinme.setText("");
        tlKeyborad.setVisibility(View.GONE);
        tvIpCall.setVisibility(View.GONE);
        tvIpCall.setText("");
        dialedNumber = "";
        tvAvatar.setVisibility(View.VISIBLE);
        tvComingname.setVisibility(View.VISIBLE);
        tvComingnumber.setVisibility(View.VISIBLE);
        ivBohao.setImageResource(2131165942);
        keypadVisible = false;
        imgSilence.setImageResource(2131165910);
        ivHandFree.setImageResource(2131165849);
        speakerOn = false;
        if (audioManager != null) {
            audioManager.setSpeakerphoneOn(false);
            audioManager.setMicrophoneMute(false);
            audioManager.setMode(AudioManager.MODE_NORMAL);
            audioManager = null;
        }
        setVoiceFlag(false);
    }

    private void initAudioManager() {
        if (null == audioManager) {
            audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            //设置通信模式
            audioManager.setMode(AudioManager.MODE_IN_CALL);
            int streamVolume = audioManager.getStreamVolume(AudioManager.STREAM_VOICE_CALL);
            audioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL, streamVolume, 0);
        }
    }

    public void setVoiceFlag(boolean voiceFlag) {
        this.voiceFlag = voiceFlag;
    }

    /** 通话结束：关闭来电悬浮窗 */
    final void endCallWindow() {
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent(SDKManager.INCOMING_CALL_END));
    }

    /**
     * 挂断
     */
    public void onViewClicked() {
        JaltatiaClient.handUp(this, callId);
        endCallWindow();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            // 显示或隐藏拨号键盘
            case R.id.ll_bohao:
                if (!keypadVisible) {
                    tvAvatar.setVisibility(View.GONE);
                    tvComingname.setVisibility(View.GONE);
                    tvComingnumber.setVisibility(View.GONE);
                    tlKeyborad.setVisibility(View.VISIBLE);
                    tvCallTinme.setVisibility(View.GONE);
                    tvIpCall.setVisibility(View.VISIBLE);
                    rlHandFree.setVisibility(View.INVISIBLE);
                    ivBohao.setImageResource(2131165941);
                    keypadVisible = true;
                } else {
                    tvAvatar.setVisibility(View.VISIBLE);
                    tvComingname.setVisibility(View.VISIBLE);
                    tvComingnumber.setVisibility(View.VISIBLE);
                    tvCallTinme.setVisibility(View.VISIBLE);
                    tlKeyborad.setVisibility(View.GONE);
                    tvIpCall.setVisibility(View.GONE);
                    rlHandFree.setVisibility(View.VISIBLE);
                    ivBohao.setImageResource(2131165942);
                    keypadVisible = false;
                }
                break;
            // 静音
            case R.id.rl_silence:
                initAudioManager();
                if (!audioManager.isMicrophoneMute()) {
                    audioManager.setMicrophoneMute(true);
                    imgSilence.setImageResource(2131165911);
                    dispatchMessage(getString(2131624200));
                } else {
                    audioManager.setMicrophoneMute(false);
                    imgSilence.setImageResource(2131165910);
                    dispatchMessage(getString(2131624327));
                }
                break;
            // 免提
            case R.id.rl_hand_free:
                initAudioManager();
                if (!speakerOn) {
                    audioManager.setSpeakerphoneOn(true);
                    dispatchMessage(getString(2131624102));
                    ivHandFree.setImageResource(2131165846);
                    speakerOn = true;
                } else {
                    audioManager.setSpeakerphoneOn(false);
                    dispatchMessage(getString(2131624101));
                    ivHandFree.setImageResource(2131165849);
                    speakerOn = false;
                }
                break;
            // 缩小为小悬浮窗
            case R.id.iv_goto_last_activity:
                if (fullViewShown) {
                    windowManager.removeView(fullFloatView);
                    fullViewShown = false;
                }
                if (!smallViewShown) {
                    windowManager.addView(smallFloatView, smallScreenParams);
                    smallViewShown = true;
                }
                break;
            // 不接听
            case R.id.ll_ignore:
                if (ringtonePlayer != null) {
                    ringtonePlayer.stop();
                }
                JaltatiaClient.ignoreCall(this, callId);
                endCallWindow();
                break;
            // 接听电话
            case R.id.ll_iv_hand_on:
                acceptCall.setVisibility(View.VISIBLE);
                llIgnore.setVisibility(View.GONE);
                llIvHandOn.setVisibility(View.GONE);
                tvCallTip.setVisibility(View.GONE);
                tvCallTinme.setVisibility(View.VISIBLE);
                if (ringtonePlayer != null) {
                    ringtonePlayer.stop();
                }
                setVoiceFlag(true);
                runOnUiThread(new TimerStarter(this));
                JaltatiaClient.acceptCall(callWrapper, false, this, new CallStateListener());
                break;
            case R.id.rl_text1:
                appendDialDigit("1");
                break;
            case R.id.rl_text2:
                appendDialDigit("2");
                break;
            case R.id.rl_text3:
                appendDialDigit("3");
                break;
            case R.id.rl_text4:
                appendDialDigit("4");
                break;
            case R.id.rl_text5:
                appendDialDigit("5");
                break;
            case R.id.rl_text6:
                appendDialDigit("6");
                break;
            case R.id.rl_text7:
                appendDialDigit("7");
                break;
            case R.id.rl_text8:
                appendDialDigit("8");
                break;
            case R.id.rl_text9:
                appendDialDigit("9");
                break;
            case R.id.rl_text0:
                appendDialDigit("0");
                break;
            case R.id.rl_text_xin:
                appendDialDigit("*");
                break;
            case R.id.rl_text_sure:
                appendDialDigit("#");
                break;
        }
    }

    private void appendDialDigit(String digit) {
        dialedNumber += digit;
        tvIpCall.setText(dialedNumber);
        tvIpCall.setSelection(dialedNumber.length());
        JaltatiaClient.sendDTMF(digit, callId, this);
    }

    /**
     * 接听后的通话事件：通话结束、失败、被拒时关闭来电悬浮窗
     */
    class CallStateListener implements OnCallListener {

        @Override
        public void onCallCreated(CallService callService, Call call) {
        }

        @Override
        public void onCallRemoved(CallService callService, Call call) {
            endCallWindow();
        }

        @Override
        public void onCallEstablished(Call call) {
        }

        @Override
        public void onCallRemoteAlerting(Call call, boolean earlyMedia) {
        }

        @Override
        public void onCallStarted(Call call) {
        }

        @Override
        public void onCallHeld(Call call) {
        }

        @Override
        public void onCallUnheld(Call call) {
        }

        @Override
        public void onCallHeldRemotely(Call call) {
        }

        @Override
        public void onCallUnheldRemotely(Call call) {
        }

        @Override
        public void onCallJoined(Call call) {
        }

        @Override
        public void onCallQueued(Call call) {
        }

        @Override
        public void onCallFailed(Call call, CallException exception) {
            endCallWindow();
        }

        @Override
        public void onCallEnded(Call call, boolean redirected) {
            endCallWindow();
        }

        @Override
        public void onCallIgnored(Call call) {
            endCallWindow();
        }

        @Override
        public void onCallDenied(Call call) {
            endCallWindow();
        }

        @Override
        public void onCallServiceAvailable(Call call) {
        }

        @Override
        public void onCallServiceUnavailable(Call call) {
        }

        @Override
        public void onCallCapabilitiesChanged(Call call) {
        }
    }

    /** 在界面线程显示提示 */
    public void dispatchMessage(Object message) {
        runOnUiThread(new ToastRunnable(this, message));
    }

    /**
     * 更多：分享、帮助
     */
    public void showMorePopup() {
        View popupView = LayoutInflater.from(this).inflate(R.layout.main_more_popup, null);
        final PopupWindow popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // 设置触摸有效
        popupWindow.setTouchable(true);
        popupView.findViewById(R.id.popup_share).setOnClickListener(new PopupShareClickListener(this, popupWindow));
        popupView.findViewById(R.id.popup_help).setOnClickListener(new SettingHelpClickListener(this, popupWindow));
        popupView.findViewById(R.id.popup_cancel).setOnClickListener(new PopupDismissClickListener(this, popupWindow));
        popupWindow.setOnDismissListener(new PopupDismissListener(this));
        WindowUtil.setBackgroundAlpha(0.4f, this);
        View root = findViewById(R.id.main_root);
        popupWindow.showAtLocation(root, Gravity.BOTTOM, 0, 0);
    }

    /**
     * 悬浮窗权限提示
     */
    private void showFloatPermissionDialog() {
        final Dialog dialog = FloatPermissionDialog.create(this, "来电时显示来电界面，请允许本项权限");
        dialog.setOnDismissListener(new MainDismissListener(this));
        dialog.findViewById(2131232079).setOnClickListener(new ConfirmDialogClickListener(this, dialog));
        dialog.findViewById(2131230857).setOnClickListener(new DialogDismissClickListener(this, dialog));
        dialog.show();
    }

    final void requestOverlayPermission() {
        FloatPermissionUtil.applyPermission(this);
    }

    /**
     * 申请电话权限
     */
    private void requestAppPermissions() {
        String[] permissions = {Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_CALL_LOG};
        List<String> deniedPermissions = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                deniedPermissions.add(permission);
            }
        }
        if (!deniedPermissions.isEmpty()) {
            ActivityCompat.requestPermissions(this, deniedPermissions.toArray(new String[0]), PERMISSION_REQUEST_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != PERMISSION_REQUEST_CODE) {
            return;
        }
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        boolean never = false;
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(permissions[i]);
            } else {
                denied.add(permissions[i]);
                if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i])) {
                    never = true;
                }
            }
        }
        PermissionRequestListener listener = new PermissionRequestListener(this);
        if (!granted.isEmpty() && !denied.isEmpty()) {
            listener.hasPermission(granted, false);
        }
        if (!denied.isEmpty()) {
            listener.noPermission(denied, never);
        }
    }

    @Override
    protected void onDestroy() {
        if (fullViewShown) {
            windowManager.removeView(fullFloatView);
            fullViewShown = false;
        }
        if (smallViewShown) {
            windowManager.removeView(smallFloatView);
            smallViewShown = false;
        }
        if (ringtonePlayer != null) {
            ringtonePlayer.release();
        }
        heartTimer.cancel();
        RequestSender.close();
        if (keypadTimer != null) {
            keypadTimer.cancel();
        }
        mainHandler.removeCallbacksAndMessages(null);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(incomingCallReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(stopReceiver);
        unregisterReceiver(onePixelReceiver);
        unregisterReceiver(netReceiver);
        floatUnbinder.unbind();
        super.onDestroy();
    }
}
