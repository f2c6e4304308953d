/*
 * Lists a chat group's members and lets the user remove one. initData reads the GroupId,
 * GroupHostId and queryUser extras, sends a threaded "getAllMember" request and wires up list
 * taps. Results come back through onGroupMembers and onKickResult, which post them to
 * GroupMemberHandler as messages 0 and 1 so the list is changed on the handler's thread. After a
 * removal the handler reloads the members.
 */
package com.talromex.cloud.attend;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import chat.im.listener.ChatSettingView;
import com.talromex.adapter.ChatGroupMemberAdapter;
import com.talromex.base.BasicActivity;
import com.talromex.entity.ChatGroupUserInfo;
import com.talromex.entity.LoginUser;
import com.talromex.global.Global;
import com.talromex.http.RequestSender;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：踢人界面
 */
public class ChatAddSettingActivity extends BasicActivity implements ChatSettingView,
    View.OnClickListener {

  /**
   * 返回
   */
  ImageView ivChataddBack;
  /**
   * Title
   */
  RelativeLayout rlChataddTitle;
  /**
   * ListView
   */
  ListView lvChatadd;

  /**
   * 群Id
   */
  String groupId;
  /**
   * 群主ID
   */
  String groupHostId;
  /**
   * 查询User
   */
  String queryUser;
  /**
   * 群主
   */
  String hostUserId;
  /**
   * 消息
   */
  private final int msgTypeGroupInfo = 0;
  /**
   * 踢人
   */
  private final int msgTypeJoinResult = 1;
  /**
   * 群组
   */
  List<ChatGroupUserInfo> groupUserList = new ArrayList<>();
  /**
   * 群组
   */
  private List<ChatGroupUserInfo> pendingMembers = new ArrayList<>();
  /**
   * 群组
   */
  List<ChatGroupUserInfo> allMembers = new ArrayList<>();
  /**
   * ListView
   */
  ChatGroupMemberAdapter adapter;

  /**
   * 登陆用户
   */
  LoginUser loginUser = Global.getGlobal().getLoginUser();
  /**
   * 选中的用户
   */
  ChatGroupUserInfo selectedUser;

  /**
   * The message types 0 and 1 handled here must match msgTypeGroupInfo and msgTypeJoinResult.
   */
  @SuppressLint("HandlerLeak")
  private Handler handler = new GroupMemberHandler(this);

  /**
   * 踢人
   */
  final void showKickDialog() {
    // A new dialog is built on each call. Cancel closes it, and confirm is handled by
    // KickUserListener with this activity.
    AlertDialog.Builder builder = new AlertDialog.Builder(this);
    builder.setTitle(R.string.dialog_title_kicking);
    builder.setMessage(R.string.dialog_message_kicking);
    builder.setNegativeButton(R.string.button_cancel, new DialogDismissListener(this));
    builder.setPositiveButton(R.string.button_sure, new KickUserListener(this));

    builder.show();
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_chat_add_setting;
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.iv_chatadd_back:
        ChatAddSettingActivity.this.finish();
        break;
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // initData uses lvChatadd, so the views must already be bound when super.onCreate returns.
    initData();
  }

  public void initData() {
    Intent intent = this.getIntent();
    groupId = intent.getStringExtra("GroupId");
    groupHostId = intent.getStringExtra("GroupHostId");
    queryUser = intent.getStringExtra("queryUser");

    // Request errors are reported to this activity.
    RequestSender.setErrorListener(ChatAddSettingActivity.this);
    // The request runs threaded and carries the logged-in user's id and the group id. The
    // callbacks below hand results to the handler rather than touching views directly.
    RequestSender.sendThreaded("getAllMember", loginUser.getCorphbInfo().getUserId(), groupId);
    lvChatadd.setOnItemClickListener(new MemberItemClickListener(this));
  }

  @Override
  public void onGroupMembers(String json) {
    // The raw JSON travels as msg.obj.
    handler.obtainMessage(msgTypeGroupInfo, json).sendToTarget();
  }

  @Override
  public void onKickResult(String tip) {
    handler.obtainMessage(msgTypeJoinResult, tip).sendToTarget();
  }

  /**
   * Removal notices are ignored here.
   */
  @Override
  public void onRemoved(String json) {
  }


}
