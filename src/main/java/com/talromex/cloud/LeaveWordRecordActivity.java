/*
 * Shows one voice message passed in the intent and lets the user play, pause and seek it. onCreate
 * reads the message, then initData fills the header views and builds the signed playback URL,
 * preparePlayer loads that URL into a MediaPlayer, and loadDetail sends a detail request. initData
 * has to run before preparePlayer because it sets playUrl. Playback state is spread over the
 * player, the seek bar, a timer task that runs once a second and the position field; the
 * completion and seek callbacks reset or update these.
 */
package com.talromex.cloud;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import app.request.CountRequest;

import com.talromex.base.BasicActivity;
import com.talromex.entity.MessageList;
import com.talromex.global.Global;
import com.talromex.http.ApiConfig;
import com.talromex.http.CryptoUtil;
import com.talromex.util.DateUtil;
import com.talromex.util.LogUtil;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Timer;
import java.util.TimerTask;

public class LeaveWordRecordActivity extends BasicActivity implements View.OnClickListener, MediaPlayer.OnCompletionListener,
    MediaPlayer.OnBufferingUpdateListener,
    MediaPlayer.OnPreparedListener, SeekBar.OnSeekBarChangeListener {
    LinearLayout llBack;
    RelativeLayout rlHead;
    TextView tvName;
    TextView tvPhone;
    ImageView ivRecordPhoto;
    TextView tvRecordTime;
    SeekBar progressBar1;
    TextView tvLeavePlayTime;
    TextView tvLeaveAllTime;
    ImageView ivLeavePlay;
    TextView tvLeavePlay;
    LinearLayout bottom;

    /**
     * Playback position in seconds, the unit formatTime expects. Reset to 0 on completion and
     * recomputed after a seek.
     */
    int position = 0;
    private Timer timer;
    /**
     * The task is created once with the activity. A java.util.TimerTask can be scheduled only
     * once, which is why onClick schedules it just on the first play.
     */
    TimerTask timerTask = new PlaybackTimerTask(this);

    MediaPlayer player;
    private int progress;
    private MessageList message;
    private String playUrl;
    private String sessionId;
    private Dialog progressDialog;
    /**
     * Length in milliseconds as reported in onPrepared; used as the divisor in
     * onStopTrackingTouch.
     */
    int duration;

    /**
     * prepareAsync returns at once. onPrepared later sets the seek bar range and the total time
     * label from the player's duration.
     */
    private void preparePlayer() {
        player = new MediaPlayer();
        player.setAudioStreamType(AudioManager.STREAM_MUSIC);
        try {
            player.reset();
            player.setDataSource(playUrl);
            player.prepareAsync();
            LogUtil.debug("leavewordT", "path:" + message.getVoiceFile());
            player.setOnPreparedListener(this);
            player.setOnCompletionListener(this);
            player.setOnBufferingUpdateListener(this);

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

    @Override
    protected int getLayoutId() {
        return R.layout.activity_leave_word_record;
    }

    @Override
    public void onClick(View v) {
        final int id = v.getId();
        // Back starts LeaveWordActivity before finishing, so a new list screen is created, and its
        // onCreate loads the messages again.
        if (id == R.id.ll_back) {
            Intent intent = new Intent(LeaveWordRecordActivity.this, LeaveWordActivity.class);
            startActivity(intent);
            finish();
        } else if (id == R.id.iv_leave_play) {
            LogUtil.debug("leavewordT", "mPlayger:" + player.isPlaying());
            if (player.isPlaying()) {
                player.pause();
                ivRecordPhoto.setImageResource(R.drawable.voice_playing_f3);
                ivLeavePlay.setImageResource(R.drawable.sound_play2);
                tvLeavePlay.setText("播放");
            } else {
                // Pausing does not stop the timer. It ticks every 1000 ms from the first play
                // until onDestroy cancels it.
                if (timer == null) {
                    timer = new Timer();
                    timer.schedule(timerTask, 0, 1000);
                }
                ivLeavePlay.setImageResource(R.drawable.play2);
                ivRecordPhoto.setImageResource(R.drawable.play_voice);
                ((AnimationDrawable) ivRecordPhoto.getDrawable()).start();
                tvLeavePlay.setText("暂停");
                player.start();
            }
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // Completion resets the screen: the seek bar and position go to 0, the label shows
        // "00:00:00", and the play icons and text come back. Calling start() again afterwards
        // replays from the beginning.
        player.pause();
        progressBar1.setProgress(0);
        position = 0;
        tvLeavePlayTime.setText(formatTime(position));
        ivRecordPhoto.setImageResource(R.drawable.voice_playing_f3);
        ivLeavePlay.setImageResource(R.drawable.sound_play2);
        tvLeavePlay.setText("播放");
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        message = (MessageList) getIntent().getSerializableExtra("messageList");
        initData();
        preparePlayer();
        loadDetail();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        player.release();
        progressBar1.setProgress(0);
        // Cancelling stops the timer task from running again after the activity is gone.
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        LogUtil.debug("leavewordT", "Readry~~~~~" + player.getDuration());
        if (mp == null) {
            progressDialog.dismiss();
            Toast.makeText(this, "当前留言为空", Toast.LENGTH_SHORT).show();
        }
        // The seek bar maximum and the total label use seconds via toSeconds: 65000 ms gives a
        // maximum of 65 and "00:01:05".
        duration = mp.getDuration();
        progressBar1.setMax(toSeconds(player.getDuration()));
        tvLeaveAllTime.setText(formatTime(toSeconds(player.getDuration())));
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only the latest value is stored; the seek is applied when the touch ends.
        this.progress = progress;
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        player.seekTo(progress);
        // Scales progress by the ratio of the player's current duration to the stored duration, in
        // integer arithmetic; when both are 65000, position equals progress.
        position = (int) Math.rint(progress * player.getDuration() / duration);
    }

    public void initData() {
        tvName.setText(message.getCalledName());
        tvPhone.setText(message.getCalled());
        tvRecordTime.setText(message.getAddTime());
        progressBar1.setOnSeekBarChangeListener(this);
        llBack.setOnClickListener(this);
        ivLeavePlay.setOnClickListener(this);

        // Stored in a field because loadDetail sends the same session id.
        sessionId = Global.getGlobal().getLoginUser().getSessionId();
        String serialId = DateUtil.getSerialId();
        String timestamp = DateUtil.getTimestamp();
        // verifyData signs the app credentials, the command, the timestamp and the serial id
        String signSource = "YOUR_APP_ID" + "YOUR_APP_PASSWORD" + "playFile" + timestamp + serialId;
        String verifyData = null;
        try {
            verifyData = URLEncoder.encode(CryptoUtil.encrypt(signSource, "YOUR_ENCODE_KEY"), "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Built here and read by preparePlayer, which onCreate calls next.
        playUrl = ApiConfig.baseUrl + "epcloudgw/VoiceEmailServlet" + "?command=playFile" +
            "&sender=YOUR_APP_ID" +
            "&serialId=" + serialId +
            "&sessionId=" + sessionId +
            "&timestamp=" + timestamp +
            "&verifyData=" + verifyData +
            "&filename=" + message.getVoiceFile();
    }

    public void loadDetail() {
        // Sends the session id, the message's serial id and "2"; the response is handled by
        // LeaveWordRecordResponseCallback.
        new CountRequest(new LeaveWordRecordResponseCallback(this), LeaveWordRecordActivity.this)
            .execute(new String[] { sessionId, message.getSerialId(), 2 + "" });
    }

    /**
     * Formats a count of seconds as hh:mm:ss with two-digit padding: 5 gives "00:00:05", 42 gives
     * "00:00:42", and 3725 gives 62 minutes, so hour 1, minute 2, second 5, "01:02:05". Hours of
     * 100 or more print with extra digits.
     */
    final String formatTime(int time) {
        String sh, sm, ss;
        int second;
        if (time < 60) {
            if (time < 10) {
                return "00:00:0" + time;
            } else {
                return "00:00:" + time;
            }
        } else {
            int minute = time / 60;
            int hour = minute / 60;
            minute = minute % 60;
            if (hour < 10) {
                sh = "0" + hour;
            } else {
                sh = "" + hour;
            }
            if (minute < 10) {
                sm = "0" + minute;
            } else {
                sm = "" + minute;
            }
            second = time % 60;
            if (second < 10) {
                ss = "0" + second;
            } else {
                ss = "" + second;
            }
            return sh + ":" + sm + ":" + ss;
        }
    }

    /**
     * Input above 999 counts as milliseconds and is divided by 1000 in integer arithmetic before
     * ceil, so 2500 gives 2. Input of 999 or less is returned unchanged, so 800 stays 800.
     */
    private int toSeconds(int time) {
        double seconds;
        if (time > 999) {
            seconds = time / 1000;
        } else {
            seconds = time;
        }
        LogUtil.debug("leavewordT", "Math:::" + (int) Math.ceil(seconds));
        return (int) Math.ceil(seconds);
    }
}
