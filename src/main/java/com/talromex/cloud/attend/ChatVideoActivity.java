/*
 * Runs a one-to-one WebRTC video call screen. onCreate calls initWebRtc, which binds the shared
 * CallManager to this activity, builds a PeerConnectionFactory, an EGL-backed texture helper and
 * two renderers, then reads intent extras. An accepted invite joins as a guest; otherwise, when
 * isOne2One is set, it hosts the call and plays a looping ring tone. The activity is CallManager's
 * SignalingApi and MessageListener, so its callbacks either send signaling messages (each with a
 * fresh UUID and a yyyyMMddHHmmss timestamp) or hand work to chatHandler and the UI thread.
 * onClick toggles the camera, microphone, speaker and main-screen choice, keeping state in boolean
 * fields and in view tags set to "normal" or "no".
 */
package com.talromex.cloud.attend;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import core.ui.listener.OnResumeListener;

import com.talromex.adapter.LiveMemberAdapter;
import com.talromex.base.BasicActivity;
import com.talromex.cloud.AttendeeContactActivity;
import com.talromex.entity.ContactsInfo;
import com.talromex.entity.CorphbInfo;
import com.talromex.entity.LoginUser;
import com.talromex.global.Global;
import com.talromex.util.LoadingDialogUtils;
import com.talromex.util.PreferenceUtil;
import com.talromex.util.WindowUtil;
import com.talromex.webrtc.CallManager;
import com.talromex.webrtc.bean.MeetMember;
import com.talromex.webrtc.bean.VideoMeetInviteInfo;
import com.talromex.webrtc.bean.VideoOfferBean;
import com.talromex.webrtc.listener.MessageListener;
import com.talromex.webrtc.listener.SignalingApi;
import com.talromex.webrtc.meeting.TimeUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.webrtc.DefaultVideoEncoderFactory;
import org.webrtc.EglBase;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.SoftwareVideoDecoderFactory;
import org.webrtc.SurfaceTextureHelper;
import org.webrtc.SurfaceViewRenderer;
import org.webrtc.audio.AudioDeviceModule;
import org.webrtc.audio.JavaAudioDeviceModule;

/**
 * One-to-one video call screen: sets up WebRTC, exchanges signaling messages and
 * handles the in-call controls (camera, microphone, speaker, main screen switching).
 */
public class ChatVideoActivity extends BasicActivity implements SignalingApi, MessageListener, View.OnClickListener {

    // --- Call state constants ---
    private final int stateNone = 0;
    /**
     * Call-state codes numbered 0 through 9, one value per state, each a private final int.
     */
    private final int stateCalling = 1;
    private final int stateRinging = 2;
    private final int stateConnected = 3;
    private final int stateOnHold = 4;
    private final int stateMuted = 5;
    private final int stateBusy = 6;
    private final int stateHangup = 7;
    private final int stateTimeout = 8;
    private final int stateFailed = 9;

    // --- Fields ---
    private Timer timer;
    /**
     * The timer is created lazily by disconnect and reused on later calls; timerTask holds the
     * most recently scheduled ElapsedTimerTask.
     */
    private TimerTask timerTask;
    /**
     * True when this side starts the call. initWebRtc sets it false for an accepted invite and
     * true for an outgoing one-to-one call. In host mode, turning the camera off through iv_ico
     * also shades rlLitilView1.
     */
    boolean isHostMode = true;
    /**
     * Set true by both one-to-one branches of initWebRtc. disconnect starts the elapsed-time timer
     * only while this is true, and the back icon then chooses popup type 3 instead of 0.
     */
    boolean inMeeting = false;
    boolean isVideoEnabled = true;
    private List<VideoOfferBean> inviteList = new ArrayList<>();
    private String localAccount;
    private String pbxPhone;
    /**
     * Points at this activity, which implements SignalingApi itself.
     */
    SignalingApi listener = this;
    /**
     * The CallManager singleton taken in initWebRtc and released in onDestroy.
     */
    CallManager webRtcManager;
    private String localUserId;
    SurfaceViewRenderer localView;
    SurfaceViewRenderer glLive;
    /**
     * Maps slot keys "0" to "4" to member ids. Layout slot N uses key N-1: for example,
     * iv_member_option_1 and rl_live_view_1 both read key "0". A missing key gives null.
     */
    Map<String, String> idByIndex = new HashMap<>();
    /**
     * Maps the same slot keys to the value passed as displayName to showConfirmPopup and as peerId
     * to sendMemberOption.
     */
    private Map<String, String> accountByIndex = new HashMap<>();
    private List<MeetMember> meetMembers = new ArrayList<>();
    /**
     * Sent to the contact picker as the addUserPbxId extra when it holds at least one id.
     */
    private List<String> selectedUserIds = new ArrayList<>();
    private LoginUser loginUser = Global.getGlobal().getLoginUser();
    @SuppressLint("HandlerLeak")
    Handler chatHandler = new ChatHandler(this);
    private boolean isSpeakerOn = true;
    /**
     * Starts true and is flipped by both camera-switch buttons. iv_ico1 alternates between
     * switchToShare and startLocalVideo, while rl_changeCamera alternates between
     * switchToFrontCamera and switchToBackCamera.
     */
    private boolean isFrontCamera = true;
    private boolean isMicEnabled = true;
    private CorphbInfo corpInfo;
    String conferenceId;
    /**
     * Shared by iv_ico and iv_cameroOpen, which set it. While it is true, both flip buttons show a
     * toast instead of switching, and ll_closeCamera does nothing.
     */
    private boolean isCameraOff = false;
    boolean isOne2One = false;
    private VideoMeetInviteInfo inviteInfo;
    private VideoOfferBean offerBean;
    /**
     * initWebRtc replaces this list with the allCandidate intent extra, which is null when that
     * extra is absent.
     */
    private List<org.json.JSONObject> candidates = new ArrayList<>();
    private org.json.JSONArray offerJson = new org.json.JSONArray();
    private List<ContactsInfo> contactsInfos = new ArrayList<>();
    /**
     * Toggled by rl_meetJoin_selece and passed to setMuted and to the iv_ico1 camera calls, so the
     * member-panel state reaches CallManager.
     */
    private boolean isMeetJoinShown = false;
    private String password;
    boolean isCallActive = false;
    boolean isAudioRouted = false;
    boolean isTimerRunning = false;
    boolean isCaptureStarted = false;
    /**
     * Static, so it is shared across instances and outlives any one activity; it is set only
     * through setOnResumeMainListener.
     */
    private static OnResumeListener onResumeListener;
    /**
     * Built once in initWebRtc and handed to CallManager.init by startCall.
     */
    private PeerConnectionFactory peerConnectionFactory;
    private Dialog loadingDialog;
    LiveMemberAdapter liveMemberAdapter;
    MemberSlot memberSlot;
    MediaPlayer ringPlayer;
    /**
     * Capture-thread helper on the shared EGL context, passed to CallManager.init together with
     * the factory.
     */
    SurfaceTextureHelper textureHelper;

    // --- Views ---
    ImageView ivBack;
    ImageView ivCameroOpen;
    ImageView ivCameroTurn;
    ImageView ivCloseingCamera;
    ImageView ivKickOut1;
    ImageView ivKickOut2;
    ImageView ivKickOut3;
    ImageView ivKickOut4;
    ImageView ivKickOut5;
    ImageView ivKickOut6;
    ImageView ivLiveCamera1;
    ImageView ivLiveChangeCamera;
    ImageView ivLiveLiveSilence1;
    ImageView ivLiveOpenVoice;
    ImageView ivLiveSilence;
    ImageView ivMakefeng;
    ImageView ivMeetJoinChange1;
    ImageView ivMeetJoinChange2;
    ImageView ivMeetJoinChange3;
    ImageView ivMeetJoinChange4;
    ImageView ivMeetJoinChange5;
    ImageView ivMeetJoinChange6;
    ImageView ivMeetJoinSelect;
    ImageView ivMeetJoinSilent1;
    ImageView ivMeetJoinSilent2;
    ImageView ivMeetJoinSilent3;
    ImageView ivMeetJoinSilent4;
    ImageView ivMeetJoinSilent5;
    ImageView ivMeetJoinSilent6;
    ImageView ivMeetJoner;
    ImageView ivOneToOneWait;
    ImageView ivShutdown;
    ImageView ivVideoMeetAdd;
    ImageView ivVideomeetImage1;
    ImageView ivVideomeetImage2;
    ImageView ivVideomeetImage3;
    ImageView ivVideomeetImage4;
    ImageView ivVideomeetImage5;
    ImageView ivVideomeetImage6;
    LinearLayout llCloseCamera;
    LinearLayout llInitMeeting;
    LinearLayout llOne2OneTime;
    LinearLayout llOneToOneWait;
    LinearLayout llVideoBack;
    RelativeLayout rlJoinTitel;
    RelativeLayout rlLitilView1;
    RelativeLayout rlLitilView2;
    RelativeLayout rlLitilView3;
    RelativeLayout rlLitilView4;
    RelativeLayout rlLitilView5;
    RelativeLayout rlLitilView6;
    RelativeLayout rlLiveCamera;
    RelativeLayout rlLiveChangeCamera;
    RelativeLayout rlLiveHostInfo;
    RelativeLayout rlLiveOpenVoice;
    RelativeLayout rlLiveSilence;
    RelativeLayout rlMeetJoin;
    LinearLayout rlOneToOne;
    RelativeLayout rlOperation;
    RelativeLayout rlRoot;
    RelativeLayout rlShutdown;
    RelativeLayout rlVideoMeetJoin1;
    RelativeLayout rlVideoMeetJoin2;
    RelativeLayout rlVideoMeetJoin3;
    RelativeLayout rlVideoMeetJoin4;
    RelativeLayout rlVideoMeetJoin5;
    RelativeLayout rlVideoMeetJoin6;
    RelativeLayout rlVideoTitle;
    View switchScreen;
    TextView tvHost;
    TextView tvHostName;
    TextView tvHostPhone;
    TextView tvInitMeeting;
    TextView tvJoinName1;
    TextView tvJoinName2;
    TextView tvJoinName3;
    TextView tvJoinName4;
    TextView tvJoinName5;
    TextView tvJoinName6;
    TextView tvMeetTitle;
    TextView tvOne2OneTime;
    TextView tvOneToOneTime;
    TextView tvShundown;
    TextView tvTitle;
    View viewBackground1;
    View viewBackground2;
    View viewBackground3;
    View viewBackground4;
    RelativeLayout viewBackgroundBottom;
    RelativeLayout viewBackgroundBottom1;
    RelativeLayout viewBackgroundCentrl;
    RelativeLayout viewBackgroundLeft;
    RelativeLayout viewBackgroundRight1;
    RelativeLayout viewBackgroundTop;
    View viewLineJoin;

    /**
     * Overwrites the static listener, replacing any earlier one for all instances.
     */
    public static void setOnResumeMainListener(OnResumeListener listener) {
        onResumeListener = listener;
    }

    @Override
    public void onClick(View v) {
        // The tag is read before the switch. Toggle views keep their state in it. A null tag fails
        // the "normal" check, so the first tap on an untagged mic view runs the enable branch and
        // stores "normal".
        String tag = (String) v.getTag();
        switch (v.getId()) {
            case R.id.iv_ico:
                // Turning the camera off sends handleRemoteHangup, and turning it on sends
                // handleAnswer. Each call carries a new UUID, the formatted timestamp and the
                // local user id; only the host also shades or clears the first small view.
                if (!isCameraOff) {
                    ImageView ivIco = (ImageView) v.findViewById(R.id.iv_ico);
                    ivIco.setImageResource(2131492871);
                    isCameraOff = true;
                    webRtcManager.handleRemoteHangup(TimeUtil.randomUuid(), TimeUtil.convertToShanghai(TimeUtil.currentTimestamp(), "yyyyMMddHHmmss"), localUserId);
                    if (isHostMode) rlLitilView1.setBackground(getResources().getDrawable(2131034171));
                } else {
                    ImageView ivIco = (ImageView) v.findViewById(R.id.iv_ico);
                    ivIco.setImageResource(2131492872);
                    isCameraOff = false;
                    webRtcManager.handleAnswer(TimeUtil.randomUuid(), TimeUtil.convertToShanghai(TimeUtil.currentTimestamp(), "yyyyMMddHHmmss"), localUserId);
                    if (isHostMode) rlLitilView1.setBackground(null);
                }
                break;
            case R.id.iv_ico1:
                // Flipping is refused while the camera is off. Otherwise the isFrontCamera flag
                // decides which CallManager call runs, and the flag is then inverted.
                if (isCameraOff) {
                    Toast.makeText(this, "摄像头已关闭，不能翻转摄像头", 0).show();
                } else if (isFrontCamera) {
                    webRtcManager.switchToShare(isMeetJoinShown);
                    isFrontCamera = false;
                } else {
                    webRtcManager.startLocalVideo(isMeetJoinShown);
                    isFrontCamera = true;
                }
                break;
            case R.id.iv_member_option_1:
                // Option buttons 1 to 5 read slot keys "0" to "4" from both maps and forward the
                // pair to sendMemberOption.
                sendMemberOption(accountByIndex.get("0"), idByIndex.get("0"));
                break;
            case R.id.iv_member_option2:
                sendMemberOption(accountByIndex.get("1"), idByIndex.get("1"));
                break;
            case R.id.iv_member_option3:
                sendMemberOption(accountByIndex.get("2"), idByIndex.get("2"));
                break;
            case R.id.iv_member_option4:
                sendMemberOption(accountByIndex.get("3"), idByIndex.get("3"));
                break;
            case R.id.iv_member_option5:
                sendMemberOption(accountByIndex.get("4"), idByIndex.get("4"));
                break;
            case R.id.iv_ico2:
                // A "normal" tag means audio is currently on, so the tap disables audio for the
                // local user and stores "no"; any other tag re-enables it.
                if ("normal".equals(tag)) {
                    ImageView iv = (ImageView) v.findViewById(R.id.iv_ico2);
                    iv.setImageResource(2131492893);
                    v.setTag("no");
                    webRtcManager.disableAudioFor(TimeUtil.randomUuid(), TimeUtil.convertToShanghai(TimeUtil.currentTimestamp(), "yyyyMMddHHmmss"), localUserId);
                } else {
                    ImageView iv = (ImageView) v.findViewById(R.id.iv_ico2);
                    iv.setImageResource(2131492892);
                    v.setTag("normal");
                    webRtcManager.enableAudioFor(TimeUtil.randomUuid(), TimeUtil.convertToShanghai(TimeUtil.currentTimestamp(), "yyyyMMddHHmmss"), localUserId);
                }
                break;
            case R.id.iv_menu_back:
                // If hostId differs from the saved account, another user holds the main screen, so
                // this asks to switch back to self with startImmediate true. Otherwise a toast
                // says this is already the main screen.
                if (!getLocalAccount().equals(PreferenceUtil.getAccount(this))) {
                    showConfirmPopup("自己", PreferenceUtil.getAccount(this), true);
                } else {
                    Toast.makeText(this, "当前已为主屏幕", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.rl_live_view_1:
                // Each live view offers to move its slot's member to the main screen unless that
                // member's id already equals hostId.
                if (!getLocalAccount().equals(idByIndex.get("0"))) {
                    showConfirmPopup(accountByIndex.get("0"), idByIndex.get("0"), false);
                } else {
                    Toast.makeText(this, "当前已为主屏幕", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.rl_live_view_2:
                if (!getLocalAccount().equals(idByIndex.get("1"))) {
                    showConfirmPopup(accountByIndex.get("1"), idByIndex.get("1"), false);
                } else {
                    Toast.makeText(this, "当前已为主屏幕", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.rl_live_view_3:
                if (!getLocalAccount().equals(idByIndex.get("2"))) {
                    showConfirmPopup(accountByIndex.get("2"), idByIndex.get("2"), false);
                } else {
                    Toast.makeText(this, "当前已为主屏幕", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.rl_live_view_4:
                if (!getLocalAccount().equals(idByIndex.get("3"))) {
                    showConfirmPopup(accountByIndex.get("3"), idByIndex.get("3"), false);
                } else {
                    Toast.makeText(this, "当前已为主屏幕", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.rl_live_view_5:
                if (!getLocalAccount().equals(idByIndex.get("4"))) {
                    showConfirmPopup(accountByIndex.get("4"), idByIndex.get("4"), false);
                } else {
                    Toast.makeText(this, "当前已为主屏幕", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.rl_meetJoin_selece:
                // Showing the panel calls setMuted(true) and then onCallResume; hiding it calls
                // setMuted(false) and then onCallStart. The flag is updated first because setMuted
                // receives its new value.
                if (!isMeetJoinShown) {
                    isMeetJoinShown = true;
                    webRtcManager.setMuted(isMeetJoinShown);
                    rlMeetJoin.setVisibility(View.VISIBLE);
                    ivMeetJoinSelect.setImageDrawable(getResources().getDrawable(2131165875));
                    webRtcManager.onCallResume();
                } else {
                    isMeetJoinShown = false;
                    webRtcManager.setMuted(isMeetJoinShown);
                    rlMeetJoin.setVisibility(View.GONE);
                    ivMeetJoinSelect.setImageDrawable(getResources().getDrawable(2131165881));
                    webRtcManager.onCallStart();
                }
                break;
            case R.id.iv_video_meet_add:
                // Opens the contact picker with request code 0 and meetType "videoOnline".
                Intent intent = new Intent(this, AttendeeContactActivity.class);
                intent.putExtra("meetType", "videoOnline");
                if (selectedUserIds.size() > 0 && selectedUserIds != null) {
                    intent.putExtra("addUserPbxId", (Serializable) selectedUserIds);
                }
                startActivityForResult(intent, 0);
                break;
            case R.id.iv_back:
                // Inside a meeting this asks with prompt type 3, otherwise type 0; both types show
                // a cancel button.
                if (inMeeting) {
                    showTipPopup(3);
                } else {
                    showTipPopup(0);
                }
                break;
            case R.id.iv_cameroOpen:
                if (!isCameraOff) {
                    // Same camera toggle as iv_ico, but it never shades the small view.
                    ImageView ivC = (ImageView) v.findViewById(2131231281);
                    ivC.setImageResource(2131492871);
                    isCameraOff = true;
                    webRtcManager.handleRemoteHangup(TimeUtil.randomUuid(), TimeUtil.convertToShanghai(TimeUtil.currentTimestamp(), "yyyyMMddHHmmss"), localUserId);
                } else {
                    ImageView ivC = (ImageView) v.findViewById(2131231281);
                    ivC.setImageResource(2131492872);
                    isCameraOff = false;
                    webRtcManager.handleAnswer(TimeUtil.randomUuid(), TimeUtil.convertToShanghai(TimeUtil.currentTimestamp(), "yyyyMMddHHmmss"), localUserId);
                }
                break;
            case R.id.rl_changeCamera:
                if (isCameraOff) {
                    Toast.makeText(this, "摄像头已关闭，不能翻转摄像头", 0).show();
                } else if (isFrontCamera) {
                    webRtcManager.switchToFrontCamera();
                    isFrontCamera = false;
                } else {
                    webRtcManager.switchToBackCamera();
                    isFrontCamera = true;
                }
                break;
            case R.id.ll_speaker:
                // Here a "normal" tag means the speaker is off: the tap turns it on and stores
                // "no", and the next tap turns it off again.
                if ("normal".equals(tag)) {
                    ImageView ivS = (ImageView) v.findViewById(R.id.iv_speaker);
                    ivS.setImageResource(2131165846);
                    v.setTag("no");
                    turnSpeakerOn();
                } else {
                    ImageView ivS = (ImageView) v.findViewById(R.id.iv_speaker);
                    ivS.setImageResource(2131165849);
                    v.setTag("normal");
                    turnSpeakerOff();
                }
                break;
            case R.id.rl_silence:
                // Same mic toggle as iv_ico2, applied to the live-view silence control.
                if ("normal".equals(tag)) {
                    ImageView ivS = (ImageView) v.findViewById(R.id.iv_live_silence);
                    ivS.setImageResource(2131492893);
                    v.setTag("no");
                    webRtcManager.disableAudioFor(TimeUtil.randomUuid(), TimeUtil.convertToShanghai(TimeUtil.currentTimestamp(), "yyyyMMddHHmmss"), localUserId);
                } else {
                    ImageView ivS = (ImageView) v.findViewById(R.id.iv_live_silence);
                    ivS.setImageResource(2131492892);
                    v.setTag("normal");
                    webRtcManager.enableAudioFor(TimeUtil.randomUuid(), TimeUtil.convertToShanghai(TimeUtil.currentTimestamp(), "yyyyMMddHHmmss"), localUserId);
                }
                break;
            case R.id.tv_hangup:
                // Hang-up always asks for confirmation with prompt type 3 rather than ending the
                // call directly.
                showTipPopup(3);
                break;
            case R.id.ll_closeCamera:
                // Toggles the local preview only while the camera is on.
                if (!isCameraOff) {
                    webRtcManager.toggleLocalView();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initWebRtc runs before initUi and already uses localView, glLive and the layout fields,
        // so those must be assigned by the time it runs.
        super.onCreate(savedInstanceState);
        initWebRtc();
        initUi();
    }

    @Override
    public void onDestroy() {
        // Releases the shared CallManager and the ring player. The player check matters because
        // initWebRtc creates it only for an outgoing one-to-one call.
        super.onDestroy();
        if (webRtcManager != null) {
            webRtcManager.release();
        }
        if (ringPlayer != null) {
            ringPlayer.release();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // keyCode 4 is KeyEvent.KEYCODE_BACK. Both modes show prompt type 0, and the event is
        // still passed on to the superclass afterwards.
        if (keyCode == 4 && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (isHostMode) {
                showTipPopup(0);
            } else {
                showTipPopup(0);
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Switches routing through AudioManager only; the ll_speaker tag is what records the state.
     */
    public void turnSpeakerOff() {
        AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        audioManager.setSpeakerphoneOn(false);
    }

    /**
     * Returns CallManager's hostId field, not localAccount. onClick compares it with member ids
     * and the saved account to tell who holds the main screen.
     */
    public String getLocalAccount() {
        return webRtcManager.hostId;
    }

    public void initWebRtc() {
        // The manager is bound to this activity as context, signaling API and message listener
        // before any call setup. It also receives the online-user listener through a static
        // setter.
        webRtcManager = CallManager.getInstance();
        webRtcManager.setContext(this);
        webRtcManager.bindViews(this, this, R.id.glSurface_live, localView);
        CallManager.setGetOnlineUserListener(this);
        pbxPhone = loginUser.getCorphbInfo().getCorpglInfo().getPbxPhone();
        localUserId = PreferenceUtil.getUserId(this);
        localAccount = PreferenceUtil.getAccount(this);
        // Call setup data arrives as intent extras; the invite info and offer bean are present
        // only when an incoming call was accepted.
        corpInfo = (CorphbInfo) getIntent().getSerializableExtra("corphbInfo");
        isOne2One = getIntent().getBooleanExtra("isOne2One", false);
        inviteInfo = (VideoMeetInviteInfo) getIntent().getSerializableExtra("AcceptVideoMeetInviteInfo");
        offerBean = (VideoOfferBean) getIntent().getSerializableExtra("AcceptVideoOfferBean");
        glLive.setVisibility(View.VISIBLE);
        // PeerConnectionFactory.initialize must run before any factory builder is created; empty
        // field trials leave WebRTC's defaults in place.
        PeerConnectionFactory.initialize(
                PeerConnectionFactory.InitializationOptions.builder(getApplicationContext())
                        .setFieldTrials("")
                        .createInitializationOptions());
        PeerConnectionFactory.Builder factoryBuilder = PeerConnectionFactory.builder();
        factoryBuilder.setOptions(new PeerConnectionFactory.Options());
        // A single EGL context is shared by the texture helper, the encoder factory and both
        // renderers, so they all draw on the same GL context.
        EglBase.Context eglBase = org.webrtc.K.b().getEglBaseContext();
        textureHelper = SurfaceTextureHelper.create("CaptureThread", eglBase);
        // The hardware-capable encoder factory enables the Intel VP8 and H.264 high-profile
        // options, while decoding uses software codecs only.
        DefaultVideoEncoderFactory videoEncoderFactory = new DefaultVideoEncoderFactory(eglBase, true, true);
        SoftwareVideoDecoderFactory videoDecoderFactory = new SoftwareVideoDecoderFactory();
        // This second Options object, with the network monitor disabled, replaces the one set a
        // few lines up because setOptions is called again when the factory is built.
        PeerConnectionFactory.Options factoryOptions = new PeerConnectionFactory.Options();
        factoryOptions.disableNetworkMonitor = true;
        // Audio capture uses the device's hardware echo canceler and noise suppressor, with no
        // sample or error callbacks.
        AudioDeviceModule adm = JavaAudioDeviceModule.builder(this)
                .setSamplesReadyCallback(null)
                .setUseHardwareAcousticEchoCanceler(true)
                .setUseHardwareNoiseSuppressor(true)
                .setAudioRecordErrorCallback(null)
                .setAudioTrackErrorCallback(null)
                .createAudioDeviceModule();
        peerConnectionFactory = factoryBuilder
                .setOptions(factoryOptions)
                .setAudioDeviceModule(adm)
                .setVideoDecoderFactory(videoDecoderFactory)
                .setVideoEncoderFactory(videoEncoderFactory)
                .createPeerConnectionFactory();
        // The factory keeps its own use of the audio module, so the local handle is released once
        // the factory exists.
        adm.release();
        localView.setMirror(true);
        localView.init(eglBase, null);
        glLive.setMirror(true);
        glLive.init(eglBase, null);
        // onCallStart runs before the connect calls below.
        webRtcManager.onCallStart();
        candidates = (List<org.json.JSONObject>) getIntent().getSerializableExtra("allCandidate");
        // An accepted invite joins as a guest, taking the conference id, password and title from
        // the invite's creator. Otherwise, if isOne2One is set, this side hosts with values from
        // the extras. With neither, no connect is made.
        if (isOne2One && inviteInfo != null) {
            isHostMode = false;
            inMeeting = true;
            conferenceId = inviteInfo.getConferenceId();
            password = inviteInfo.getPassword();
            // Connects in role "conf_emcee" with a timestamp, the local user id, a new UUID as
            // session id, the RTC account id, the user name and the one-to-one flag.
            webRtcManager.connect(conferenceId, password, "conf_emcee",
                    TimeUtil.convertToShanghai(TimeUtil.currentTimestamp(), "yyyyMMddHHmmss"),
                    localUserId, TimeUtil.randomUuid(), loginUser.getRtcAccountID(),
                    loginUser.getCorphbInfo().getUserName(), isOne2One);
            rlOperation.setVisibility(View.GONE);
            rlOneToOne.setVisibility(View.VISIBLE);
            rlLiveHostInfo.setVisibility(View.GONE);
            rlVideoTitle.setBackgroundColor(getResources().getColor(2131034175));
            tvTitle.setText(inviteInfo.getCreator().getUserName());
        } else if (isOne2One) {
            isHostMode = true;
            inMeeting = true;
            conferenceId = getIntent().getStringExtra("videoConferenceNo");
            password = getIntent().getStringExtra("videoPassword");
            contactsInfos = (List<ContactsInfo>) getIntent().getSerializableExtra("contactsInfos");
            webRtcManager.connect(conferenceId, password, "conf_emcee",
                    TimeUtil.convertToShanghai(TimeUtil.currentTimestamp(), "yyyyMMddHHmmss"),
                    localUserId, TimeUtil.randomUuid(), loginUser.getRtcAccountID(),
                    loginUser.getCorphbInfo().getUserName(), isOne2One);
            rlOperation.setVisibility(View.GONE);
            rlOneToOne.setVisibility(View.VISIBLE);
            rlLiveHostInfo.setVisibility(View.GONE);
            rlVideoTitle.setBackgroundColor(getResources().getColor(2131034175));
            tvTitle.setText(getIntent().getStringExtra("videoTitle"));
            // The host sees a waiting banner until the other side answers.
            llOneToOneWait.setVisibility(View.VISIBLE);
            // Ring tone while waiting for the other side to answer
            ringPlayer = MediaPlayer.create(this, 2131558402);
            ringPlayer.setLooping(true);
            ringPlayer.start();
        }
        // The loading dialog is created on every path, including when no call was set up.
        loadingDialog = LoadingDialogUtils.createLoadingDialog(this);
    }

    public void turnSpeakerOn() {
        AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        audioManager.setSpeakerphoneOn(true);
    }

    @Override
    public void onCallEnd(String targetId) {
        webRtcManager.onCallEnd(TimeUtil.randomUuid(),
                TimeUtil.convertToShanghai(TimeUtil.currentTimestamp(), "yyyyMMddHHmmss"),
                localUserId, conferenceId, targetId);
        if (isOne2One) {
            chatHandler.sendEmptyMessage(0);
        }
    }

    @Override
    public void onOnlineUsers(List<MeetMember> members) {
        // Passes the member list as the message object with what 1.
        chatHandler.obtainMessage(1, members).sendToTarget();
    }

    @Override
    public boolean isConnected() {
        if (String.valueOf(rlLiveCamera.getTag()).equals("normal")) {
            return true;
        }
        return false;
    }

    @Override
    public void connect() {
        // Hands the connected state to LiveWaitRunnable on the UI thread, since this callback may
        // arrive on another thread.
        runOnUiThread(new LiveWaitRunnable(this));
    }

    @Override
    public void disconnect() {
        // Outside a meeting this does nothing. Inside, it reuses the timer and schedules a new
        // ElapsedTimerTask 100 ms later and then every 1000 ms. The one-element array starts at 0
        // and lets the task advance the count through a shared reference. Each call schedules
        // another task on the same timer.
        if (inMeeting) {
            final int[] index = {0};
            if (timer == null) {
                timer = new Timer();
            }
            timerTask = new ElapsedTimerTask(this, index);
            timer.schedule(timerTask, 100L, 1000L);
        }
    }

    public void showTipPopup(int type) {
        View view = LayoutInflater.from(this)
                .inflate(2131362147, null);
        TextView tvContent = (TextView) view.findViewById(R.id.tv_content);
        // Types 0 to 6 pick the message text; any other value keeps the layout's default text.
        if (type == 0) {
            tvContent.setText(getString(2131624078));
        } else if (type == 1) {
            tvContent.setText(getString(2131624070));
        } else if (type == 2) {
            tvContent.setText(getString(2131624071));
        } else if (type == 3) {
            tvContent.setText(getString(2131624068));
        } else if (type == 4) {
            tvContent.setText(getString(2131624011));
        } else if (type == 5) {
            tvContent.setText(getString(2131624012));
        } else if (type == 6) {
            tvContent.setText("您被移除会议");
        }
        // -2 is WRAP_CONTENT for both sizes, and the popup starts focusable.
        PopupWindow popupWindow = new PopupWindow(view, -2, -2, true);
        // Types 1, 2, 4 and 6 can't be dismissed by touching outside, so only the confirm button
        // closes them.
        if (type == 1 || type == 2 || type == 6 || type == 4) {
            popupWindow.setOutsideTouchable(false);
            popupWindow.setFocusable(false);
        } else {
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);
        }
        TextView tvCancel = (TextView) view.findViewById(R.id.tv_cancel);
        // Confirm passes the type to ChatVideoOptionClickListener, which decides the action. Only
        // types 0 and 3 add a cancel button.
        view.findViewById(R.id.tv_confirm)
                .setOnClickListener(new ChatVideoOptionClickListener(this, type, popupWindow));
        if (type == 0 || type == 3) {
            tvCancel.setVisibility(View.VISIBLE);
            tvCancel.setOnClickListener(new PopupCloseClickListener(this, popupWindow));
        } else {
            tvCancel.setVisibility(View.GONE);
        }
        popupWindow.setOnDismissListener(new ChatVideoDismissListener(this));
        // Dimming to 0.4 alpha and showing happen together, and only while the root view exists
        // and the activity is alive. Otherwise the popup is never shown and the window stays
        // undimmed.
        if (rlRoot != null && !isDestroyed()) {
            WindowUtil.setBackgroundAlpha(0.4f, this);
            // 17 is Gravity.CENTER, so the popup is centered on the root view.
            popupWindow.showAtLocation(rlRoot, 17, 0, 0);
        }
    }

    public void startCall(String hostId, String conferenceId, String userRole,
                          String timestamp, String localUserId, String sessionId,
                          String localAccount, String localSipAccount) {
        // Uses the factory and texture helper built in initWebRtc, so this must not run before
        // initWebRtc.
        webRtcManager.init(peerConnectionFactory, hostId, conferenceId, userRole,
                timestamp, localUserId, sessionId, localAccount, localSipAccount, textureHelper);
    }

    public void showConfirmPopup(String displayName, String peerId,
                                 boolean startImmediate) {
        View view = LayoutInflater.from(this)
                .inflate(2131362149, null);
        PopupWindow popupWindow = new PopupWindow(view, -2, -2, true);
        popupWindow.setTouchable(true);
        TextView tvMessage = (TextView) view.findViewById(R.id.tv_message);
        // With startImmediate the message is a fixed string. Otherwise displayName is placed
        // between two string resources.
        if (startImmediate) {
            tvMessage.setText(getString(2131624351));
        } else {
            tvMessage.setText(new SpannableString(
                    getString(2131624303)
                            + displayName
                            + getString(2131624302)));
        }
        View tvConfirm = view.findViewById(R.id.tv_confirm);
        View tvCancel = view.findViewById(R.id.tv_cancel);
        // Confirm passes peerId to InviteItemClickListener. Unlike showTipPopup, this popup is
        // always shown and always dims the window.
        tvConfirm.setOnClickListener(new InviteItemClickListener(this, peerId, popupWindow));
        tvCancel.setOnClickListener(new PopupDismissClickListener2(this, popupWindow));
        popupWindow.setOnDismissListener(new PopupDismissListener2(this));
        WindowUtil.setBackgroundAlpha(0.4f, this);
        popupWindow.showAtLocation(rlRoot, 17, 0, 0);
    }

    @Override
    public void sendRequest(String sessionDescription, String userId, String userName,
                            String role, String param) {
        // Sends an "offer" carrying the given SDP from this user's conference, RTC account and
        // saved account to userId and userName, with an empty final field.
        webRtcManager.sendCall(TimeUtil.randomUuid(),
                TimeUtil.convertToShanghai(TimeUtil.currentTimestamp(), "yyyyMMddHHmmss"),
                localUserId, conferenceId, loginUser.getRtcAccountID(),
                PreferenceUtil.getAccount(this), userId, userName, "offer",
                sessionDescription, "");
    }

    @Override
    public void sendRequestWithExt(String callType, String targetId,
                                   String inviteUserId, String inviteUserName,
                                   String sessionDescription, String extra) {
        // Sends the SDP through the static sendGroupCall as an "answer" to inviteUserId and
        // inviteUserName, with the fixed "000" field and the login user's ids.
        CallManager.sendGroupCall(TimeUtil.randomUuid(),
                TimeUtil.convertToShanghai(TimeUtil.currentTimestamp(), "yyyyMMddHHmmss"),
                PreferenceUtil.getUserId(this), conferenceId, "000", loginUser.getRtcAccountID(),
                PreferenceUtil.getAccount(this), loginUser.getCorphbInfo().getUserId(),
                inviteUserId, inviteUserName, "answer", sessionDescription);
    }

    @Override
    public void sendOffer(String callType, String targetId, String userId,
                          String userName, org.json.JSONObject candidate) {
        // Sends the ICE candidate JSON as a "candidate" message tagged "YUNQU_PBX" to userId and
        // userName in the current conference.
        CallManager.sendJsonCall("candidate", "YUNQU_PBX",
                TimeUtil.randomUuid(),
                TimeUtil.convertToShanghai(TimeUtil.currentTimestamp(), "yyyyMMddHHmmss"),
                localUserId, conferenceId, loginUser.getRtcAccountID(),
                PreferenceUtil.getAccount(this), userId,
                userName, candidate);
    }

    public void sendMemberOption(String peerId, String sessionId) {
        // Forwards peerId and sessionId with the local user and conference id through
        // CallManager.forwardMessage.
        webRtcManager.forwardMessage(localUserId, conferenceId, peerId, sessionId);
    }

    @Override
    protected int getLayoutId() {
        // Layout resource id for this screen.
        return 2131361843;
    }

    public void initUi() {
        // Only the back icon is wired to onClick here.
        ivBack.setOnClickListener(this);
    }

    /**
     * Describes one member tile: ids, display name, phone, pixel size and slot index. As an inner
     * class it needs an enclosing activity instance; the constructor stores its num argument as
     * phone.
     */
    public class MemberSlot {
        public int height;
        public String pbxId;
        public int width;
        public String account;
        public String name;
        public int index;
        public String phone;

        public MemberSlot(String pbxId, String account, String name, String num,
                          int width, int height, int index) {
            this.pbxId = pbxId;
            this.account = account;
            this.name = name;
            this.width = width;
            this.height = height;
            this.index = index;
            this.phone = num;
        }
    }
}
