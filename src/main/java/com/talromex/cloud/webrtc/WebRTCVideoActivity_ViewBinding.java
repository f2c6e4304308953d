/*
 * Connects WebRTCVideoActivity to its layout. The constructor looks up each view by id, stores the
 * needed ones in the activity's fields, and gives seven clickable views their own listener built
 * from this binding and the target. unbind nulls the activity's fields, removes each listener and
 * drops the kept view references. The lookup helpers throw when a required id is missing or has
 * another type, so the layout must contain all fourteen ids.
 */
package com.talromex.cloud.webrtc;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talromex.cloud.R;

public class WebRTCVideoActivity_ViewBinding implements Unbinder {
  private WebRTCVideoActivity target;

  /**
   * Views kept only so unbind can clear their click listeners; tv_back, iv_camera_toggle,
   * ll_normal_toggle and iv_share get no activity field.
   */
  private View ivMeetJoinSelectView;

  private View tvShundownView;

  private View ivVideoMeetAddView;

  private View backView;

  private View cameraToggleView;

  private View normalToggleView;

  private View shareView;

  @UiThread
  public WebRTCVideoActivity_ViewBinding(WebRTCVideoActivity target, View source) {
    this.target = target;

    // Views with no click handling are looked up and cast in one step.
    target.tvRtcMeetTitle = Utils.findRequiredViewAsType(source, R.id.tv_rtc_meet_title, "field 'tvRtcMeetTitle'", TextView.class);
    target.llRtcBottom = Utils.findRequiredViewAsType(source, R.id.ll_rtc_bottom, "field 'llRtcBottom'", LinearLayout.class);
    target.rlVideoArea = Utils.findRequiredViewAsType(source, R.id.rl_video_area, "field 'rlVideoArea'", RelativeLayout.class);
    // One View variable is reused. Each clickable view is found untyped, cast where the activity
    // has a field, remembered, and then given its listener.
    View view;
    view = Utils.findRequiredView(source, R.id.iv_meet_join_select, "field 'ivMeetJoinSelect' and method 'onViewClicked'");
    target.ivMeetJoinSelect = Utils.castView(view, R.id.iv_meet_join_select, "field 'ivMeetJoinSelect'", ImageView.class);
    ivMeetJoinSelectView = view;
    view.setOnClickListener(new ViewClickListenerOne
      (this, target));
    view = Utils.findRequiredView(source, R.id.tv_shundown, "field 'tvShundown' and method 'onViewClicked'");
    target.tvShundown = Utils.castView(view, R.id.tv_shundown, "field 'tvShundown'", TextView.class);
    tvShundownView = view;
    view.setOnClickListener(new ViewClickListenerTwo
      (this, target));
    view = Utils.findRequiredView(source, R.id.iv_video_meet_add, "field 'ivVideoMeetAdd' and method 'onViewClicked'");
    target.ivVideoMeetAdd = Utils.castView(view, R.id.iv_video_meet_add, "field 'ivVideoMeetAdd'", ImageView.class);
    ivVideoMeetAddView = view;
    view.setOnClickListener(new ViewClickListenerThree
      (this, target));
    target.llVideoMain = Utils.findRequiredViewAsType(source, R.id.ll_video_main, "field 'llVideoMain'", FrameLayout.class);
    target.glAllLittle = Utils.findRequiredViewAsType(source, R.id.gl_all_little, "field 'glAllLittle'", GridView.class);
    target.llLittleWindows = Utils.findRequiredViewAsType(source, R.id.ll_little_windows, "field 'llLittleWindows'", LinearLayout.class);
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
    // These four views only need a click listener, so findRequiredView is used without a cast.
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new ViewClickListenerFour
      (this, target));
    view = Utils.findRequiredView(source, R.id.iv_camera_toggle, "method 'onViewClicked'");
    cameraToggleView = view;
    view.setOnClickListener(new ViewClickListenerFive
      (this, target));
    view = Utils.findRequiredView(source, R.id.ll_normal_toggle, "method 'onViewClicked'");
    normalToggleView = view;
    view.setOnClickListener(new ViewClickListenerSix
      (this, target));
    view = Utils.findRequiredView(source, R.id.iv_share, "method 'onViewClicked'");
    shareView = view;
    view.setOnClickListener(new ViewClickListenerSeven
      (this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    WebRTCVideoActivity target = this.target;
    // A second unbind throws, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the activity's views be released; any later use of them in the
    // activity meets null.
    target.tvRtcMeetTitle = null;
    target.llRtcBottom = null;
    target.rlVideoArea = null;
    target.ivMeetJoinSelect = null;
    target.tvShundown = null;
    target.ivVideoMeetAdd = null;
    target.llVideoMain = null;
    target.glAllLittle = null;
    target.llLittleWindows = null;
    target.llRoot = null;

    // Listeners are removed so the views stop referring to this binding and the activity after
    // unbind.
    ivMeetJoinSelectView.setOnClickListener(null);
    ivMeetJoinSelectView = null;
    tvShundownView.setOnClickListener(null);
    tvShundownView = null;
    ivVideoMeetAddView.setOnClickListener(null);
    ivVideoMeetAddView = null;
    backView.setOnClickListener(null);
    backView = null;
    cameraToggleView.setOnClickListener(null);
    cameraToggleView = null;
    normalToggleView.setOnClickListener(null);
    normalToggleView = null;
    shareView.setOnClickListener(null);
    shareView = null;
  }
}
