/*
 * Binds ChatAudioActivity's view fields to their layout ids and attaches a ChatAudioClickListener
 * to the ll_meet_volume row; unbind undoes both. Each lookup goes through ButterKnife's Utils,
 * which throws an IllegalStateException that includes the description string when an id is missing
 * or its view has another type.
 */
package com.talromex.cloud.attend;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talromex.cloud.R;

public class ChatAudioActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null to detect a second call.
   */
  private ChatAudioActivity target;

  /**
   * Kept only so unbind can remove the click listener set on it.
   */
  private View viewMeetVolume;

  @UiThread
  public ChatAudioActivity_ViewBinding(final ChatAudioActivity target, View source) {
    this.target = target;

    View view;
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.llAudioBack = Utils.findRequiredViewAsType(source, R.id.ll_audio_back, "field 'llAudioBack'", LinearLayout.class);
    target.rlAudioTitle = Utils.findRequiredViewAsType(source, R.id.rl_audio_title, "field 'rlAudioTitle'", RelativeLayout.class);
    target.tvMeetOnline = Utils.findRequiredViewAsType(source, R.id.tv_meet_online, "field 'tvMeetOnline'", TextView.class);
    target.lvMeetOnline = Utils.findRequiredViewAsType(source, R.id.lv_meet_online, "field 'lvMeetOnline'", RecyclerView.class);
    target.tvMeetOffline = Utils.findRequiredViewAsType(source, R.id.tv_meet_offline, "field 'tvMeetOffline'", TextView.class);
    target.lvMeetOffline = Utils.findRequiredViewAsType(source, R.id.lv_meet_offline, "field 'lvMeetOffline'", RecyclerView.class);
    target.ivMeetEdit = Utils.findRequiredViewAsType(source, R.id.iv_meet_edit, "field 'ivMeetEdit'", ImageView.class);
    target.llMeetEdit = Utils.findRequiredViewAsType(source, R.id.ll_meet_edit, "field 'llMeetEdit'", LinearLayout.class);
    target.ivMeetOnlineAdd = Utils.findRequiredViewAsType(source, R.id.iv_meet_online_add, "field 'ivMeetOnlineAdd'", ImageView.class);
    target.llMeetOnlineAdd = Utils.findRequiredViewAsType(source, R.id.ll_meet_online_add, "field 'llMeetOnlineAdd'", LinearLayout.class);
    target.rlMeetingListTitle = Utils.findRequiredViewAsType(source, R.id.rl_meeting_list_title, "field 'rlMeetingListTitle'", LinearLayout.class);
    target.rlMeetingListLayout = Utils.findRequiredViewAsType(source, R.id.rl_meeting_list_layout, "field 'rlMeetingListLayout'", RelativeLayout.class);
    target.ivMeetVolume = Utils.findRequiredViewAsType(source, R.id.iv_meet_volume, "field 'ivMeetVolume'", ImageView.class);
    target.tvSpeakStatus = Utils.findRequiredViewAsType(source, R.id.tv_Speak_status, "field 'tvSpeakStatus'", TextView.class);
    // The "method 'onViewClicked'" text is only the description used in the error if the view is
    // missing.
    view = Utils.findRequiredView(source, R.id.ll_meet_volume, "method 'onViewClicked'");
    viewMeetVolume = view;
    view.setOnClickListener(new ChatAudioClickListener(this,target));
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatAudioActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeated unbind fails at the check above instead of clearing
    // again.
    this.target = null;

    target.ivBack = null;
    target.llAudioBack = null;
    target.rlAudioTitle = null;
    target.tvMeetOnline = null;
    target.lvMeetOnline = null;
    target.tvMeetOffline = null;
    target.lvMeetOffline = null;
    target.ivMeetEdit = null;
    target.llMeetEdit = null;
    target.ivMeetOnlineAdd = null;
    target.llMeetOnlineAdd = null;
    target.rlMeetingListTitle = null;
    target.rlMeetingListLayout = null;
    target.ivMeetVolume = null;
    target.tvSpeakStatus=null;

    // Removing the listener drops the view's reference to it, and through it to this binding and
    // the activity it was given.
    viewMeetVolume.setOnClickListener(null);
    viewMeetVolume = null;
  }
}
