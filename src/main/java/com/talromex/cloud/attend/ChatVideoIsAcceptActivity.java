/*
 * Shows an incoming meeting invitation and lets the user accept or ignore it. On creation it
 * registers itself as signal listener with CallManager and WebRtcManager and reads the invite from
 * the launching intent. It then fills in the creator's name, the meeting title, the time and an
 * avatar from the contact list cached in preferences, and starts a looping ringtone. Accepting
 * sends an event through CallManager and opens either the group video screen or the one-to-one
 * screen, chosen by the invite's isOne2One flag; ignoring sends an event with a different status
 * value. Either choice stops the ringtone and closes this screen.
 */
package com.talromex.cloud.attend;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.talromex.base.BasicActivity;
import com.talromex.cloud.webrtc.WebRTCVideoActivity;
import com.talromex.entity.CorphbInfo;
import com.talromex.http.ApiConfig;
import com.talromex.util.DateUtil;
import com.talromex.util.PreferenceUtil;
import com.talromex.webrtc.CallManager;
import com.talromex.webrtc.WebRtcManager;
import com.talromex.webrtc.listener.SignalListener;
import com.talromex.webrtc.bean.VideoMeetInviteInfo;
import com.talromex.webrtc.meeting.TimeUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 入会邀请界面
 */

public class ChatVideoIsAcceptActivity extends BasicActivity implements View.OnClickListener,SignalListener{


    @BindView(R.id.ll_video_inoge)
    LinearLayout llVideoInoge;
    @BindView(R.id.ll_video_accept)
    LinearLayout llVideoAccept;
    @BindView(R.id.iv_video_accept)
    ImageView ivVideoAccept;
    @BindView(R.id.iv_video_inoge)
    ImageView ivVideoInoge;
    @BindView(R.id.tv_video_accept_piture)
    ImageView tvVideoAcceptPiture;
    @BindView(R.id.tv_video_accept_name)
    TextView tvVideoAcceptName;
    @BindView(R.id.tv_video_accept_tip1)
    TextView tvVideoAcceptTip1;
    @BindView(R.id.tv_video_accept_tip2)
    TextView tvVideoAcceptTip2;

    /**
     * Invite read from the "videoOfferBean" intent extra in initData; the other methods all read
     * it, so it must be set before showInviteInfo or onClick run.
     */
    private VideoMeetInviteInfo inviteInfo;
    /**
     * Set from the matching contact in showInviteInfo; stays null when no contact matches.
     */
    private String bindingPhone;
    private List<CorphbInfo> corphbInfos = new ArrayList<>();
    /**
     * Copied from the invite; selects which video screen onClick opens.
     */
    private boolean isOne2One = false;
    private final int requestCode = 0 ;
    @SuppressLint("HandlerLeak")
    private Handler handler = new ChatAcceptHandler(this);
    /**
     * Looping ringtone started in initData; stopped on both accept and ignore before finish.
     */
    MediaPlayer ringPlayer;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_chat_video_accept;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setListeners();
        initData();

    }

    public void loadContacts() {
        String corphbForStr = PreferenceUtil.getCorphbListJson(this);
        Gson gson = new Gson();
        // Parses the contact list JSON cached in preferences; when that yields null, an empty list
        // is used so the loop in showInviteInfo simply runs zero times.
        corphbInfos = gson.fromJson(corphbForStr, new CorphbListType(this).getType());
        if (corphbInfos == null) {
            //通讯录尚未载入
            corphbInfos = new ArrayList<>();
        }
        showInviteInfo();
    }

    public void initData() {
        CallManager.setCallListener(this);
        WebRtcManager.setCallListener(this);
        inviteInfo = (VideoMeetInviteInfo) getIntent().getSerializableExtra("videoOfferBean");
        isOne2One = inviteInfo.isOne2One();
        // loadContacts ends in showInviteInfo, which dereferences inviteInfo, so the invite has to
        // be read first.
        loadContacts();
        ringPlayer = MediaPlayer.create(this, R.raw.ring);
        ringPlayer.setLooping(true);
        ringPlayer.start();
    }
    public void setListeners() {
        llVideoAccept.setOnClickListener(this);
        llVideoInoge.setOnClickListener(this);
    }
    public void showInviteInfo() {
        // Scans every contact for the one whose user id equals the creator's PBX user id; if
        // several match, the last match's values stay on screen, and if none match the labels keep
        // their layout defaults.
        for (CorphbInfo tentAccountInfo : corphbInfos) {
            if (tentAccountInfo.getUserId().equals(inviteInfo.getCreator().getPbxUserId())) {
                bindingPhone = tentAccountInfo.getBindingPhone();
                tvVideoAcceptName.setText(inviteInfo.getCreator().getUserName());
                // Example: a title of Weekly sync gives 发起"Weekly sync"会议邀请你入会.
                tvVideoAcceptTip1.setText("发起" + "\"" + inviteInfo.getTitle() + "\"" + "会议邀请你入会");
                tvVideoAcceptTip2.setText(DateUtil.formatDate(inviteInfo.getCreateTime()));
                // The avatar is loaded only when the contact has a picture path, resolved under
                // "static/" after ApiConfig.BASE_URL.
                if (tentAccountInfo.getUserPic() != null) {
                    Uri imgPath = Uri.parse(ApiConfig.BASE_URL + "static/" + tentAccountInfo.getUserPic());
                    Picasso.with(context).load(imgPath).into(tvVideoAcceptPiture);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ll_video_accept:
                // Group invites go to WebRTCVideoActivity and one-to-one invites go to
                // ChatVideoActivity, which also receives the isOne2One extra; both get the invite
                // under "AcceptVideoMeetInviteInfo" and accept set to true.
                if (!isOne2One){
                    Intent intent =new Intent(ChatVideoIsAcceptActivity.this,WebRTCVideoActivity.class);
                    Bundle bundle =new Bundle();
                    bundle.putSerializable("AcceptVideoMeetInviteInfo", inviteInfo);
                    intent.putExtras(bundle);
                    intent.putExtra("accept", true);
                    // Sends the event for this conference to the invite's from user with a fresh
                    // random id, the current time formatted as yyyyMMddHHmmss, and status "000";
                    // the ignore branch sends the same fields with "-1".
                    CallManager.sendEvent(
                        TimeUtil.randomUuid(),
                        TimeUtil.convertToShanghai(
                                TimeUtil.currentTimestamp(), "yyyyMMddHHmmss"),
                        inviteInfo.getConferenceId(), inviteInfo.getFrom().getUserId(), "000");
                    startActivity(intent);
                }else {
                    Intent intent =new Intent(ChatVideoIsAcceptActivity.this,ChatVideoActivity.class);
                    Bundle bundle =new Bundle();
                    bundle.putSerializable("AcceptVideoMeetInviteInfo", inviteInfo);
                    intent.putExtras(bundle);
                    intent.putExtra("accept", true);
                    intent.putExtra("isOne2One",isOne2One);
                    CallManager.sendEvent(
                        TimeUtil.randomUuid(),
                        TimeUtil.convertToShanghai(
                                TimeUtil.currentTimestamp(), "yyyyMMddHHmmss"),
                        inviteInfo.getConferenceId(), inviteInfo.getFrom().getUserId(), "000");
                    startActivity(intent);
                }
                // Stopping the ring and finishing here keeps the ringtone from playing on and
                // removes the invite screen once a choice is made.
                ringPlayer.stop();
                finish();
                break;
            case R.id.ll_video_inoge:
                CallManager.sendEvent(
                    TimeUtil.randomUuid(),
                    TimeUtil.convertToShanghai(
                            TimeUtil.currentTimestamp(), "yyyyMMddHHmmss"),
                    inviteInfo.getConferenceId(), inviteInfo.getFrom().getUserId(), "-1");
                ringPlayer.stop();
                finish();
                break;
        }
    }
}
