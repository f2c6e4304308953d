package com.talromex.service;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.PixelFormat;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import app.event.CallStartedEvent;
import app.event.ServiceStoppedEvent;

import com.jaltatia.clientservices.call.Call;
import com.jaltatia.clientservices.call.CallException;
import com.jaltatia.clientservices.call.CallService;
import com.library.widget.CircleImageView;
import com.talromex.jaltatia.JaltatiaClient;
import com.talromex.jaltatia.CallWrapper;
import com.talromex.jaltatia.OnCallListener;
import com.talromex.jaltatia.SDKManager;
import com.talromex.cloud.MyApplication;
import com.talromex.cloud.R;
import com.talromex.cloud.home_page.manager.MainActivity;
import com.talromex.util.LogUtil;
import com.talromex.util.PreferenceUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * Started (not bound) service that shows a full-screen call window over other apps and keeps
 * itself in the foreground while a call lasts.
 */
public class IPcallService extends Service implements View.OnClickListener {
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.key_1:
                sendDigit("1");
                break;
            case R.id.key_2:
                sendDigit("2");
                break;
            case R.id.key_3:
                sendDigit("3");
                break;
            case R.id.key_4:
                sendDigit("4");
                break;
            case R.id.key_5:
                sendDigit("5");
                break;
            case R.id.key_6:
                sendDigit("6");
                break;
            case R.id.key_7:
                sendDigit("7");
                break;
            case R.id.key_8:
                sendDigit("8");
                break;
            case R.id.key_9:
                sendDigit("9");
                break;
            case R.id.key_0:
                sendDigit("0");
                break;
            case R.id.key_star:
                sendDigit("*");
                break;
            case R.id.key_hash:
                sendDigit("#");
                break;
            case R.id.keypad_toggle_row:
                // keypadVisible starts false, so the first tap shows the keypad and hides the
                // caller details.
                if (!keypadVisible) {
                    //按键板面需要显示
                    //隐藏头像
                    avatar.setVisibility(View.GONE);
                    nameText.setVisibility(View.GONE);
                    numberText.setVisibility(View.GONE);

                    keypadTable.setVisibility(View.VISIBLE);
                    dialInput.setVisibility(View.VISIBLE);
                    // INVISIBLE rather than GONE keeps the bottom panel's space, so the keypad
                    // layout does not shift.
                    bottomPanel.setVisibility(View.INVISIBLE);
                    keypadToggleIcon.setImageResource(R.drawable.dialke_icon_hide_click);
                    keypadVisible = true;
                } else {
                    //头像显示出来
                    avatar.setVisibility(View.VISIBLE);
                    nameText.setVisibility(View.VISIBLE);
                    numberText.setVisibility(View.VISIBLE);

                    keypadTable.setVisibility(View.GONE);
                    dialInput.setVisibility(View.GONE);
                    bottomPanel.setVisibility(View.VISIBLE);
                    keypadToggleIcon.setImageResource(R.drawable.dialke_icon_unhide_click);
                    keypadVisible = false;
                }
                break;
            default:
        }
    }

    /**
     * Receives in-process broadcasts only, since it is registered through LocalBroadcastManager.
     */
    private class CallActionReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // viewAdded keeps add and remove paired: adding an attached view or removing a
            // detached one throws.
            if ("call_back_service".equals(intent.getAction()) && viewAdded) {
                windowManager.removeView(floatingView);
                viewAdded = false;
            }
            if ("call_home_service".equals(intent.getAction()) && !viewAdded) {
                windowManager.addView(floatingView, layoutParams);
                viewAdded = true;
            }

            if ("call_finish_service".equals(intent.getAction())) {
                JaltatiaClient.handUp(MainActivity.activeInstance, callId);
                // Cleanup (overlay, receiver, ringtone) happens in onDestroy, which stopSelf
                // triggers.
                stopSelf();
            }
        }
    }

    /**
     * 此Service是服务于Avaya的电话。不需要依赖绑定
     */
    ImageView muteIcon;
    private TextView statusText;
    private RelativeLayout muteRow;
    private ImageView speakerIcon;
    private TextView timerText;
    private RelativeLayout bottomPanel;
    private EditText dialInput;
    private TextView dialHint;
    private Context appContext = MyApplication.getInstance();
    private String dialedDigits = "";

    private TextView numberText;
    private TextView nameText;
    private TableLayout keypadTable;
    private ImageView addCallIcon;
    private ImageView hangUpIcon;

    private boolean recordEnabled;

    private String callName;
    private String callNumber;
    private String callType;
    private CircleImageView avatar;
    private LinearLayout actionRow;
    private LinearLayout transferRow;
    private LinearLayout conferenceRow;
    private LinearLayout dialpadRow;
    private ImageView recordIcon;
    private LinearLayout keypadToggle;
    private ImageView keypadToggleIcon;
    private boolean keypadVisible;

    private RelativeLayout key0;
    private RelativeLayout key1;
    private RelativeLayout key2;
    private RelativeLayout key3;
    private RelativeLayout key4;
    private RelativeLayout key5;
    private RelativeLayout key6;
    private RelativeLayout key7;
    private RelativeLayout key8;
    private RelativeLayout key9;
    private RelativeLayout keyStar;
    private RelativeLayout keyHash;


    /**
     * Audio is set up lazily, so this works before onCreate has initialised it.
     */
    final boolean isMuted() {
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

    @Override
    public void onCreate() {
        LogUtil.i("ipserver", "Service onCreate");
        super.onCreate();
        initWindow();
        initViews();

        if (audioManager == null) {
            initAudio();
            // The ringtone loops until onDestroy releases it.
            mRing = MediaPlayer.create(IPcallService.this, R.raw.ring);
            mRing.setLooping(true);
            mRing.start();
        } else {
            audioManager.setSpeakerphoneOn(false);
            speakerIcon.setImageResource(R.drawable.pop_new_icon_hands_free);
            audioManager.setMicrophoneMute(false);
            muteIcon.setImageResource(R.drawable.pop_new_icon_mute);
        }

        registerCallReceiver();

    }

    @Override
    public void onDestroy() {
        LogUtil.i("ipserver", "Service onDestroy");
        /**
         * 用户取消通知时 终端仍旧存在，这里要重新启动一个service
         */
        stopForeground(true);
        // Starts a new instance carrying the last start's number, name and callId; the type is
        // always "coming", and callId falls back to 0 when the extra is missing.
        if (startIntent != null && activity != null) {
            Intent intent = new Intent(activity, IPcallService.class);
            callNumber = startIntent.getStringExtra("callNumber");
            callName = startIntent.getStringExtra("callName");
            callType = startIntent.getStringExtra("type");
            intent.putExtra("type", "coming");
            intent.putExtra("callId", startIntent.getIntExtra("callId", 0));
            intent.putExtra("callNumber", callNumber);
            intent.putExtra("callName", callName);
            activity.startService(intent);
        }
        super.onDestroy();

        // Remove the overlay only when attached; otherwise removeView throws.
        if (floatingView != null && viewAdded) {
            windowManager.removeView(floatingView);
            viewAdded = false;
        }
        if (actionReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(actionReceiver);
        }
        EventBus.getDefault().post(new ServiceStoppedEvent());
        // Speakerphone is a system-wide setting, so it is reset here rather than left on for other
        // apps.
        audioManager.setSpeakerphoneOn(false);
        speakerIcon.setImageResource(R.drawable.pop_new_icon_handsfree_click);
        if (mRing != null) {
            mRing.release();
        }
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        LogUtil.i("ipserver", "Service start :::::: Intent:" + intent + "flags:" + flags + "startID:" + startId);
        // A null intent is what the system delivers when it restarts this sticky service; the call
        // setup below is then skipped and only the foreground notification is started.
        startIntent = intent;
        if (intent != null) {
            callType = intent.getStringExtra("type");
            // 0 is used when the extra is absent, and the SDK lookup is made with it.
            callId = intent.getIntExtra("callId", 0);
            callWrapper = SDKManager.getInstance(this).getCallWrapperByCallId(callId);
            callNumber = intent.getStringExtra("callNumber");
            callName = intent.getStringExtra("callName");
            callType = intent.getStringExtra("type");
            LogUtil.i("ipserver", callName + "---" + callId + "---" + callType + "---" + callNumber);
            nameText.setText(callName);
            numberText.setText(callNumber);

            windowManager.addView(floatingView, layoutParams);
            viewAdded = true;
            EventBus.getDefault().post(new CallStartedEvent());
        }

        // The first two branches differ only in that the second also starts CancelNoticeService.
        if (Build.VERSION.SDK_INT < 18) {
            Notification.Builder builder = new Notification.Builder(this);
            builder.setSmallIcon(R.drawable.ic_launcher);
            builder.setTicker("uploadservice");
            builder.setContentText("请保持程序在后台运行");
            builder.setWhen(System.currentTimeMillis());
            Intent appIntent = new Intent(this, MainActivity.class);
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, appIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            builder.setContentIntent(pendingIntent);
            Notification notification = builder.build();
            startForeground(1, notification);
        } else if (Build.VERSION.SDK_INT < 26) {
            Notification.Builder builder = new Notification.Builder(this);
            builder.setSmallIcon(R.drawable.ic_launcher);
            builder.setTicker("uploadservice");
            builder.setContentText("请保持程序在后台运行");
            builder.setWhen(System.currentTimeMillis());
            Intent appIntent = new Intent(this, MainActivity.class);
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, appIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            builder.setContentIntent(pendingIntent);
            Notification notification = builder.build();
            startForeground(1, notification);
            startService(new Intent(this, CancelNoticeService.class));
        } else {
            NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            if (null != manager) {
                String id = "foreground";
                NotificationChannel notificationChannel = new NotificationChannel(id, "yunqu_callcoming", NotificationManager.IMPORTANCE_NONE);
                notificationChannel.setSound(null, null);
                manager.createNotificationChannel(notificationChannel);
                NotificationCompat.Builder builder = new NotificationCompat.Builder(this, id);
                builder.setSmallIcon(R.drawable.ic_launcher);
                builder.setTicker("uploadservice");
                builder.setContentText("请保持程序在后台运行");
                builder.setWhen(System.currentTimeMillis());
                Intent appIntent = new Intent(this, MainActivity.class);
                PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, appIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                builder.setContentIntent(pendingIntent);
                Notification notification = builder.build();
                // Id 1 is shared by all branches; startForeground needs a nonzero id.
                startForeground(1, notification);
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Not bindable; it only runs through startService.
        return null;
    }

    /**
     * Shows the dialpad row and hides the transfer and conference rows, so only one of the three
     * is visible.
     */
    final void showDialpadPanel() {
        dialpadRow.setVisibility(View.VISIBLE);
        transferRow.setVisibility(View.GONE);
        conferenceRow.setVisibility(View.GONE);
    }

    private void initViews() {
        // Without an application instance it returns before inflating, and every view field stays
        // null.
        if (appContext == null) {
            return;
        }
        recordEnabled = PreferenceUtil.isRecordEnabled(appContext);
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        floatingView = inflater.inflate(R.layout.ipcall_window, null);

        muteIcon = (ImageView) floatingView.findViewById(R.id.mute_icon);
        statusText = (TextView) floatingView.findViewById(R.id.status_text);
        muteRow = (RelativeLayout) floatingView.findViewById(R.id.mute_row);
        speakerIcon = (ImageView) floatingView.findViewById(R.id.speaker_icon);
        timerText = (TextView) floatingView.findViewById(R.id.timer_text);
        bottomPanel = (RelativeLayout) floatingView.findViewById(R.id.bottom_panel);
        avatar = (CircleImageView) floatingView.findViewById(R.id.avatar);
        keypadToggle = (LinearLayout) floatingView.findViewById(R.id.keypad_toggle_row);
        keypadToggleIcon = (ImageView) floatingView.findViewById(R.id.keypad_toggle_icon);
        dialInput = (EditText) floatingView.findViewById(R.id.dial_input);
        dialHint = (TextView) floatingView.findViewById(R.id.dial_hint);
        numberText = (TextView) floatingView.findViewById(R.id.number_text);
        nameText = (TextView) floatingView.findViewById(R.id.name_text);
        keyHash = (RelativeLayout) floatingView.findViewById(R.id.key_hash);
        key0 = (RelativeLayout) floatingView.findViewById(R.id.key_0);
        key1 = (RelativeLayout) floatingView.findViewById(R.id.key_1);
        key2 = (RelativeLayout) floatingView.findViewById(R.id.key_2);
        key3 = (RelativeLayout) floatingView.findViewById(R.id.key_3);
        key4 = (RelativeLayout) floatingView.findViewById(R.id.key_4);
        key5 = (RelativeLayout) floatingView.findViewById(R.id.key_5);
        key6 = (RelativeLayout) floatingView.findViewById(R.id.key_6);
        key7 = (RelativeLayout) floatingView.findViewById(R.id.key_7);
        key8 = (RelativeLayout) floatingView.findViewById(R.id.key_8);
        key9 = (RelativeLayout) floatingView.findViewById(R.id.key_9);
        keyStar = (RelativeLayout) floatingView.findViewById(R.id.key_star);
        keypadTable = (TableLayout) floatingView.findViewById(R.id.keypad_table);
        addCallIcon = (ImageView) floatingView.findViewById(R.id.add_call_icon);
        actionRow = (LinearLayout) floatingView.findViewById(R.id.action_row);
        conferenceRow = (LinearLayout) floatingView.findViewById(R.id.conference_row);
        transferRow = (LinearLayout) floatingView.findViewById(R.id.transfer_row);
        dialpadRow = (LinearLayout) floatingView.findViewById(R.id.dialpad_row);
        recordIcon = (ImageView) floatingView.findViewById(R.id.record_icon);
        hangUpIcon = (ImageView) floatingView.findViewById(R.id.hang_up_icon);
        // The record button appears only when recording is enabled in preferences.
        if (recordEnabled == false) {
            recordIcon.setVisibility(View.GONE);
        } else {
            recordIcon.setVisibility(View.VISIBLE);
        }

        // All keys and the keypad toggle share this service's onClick, which dispatches on view
        // id.
        keyStar.setOnClickListener(this);
        key0.setOnClickListener(this);
        key1.setOnClickListener(this);
        key2.setOnClickListener(this);
        key3.setOnClickListener(this);
        key4.setOnClickListener(this);
        key5.setOnClickListener(this);
        key6.setOnClickListener(this);
        key7.setOnClickListener(this);
        key8.setOnClickListener(this);
        key9.setOnClickListener(this);
        keyHash.setOnClickListener(this);
        keypadToggle.setOnClickListener(this);

        hangUpIcon.setOnClickListener(new HangUpClickListener(this));
        //发起会议
        conferenceRow.setOnClickListener(new ConferenceClickListener(this));
        //转移
        transferRow.setOnClickListener(new TransferClickListener(this));

        speakerIcon.setOnClickListener(new SpeakerIconListener(this));
        muteIcon.setOnClickListener(new MuteIconListener(this));
        recordIcon.setOnClickListener(new RecordIconListener(this));
    }


    /**
     * SDK call callbacks; apart from onCallEnded they only log.
     */
    class CallEventListener implements OnCallListener {


        @Override
        public void onCallCapabilitiesChanged(Call call) {
            //呼叫状态改变
            LogUtil.i("ipserver", "onCallCapabilitiesChanged 呼叫状态转变");
            LogUtil.i("ipserver", "call.getUnholdCapability().getDenialReason()" + call.getUnholdCapability().getDenialReason().toString() + ","
                    + call.getUnholdCapability().getDenialReason().toString().equals("CELLULAR_CALL_IN_PROGRESS"));
        }

        @Override
        public void onCallCreated(CallService callService, Call call) {
            //呼叫创建
            LogUtil.i("ipserver", "onCallCreated");

        }

        @Override
        public void onCallDenied(Call call) {
            //会话也挂断
            LogUtil.i("ipserver", "onCallDenied 远端挂断");

        }

        @Override
        public void onCallEnded(Call call, boolean b) {
            //呼叫结束
            LogUtil.i("ipserver", "onCallEnded + " + (callId == call.getCallId()) + "," + b);
            // Stops the service for any ended call; the callId comparison is only logged.
            IPcallService.this.stopSelf();

        }

        @Override
        public void onCallEstablished(Call call) {
            //呼叫建立
            LogUtil.i("ipserver", "onCallEstablished 会话建立");
        }

        @Override
        public void onCallFailed(Call call, CallException e) {
            //呼叫失败
            LogUtil.i("ipserver", "onCallFailed 呼叫失败");
        }

        @Override
        public void onCallHeld(Call call) {
            //呼叫保持
            LogUtil.i("ipserver", "onCallHeld 呼叫保持");
        }

        @Override
        public void onCallHeldRemotely(Call call) {
            //远端呼叫保持
            LogUtil.i("ipserver", "onCallHeldRemotely 远端呼叫保持");
        }

        @Override
        public void onCallIgnored(Call call) {
            //呼叫无人接听
            LogUtil.i("ipserver", "onCallIgnored 呼叫无人接听");
        }

        @Override
        public void onCallJoined(Call call) {
            //加入
            LogUtil.i("ipserver", "onCallJoined 加入");
        }

        @Override
        public void onCallQueued(Call call) {
            //呼叫等待
            LogUtil.i("ipserver", "onCallQueued 呼叫等待");
        }

        @Override
        public void onCallRemoteAlerting(Call call, boolean b) {
            //远端响铃
            LogUtil.i("ipserver", "onCallRemoteAlerting + 远端响铃");
        }

        @Override
        public void onCallRemoved(CallService callService, Call call) {
            //呼叫被移除
            LogUtil.i("ipserver", "onCallRemoved");
        }

        @Override
        public void onCallServiceAvailable(Call call) {
            //呼叫服务可用
            LogUtil.i("ipserver", "onCallServiceAvailable 呼叫服务可用");
        }

        @Override
        public void onCallServiceUnavailable(Call call) {
            //呼叫服务不可用
            LogUtil.i("ipserver", "onCallServiceUnavailable 呼叫服务不可用");
        }

        @Override
        public void onCallStarted(Call call) {
            //会话开始
            LogUtil.i("ipserver", "onCallStarted 会话开始");
        }

        @Override
        public void onCallUnheld(Call call) {
            //呼叫不保持
            LogUtil.i("ipserver", "onCallUnheld 呼叫不保持");
        }

        @Override
        public void onCallUnheldRemotely(Call call) {
            //远端呼叫不保持
            LogUtil.i("ipserver", "onCallUnheldRemotely 远端呼叫不保持");
        }
    }

    private android.view.WindowManager.LayoutParams layoutParams;
    View floatingView;
    WindowManager windowManager;
    CallWrapper callWrapper;
    int callId;
    boolean viewAdded;


    private Activity activity;
    AudioManager audioManager;
    private IPcallService.CallActionReceiver actionReceiver;
    private Intent startIntent;
    private final String TAG = IPcallService.class.getSimpleName();

    private void initAudio() {

        if (audioManager == null) {
            audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            // MODE_IN_CALL routes audio as for a voice call.
            audioManager.setMode(AudioManager.MODE_IN_CALL);
            int vol = audioManager.getStreamVolume(AudioManager.STREAM_VOICE_CALL);
            // Writes the current volume back unchanged; flags 0 means no volume UI is shown.
            audioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL, vol, 0);
        }
    }

    private void initWindow() {
        // The overlay covers the whole display: width and height come from the display's pixel
        // metrics, for example 1080 by 1920.
        windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(metrics);
        int screenHeight = metrics.heightPixels;
        int screenWidth = metrics.widthPixels;
        layoutParams = new WindowManager.LayoutParams();
        layoutParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        layoutParams.width = screenWidth;
        layoutParams.height = screenHeight;
        layoutParams.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        layoutParams.format = PixelFormat.TRANSLUCENT;
        // From Android O on, overlays from apps must use TYPE_APPLICATION_OVERLAY; TYPE_PHONE
        // applies below that.
        layoutParams.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE;
        // FLAG_NOT_FOCUSABLE means the window never takes key focus, so dialInput is filled only
        // by sendDigit, never by a keyboard.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                | WindowManager.LayoutParams.FLAG_FULLSCREEN;
    }

    MediaPlayer mRing;
    /**
     * Must run once per instance; onDestroy unregisters the same receiver.
     */
    public void registerCallReceiver() {
        actionReceiver = new CallActionReceiver();
        IntentFilter fi = new IntentFilter();
        fi.addAction("call_finish_service");
        fi.addAction("call_back_service");
        fi.addAction("call_home_service");
        LocalBroadcastManager.getInstance(this).registerReceiver(actionReceiver, fi);
    }

    private void sendDigit(String digit) {
        // The field accumulates every digit for display, while only the new digit is sent as DTMF.
        // For example, pressing 1 then 2 shows "12" but sends "1" and then "2".
        dialedDigits += digit;
        dialInput.setText(dialedDigits);
        dialInput.setSelection(dialedDigits.length());
        JaltatiaClient.sendDTMF(digit, callId, this);
    }

    public void toggleSpeaker() {
        try {
            // Decides from the current system speaker state, so changes made outside this service
            // are respected.
            if (!isSpeakerOn()) {
                //useSpeaker
                audioManager.setSpeakerphoneOn(true);
                speakerIcon.setImageResource(R.drawable.pop_new_icon_handsfree_click);
            } else {
                //unuseSpeaker
                audioManager.setSpeakerphoneOn(false);
                speakerIcon.setImageResource(R.drawable.pop_new_icon_hands_free);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
