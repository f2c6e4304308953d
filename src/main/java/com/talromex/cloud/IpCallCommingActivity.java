/*
 * Runs the incoming IP call screen. On create it reads callId, number and name from the launching
 * Intent, looks up the matching CallWrapper, puts audio into in-call mode and starts a looping
 * ringtone. From the buttons the user can ignore the call, answer it (which starts the call timer
 * and hands a CallStateListener to the SDK), hang up, send the screen to the background, toggle
 * mute and speaker, or open a keypad whose keys are both shown and sent as DTMF. Other parts of
 * the app learn the call state from one shared CallStateEvent, reposted on the EventBus with
 * callOngoing true when the screen is left while the call goes on and false when it ends. The
 * screen closes on terminal SDK callbacks, on ignore, or on the local broadcast
 * "ipcall_comming_end"; onDestroy resets speaker and mute and unregisters both receivers.
 */
package com.talromex.cloud;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.event.CallStateEvent;

import com.jaltatia.clientservices.call.Call;
import com.jaltatia.clientservices.call.CallException;
import com.jaltatia.clientservices.call.CallService;
import com.library.widget.CircleImageView;
import com.talromex.jaltatia.JaltatiaClient;
import com.talromex.jaltatia.CallWrapper;
import com.talromex.jaltatia.OnCallListener;
import com.talromex.jaltatia.SDKManager;
import com.talromex.base.BasicActivity;
import com.talromex.cloud.home_page.manager.MainActivity;
import com.talromex.util.LogUtil;
import com.talromex.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.Timer;
import java.util.TimerTask;

public class IpCallCommingActivity extends BasicActivity implements View.OnClickListener {
    private HomeWatcherReceiver homeWatcher;
    private CallWrapper callWrapper;
    CircleImageView tvAvatar;
    TextView tvComingname;
    TextView tvComingnumber;
    ImageView imgSilence;

    TextView tvSilence;
    RelativeLayout rlSilence;
    //扬声器
    ImageView ivHandFree;
    //扬声器文字
    TextView tvHandFree;
    //免提扬声器相对布局
    RelativeLayout rlHandFree;
    ImageView ivBohao;
    // 键盘拨号标题
    EditText tvIpCallTitle;
    //拨号通话时间
    TextView tvCallTime;
    //音频管理类
    private AudioManager audioManager;
    //拨号方框
    LinearLayout ipCallDial;
    //1
    RelativeLayout rlText1;
    //2
    RelativeLayout rlText2;
    //3
    RelativeLayout rlText3;
    //4
    RelativeLayout rlText4;
    //5
    RelativeLayout rlText5;
    //6
    RelativeLayout rlText6;
    //7
    RelativeLayout rlText7;
    //8
    RelativeLayout rlText8;
    //9
    RelativeLayout rlText9;
    //*
    RelativeLayout rlTextXin;
    //0
    RelativeLayout rlText0;
    //#
    RelativeLayout rlTextSure;
    //拨号键盘
    TableLayout tlKeyborad;
    /**
     * Whether the keypad is showing; only the keypad toggle case in onClick flips it, swapping the
     * caller details and timer for the keypad and its title.
     */
    boolean keypadVisible;
    /**
     * Speaker state as last set by this activity; toggleSpeaker branches on this flag rather than
     * asking the AudioManager, so the two agree only while nothing else changes the speakerphone.
     */
    boolean speakerOn;
    /**
     * 键盘输入的号码
     */
    private String dialedNumber = "";
    //拨打人的信息
    private String callNumber;
    // 挂断按钮
    ImageView ivHandUp;
    /**
     * SDK call id from the "callId" Intent extra, 0 when the extra is absent; passed to hang-up,
     * ignore and every DTMF send.
     */
    private int callId;

    //不接受
    LinearLayout llIgnore;
    //拨通
    LinearLayout llHandOn;
    /**
     * In-call button area that showAcceptLayout reveals once the call is answered.
     */
    RelativeLayout accetpCall;
    //返回上一级
    ImageView gotoLastActivity;
    /**
     * Created and started in onCreate, stopped on answer or ignore, and released in onDestroy or
     * when the end broadcast arrives.
     */
    MediaPlayer ringtonePlayer;
    //通话状态事件
    CallStateEvent callStateEvent;
    //通话标示
    boolean callFailed;
    TextView tvCallTip;

    /**
     * 监听通话结束
     */
    CallEndReceiver callEndReceiver = new CallEndReceiver();


    /**
     * Replaces the ignore/answer pair with the in-call layout once the user answers.
     */
    private void showAcceptLayout() {
        accetpCall.setVisibility(View.VISIBLE);
        llIgnore.setVisibility(View.GONE);
        llHandOn.setVisibility(View.GONE);
    }

    /**
     * Creates audioManager first when needed, so a caller may use audioManager directly right
     * after this returns.
     */
    private boolean isMicMuted() {
        if (audioManager == null) {
            initAudioManager();
        }
        return audioManager.isMicrophoneMute();
    }

    /**
     * Like isMicMuted, this also guarantees audioManager exists; toggleSpeaker depends on that
     * through its log line.
     */
    private boolean isSpeakerOn() {
        if (audioManager == null) {
            initAudioManager();
        }
        return audioManager.isSpeakerphoneOn();
    }

    /**
     * Runs at most once per instance: obtains the AudioManager, switches it to in-call mode, and
     * writes the current voice-call volume back unchanged with flags 0, so no volume panel is
     * shown.
     */
    private void initAudioManager() {
        if (null == audioManager) {
            audioManager = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);
            //设置通信模式
            audioManager.setMode(AudioManager.MODE_IN_CALL);
            int streamVolume = audioManager.getStreamVolume(AudioManager.STREAM_VOICE_CALL);
            audioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL, streamVolume, 0);
        }
    }


    /**
     * Dispatches on the clicked view's id; the ids match those bound in
     * IpCallCommingActivity_ViewBinding (2131231259 is ivHandUp, 2131231254 gotoLastActivity,
     * 2131231567 llIgnore, 2131231570 llHandOn), so a changed layout id must be updated in both
     * places.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            // 显示或隐藏拨号键盘
            case 2131231520:
                // Opening the keypad hides the caller details and timer and makes the speaker
                // control invisible while it keeps its space; closing restores them and the icon.
                if (!keypadVisible) {
                    tvAvatar.setVisibility(View.GONE);
                    tvComingname.setVisibility(View.GONE);
                    tvComingnumber.setVisibility(View.GONE);
                    tlKeyborad.setVisibility(View.VISIBLE);
                    tvCallTime.setVisibility(View.GONE);
                    tvIpCallTitle.setVisibility(View.VISIBLE);
                    rlHandFree.setVisibility(View.INVISIBLE);
                    ivBohao.setImageResource(2131165941);
                    keypadVisible = true;
                } else {

                    tvAvatar.setVisibility(View.VISIBLE);
                    tvComingname.setVisibility(View.VISIBLE);
                    tvComingnumber.setVisibility(View.VISIBLE);
                    tvCallTime.setVisibility(View.VISIBLE);
                    tlKeyborad.setVisibility(View.GONE);
                    tvIpCallTitle.setVisibility(View.GONE);
                    rlHandFree.setVisibility(View.VISIBLE);
                    ivBohao.setImageResource(2131165942);
                    keypadVisible = false;

                }
                break;
            // 静音
            case 2131231962:
                // isMicMuted creates audioManager if it is still null, so the mute calls below
                // never see it null.
                if (!isMicMuted()) {
                    audioManager.setMicrophoneMute(true);
                    imgSilence.setImageResource(2131165911);
                    ToastUtil.show(this, getString(2131624200));
                } else {
                    audioManager.setMicrophoneMute(false);
                    imgSilence.setImageResource(2131165910);
                    ToastUtil.show(this, getString(2131624327));

                }
                break;
            // 免提
            case 2131231857:
                toggleSpeaker();
                break;


            case 2131231259:
                /**
                 * 挂断通话
                 */
                callStateEvent.callOngoing = false;
                // The event is posted before the SDK hang-up request; this case does not finish
                // the activity, so closing is left to the call callbacks or the end broadcast.
                EventBus.getDefault().post(callStateEvent);
                JaltatiaClient.handUp(this, callId);
                break;
            // 返回上一级
            case 2131231254:
                // The call keeps running, so callOngoing true is posted and the task goes to the
                // background without finishing this activity.
                callStateEvent.callOngoing = true;
                EventBus.getDefault().post(callStateEvent);
                moveTaskToBack(true);
                break;
            case 2131231567:
                // Ignoring rejects the call through the SDK, reports it as over, stops the
                // ringtone and closes the screen in that order.
                JaltatiaClient.ignoreCall(this, callId);
                /**
                 * 不接听
                 */
                callStateEvent.callOngoing = false;
                EventBus.getDefault().post(callStateEvent);

                ringtonePlayer.stop();
                finish();
                break;
            // Answering swaps the layout, starts the call timer and stops the ringtone before the
            // SDK accepts the call; the CallStateListener created here is the only one in this
            // class, so its callbacks follow answered calls only.
            case 2131231570:
                /**接听电话*/
                showAcceptLayout();
                showCallTime();
                ringtonePlayer.stop();
                JaltatiaClient.acceptCall(callWrapper,true,MainActivity.activeInstance,new CallStateListener());
                break;

            // Each keypad key appends its symbol to the shown number and sends the same symbol as
            // DTMF on callId; per the binding, 2131231978 is rlTextXin for * and 2131231977 is
            // rlTextSure for #.
            case 2131231968:
                appendDialDigit("1");
                JaltatiaClient.sendDTMF("1", callId, this);
                break;
            case 2131231969:
                appendDialDigit("2");
                JaltatiaClient.sendDTMF("2", callId, this);
                break;
            case 2131231970:
                appendDialDigit("3");
                JaltatiaClient.sendDTMF("3", callId, this);
                break;
            case 2131231971:
                appendDialDigit("4");
                JaltatiaClient.sendDTMF("4", callId, this);
                break;
            case 2131231972:
                appendDialDigit("5");
                JaltatiaClient.sendDTMF("5", callId, this);
                break;
            case 2131231973:
                appendDialDigit("6");
                JaltatiaClient.sendDTMF("6", callId, this);
                break;
            case 2131231974:
                appendDialDigit("7");
                JaltatiaClient.sendDTMF("7", callId, this);
                break;
            case 2131231975:
                appendDialDigit("8");
                JaltatiaClient.sendDTMF("8", callId, this);
                break;
            case 2131231976:
                appendDialDigit("9");
                JaltatiaClient.sendDTMF("9", callId, this);
                break;
            case 2131231967:
                appendDialDigit("0");
                JaltatiaClient.sendDTMF("0", callId, this);
                break;
            case 2131231977:
                appendDialDigit("#");
                JaltatiaClient.sendDTMF("#", callId, this);
                break;
            case 2131231978:
                appendDialDigit("*");
                JaltatiaClient.sendDTMF("*", callId, this);
                break;
        }
    }


    //接听按钮开启通话事件监听
    class CallStateListener implements OnCallListener {


        @Override
        public void onCallCapabilitiesChanged(Call call) {
            LogUtil.debug("ccc", "onCallCapabilitiesChanged \u547c\u53eb\u72b6\u6001\u8f6c\u53d8");
            // Only logs whether the unhold denial reason reads CELLULAR_CALL_IN_PROGRESS; nothing
            // acts on the result.
            LogUtil.debug("ccc", "call.getUnholdCapability().getDenialReason()" + call.getUnholdCapability().getDenialReason().toString() + "," + (call.getUnholdCapability().getDenialReason().toString().equals("CELLULAR_CALL_IN_PROGRESS")));
        }

        @Override
        public void onCallCreated(CallService service, Call call) {
            LogUtil.debug("ccc", "onCallCreated");
        }

        /**
         * Denied, ended, failed and removed all do the same: post callOngoing false, finish the
         * screen, show a short toast and set callFailed; the other callbacks only log.
         */
        @Override
        public void onCallDenied(Call call) {
            LogUtil.debug("ccc", "onCallDenied \u8fdc\u7aef\u6302\u65ad");
            callStateEvent.callOngoing = false;
            EventBus.getDefault().post(callStateEvent);
            finish();
            Toast.makeText(context, 2131623989, Toast.LENGTH_SHORT).show();
            callFailed = true;
        }

        @Override
        public void onCallEnded(Call call, boolean remotelyEnded) {
            // The log records whether the ended call's id equals this screen's callId, but the
            // handling below runs either way.
            LogUtil.debug("ccc", "onCallEnded + " + (callId == call.getCallId()) + "," + remotelyEnded);
            callStateEvent.callOngoing = false;
            EventBus.getDefault().post(callStateEvent);

            finish();
            Toast.makeText(context, 2131623989, Toast.LENGTH_SHORT).show();
            callFailed = true;
        }

        @Override
        public void onCallEstablished(Call call) {
            LogUtil.debug("ccc", "onCallEstablished \u4f1a\u8bdd\u5efa\u7acb");
        }

        @Override
        public void onCallFailed(Call call, CallException e) {
            LogUtil.debug("ccc", "onCallFailed \u547c\u53eb\u5931\u8d25");
            callStateEvent.callOngoing = false;
            EventBus.getDefault().post(callStateEvent);

            finish();
            Toast.makeText(context, 2131623989, Toast.LENGTH_SHORT).show();
            callFailed = true;
        }

        @Override
        public void onCallHeld(Call call) {
            LogUtil.debug("ccc", "onCallHeld \u547c\u53eb\u4fdd\u6301");
        }

        @Override
        public void onCallHeldRemotely(Call call) {

            LogUtil.debug("ccc", "onCallHeldRemotely \u8fdc\u7aef\u547c\u53eb\u4fdd\u6301");
        }

        @Override
        public void onCallIgnored(Call call) {
            // Unlike the other terminal callbacks, an ignored call closes the screen without a
            // toast and leaves callFailed unchanged.
            LogUtil.debug("ccc", "onCallIgnored \u547c\u53eb\u65e0\u4eba\u63a5\u542c");
            callStateEvent.callOngoing = false;
            EventBus.getDefault().post(callStateEvent);
            finish();
        }

        @Override
        public void onCallJoined(Call call) {
            LogUtil.debug("ccc", "onCallJoined \u52a0\u5165");
        }

        @Override
        public void onCallQueued(Call call) {

            LogUtil.debug("ccc", "onCallQueued \u547c\u53eb\u7b49\u5f85");
        }

        @Override
        public void onCallRemoteAlerting(Call call, boolean b) {
            LogUtil.debug("ccc", "onCallRemoteAlerting + \u8fdc\u7aef\u54cd\u94c3");
        }

        @Override
        public void onCallRemoved(CallService service, Call call) {
            LogUtil.debug("ccc", "onCallRemoved");
            callStateEvent.callOngoing = false;
            EventBus.getDefault().post(callStateEvent);
            finish();
            Toast.makeText(context, 2131623989, Toast.LENGTH_SHORT).show();
            callFailed = true;
        }

        @Override
        public void onCallServiceAvailable(Call call) {
            LogUtil.debug("ccc", "onCallServiceAvailable \u547c\u53eb\u670d\u52a1\u53ef\u7528");
        }

        @Override
        public void onCallServiceUnavailable(Call call) {
            LogUtil.debug("ccc", "onCallServiceUnavailable \u547c\u53eb\u670d\u52a1\u4e0d\u53ef\u7528");
        }

        @Override
        public void onCallStarted(Call call) {
            LogUtil.debug("ccc", "onCallStarted \u4f1a\u8bdd\u5f00\u59cb");
        }

        @Override
        public void onCallUnheld(Call call) {
            LogUtil.debug("ccc", "onCallUnheld \u547c\u53eb\u4e0d\u4fdd\u6301");
        }

        @Override
        public void onCallUnheldRemotely(Call call) {
            LogUtil.debug("ccc", "onCallUnheldRemotely \u8fdc\u7aef\u547c\u53eb\u4e0d\u4fdd\u6301");
            //远端呼叫不保持
        }
    }

    /**
     * Calling isSpeakerOn inside the log line also ensures audioManager is non-null before it is
     * used below; the branch itself is picked by speakerOn, not by the device state.
     */
    public void toggleSpeaker() {
        LogUtil.debug("ccc", "MMMMM:::" + isSpeakerOn());
        if (!speakerOn) {
            audioManager.setSpeakerphoneOn(true);
            Toast.makeText(this, getResources().getString(2131624102), Toast.LENGTH_SHORT).show();
            ivHandFree.setImageResource(2131165846);
            speakerOn = true;
        } else {
            audioManager.setSpeakerphoneOn(false);
            Toast.makeText(this, getResources().getString(2131624101), Toast.LENGTH_SHORT).show();
            ivHandFree.setImageResource(2131165849);
            speakerOn = false;
        }
    }

    @Override
    protected int getLayoutId() {
        return 2131361866;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views are used right after super.onCreate, so they must already be bound by the time it
        // returns.
        super.onCreate(savedInstanceState);
        tvCallTip.setVisibility(View.GONE);
        // A missing extra gives callId 0, which is still used for the wrapper lookup and passed to
        // the SDK as is.
        callId = getIntent().getIntExtra("callId", 0);
        callWrapper = SDKManager.getInstance(this).getCallWrapperByCallId(callId);
        callNumber = getIntent().getStringExtra("callNumber");
        tvComingnumber.setText(callNumber);
        tvComingname.setText(getIntent().getStringExtra("callName"));

        // On a new instance audioManager is null, so this branch sets up audio, starts the looping
        // ringtone and forces the speaker off; the else branch only resets speaker, mute and their
        // icons.
        if (null == audioManager) {

            initAudioManager();

            // 播放来电铃声
            ringtonePlayer = MediaPlayer.create(IpCallCommingActivity.this, 2131558402);
            ringtonePlayer.setLooping(true);
            ringtonePlayer.start();
            audioManager.setSpeakerphoneOn(false);
            ivHandFree.setImageResource(2131165849);
            speakerOn = false;
        } else {
            audioManager.setSpeakerphoneOn(false);
            ivHandFree.setImageResource(2131165849);

            audioManager.setMicrophoneMute(false);
            imgSilence.setImageResource(2131165910);

        }
        // Created before the home receiver is registered, because that receiver mutates and posts
        // this same object on each matching broadcast.
        callStateEvent = new CallStateEvent();

        registerHomeKeyReceiver(this);


        ivHandUp.setOnClickListener(this);
        gotoLastActivity.setOnClickListener(this);
        // A local broadcast, so only senders using LocalBroadcastManager in this app's process can
        // end the screen this way.
        LocalBroadcastManager.getInstance(this).registerReceiver(callEndReceiver, new IntentFilter("ipcall_comming_end"));

    }


    @Override
    protected void onDestroy() {
        // Speaker and mute are device-wide AudioManager settings, so they are switched off here
        // instead of being left as the call had them.
        if (audioManager != null) {
            audioManager.setSpeakerphoneOn(false);
            audioManager.setMicrophoneMute(false);
        }
        if (ringtonePlayer != null) {
            ringtonePlayer.release();
        }
        MyApplication.isLoggedIn = false;
        if (timer != null) {
            timer.cancel();
        }
        unregisterHomeKeyReceiver(this);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(callEndReceiver);



        super.onDestroy();
    }

    /**
     * Makes the timer text visible and posts a CallTimerStarter for this activity onto the UI
     * thread.
     */
    public void showCallTime() {
        tvCallTime.setVisibility(View.VISIBLE);
        runOnUiThread(new CallTimerStarter(this));

    }

    Timer timer;
    TimerTask timerTask;

    /**
     * The null check covers a destroy that happens without the receiver ever having been
     * registered.
     */
    private void unregisterHomeKeyReceiver(Context context) {
        LogUtil.debug("HomeReceiver", "unregisterHomeKeyReceiver");
        if (null != homeWatcher) {
            context.unregisterReceiver(homeWatcher);
        }
    }

    /**
     * Appends the symbol, redisplays the whole number and moves the cursor to its end; for example
     * "12" plus "3" gives "123" with the cursor at 3.
     */
    private void appendDialDigit(String digit) {
        dialedNumber += digit;
        tvIpCallTitle.setText(dialedNumber);
        tvIpCallTitle.setSelection(dialedNumber.length());
    }


    /**
     * Registered through the context rather than LocalBroadcastManager, because
     * ACTION_CLOSE_SYSTEM_DIALOGS is sent by the system.
     */
    private void registerHomeKeyReceiver(Context context) {
        LogUtil.debug("HomeReceiver", "registerHomeKeyReceiver");
        homeWatcher = new HomeWatcherReceiver();
        final IntentFilter homeFilter = new IntentFilter(
                Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        context.registerReceiver(homeWatcher, homeFilter);
    }


    /**
     * Treats home, recent apps and assist as leaving the screen while the call continues and posts
     * callOngoing true; a lock reason only logs, and other reasons are ignored.
     */
    public class HomeWatcherReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            LogUtil.debug("HomeReceiver", "onReceive: action: " + action);
            if (action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
                // android.intent.action.CLOSE_SYSTEM_DIALOGS
                final String reason = intent.getStringExtra("reason");
                LogUtil.debug("HomeReceiver", "reason: " + reason);
                if ("homekey".equals(reason)) {
                    // 短按Home键
                    LogUtil.debug("HomeReceiver", "homekey");
                    callStateEvent.callOngoing = true;
                    EventBus.getDefault().post(callStateEvent);

                } else if ("recentapps".equals(reason)) {
                    LogUtil.debug("HomeReceiver", "long press home key or activity switch");
                    // 长按Home键 或者 activity切换键
                    callStateEvent.callOngoing = true;
                    EventBus.getDefault().post(callStateEvent);


                } else if ("lock".equals(reason)) {
                    // 锁屏
                    LogUtil.debug("HomeReceiver", "lock");
                } else if ("assist".equals(reason)) {
                    LogUtil.debug("HomeReceiver", "assist");
                    callStateEvent.callOngoing = true;
                    EventBus.getDefault().post(callStateEvent);
                }
            }
        }
    }



    /**
     * Returns true without calling super, so every key press is consumed, back included, and the
     * screen is left only through its own buttons or the call ending.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return true;
    }

    /**
     * Closes the screen when the "ipcall_comming_end" local broadcast arrives, releasing the
     * ringtone before finishing.
     */
    class CallEndReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("ipcall_comming_end")) {
                if (ringtonePlayer != null) {
                    ringtonePlayer.release();
                }
                LogUtil.info("\u6ce8\u518c\u5e7f\u64ad", "\u6302\u65ad\u4e86");
                finish();
            }
        }
    }
}
