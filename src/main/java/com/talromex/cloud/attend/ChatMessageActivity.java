/*
 * Conversation screen for a one-to-one chat (chatType "1") or a group chat (chatType "2").
 * onCreate binds the views. initChat then takes the chat id, name and type from whichever intent
 * extras are present, registers with RequestSender and requests history, plus the member list for
 * groups. It also builds the emotion and function pager, the input helper and the message list.
 * Outgoing messages arrive as MessageInfo events on EventBus and are sent to the IM server. Server
 * callbacks forward JSON to messageHandler under numeric codes. Leaving by the back button or the
 * back key sends quitTalk, reopens the chat list and finishes.
 */
package com.talromex.cloud.attend;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.KeyEvent;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.talromex.adapter.ChatMessageAdapter;
import com.talromex.adapter.FragmentListPagerAdapter;
import com.talromex.base.BaseFragmentActivity;
import com.talromex.cloud.AttendeeContactActivity;
import com.talromex.entity.ChatGroupUserInfo;
import com.talromex.entity.ChatMessageInfo;
import com.talromex.entity.ContactsInfo;
import com.talromex.entity.LoginUser;
import com.talromex.entity.MessageInfo;
import com.talromex.global.Global;
import com.talromex.http.RequestSender;
import com.talromex.util.EmotionInputBinder;
import com.talromex.util.EmotionClickHelper;
import com.talromex.widget.NoScrollViewPager;
import com.talromex.widget.StateButton;

import chat.im.listener.ChatSettingView;
import chat.im.listener.ConnectionListener;
import chat.im.listener.GroupListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ChatMessageActivity extends BaseFragmentActivity implements View.OnClickListener, PopupMenu.OnMenuItemClickListener, GroupListener, ConnectionListener, ChatSettingView {
    ImageView ivChatBack;
    TextView tvChatName;
    RelativeLayout rlChatName;
    EasyRecyclerView chatList;
    /**
     * Replaced by a new empty list in initMessageList, which is what seeds the adapter.
     */
    List<MessageInfo> messages;
    ImageView emotionVoice;
    EditText editText;
    TextView voiceText;
    ImageView emotionButton;
    ImageView emotionAdd;
    StateButton emotionSend;
    NoScrollViewPager viewpager;
    private FragmentListPagerAdapter pagerAdapter;
    private ArrayList<Fragment> fragments;
    private ChatEmotionFragment emotionFragment;
    private ChatFunctionFragment functionFragment;
    RelativeLayout emotionLayout;
    TextView tvChatAdd;
    ChatMessageAdapter messageAdapter;
    private LinearLayoutManager layoutManager;
    int pageIndex = 0;
    int pageCount = 0;
    AnimationDrawable voiceAnimation = null;
    ImageView imageView;
    String chatName;
    String chatId;
    String chatType;
    /**
     * Compared with the logged-in user's id to choose the owner's group menu, and passed on to the
     * settings screen.
     */
    String hostId;
    private PopupMenu moreMenu;
    private final int msgTypeNone = 0;
    private final int msgTypeFirst = 1;
    private final int msgTypeSecond = 2;
    private final int msgTypeThird = 3;
    private final int msgTypeFourth = 4;
    private final int msgTypeFifth = 5;
    private final int msgTypeSixth = 6;
    private final int msgTypeSeventh = 7;
    private final int msgTypeEighth = 8;
    int pendingCount = 0;
    SwipeRefreshLayout srfLayout;
    boolean refreshing = false;
    /**
     * Starts true; initChat sends history requests only while it is true, and it is also handed to
     * the emotion helper.
     */
    boolean imConnected = true;
    List<ChatGroupUserInfo> groupMembers = new ArrayList<>();
    LoginUser loginUser = Global.getGlobal().getLoginUser();
    EmotionClickHelper emotionHelper;
    @SuppressLint("HandlerLeak")
    private Handler messageHandler = new ChatMessageHandler(this);
    /**
     * Attaches the pull-to-refresh listener; initChat disables the layout, so refreshing stays off
     * until it is enabled again.
     */
    final void initRefresh() {
        srfLayout.setOnRefreshListener(new ChatRefreshListener(this));
    }
    private void showQuitDialog() {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
        builder.setTitle(R.string.xiaoxi);
        builder.setMessage(R.string.tuichuqunliao);
        builder.setNegativeButton(R.string.quxiao, new DialogDismissClickListener(this));
        // The cancel button only dismisses the dialog, and the confirm button is handled by
        // LeaveGroupConfirmListener.
        builder.setPositiveButton(R.string.queding, new LeaveGroupConfirmListener(this));
        builder.show();
    }
    private void initChat() {
        fragments = new ArrayList<>();
        emotionFragment = new ChatEmotionFragment();
        fragments.add(emotionFragment);
        functionFragment = new ChatFunctionFragment();
        fragments.add(functionFragment);
        // Pager page 0 is the emotion panel and page 1 is the function panel with camera and
        // gallery.
        pagerAdapter = new FragmentListPagerAdapter(getSupportFragmentManager(), fragments);
        viewpager.setAdapter(pagerAdapter);
        viewpager.setCurrentItem(0);
        tvChatAdd.setOnClickListener(this);
        // Pull-to-refresh starts disabled.
        srfLayout.setEnabled(false);
        RequestSender.setGroupListener((GroupListener) this);
        RequestSender.setErrorListener((ChatSettingView) this);
        RequestSender.setConnectionListener((ConnectionListener) this);
        // The Enter extras take priority, then the User extras, then the Group extras; for
        // example, an intent carrying both UserId and GroupId uses UserId. A value stays null when
        // none of its three extras is present.
        if (getIntent().getStringExtra("EnterId") != null) {
            chatId = getIntent().getStringExtra("EnterId");
        } else if (getIntent().getStringExtra("UserId") != null) {
            chatId = getIntent().getStringExtra("UserId");
        } else if (getIntent().getStringExtra("GroupId") != null) {
            chatId = getIntent().getStringExtra("GroupId");
        }

        if (getIntent().getStringExtra("EnterName") != null) {
            chatName = getIntent().getStringExtra("EnterName");
        } else if (getIntent().getStringExtra("UserName") != null) {
            chatName = getIntent().getStringExtra("UserName");
        } else if (getIntent().getStringExtra("GroupTitle") != null) {
            chatName = getIntent().getStringExtra("GroupTitle");
        }

        if (getIntent().getStringExtra("EnterType") != null) {
            chatType = getIntent().getStringExtra("EnterType") ;
        } else if (getIntent().getStringExtra("UserType") != null) {
            chatType = getIntent().getStringExtra("UserType");
        } else if (getIntent().getStringExtra("GroupType") != null) {
            chatType = getIntent().getStringExtra("GroupType");
        }

        // With chatType "1" this requests personal history and messages, and hides the add button.
        // With "2" it requests group history and the member list, and shows the add button. Any
        // other type sends nothing and leaves the button as it is.
        if (imConnected) {
            if ("1".equals(chatType)) {
                RequestSender.sendGroupAction("getPerHisMes", loginUser.getCorphbInfo().getUserId(), chatId);
                RequestSender.sendLeaveGroup("getPerMes", loginUser.getCorphbInfo().getUserId(), chatId, "0");
                tvChatAdd.setVisibility(View.GONE);
            } else if ("2".equals(chatType)) {
                RequestSender.sendGroupInfo("getGroupHisMes", loginUser.getCorphbInfo().getUserId(), chatId, "0");
                RequestSender.sendThreaded("getAllMember", loginUser.getCorphbInfo().getUserId(), chatId);
                tvChatAdd.setVisibility(View.VISIBLE);
            }
        } else {
            Toast.makeText(this, "与IM服务器断开连接", Toast.LENGTH_SHORT).show();
        }
        // The helper gets every view before build is called, and init receives the chat id, name
        // and type resolved above.
        emotionHelper = EmotionClickHelper.with(this);
        emotionHelper.setEmotionLayout(emotionLayout);
        emotionHelper.setViewPager(viewpager);
        emotionHelper.setRefreshLayout(srfLayout);
        emotionHelper.setEditText(editText);
        emotionHelper.setEmotionButton(emotionButton);
        emotionHelper.setEmotionAdd(emotionAdd);
        emotionHelper.init(chatId, chatName, chatType, imConnected);
        emotionHelper.setEmotionSend(emotionSend);
        emotionHelper.setEmotionVoice(emotionVoice);
        emotionHelper.setVoiceText(voiceText);
        emotionHelper.build();
        EmotionInputBinder.getInstance(this).bind(editText);
        messageAdapter = new ChatMessageAdapter(this);
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        chatList.setLayoutManager(layoutManager);
        chatList.setAdapter(messageAdapter);
        chatList.setOnScrollListener(new ChatScrollListener(this));
        // adapterListener is a field initializer, so it is already set when onCreate reaches this
        // line.
        messageAdapter.setItemListener(adapterListener);
        initMessageList();
        tvChatName.setText(chatName);
    }
    /**
     * Seeds the adapter with an empty list; messages are added later as server replies arrive.
     */
    private void initMessageList() {
        messages = new ArrayList<>();
        messageAdapter.addAll(messages);
    }
    /**
     * Uses chatName, so it names the chat that is open.
     */
    final void showRemovedDialog() {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
        builder.setTitle(R.string.xiaoxi);
        builder.setMessage("您已被移出" + chatName + "群聊");
        builder.setPositiveButton(R.string.queding, new LeaveChatConfirmListener(this));
        builder.show();
    }
    @Override
    public void onBackPressed() {
        // When the helper reports that it handled the back press, the default behaviour is
        // skipped.
        if (!emotionHelper.interceptBackPress()) {
            super.onBackPressed();
        }
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_chat_back:
                // Both chat types send quitTalk with the user id. A personal chat id goes in the
                // third argument and a group id in the fourth, with an empty string in the other
                // slot.
                if ("1".equals(chatType)) {
                    RequestSender.sendGroupInfo("quitTalk", loginUser.getCorphbInfo().getUserId(), chatId, "");
                } else if ("2".equals(chatType)) {
                    RequestSender.sendGroupInfo("quitTalk", loginUser.getCorphbInfo().getUserId(), "", chatId);
                }
                Intent intentChat = new Intent(this, ChatListedActivity.class);
                startActivity(intentChat);
                finish();
                break;

            case R.id.tv_chat_add:
                moreMenu = new PopupMenu(this, v);
                MenuInflater menuInflater = moreMenu.getMenuInflater();
                // The group owner (hostId equal to the user's id) gets the full menu and other
                // members get a reduced one. A personal chat inflates nothing, so an empty popup
                // is shown.
                if ("2".equals(chatType)) {
                    if (hostId != null && hostId.equals(loginUser.getCorphbInfo().getUserId())) {
                        menuInflater.inflate(R.menu.chat_group_add_menu, moreMenu.getMenu());
                    } else {
                        menuInflater.inflate(R.menu.chat_group_add_menu_other, moreMenu.getMenu());
                    }
                } else if ("1".equals(chatType)) {
                    // one-to-one chats add no menu entries
                }
                moreMenu.setOnMenuItemClickListener(this);
                moreMenu.show();
                break;
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set and bound before initChat, which dereferences the bound views.
        setContentView(R.layout.activity_chat_message);
        ButterKnife.bind(this);
        initChat();
        EventBus.getDefault().register(this);
    }
    @Override
    protected void onDestroy() {
        // Unregisters before the activity is torn down, so EventBus no longer holds this instance.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A back key press sends quitTalk, reopens the chat list and finishes, the same as the
        // back button, and still returns the superclass result.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && ((event.getAction() == KeyEvent.ACTION_DOWN))) {
            if ("1".equals(chatType)) {
                RequestSender.sendGroupInfo("quitTalk", loginUser.getCorphbInfo().getUserId(), chatId, "");
            } else if ("2".equals(chatType)) {
                RequestSender.sendGroupInfo("quitTalk", loginUser.getCorphbInfo().getUserId(), "", chatId);
            }
            Intent intentChat = new Intent(this, ChatListedActivity.class);
            startActivity(intentChat);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        Intent intentChat;
        // The quit-group entry sends quitGroup without asking for confirmation, while
        // create_group_talk opens the confirmation dialog. Every case returns false.
        switch (item.getItemId()) {
            case R.id.chat_add:
                intentChat = new Intent(this, AttendeeContactActivity.class);
                intentChat.putExtra("InviteUser", true);
                // Passes the current group id so the contact picker invites users into this group.
                intentChat.putExtra("InviteGroupId", chatId);
                intentChat.putExtra("meetType", "audio");
                intentChat.putExtra("contactparticipantsCount", new ArrayList<>(Collections.singletonList(new ContactsInfo(true))));
                startActivity(intentChat);
                break;
            case R.id.chat_set:
                intentChat = new Intent(this, ChatAddSettingActivity.class);
                intentChat.putExtra("GroupId", chatId);
                intentChat.putExtra("GroupHostId", hostId);
                startActivity(intentChat);
                break;
            case R.id.find_group_member:
                intentChat = new Intent(this, ChatAddSettingActivity.class);
                intentChat.putExtra("GroupId", chatId);
                intentChat.putExtra("GroupHostId", hostId);
                // The extra "1" marks the member search; the settings entry starts the same
                // activity without it.
                intentChat.putExtra("queryUser", "1");
                startActivity(intentChat);
                break;
            case R.id.quit_group:
                RequestSender.sendGroupAction("quitGroup", loginUser.getCorphbInfo().getUserId(), chatId);
                intentChat = new Intent(this, ChatListedActivity.class);
                startActivity(intentChat);
                finish();
                break;
            case R.id.create_group_talk:
                showQuitDialog();
                break;
        }
        return false;
    }

    private ChatMessageAdapter.ChatItemListener adapterListener = new ChatImageClickListener(this);

    /** 输入栏与功能页发出的一条消息，发给IM服务器（显示在服务器的回执到达时）。 */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSendMessage(MessageInfo messageInfo) {
        // Only the message content is sent, using sendPerMes for chatType "1" and sendGroupMes for
        // "2". Any other type drops the event.
        if ("1".equals(chatType)) {
            RequestSender.sendGroupMessage("sendPerMes", loginUser.getCorphbInfo().getUserId(), chatId, messageInfo.getContent());
        } else if ("2".equals(chatType)) {
            RequestSender.sendGroupMessage("sendGroupMes", loginUser.getCorphbInfo().getUserId(), chatId, messageInfo.getContent());
        }
    }

    @Override
    public void onChatMessage(String json) {
        // Code 0 carries an incoming chat message.
        messageHandler.obtainMessage(0, json).sendToTarget();
    }

    @Override
    public void onPersonHistory(String json) {
        // Code 2 carries personal history, and code 3 below carries group history.
        messageHandler.obtainMessage(2, json).sendToTarget();
    }

    @Override
    public void onGroupHistory(String json) {
        messageHandler.obtainMessage(3, json).sendToTarget();
    }

    @Override
    public void onGroupMembers(String json) {
        // Code 7 carries the group member list.
        messageHandler.obtainMessage(7, json).sendToTarget();
    }

    @Override
    public void onKickResult(String tip) {
    }

    @Override
    public void onRemoved(String json) {
        // Only removals from the open group are passed on, as code 8; notices about other groups
        // are ignored.
        if (chatId != null && chatId.equals(new Gson().fromJson(json, ChatMessageInfo.class).groupId)) {
            messageHandler.obtainMessage(8, json).sendToTarget();
        }
    }

    @Override
    public void onConnected() {
    }

    @Override
    public void onDisconnected() {
        // Code 5 marks a disconnect and code 6 a connection error, neither with a payload.
        messageHandler.obtainMessage(5).sendToTarget();
    }

    @Override
    public void onConnectError() {
        messageHandler.obtainMessage(6).sendToTarget();
    }
}
