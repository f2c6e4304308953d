/*
 * Shows one call record and plays its recording. onCreate reads the CallInfo extra and starts
 * loading the recording asynchronously from a server URL built from the record's file path and
 * session id. It then fills the name, number, time and result views, looking the number up in the
 * cached company contact list. The play button toggles the MediaPlayer and starts a task that runs
 * once per second, and the seek bar seeks the player. The dial button pauses playback and opens a
 * bottom dialog whose options start a call through callContact, using the mode stored in
 * preferences.
 */
package com.talromex.cloud.call;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import app.presenter2.StasticPresenter;

import com.annotation.base.BaseBean;
import com.google.gson.Gson;
import com.talromex.base.BasicActivity;
import com.talromex.entity.CallInfo;
import com.talromex.entity.ContactsInfo;
import com.talromex.entity.CorphbInfo;
import com.talromex.entity.LoginUser;
import com.talromex.global.Global;
import com.talromex.http.ApiConfig;
import com.talromex.iview.IStasticView;
import com.talromex.util.LoadingDialogUtils;
import com.talromex.util.LogUtil;
import com.talromex.util.PreferenceUtil;
import com.talromex.util.ToastUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 通话记录详情界面
 */
@SuppressLint("NewApi")
public class RecordActivity extends BasicActivity implements View.OnClickListener, MediaPlayer.OnCompletionListener,
                    MediaPlayer.OnPreparedListener, MediaPlayer.OnBufferingUpdateListener,
                    SeekBar.OnSeekBarChangeListener, IStasticView {
    /**
     * The record on display, read from the "callInfo" extra in onCreate. It must be set before
     * initPlayer and initViews run, since both read it.
     */
    CallInfo callInfo;
    // 从哪里跳转过来
    boolean isFromMain;
    /**
     * The last cached contact whose number matched in findContact. It stays null when none did.
     */
    CorphbInfo matchedContact;
    private TextView nameText;
    private TextView numberText;
    SeekBar seekBar;
    /**
     * duration is the player's length in milliseconds, taken in onPrepared and used as the seek
     * bar max. playTime is the elapsed time in seconds shown through formatTime.
     */
    int duration, playTime = 0;
    /**
     * The last seek bar position, in the same milliseconds as duration. It is used when the user
     * lets go of the bar.
     */
    private int progress;
    /**
     * Created on the first play and kept afterwards. Only onDestroy cancels it.
     */
    private Timer progressTimer;
    TextView currentTimeText;
    private TextView durationText;
    private ImageView playButton;
    private ImageView dialButton;
    private ImageView extraButton;
    private ImageView callResultIcon;
    private TextView startTimeText;
    private TextView playStatusText;
    private LinearLayout backLayout;
    private MediaPlayer mediaPlayer;

    /**
     * callMenuDialog is reused by every showCallDialog call. loadingDialog is shown while the
     * player prepares.
     */
    Dialog callMenuDialog, loadingDialog;
    /**
     * Read once when the activity is created. callContact changes its company info and stores it
     * back globally.
     */
    private LoginUser loginUser = Global.getGlobal().getLoginUser();
    /**
     * A single task instance. A TimerTask can be scheduled only once, which is why onClick creates
     * and schedules the timer only once.
     */
    TimerTask progressTask = new RecordTimerTask(this);

    /**
     * findContact replaces this with the list parsed from preferences.
     */
    private List<CorphbInfo> corphbList = new ArrayList<>();
    private ArrayList<ContactsInfo> contacts = new ArrayList<>();
    StasticPresenter presenter;
    private String callerPhone;

    /**
     * Fills the record views. The name source depends on how the screen was opened. From the main
     * list, the single call user name is used. Otherwise the caller or called user name is used,
     * matching the call direction.
     */
    private void initViews() {
        backLayout = (LinearLayout) findViewById(R.id.backLayout);
        nameText = (TextView) findViewById(R.id.nameText);
        numberText = (TextView) findViewById(R.id.numberText);
        callResultIcon = (ImageView) findViewById(R.id.result);
        startTimeText = (TextView) findViewById(R.id.startTime);
        seekBar = (SeekBar) findViewById(R.id.seekBar);
        playStatusText = (TextView) findViewById(R.id.playText);
        playButton = (ImageView) findViewById(R.id.playButton);
        dialButton = (ImageView) findViewById(R.id.dialButton);
        currentTimeText = (TextView) findViewById(R.id.currentTime);
        durationText = (TextView) findViewById(R.id.duration);
        extraButton = (ImageView) findViewById(R.id.extra);

        // The duration text holds whole seconds and is parsed as an int, so non-numeric text
        // throws here.
        durationText.setText(formatDuration(callInfo.getDurationTime()));
        // 呼叫日期（开始时间）
        startTimeText.setText(callInfo.getStartTime());
        // 在主界面进入
        if (isFromMain) {
            if (TextUtils.isEmpty(callInfo.getCallUserName())) {
                nameText.setText("\u672a\u77e5\u7528\u6237");
            } else {
                // 使用的是返回来的名称
                nameText.setText(callInfo.getCallUserName());
            }
            // 判断是呼入还是呼出
            if (2 == callInfo.getCallFlag()) {
                // Flag 2 counts as incoming, so the caller is shown. Any other flag shows the
                // called number. The contact lookup uses the same number.
                numberText.setText(callInfo.getCaller());
                findContact(callInfo.getCaller());
            } else {
                numberText.setText(callInfo.getCalled());
                findContact(callInfo.getCalled());
            }
            // 不是从主界面进入
        } else {
            // 判断是呼入还是呼出
            if (2 == callInfo.getCallFlag()) {
                numberText.setText(callInfo.getCaller());
                if (TextUtils.isEmpty(callInfo.getCallerUserName())) {
                    nameText.setText("\u672a\u77e5\u7528\u6237");
                } else {
                    nameText.setText(callInfo.getCallerUserName());
                }
                findContact(callInfo.getCaller());
            } else {
                if (TextUtils.isEmpty(callInfo.getCalledUserName())) {
                    nameText.setText("\u672a\u77e5\u7528\u6237");
                } else {
                    nameText.setText(callInfo.getCalledUserName());
                }
                numberText.setText(callInfo.getCalled());
                findContact(callInfo.getCalled());
            }

        }
        if (1 == callInfo.getCallResult()) {
            callResultIcon.setImageResource(2131165330);
        } else {
            callResultIcon.setImageResource(2131165329);
        }
    }

    /**
     * Starts loading the recording in the background. onPrepared later sets the seek bar max and
     * closes the loading dialog. Listeners are attached before prepareAsync so that no callback is
     * missed.
     */
    @SuppressLint("NewApi")
    private void initPlayer() {
        // 创建播放器
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnErrorListener(new RecordErrorListener(this));
        // 设置音频流的类型
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        // 设置播放完成监听
        mediaPlayer.setOnCompletionListener(this);
        // 设置装载完成监听
        mediaPlayer.setOnPreparedListener(this);
        // 设置播放器缓冲更新监听
        mediaPlayer.setOnBufferingUpdateListener(this);
        // 设置播放路径
        try {
            // The session id is joined with '&' as an extra query parameter after the record path.
            mediaPlayer.setDataSource(ApiConfig.host + ApiConfig.downloadPath
                            + callInfo.getRecordFilePath() + "&sessionId=" + loginUser.getSessionId());
            // The logged URL leaves out the session id.
            LogUtil.i("record",
                            ApiConfig.host + ApiConfig.downloadPath + callInfo.getRecordFilePath());
            // 准备
            mediaPlayer.prepareAsync();
            // The loading dialog is only created once setDataSource and prepareAsync have returned
            // without throwing. On an exception it stays null, and the error is only printed.
            loadingDialog = LoadingDialogUtils.createLoadingDialog(RecordActivity.this);
            loadingDialog.show();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Routes clicks and seek bar changes to this activity's own handlers.
     */
    private void setListeners() {
        // 返回键
        backLayout.setOnClickListener(this);
        // 播放/停止
        playButton.setOnClickListener(this);
        // 拨打
        dialButton.setOnClickListener(this);
        extraButton.setOnClickListener(this);
        // seekbar
        seekBar.setOnSeekBarChangeListener(this);
    }

    /**
    * 是否正在播放
    */
    final boolean isPlaying() {
        // MediaPlayer.isPlaying throws IllegalStateException in some player states, and that case
        // counts as not playing.
        try {
            return mediaPlayer != null && mediaPlayer.isPlaying();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void error(String msg) {
        // Shows the given message, or a fixed string resource when the message is null or empty.
        if (!TextUtils.isEmpty(msg)) {
            ToastUtil.showMessage(this, msg);
        } else {
            ToastUtil.showRes(this, 2131624206);
        }
    }

    @Override
    public void finish() {
        // Stops playback before the activity closes, both through the back layout and any other
        // finish call.
        mediaPlayer.stop();
        super.finish();
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        LogUtil.d("yjj", "onBufferingUpdate:" + percent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 返回
            case R.id.backLayout:
                finish();
                break;
            // 播放/停止
            case R.id.playButton:
                // Pausing leaves the timer running, and the button icon and label switch to the
                // play state.
                if (isPlaying()) {
                    mediaPlayer.pause();
                    playButton.setImageResource(2131165414);
                    playStatusText.setText("\u64ad\u653e");
                } else {
                    // Made only once, as progressTask can be scheduled only once. It then ticks
                    // every 1000 ms, also while playback is paused.
                    if (progressTimer == null) {
                        progressTimer = new Timer();
                        progressTimer.schedule(progressTask, 0, 1000);
                    }
                    playButton.setImageResource(2131165413);
                    playStatusText.setText("\u6682\u505c");
                    mediaPlayer.start();
                }
                break;
            // 拨打
            case R.id.dialButton:
                // Dialing pauses playback and resets the play control, then offers call options
                // for the number on screen.
                mediaPlayer.pause();
                playButton.setImageResource(2131165414);
                playStatusText.setText("\u64ad\u653e");
                // The number comes from the displayed text, so it is whichever of caller or called
                // initViews chose.
                String number = numberText.getText().toString().trim();
                showCallDialog(number);
                break;
            default:
                break;
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // Resets the bar, the clock and the button to the start, while the timer keeps running.
        seekBar.setProgress(0);
        LogUtil.d("yjj", "onCompletion");
        playTime = 0;
        currentTimeText.setText(formatTime(playTime));
        playStatusText.setText("\u64ad\u653e");
        playButton.setImageResource(2131165414);
    }

    /**
     * callInfo and callMenuDialog are set before initPlayer and initViews read them. The views are
     * found before setListeners attaches to them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 获取callInfo
        callInfo = (CallInfo) getIntent().getSerializableExtra("callInfo");
        // Only the presence of the extra matters, not its value.
        isFromMain = getIntent().hasExtra("isFromMain");
        callerPhone = getIntent().getStringExtra("callerphone");
        // Created once with a theme resource and reused by showCallDialog.
        callMenuDialog = new Dialog(this, 2131689472);
        presenter = new StasticPresenter(this);
        // 初始化播放器
        initPlayer();
        // 初始化界面
        initViews();
        // 设置监听
        setListeners();
    }

    @Override
    protected int getLayoutId() {
        return 2131361885;
    }

    @Override
    protected void onDestroy() {
        // The player is stopped, released and set to null, so isPlaying reports false afterwards.
        // The timer is cancelled so the task stops ticking.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        seekBar.setProgress(0);

        if (progressTimer != null) {
            progressTimer.cancel();
        }
        super.onDestroy();

    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        LogUtil.d("yjj", "onPrepared:" + mp.getDuration());
        // The seek bar max becomes the length in milliseconds, so bar positions are player
        // positions.
        duration = mp.getDuration();
        seekBar.setMax(duration);
        loadingDialog.dismiss();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only stored here. Seeking waits for onStopTrackingTouch, so dragging does not seek on
        // every step.
        this.progress = progress;
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        mediaPlayer.seekTo(progress);
        // Converts bar milliseconds into record seconds, using integer math before rint. For
        // example, progress 30000 of a 60000 ms recording with duration text "60" gives 30000 * 60
        // / 60000 = 30.
        playTime = (int)Math.rint(progress * Integer.parseInt(callInfo.getDurationTime()) / duration);
        LogUtil.d("onProgressChanged", "progress:" + progress + "   playTime:" + playTime);
    }

    @Override
    public void stastic(BaseBean baseBean) {
        // Code "000" shows nothing, "006" calls handleSessionExpired, and any other code shows the
        // response description.
        if (!baseBean.getRespCode().equals("000")) {
            if (baseBean.getRespCode().equals("006")) {
                handleSessionExpired();
            } else {
                ToastUtil.showMessage(RecordActivity.this, baseBean.getRespDesc());
            }
        }
    }

    /**
    * 将时间转换为字符串
    * @param time  时间单位是秒s -> 00:00:00
    */
    final String formatTime(int time) {
        // Under 60 seconds, only the seconds are padded. From 60 on, hours and minutes come from
        // the whole minutes. For example, 3725 gives 62 minutes, so h is 1, m is 2 and s is 5,
        // printed as 01:02:05.
        String hh, mm, ss;
        int h;
        // 60进制
        if (time < 60) {
            if (time < 10) {
                return "00:00:0" + time;
            } else {
                return "00:00:" + time;
            }
        } else {
            // 小时h
            int h1 = time / 60;
            h = h1 / 60;
            if (h < 10) {
                hh = "0" + h;
            } else {
                hh = "" + h;
            }
            // 分
            int m = h1 % 60;
            if (m < 10) {
                mm = "0" + m;
            } else {
                mm = "" + m;
            }
            int s = time % 60;
            if (s < 10) {
                ss = "0" + s;
            } else {
                ss = "" + s;
            }
            return "" + hh + ":" + mm + ":" + ss;
        }
    }

    private String formatDuration(String duration) {
        // Integer.parseInt throws NumberFormatException for null, empty or non-numeric text.
        return formatTime(Integer.parseInt(duration));
    }

    public void findContact(String number) {
        // Parses the cached company contact JSON from preferences on each call. It matches the
        // number against each contact's binding, mobile and extension number.
        String s = PreferenceUtil.getCorphbListJson(RecordActivity.this);
        corphbList = new Gson().fromJson(s, new CorphbListTypeToken(this).getType());
        // The loop does not stop at a match, so a later entry overwrites an earlier one.
        for (CorphbInfo corphbInfo : corphbList) {
            if (number.equals(corphbInfo.getBindingPhone()) || number.equals(corphbInfo.getMobilePhone())
                            || number.equals(corphbInfo.getExtNo())) {
                matchedContact = corphbInfo;
            }
        }
        // A match adds a ContactsInfo, built from the contact's fields, to contacts.
        if (matchedContact != null) {
            contacts.add(new ContactsInfo(matchedContact.getUserId(), matchedContact.getUserName(),
                            matchedContact.getBindingPhone(), matchedContact.getMobilePhone(), matchedContact.getUserPic(), matchedContact.getUserType()));
        }
    }

    /**
     * Fills the reused call menu dialog with options for the number, each with its own listener
     * that gets this activity and the number, and with a cancel option that dismisses it. The
     * dialog is then shown full width at the bottom of the screen.
     */
    public void showCallDialog(final String number) {
        View view = LayoutInflater.from(this).inflate(2131361944, null);
        TextView pbxButton = (TextView) view.findViewById(R.id.id_007f);
        TextView extButton = (TextView) view.findViewById(R.id.id_007c);
        TextView giveUpCall = (TextView) view.findViewById(R.id.cancel);
        TextView callLabel = (TextView) view.findViewById(R.id.id_0080);
        TextView directCall = (TextView) view.findViewById(R.id.id_007e);
        callLabel.setText("呼叫 " + number);
        pbxButton.setOnClickListener(new PbxDialListener(this, number));
        extButton.setOnClickListener(new ExtDialListener(this, number));
        directCall.setOnClickListener(new DirectCallListener(this, number));
        giveUpCall.setOnClickListener(new DismissClickListener(this));

        callMenuDialog.setContentView(view);
        Window dialogWindow = callMenuDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        LayoutParams lp = dialogWindow.getAttributes();
        lp.width = LayoutParams.MATCH_PARENT;// 宽度
        lp.height = LayoutParams.WRAP_CONTENT;// 高度
        // With BOTTOM gravity, y is an offset of 20 pixels up from the bottom edge.
        lp.y = 20;
        dialogWindow.setAttributes(lp);
        callMenuDialog.show();
    }

    /**
     * Sends a call kind to the statistics presenter, whose view callback is stastic.
     */
    public void recordCallEvent(String whichKindofCall) {
        presenter.queryStastic(whichKindofCall);
    }

    /**
     * Picks the call screen by the stored call mode. "callBack" opens CallShowActivity with the
     * number and contact. "online" records a directCall event and opens IpCallActivity as an
     * outgoing call. Any other mode starts nothing.
     */
    public void callContact(String number, String showNumberType, CorphbInfo corphbList) {
        String loginType = PreferenceUtil.getCallMode(this);
        if ("callBack".equals(loginType)) {
            Intent intent = new Intent(this, CallShowActivity.class);
            intent.putExtra("called", number);
            intent.putExtra("calledId", "");
            intent.putExtra("callFlag", "0");
            intent.putExtra("callType", "contatcInfo");
            intent.putExtra("corphbList", corphbList);
            intent.putExtra("showNumberType", showNumberType);
            intent.putExtra("callName", "");
            startActivity(intent);
        } else if ("online".equals(loginType)) {
            recordCallEvent("directCall");
            Intent intent = new Intent(this, IpCallActivity.class);
            intent.putExtra("type", "callOut");
            // For both "pbx" and "ext", the number becomes the login user's SIP phone and is
            // passed on. Any other type sends neither extra.
            if (showNumberType.equals("pbx")) {
                loginUser.getCorphbInfo().setSipPhone(number);
                intent.putExtra("showNumberType", showNumberType);
                intent.putExtra("called", number);
            } else if (showNumberType.equals("ext")) {
                loginUser.getCorphbInfo().setSipPhone(number);
                intent.putExtra("showNumberType", showNumberType);
                intent.putExtra("called", number);
            }
            // The changed login user is stored back globally before the call screen starts.
            Global.getGlobal().setLoginUser(loginUser);
            intent.putExtra("callName", "");
            startActivity(intent);
        }
    }
}
