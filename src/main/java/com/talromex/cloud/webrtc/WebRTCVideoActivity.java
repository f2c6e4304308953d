/*
 * Runs a video conference screen on top of the WebRtcManager singleton. initView builds the
 * PeerConnectionFactory, reads the local user and joins the conference named in the intent extras.
 * When this user is the creator, it also sends invitations for the chosen contacts. The activity
 * is the manager's VideoTrackListener: remote track updates are posted to the UI thread as a
 * WebRTCVideoUpdateTask, and session changes open an accept/refuse popup. Taps in onViewClicked
 * toggle the small windows, the camera, video and audio, and each signalling call carries a fresh
 * UUID and a yyyyMMddHHmmss timestamp.
 */
package com.talromex.cloud.webrtc;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.SpannableString;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.library.activity.BasicActivity;
import com.talromex.adapter.attendee.VideoTrackAdapter;
import com.talromex.cloud.AttendeeContactActivity;
import com.talromex.cloud.R;
import com.talromex.entity.ContactsInfo;
import com.talromex.entity.CorphbInfo;
import com.talromex.entity.LoginUser;
import com.talromex.global.Global;
import com.talromex.util.PreferenceUtil;
import com.talromex.util.WindowUtil;
import com.talromex.webrtc.WebRtcManager;
import com.talromex.webrtc.bean.NamePair;
import com.talromex.webrtc.bean.VideoMeetInviteInfo;
import com.talromex.webrtc.bean.VideoOfferBean;
import com.talromex.webrtc.listener.VideoTrackListener;
import com.talromex.webrtc.meeting.TimeUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.webrtc.DefaultVideoEncoderFactory;
import org.webrtc.EglBase;
import org.webrtc.K;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.SoftwareVideoDecoderFactory;
import org.webrtc.SurfaceTextureHelper;
import org.webrtc.VideoTrack;
import org.webrtc.audio.AudioDeviceModule;
import org.webrtc.audio.JavaAudioDeviceModule;

/**
 * 视频会议
 */
public class WebRTCVideoActivity extends BasicActivity implements VideoTrackListener {
    TextView tvRtcMeetTitle;
    LinearLayout llRtcBottom;

    RelativeLayout rlVideoArea;

    ImageView ivMeetJoinSelect;

    TextView tvShundown;
    ImageView ivVideoMeetAdd;

    /**
     * Dispatches on the clicked view's id; ids with no case are ignored.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_meet_join_select:
                //显示与取消其他小画面
                if (!showLittleWindows) {
                    showLittleWindows = true;
                    glAllLittle.setVisibility(View.VISIBLE);
                    setMicMuted(false);
                    ivMeetJoinSelect.setImageDrawable(getResources().getDrawable(
                            R.drawable.video_little));
                } else {
                    showLittleWindows = false;
                    ivMeetJoinSelect.setImageDrawable(getResources().getDrawable(
                            R.drawable.video_full));
                    glAllLittle.setVisibility(View.GONE);
                }
                break;

            case R.id.tv_shundown:

                finish();
                break;
            case R.id.iv_video_meet_add:
                // Opens the contact picker with request code 0, the code onActivityResult checks
                // before inviting the returned selection.
                Intent intentToUpAdress = new Intent(WebRTCVideoActivity.this, AttendeeContactActivity.class);
                intentToUpAdress.putExtra("meetType", "videoOnline");
                intentToUpAdress.putExtra("addUserPbxId", (Serializable) addUserPbxIds);
                startActivityForResult(intentToUpAdress, 0);
                break;
            case R.id.tv_back:
                finish();
                break;
            case R.id.iv_camera_toggle:
                // Camera switching is refused while isSharing is true. Otherwise isMicOn decides
                // the direction: true switches to the back camera and sets it false, and false
                // switches to the front camera and sets it true.
                if (!isSharing) {
                    if (isMicOn) {
                        rtcManager.switchToBackCamera();
                        isMicOn = false;
                    } else {
                        rtcManager.switchToFrontCamera();
                        isMicOn = true;
                    }
                } else {
                    showMessage("请开启摄像头再切换屏幕");
                }
                break;
            case R.id.iv_share:
                // isSharing false means remote video is on. The first tap shows the off icon, sets
                // isSharing and calls disableRemoteVideo; the next tap reverses this with
                // enableRemoteVideo.
                if (!isSharing) {
                    ((ImageView) view).setImageResource(R.drawable.video_meet_mirco_icon_off);
                    isSharing = true;
                    rtcManager.disableRemoteVideo(TimeUtil.randomUuid(), TimeUtil.convertToShanghai(TimeUtil.currentTimestamp(), "yyyyMMddHHmmss"), localUserId);
                } else {
                    ((ImageView) view).setImageResource(R.drawable.video_meet_mirco_icon_on);
                    isSharing = false;

                    rtcManager.enableRemoteVideo(TimeUtil.randomUuid(), TimeUtil.convertToShanghai(TimeUtil.currentTimestamp(), "yyyyMMddHHmmss"), localUserId);
                }

                break;
            case R.id.ll_normal_toggle:
                // The mic state lives in the view's tag. findViewById on a view returns that view
                // itself when its id matches, so iv is the clicked view. Trace: with the tag
                // unset, the first tap takes the else branch, sets the tag to "normal" and calls
                // enableAudio; the second tap sees "normal", sets "no" and calls disableAudio.
                String imgType = (String) view.getTag();
                if ("normal".equals(imgType)) {
                    ImageView iv = view.findViewById(R.id.ll_normal_toggle);
                    iv.setImageResource(R.drawable.mic_icon_off);
                    view.setTag("no");

                    rtcManager.disableAudio(TimeUtil.randomUuid(), TimeUtil.convertToShanghai(TimeUtil.currentTimestamp(), "yyyyMMddHHmmss"), localUserId);
                } else {
                    ImageView iv = view.findViewById(R.id.ll_normal_toggle);
                    view.setTag("normal");
                    iv.setImageResource(R.drawable.mic_icon_on);
                    rtcManager.enableAudio(TimeUtil.randomUuid(), TimeUtil.convertToShanghai(TimeUtil.currentTimestamp(), "yyyyMMddHHmmss"), localUserId);
                }
                break;
        }
    }

    GridView glAllLittle;
    LinearLayout llLittleWindows;
    FrameLayout llVideoMain;
    LinearLayout llRoot;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_conference;
    }

    private String pbxPhone;
    private String localUserName;
    private List<ContactsInfo> contactsInfos;
    /**
     * Codes matched against Message.what in onMessage: 1 shows the hang-up and add buttons, 3
     * shows only the add button, 4 refreshes the adapter members and 2 does nothing.
     */
    private final int msgTypeOne = 1;
    private final int msgTypeTwo = 2;
    private final int msgTypeThree = 3;
    private final int msgTypeFour = 4;
    /**
     * Passed to the contact picker under the extra addUserPbxId, so it must stay Serializable,
     * which ArrayList is.
     */
    private List<String> addUserPbxIds = new ArrayList<>();
    SurfaceTextureHelper surfaceTextureHelper;
    private LoginUser loginUser = Global.getGlobal().getLoginUser();
    WebRtcManager rtcManager;
    private List<VideoTrack> remoteVideoTracks = new ArrayList<>();
    private boolean isOne2One;
    VideoTrackAdapter adapter;
    private CorphbInfo corpInfo;
    private PeerConnectionFactory peerConnectionFactory;
    private String fromRtcAccountId;
    private VideoMeetInviteInfo acceptInviteInfo;
    private VideoOfferBean acceptOfferBean;
    private String conferenceName;
    private String conferenceNo;
    private String conferencePassword;
    private boolean isAccepted;
    private String fromUserId;
    private String fromUserName;
    private String localUserId;

    private void joinConference() {

        // Joins with the role "conf_emcee" using conferenceNo and conferencePassword from
        // initExtras. It needs initRtc for rtcManager and loadUserInfo for localUserId to have run
        // first.
        rtcManager.connect(conferenceNo, conferencePassword, "conf_emcee", TimeUtil.convertToShanghai(TimeUtil.currentTimestamp(), "yyyyMMddHHmmss"), localUserId, TimeUtil.randomUuid(), isOne2One);
    }

    /**
     * Stays true unless initExtras finds an accepted invitation; it gates invite and decides
     * whether the adapter shows its icons.
     */
    boolean isCreator = true;

    /**
     * Registers this activity as context and callback on the singleton. It then builds the factory
     * with a hardware-capable encoder factory on the shared EGL context, a software decoder, and a
     * Java audio module with hardware echo cancelling and noise suppression.
     */
    private void initRtc() {
        rtcManager = WebRtcManager.getInstance();
        rtcManager.setContext(this);
        rtcManager.setCallback(this);
        PeerConnectionFactory.initialize(PeerConnectionFactory.InitializationOptions.builder(activity.getApplicationContext()).setFieldTrials("").createInitializationOptions());
        PeerConnectionFactory.Builder builder = PeerConnectionFactory.builder();
        //渲染器上下文 EGL以及EGL适配器openGL
        PeerConnectionFactory.Options options = new PeerConnectionFactory.Options();
        builder.setOptions(options);
        EglBase.Context renderContext = K.b().getEglBaseContext();

        //添加视频采集模块
        surfaceTextureHelper = SurfaceTextureHelper.create("CaptureThread", renderContext);

        //添加视频编/解码器模块
        DefaultVideoEncoderFactory defaultVideoEncoderFactory = new DefaultVideoEncoderFactory(renderContext, true, true);
        SoftwareVideoDecoderFactory defaultVideoDecoderFactory = new SoftwareVideoDecoderFactory();
        PeerConnectionFactory.Options pcoptions = new PeerConnectionFactory.Options();
        // These options replace the earlier ones, since setOptions is called again in the chain
        // below.
        pcoptions.disableNetworkMonitor = true;

        AudioDeviceModule audioDeviceModule = JavaAudioDeviceModule.builder(activity)
                .setSamplesReadyCallback(null)
                .setUseHardwareAcousticEchoCanceler(true)
                .setUseHardwareNoiseSuppressor(true)
                .setAudioRecordErrorCallback(null)
                .setAudioTrackErrorCallback(null)
                .createAudioDeviceModule();

        peerConnectionFactory = builder
                .setOptions(pcoptions)
                .setAudioDeviceModule(audioDeviceModule)
                .setVideoDecoderFactory(defaultVideoDecoderFactory)
                .setVideoEncoderFactory(defaultVideoEncoderFactory)
                .createPeerConnectionFactory();

        audioDeviceModule.release();
        // Hands the factory and the capture helper to the manager; initView calls joinConference
        // only after this.
        rtcManager.init(peerConnectionFactory, surfaceTextureHelper);
    }

    /**
     * Read only by the camera toggle: true means the next tap switches to the back camera.
     */
    private boolean isMicOn = true;

    private boolean showLittleWindows = false;

    private void loadUserInfo() {
        pbxPhone = loginUser.getCorphbInfo().getCorpglInfo().getPbxPhone();
        localUserId = PreferenceUtil.getUserId(this);
        localUserName = PreferenceUtil.getUserName(this);
    }

    private void showMeetingTitle() {
        // Overrides the title only when the videoTitle extra is present and not blank; a title of
        // only spaces keeps the existing text.
        if (getIntent().getStringExtra("videoTitle") != null && !"".equals(getIntent().getStringExtra("videoTitle").trim())) {
            tvRtcMeetTitle.setText(getIntent().getStringExtra("videoTitle"));
        }
    }

    @Override
    protected void initView() {
        // Order matters here: initRtc sets rtcManager and loadUserInfo sets localUserId, and
        // joinConference and invite both use them.
        initRtc();
        loadUserInfo();
        joinConference();
        invite(contactsInfos);
        showMeetingTitle();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 0 with RESULT_OK is handled. The picker's select_people_list replaces
        // contactsInfos and is invited as a whole.
        if (resultCode == RESULT_OK && requestCode == 0) {
            contactsInfos = (List<ContactsInfo>) data.getSerializableExtra("select_people_list");
            invite(contactsInfos);
        }
    }

    /** 主持人邀请选中的人入会（创建会议时选的，不含加号那一格；会中选的）。 */
    private void invite(List<ContactsInfo> contactsInfos) {
        // Only the creator invites. Contacts whose isOnclick is true are skipped, so with three
        // contacts and one of them marked, two NamePairs go out in a single sendMessage. Expects a
        // non-null list whenever this branch runs.
        if (isCreator) {
            List<NamePair> namePairs = new ArrayList<>();
            for (ContactsInfo contactInfo : contactsInfos) {
                if (!contactInfo.isOnclick()) {
                    namePairs.add(new NamePair(contactInfo.getContactsId(), contactInfo.getContactsName()));
                }
            }
            rtcManager.sendMessage(TimeUtil.randomUuid(), TimeUtil.convertToShanghai(TimeUtil.currentTimestamp(), "yyyyMMddHHmmss"), localUserId, conferenceNo, namePairs);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Tells the conference this user is leaving before close2 is called on the manager. The
        // user id is read from preferences again rather than from localUserId.
        rtcManager.sendCommand(TimeUtil.randomUuid(), TimeUtil.convertToShanghai(TimeUtil.currentTimestamp(), "yyyyMMddHHmmss"), PreferenceUtil.getUserId(activity), conferenceNo);
        rtcManager.close2();
    }

    private boolean isSharing = false;

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Called from ConfirmClickListener with the popup's session id, which is sent as the phone
     * argument of sendSdp.
     */
    public void inviteUser(String phone) {
        rtcManager.sendSdp(TimeUtil.randomUuid(), TimeUtil.convertToShanghai(TimeUtil.currentTimestamp(), "yyyyMMddHHmmss"), localUserId, conferenceNo, phone);
    }

    @Override
    public void onMessage(Message message) {
        switch (message.what) {
            case msgTypeOne:
                tvShundown.setVisibility(View.VISIBLE);
                ivVideoMeetAdd.setVisibility(View.VISIBLE);
                break;
            case msgTypeTwo:
                break;
            case msgTypeThree:
                ivVideoMeetAdd.setVisibility(View.VISIBLE);
                break;
            case msgTypeFour:
                // adapter stays null until the first WebRTCVideoUpdateTask creates it, so member
                // updates that arrive earlier are dropped; message.obj must be the member list.
                synchronized (this) {
                    if (adapter != null) {
                        adapter.updateMembers((List) message.obj);
                    }
                }
                break;
        }
    }

    @Override
    protected void initExtras(Bundle savedInstanceState) {
        // Binding comes first because the accepted-invitation branch below writes into
        // tvRtcMeetTitle.
        ButterKnife.bind(this);
        corpInfo = (CorphbInfo) getIntent().getSerializableExtra("corphbInfo");
        isOne2One = getIntent().getBooleanExtra("isOne2One", false);
        acceptInviteInfo = (VideoMeetInviteInfo) getIntent().getSerializableExtra("AcceptVideoMeetInviteInfo");
        acceptOfferBean = (VideoOfferBean) getIntent().getSerializableExtra("AcceptVideoOfferBean");

        conferenceNo = getIntent().getStringExtra("videoConferenceNo");
        conferencePassword = getIntent().getStringExtra("videoPassword");
        isAccepted = getIntent().getBooleanExtra("accept", false);
        contactsInfos = (List<ContactsInfo>) getIntent().getSerializableExtra("contactsInfos");
        // An accepted invitation overrides the conference number and password from the extras and
        // marks this user as a non-creator, so invite sends nothing.
        if (isAccepted && acceptInviteInfo != null) {
            isCreator = false;
            conferenceNo = acceptInviteInfo.getConferenceId();
            conferencePassword = acceptInviteInfo.getPassword();
            fromRtcAccountId = acceptInviteInfo.getFrom().getRtcAccountID();
            fromUserId = acceptInviteInfo.getFrom().getUserId();
            fromUserName = acceptInviteInfo.getFrom().getUserName();
            tvRtcMeetTitle.setText(acceptInviteInfo.getTitle());
        }
    }

    public void setMicMuted(boolean muted) {
        rtcManager.startCall(TimeUtil.convertToShanghai(TimeUtil.currentTimestamp(), "yyyyMMddHHmmss"), TimeUtil.randomUuid(), localUserId, conferenceName, muted);
    }

    @Override
    public void onRemoteTracks(VideoTrack videoTrack, List<VideoTrack> videoTracks, List<String> userIds) {
        // View work is handed to runOnUiThread, which runs it at once on the UI thread or posts it
        // from any other thread. userIds reach the adapter as its user ids.
        this.remoteVideoTracks = videoTracks;
        runOnUiThread(new WebRTCVideoUpdateTask(WebRTCVideoActivity.this, videoTrack, videoTracks, userIds));
        setMicMuted(false);
    }

    @Override
    public void onSessionChanged(String userName, String sessionId, boolean fromHost) {
        // Builds a focusable popup whose text depends on fromHost. The agree button triggers
        // inviteUser with sessionId, and the refuse button only dismisses the popup.
        View contentView = LayoutInflater.from(activity).inflate(R.layout.popup_message, null);
        PopupWindow popupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        popupWindow.setTouchable(true);
        if (fromHost) {
            TextView tvContent = contentView.findViewById(R.id.tv_content);
            tvContent.setText(activity.getString(R.string.hostHoldVideo));
        } else {
            TextView tvContent = contentView.findViewById(R.id.tv_content);
            tvContent.setText(new SpannableString(activity.getString(R.string.invite) + userName + activity.getString(R.string.jionMeeting)));
        }
        View tv = contentView.findViewById(R.id.btn_agree);
        tv.setOnClickListener(new ConfirmClickListener(WebRTCVideoActivity.this, sessionId, popupWindow));
        View disagree = contentView.findViewById(R.id.btn_disagree);
        disagree.setOnClickListener(new DismissClickListener(WebRTCVideoActivity.this, popupWindow));
        popupWindow.setOnDismissListener(new PopupDismissListener(WebRTCVideoActivity.this));
        // Dims the activity to alpha 0.4 while the popup is shown at the centre of llRoot.
        WindowUtil.setBackgroundAlpha(0.4f, activity);
        popupWindow.showAtLocation(llRoot, Gravity.CENTER, 0, 0);

    }

    @Override
    public void onEvent(String action, String sessionId) {
        // Forwards events from the listeners registered with this activity straight to the
        // manager, along with the current user and conference.
        rtcManager.sendRequest(localUserId, conferenceNo, action, sessionId);
    }
}
