/*
 * Binds twelve views of LeaveWordRecordActivity to its package-visible fields and later lets them
 * go. The constructor resolves each field from the given root view by resource id. unbind clears
 * the target reference first and then every field, so the activity no longer holds the views.
 */
package com.talromex.cloud;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class LeaveWordRecordActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. It is null after unbind, which is how a repeated unbind is detected.
   */
  private LeaveWordRecordActivity target;

  @UiThread
  public LeaveWordRecordActivity_ViewBinding(LeaveWordRecordActivity target, View source) {
    this.target = target;

    // Every lookup is required: a missing id or a view of another class throws with the field name
    // in the message, so the layout must contain all twelve ids with matching types.
    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    target.rlHead = Utils.findRequiredViewAsType(source, R.id.rl_head, "field 'rlHead'", RelativeLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.ivRecordPhoto = Utils.findRequiredViewAsType(source, R.id.iv_record_photo, "field 'ivRecordPhoto'", ImageView.class);
    target.tvRecordTime = Utils.findRequiredViewAsType(source, R.id.tv_record_time, "field 'tvRecordTime'", TextView.class);
    // The view with id progress_bar1 must be a SeekBar, because the activity registers itself as
    // its change listener.
    target.progressBar1 = Utils.findRequiredViewAsType(source, R.id.progress_bar1, "field 'progressBar1'", SeekBar.class);
    target.tvLeavePlayTime = Utils.findRequiredViewAsType(source, R.id.tv_leave_play_time, "field 'tvLeavePlayTime'", TextView.class);
    target.tvLeaveAllTime = Utils.findRequiredViewAsType(source, R.id.tv_leave_all_time, "field 'tvLeaveAllTime'", TextView.class);
    target.ivLeavePlay = Utils.findRequiredViewAsType(source, R.id.iv_leave_play, "field 'ivLeavePlay'", ImageView.class);
    target.tvLeavePlay = Utils.findRequiredViewAsType(source, R.id.tv_leave_play, "field 'tvLeavePlay'", TextView.class);
    target.bottom = Utils.findRequiredViewAsType(source, R.id.bottom, "field 'bottom'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LeaveWordRecordActivity target = this.target;
    // Throws on a second call, so unbind must run exactly once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to the view hierarchy; activity code
    // must not read them after this.
    target.llBack = null;
    target.rlHead = null;
    target.tvName = null;
    target.tvPhone = null;
    target.ivRecordPhoto = null;
    target.tvRecordTime = null;
    target.progressBar1 = null;
    target.tvLeavePlayTime = null;
    target.tvLeaveAllTime = null;
    target.ivLeavePlay = null;
    target.tvLeavePlay = null;
    target.bottom = null;
  }
}
