/*
 * Screen that lists the logged-in user's chats. At creation it registers itself with RequestSender
 * as the error, message and connection listener, then requests all talks and all groups for the
 * user's id. Each server callback forwards its payload to messageHandler under a numeric code: 0
 * all talks, 1 all groups, 2 talk changed, 4 disconnected, 5 connection error, 6 removal notice
 * tip. The add button opens a popup menu whose create-group entry starts the contact picker and
 * closes this screen.
 */
package com.talromex.cloud.attend;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.talromex.adapter.ChatListAdapter;
import com.talromex.base.BasicActivity;
import com.talromex.cloud.AttendeeContactActivity;
import com.talromex.entity.ChatAllGroupInfo;
import com.talromex.entity.ChatAllTalkInfo;
import com.talromex.entity.ChatListUserInfo;
import com.talromex.entity.ChatMessageInfo;
import com.talromex.entity.ContactsInfo;
import com.talromex.entity.LoginUser;
import com.talromex.global.Global;
import com.talromex.http.RequestSender;

import chat.im.listener.ChatSettingView;
import chat.im.listener.ConnectionListener;
import chat.im.listener.MessageListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ChatListedActivity extends BasicActivity implements View.OnClickListener, PopupMenu.OnMenuItemClickListener, MessageListener, ConnectionListener, ChatSettingView {
    List<ChatListUserInfo> userList = new ArrayList<>();
    List<ChatAllTalkInfo> talkList;
    List<ChatAllGroupInfo> groupList;
    ChatListUserInfo chatUserInfo;
    ListView lvChatlist;
    ImageView ivChatlistBack;
    TextView tvChatListAdd;
    RelativeLayout rlChatlistTitle;
    ChatListAdapter adapter;
    private PopupMenu moreMenu;
    String selectedGroupId;
    /**
     * Read once when the activity is constructed; its user id is used in every request this screen
     * sends.
     */
    private LoginUser loginUser = Global.getGlobal().getLoginUser();
    private final int typeNone = 0;
    private final int typeFirst = 1;
    private final int typeSecond = 2;
    private final int typeThird = 3;
    private final int typeFourth = 4;
    private final int typeFifth = 5;
    private final int typeSixth = 6;
    /**
     * Starts true; loadChatList sends requests only while it is true, and shows a toast otherwise.
     */
    boolean imConnected = true;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_chatlisted;
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_chatlist_back:
                finish();
                break;
            case R.id.tv_chat_list_add:
                moreMenu = new PopupMenu(this, v);
                MenuInflater menuInflater = moreMenu.getMenuInflater();
                menuInflater.inflate(R.menu.chat_add_menu,moreMenu.getMenu());
                moreMenu.setOnMenuItemClickListener(this);
                moreMenu.show();
                break;
        }
    }
    @SuppressLint("HandlerLeak")
    private Handler messageHandler = new ChatListedHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView reads the bound views, so they must already be bound when onCreate reaches this
        // point.
        initView();

    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
    @Override
    public boolean onMenuItemClick(MenuItem item) {

        // Only the create-group entry is handled, and the method returns false for every item.
        switch (item.getItemId()) {
            case R.id.group_chat_add:
                Intent intentChat = new Intent(this, AttendeeContactActivity.class);
                intentChat.putExtra("CreateGroup", true);
                intentChat.putExtra("meetType", "audio");
                // Wrapped in a new ArrayList so the extra is put as a Serializable list.
                intentChat.putExtra("contactparticipantsCount", new ArrayList<>(Collections.singletonList(new ContactsInfo(true))));
                startActivity(intentChat);
                // Finishes this screen, so backing out of the contact picker does not return to
                // this list.
                finish();
                break;

        }
        return false;
    }
    /**
     * Sends two requests keyed by the user id; the replies come back through onAllTalk and
     * onAllGroup.
     */
    public void loadChatList() {
        if (imConnected) {
            RequestSender.sendPair("getAllTalk", loginUser.getCorphbInfo().getUserId());
            RequestSender.sendPair("getAllGroup", loginUser.getCorphbInfo().getUserId());
        } else {
            Toast.makeText(this, "与IM服务器断开连接", Toast.LENGTH_SHORT).show();
        }
    }
    public void initView() {
        tvChatListAdd.setOnClickListener(this);
        ivChatlistBack.setOnClickListener(this);
        // Registers this activity so that RequestSender's replies and connection events arrive at
        // the callbacks below.
        RequestSender.setErrorListener((ChatSettingView) this);
        RequestSender.setMessageListener((MessageListener) this);
        RequestSender.setConnectionListener((ConnectionListener) this);
        loadChatList();
        lvChatlist.setOnItemClickListener(new ChatListItemClickListener(this));
    }
    /**
     * Tells the user which group they were removed from; the confirm button is handled by
     * ChatListedDialogListener.
     */
    final void showRemovedDialog(String name) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.xiaoxi);
        builder.setMessage("您已被移出" + name + "群聊");
        builder.setPositiveButton(R.string.queding, new  ChatListedDialogListener(this));
        builder.show();
    }

    @Override
    public void onAllTalk(String json) {
        // Code 0 carries the raw JSON for all talks.
        messageHandler.obtainMessage(0, json).sendToTarget();
    }

    @Override
    public void onAllGroup(String json) {
        // Code 1 carries the raw JSON for all groups.
        messageHandler.obtainMessage(1, json).sendToTarget();
    }

    @Override
    public void onTalkChanged(String json) {
        // Code 2 carries the raw JSON of a changed talk.
        messageHandler.obtainMessage(2, json).sendToTarget();
    }

    @Override
    public void onGroupMembers(String json) {
    }

    @Override
    public void onKickResult(String tip) {
    }

    @Override
    public void onRemoved(String json) {
        // Parses the JSON here and passes only its tip field to the handler under code 6.
        messageHandler.obtainMessage(6, new Gson().fromJson(json, ChatMessageInfo.class).tip).sendToTarget();
    }

    @Override
    public void onConnected() {
    }

    @Override
    public void onDisconnected() {
        // Code 4 has no payload.
        messageHandler.obtainMessage(4).sendToTarget();
    }

    @Override
    public void onConnectError() {
        // Code 5 has no payload.
        messageHandler.obtainMessage(5).sendToTarget();
    }
}
