/*
 * Lists the logged-in user's voice messages and plays the one that is tapped. onCreate wires the
 * back button, starts a paged request whose response goes to LeaveWordResponseCallback, and
 * attaches an item click listener to the list. playVoice builds a signed playback URL and streams
 * it through a MediaPlayer, which starts itself once prepared. The view fields are filled by
 * LeaveWordActivity_ViewBinding and must be bound before onCreate uses llLeaveBack and
 * lvLeavewordList.
 */
package com.talromex.cloud;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.request.PagedRequest;

import com.talromex.adapter.MessageListAdapter;
import com.talromex.base.BasicActivity;
import com.talromex.entity.LoginUser;
import com.talromex.entity.MessageList;
import com.talromex.global.Global;
import com.talromex.http.ApiConfig;
import com.talromex.http.CryptoUtil;
import com.talromex.util.DateUtil;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class LeaveWordActivity extends BasicActivity implements View.OnClickListener, MediaPlayer.OnCompletionListener,
    MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnPreparedListener {

    List<MessageList> messageList = new ArrayList<>();

    LinearLayout llLeaveBack;
    TextView tvLeavewordTitle;
    RelativeLayout rlLeavewordTitle;
    ListView lvLeavewordList;

    MessageListAdapter adapter;

    /**
     * Holds the player made by the most recent playVoice call; onDestroy releases the player held
     * here.
     */
    MediaPlayer player;

    private String playUrl;
    private String sessionId;
    /**
     * Read once when the activity object is built; loadMessages and playVoice both take the
     * session id from this object.
     */
    private LoginUser loginUser = Global.getGlobal().getLoginUser();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_leave_word;
    }

    @Override
    public void onClick(View v) {
        // Only the back area is handled; a click on any other view does nothing.
        final int id = v.getId();
        if (id == R.id.ll_leave_back) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        llLeaveBack.setOnClickListener(this);
        loadMessages();
        setItemClickListener();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (player != null) {
            player.release();
        }
    }

    public void
    loadMessages() {
        String sessionId = loginUser.getSessionId();
        // Asynchronous: the session id, "1" and "10000" are passed as string parameters, and the
        // result reaches LeaveWordResponseCallback later instead of being returned here.
        new PagedRequest(new LeaveWordResponseCallback(LeaveWordActivity.this), LeaveWordActivity.this, true)
            .execute(new String[] { sessionId, "1", 10000 + "" });
    }

    public void setItemClickListener() {
        lvLeavewordList.setOnItemClickListener(new LeaveWordItemClickListener(LeaveWordActivity.this));
    }

    public void playVoice(MessageList message){
        // The sessionId field is overwritten on each call.
        sessionId = loginUser.getSessionId();

        // A new serial id and timestamp are made on each call, so each playback URL carries a
        // freshly computed signature.
        String serialId = DateUtil.getSerialId();
        String timestamp = DateUtil.getTimestamp();
        // verifyData signs the app credentials, the command, the timestamp and the serial id
        String signSource = "YOUR_APP_ID" + "YOUR_APP_PASSWORD" + "playFile" + timestamp + serialId;
        String verifyData = null;
        try {
            // The encrypted signature is URL-encoded because it goes into a query string. If
            // encryption or encoding throws, verifyData stays null and the URL gets the literal
            // text "null".
            verifyData = java.net.URLEncoder.encode(CryptoUtil.encrypt(signSource, "YOUR_ENCODE_KEY"), "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The query repeats the command, sender, serial id and timestamp that went into
        // signSource, and adds the session id and the message's voice file name.
        playUrl = ApiConfig.baseUrl + "epcloudgw/VoiceEmailServlet" + "?command=playFile" +
            "&sender=YOUR_APP_ID" +
            "&serialId=" + serialId +
            "&sessionId=" + sessionId +
            "&timestamp=" + timestamp +
            "&verifyData=" + verifyData +
            "&filename=" + message.getVoiceFile();
        // prepareAsync returns at once; playback begins only when onPrepared calls start().
        player = new MediaPlayer();
        player.setAudioStreamType(AudioManager.STREAM_MUSIC);
        try {
            player.reset();
            player.setDataSource(playUrl);
            player.prepareAsync();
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
    public void onBufferingUpdate(MediaPlayer mp, int percent) {

    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // The player is paused on completion and kept, not released, until onDestroy.
        player.pause();
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        mp.start();
    }
}
