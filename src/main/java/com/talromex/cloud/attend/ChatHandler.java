/*
 * Drives the video meeting screen from messages posted to this handler, with msg.what choosing the
 * action. The codes are 0 to end the call, 1 to lay out members, 2 to tick the call timer, 3 to
 * show host controls, 5 to show errors, 6 for busy or offline peers, 7 to refresh the member
 * adapter, 8 for invite replies and 9 to mark a muted member. Most branches read and write flags
 * shared with the activity: isHostMode, isVideoEnabled, isCallActive, isAudioRouted,
 * isCaptureStarted and isTimerRunning. ElapsedTimerTask posts the case 2 time strings from its
 * timer thread.
 */
package com.talromex.cloud.attend;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.talromex.global.Global;
import com.talromex.util.PreferenceUtil;
import com.talromex.webrtc.bean.MeetMember;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Handler，UI线程，处理视频会议界面的消息
 */
class ChatHandler extends Handler {
    final ChatVideoActivity activity;

    /**
     * The no-argument Handler constructor binds to the looper of the thread that creates it, so
     * messages are handled on that thread.
     */
    ChatHandler(ChatVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                // Ends the video session: a toast is shown and the activity finishes.
                Toast.makeText(activity, "视频结束", Toast.LENGTH_SHORT).show();

                // 结束页面，退出
                activity.finish();


                break;
            case 1:
                // msg.obj must be a List of MeetMember here. The cast is unchecked, so a wrong
                // element type fails only when the loop reads it.
                List<MeetMember> siteType = (List<MeetMember>) msg.obj;

                // siteTypes supplies the running index for each non-host slot. After the loop,
                // activity.memberSlot holds the last slot built.
                List<ChatVideoActivity.MemberSlot> siteTypes = new ArrayList<>();

                // Example: for [A as host, B, C], tvJoinName1 shows A, B gets index 0, C gets
                // index 1, and tvJoinName2 ends up showing C.
                for (MeetMember siteInfo : siteType) {
                    //主持人
                    if (siteInfo.getRole() == 1) {
                        activity.tvJoinName1.setText(siteInfo.getName());


                        // 不是主持人模式，主持人是自己时，主动添加
                        if (!activity.isHostMode && siteInfo.getAccount().equals(Global.getGlobal().getLoginUser().getRtcAccountID())
                                && activity.isVideoEnabled) {
                            activity.isHostMode = true;

                            activity.startCall(PreferenceUtil.getServerIp(activity),
                                    PreferenceUtil.getServerPort(activity),
                                    PreferenceUtil.getDomain(activity),
                                    PreferenceUtil.getUserName(activity),
                                    PreferenceUtil.getPassword(activity),
                                    PreferenceUtil.getDisplayName(activity),
                                    PreferenceUtil.getUserId(activity),
                                    "addHostMen");

                            activity.isVideoEnabled = false;
                        }

                    } else {
                        // Each non-host member gets a slot whose last argument is its position
                        // among the non-hosts in this list.
                        activity.memberSlot = activity.new MemberSlot(siteInfo.getSiteId(),
                                siteInfo.getAccount(), siteInfo.getName(), siteInfo.getAccount(),
                                0, 0, siteTypes.size());
                        siteTypes.add(activity.memberSlot);
                        activity.tvJoinName2.setText(siteInfo.getName());

                    }

                    // 不是主持人，开启，主动点击添加
                    if (!activity.isHostMode && siteInfo.getAccount().equals(Global.getGlobal().getLoginUser().getRtcAccountID())
                            && activity.isVideoEnabled) {
                        activity.startCall(PreferenceUtil.getServerIp(activity),
                                PreferenceUtil.getServerPort(activity),
                                PreferenceUtil.getDomain(activity),
                                PreferenceUtil.getUserName(activity),
                                PreferenceUtil.getPassword(activity),
                                PreferenceUtil.getDisplayName(activity),
                                PreferenceUtil.getUserId(activity),
                                "addMen");

                        activity.isVideoEnabled = false;
                    }

                }

                break;
            case 2:
                // The string is the mm:ss text from the timer task. A null value returns without
                // touching the labels.
                String time = (String) msg.obj;
                if (time == null) {
                    return;
                }
                // Both time labels get the same text.
                activity.tvOne2OneTime.setText(time);
                activity.tvOneToOneTime.setText(time);

                // The timer row is shown and the ring player is released only after capture has
                // started. Before that, the labels update but stay hidden.
                if (activity.isCaptureStarted) {
                    activity.llOne2OneTime.setVisibility(View.VISIBLE);
                    if (activity.ringPlayer != null) {
                        activity.ringPlayer.release();

                    }
                }

                break;
            case 3:

                // Switches the screen into host mode. This shows the add button, the kick-out
                // icons for slots 2 to 6 and the change icons for slots 1 to 6.
                activity.isHostMode = true;
                activity.ivVideoMeetAdd.setVisibility(View.VISIBLE);
                activity.ivKickOut2
                        .setVisibility(View.VISIBLE);
                activity.ivKickOut3
                        .setVisibility(View.VISIBLE);
                activity.ivKickOut4
                        .setVisibility(View.VISIBLE);
                activity.ivKickOut5
                        .setVisibility(View.VISIBLE);
                activity.ivKickOut6
                        .setVisibility(View.VISIBLE);

                activity.ivMeetJoinChange1
                        .setVisibility(View.VISIBLE);
                activity.ivMeetJoinChange2
                        .setVisibility(View.VISIBLE);
                activity.ivMeetJoinChange3
                        .setVisibility(View.VISIBLE);
                activity.ivMeetJoinChange4
                        .setVisibility(View.VISIBLE);
                activity.ivMeetJoinChange5
                        .setVisibility(View.VISIBLE);
                activity.ivMeetJoinChange6
                        .setVisibility(View.VISIBLE);

                break;
            case 5:
                // 错误信息
                Toast.makeText(activity, String.valueOf(msg.obj),
                        Toast.LENGTH_SHORT).show();
                break;
            case 6:
                // Only the BUSY and OFFLINE statuses act; any other value does nothing.
                final String status = String.valueOf(msg.obj);
                // runOnUiThread runs the block at once when called on the UI thread, and otherwise
                // posts it there.
                activity.runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        if (status.equals(MeetingConstants.BUSY)) {

                            // 等待对方接受
                            activity.tvOneToOneTime.setText("线路忙");
                            activity.llOneToOneWait
                                    .setVisibility(View.GONE);

                            // With an active call and routed audio, the screen stays and only a
                            // toast is shown. In every other case, such as no active call, the
                            // activity finishes.
                            if (activity.isCallActive) {
                                if (activity.isAudioRouted) {
                                    Toast.makeText(activity, "线路忙",
                                            Toast.LENGTH_SHORT).show();
                                } else {
                                    activity.finish();
                                }
                            } else {
                                activity.finish();
                            }

                        } else if (status.equals(MeetingConstants.OFFLINE)) {
                            activity.llOneToOneWait.setVisibility(View.GONE);

                            // 等待对方接受
                            activity.tvOneToOneTime.setText("不在线");
                            // Same choice as the busy case: the screen stays only when the call is
                            // active and audio is routed.
                            if (activity.isCallActive) {
                                if (activity.isAudioRouted) {
                                    Toast.makeText(activity, "不在线",
                                            Toast.LENGTH_SHORT).show();
                                } else {
                                    activity.finish();
                                }
                            } else {
                                activity.finish();
                            }


                        }
                    }
                });

                break;
            case 7:
                // msg.obj must be a list of MemberSlot, which replaces the adapter's members as
                // given.
                List<ChatVideoActivity.MemberSlot> mSiteInfos = (List<ChatVideoActivity.MemberSlot>) msg.obj;

                activity.liveMemberAdapter.setMembers(mSiteInfos);

                break;
            case 8:
                // 别人接受或拒绝邀请
                String name = (String) msg.obj;
                // isAudioRouted decides between the accepted and declined text. The screen closes
                // only on a decline during an active call.
                if (activity.isCallActive) {
                    if (activity.isAudioRouted) {
                        Toast.makeText(activity, name + "接受邀请", Toast.LENGTH_SHORT)
                                .show();
                    } else {
                        Toast.makeText(activity, name + "拒绝邀请", Toast.LENGTH_SHORT).show();

                        activity.finish();
                    }
                } else {
                    if (activity.isAudioRouted) {
                        Toast.makeText(activity, name + "接受邀请", Toast.LENGTH_SHORT)
                                .show();
                    } else {
                        Toast.makeText(activity, name + "拒绝邀请", Toast.LENGTH_SHORT).show();
                    }
                }

                break;

            case 9:
                // 主持人禁言单人回调，收到禁言不管自己是不是主持人，都要操作静音键
                String targetId = (String) msg.obj;
                Set<String> keysSet = activity.idByIndex.keySet();

                // Every key whose mapped id equals targetId is updated.
                for (String key : keysSet) {
                    if (targetId
                            .equals(activity.idByIndex.get(key))) {

                        // Keys "0" to "4" map to silent icons 2 to 6, an offset of two; for
                        // example, key "2" toggles ivMeetJoinSilent4. Any other key is ignored,
                        // and the icon is visible only while isTimerRunning is true.
                        if (key.equals("0")) {
                            // 静音
                            if (activity.isTimerRunning) {
                                activity.ivMeetJoinSilent2.setVisibility(View.VISIBLE);
                            } else {
                                activity.ivMeetJoinSilent2.setVisibility(View.GONE);
                            }
                        } else if (key.equals("1")) {
                            // 静音
                            if (activity.isTimerRunning) {
                                activity.ivMeetJoinSilent3.setVisibility(View.VISIBLE);
                            } else {
                                activity.ivMeetJoinSilent3.setVisibility(View.GONE);
                            }

                        } else if (key.equals("2")) {
                            // 静音
                            if (activity.isTimerRunning) {
                                activity.ivMeetJoinSilent4.setVisibility(View.VISIBLE);
                            } else {
                                activity.ivMeetJoinSilent4.setVisibility(View.GONE);

                            }

                        } else if (key.equals("3")) {
                            // 静音
                            if (activity.isTimerRunning) {
                                activity.ivMeetJoinSilent5.setVisibility(View.VISIBLE);
                            } else {
                                activity.ivMeetJoinSilent5.setVisibility(View.GONE);
                            }
                        } else if (key.equals("4")) {
                            // 静音
                            if (activity.isTimerRunning) {
                                activity.ivMeetJoinSilent6.setVisibility(View.VISIBLE);
                            } else {
                                activity.ivMeetJoinSilent6.setVisibility(View.GONE);
                            }
                        }
                    }
                }


                break;

        }
    }
}
