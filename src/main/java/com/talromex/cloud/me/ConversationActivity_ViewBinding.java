/*
 * Binds ConversationActivity's view fields to the views in its layout, in the Butter Knife style,
 * and clears them again when released. The constructor takes the activity and a root view, finds
 * each required view by resource id and stores it in the matching activity field. initViews and
 * getCorphbTransinfo depend on these fields. unbind nulls every one of those fields and the
 * binder's own reference, so a binder can be released only once.
 */
package com.talromex.cloud.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ConversationActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. It is set to null by unbind, and that null is how a
   * second unbind is detected.
   */
  private ConversationActivity target;

  /**
   * Must run on the UI thread. source must contain every id listed here, because each lookup is
   * required and fails when the view is missing or has the wrong type.
   */
  @UiThread
  public ConversationActivity_ViewBinding(ConversationActivity target, View source) {
    this.target = target;

    // The quoted text names the field, so a failed lookup can say which binding broke.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    target.llConversationBack = Utils.findRequiredViewAsType(source, R.id.llConversationBack, "field 'llConversationBack'", LinearLayout.class);
    target.rlConversationTitle = Utils.findRequiredViewAsType(source, R.id.rl_conversation_title, "field 'rlConversationTitle'", RelativeLayout.class);
    target.tvCallback = Utils.findRequiredViewAsType(source, R.id.tv_callback, "field 'tvCallback'", TextView.class);
    target.ivConversationCallback = Utils.findRequiredViewAsType(source, R.id.iv_conversation_callback, "field 'ivConversationCallback'", ImageView.class);
    target.tvConversationCallback = Utils.findRequiredViewAsType(source, R.id.tv_conversation_callback, "field 'tvConversationCallback'", TextView.class);
    target.rlConversationCallback = Utils.findRequiredViewAsType(source, R.id.rl_conversation_callback, "field 'rlConversationCallback'", RelativeLayout.class);
    // Plain View lookups skip the type check because the field is declared as View.
    target.viewConversationCall = Utils.findRequiredView(source, R.id.view_conversation_call, "field 'viewConversationCall'");
    target.ivConversationCallbackType = Utils.findRequiredViewAsType(source, R.id.iv_conversation_callback_type, "field 'ivConversationCallbackType'", ImageView.class);
    target.tvConversationCallbackType = Utils.findRequiredViewAsType(source, R.id.tv_conversation_callback_type, "field 'tvConversationCallbackType'", TextView.class);
    target.rlConversationCallbackType = Utils.findRequiredViewAsType(source, R.id.rl_conversation_callback_type, "field 'rlConversationCallbackType'", RelativeLayout.class);
    target.tvRingRing = Utils.findRequiredViewAsType(source, R.id.tv_ring_ring, "field 'tvRingRing'", TextView.class);
    target.ivConversationRing = Utils.findRequiredViewAsType(source, R.id.iv_conversation_ring, "field 'ivConversationRing'", ImageView.class);
    target.tvConversationRing = Utils.findRequiredViewAsType(source, R.id.tv_conversation_ring, "field 'tvConversationRing'", TextView.class);
    target.rlTypeZhenlin = Utils.findRequiredViewAsType(source, R.id.rl_type_zhenlin, "field 'rlTypeZhenlin'", RelativeLayout.class);
    target.viewConversationRing = Utils.findRequiredView(source, R.id.view_conversation_ring, "field 'viewConversationRing'");
    target.tvRingP1 = Utils.findRequiredViewAsType(source, R.id.tv_ring_p1, "field 'tvRingP1'", TextView.class);
    target.ivConversationRingType = Utils.findRequiredViewAsType(source, R.id.iv_conversation_ring_type, "field 'ivConversationRingType'", ImageView.class);
    target.tvRingPhone1 = Utils.findRequiredViewAsType(source, R.id.tv_ring_phone1, "field 'tvRingPhone1'", TextView.class);
    target.llConversationRingPhone1 = Utils.findRequiredViewAsType(source, R.id.ll_conversation_ring_phone1, "field 'llConversationRingPhone1'", RelativeLayout.class);
    target.viewConversationRing2 = Utils.findRequiredView(source, R.id.view_conversation_ring2, "field 'viewConversationRing2'");
    target.tvRingP2 = Utils.findRequiredViewAsType(source, R.id.tv_ring_p2, "field 'tvRingP2'", TextView.class);
    target.ivConversationRingType2 = Utils.findRequiredViewAsType(source, R.id.iv_conversation_ring_type2, "field 'ivConversationRingType2'", ImageView.class);
    target.tvRingPhone2 = Utils.findRequiredViewAsType(source, R.id.tv_ring_phone2, "field 'tvRingPhone2'", TextView.class);
    target.llConversationRingPhone2 = Utils.findRequiredViewAsType(source, R.id.ll_conversation_ring_phone2, "field 'llConversationRingPhone2'", RelativeLayout.class);
    target.viewConversationRing3 = Utils.findRequiredView(source, R.id.view_conversation_ring3, "field 'viewConversationRing3'");
    target.tvRingP3 = Utils.findRequiredViewAsType(source, R.id.tv_ring_p3, "field 'tvRingP3'", TextView.class);
    target.ivConversationRingType3 = Utils.findRequiredViewAsType(source, R.id.iv_conversation_ring_type3, "field 'ivConversationRingType3'", ImageView.class);
    target.tvRingPhone3 = Utils.findRequiredViewAsType(source, R.id.tv_ring_phone3, "field 'tvRingPhone3'", TextView.class);
    target.llConversationRingPhone3 = Utils.findRequiredViewAsType(source, R.id.ll_conversation_ring_phone3, "field 'llConversationRingPhone3'", RelativeLayout.class);
    target.rlConversationRing = Utils.findRequiredViewAsType(source, R.id.rl_conversation_ring, "field 'rlConversationRing'", RelativeLayout.class);
    target.tvSmsSms = Utils.findRequiredViewAsType(source, R.id.tv_sms_sms, "field 'tvSmsSms'", TextView.class);
    target.switchSms = Utils.findRequiredViewAsType(source, R.id.switch_sms, "field 'switchSms'", Switch.class);
    target.tvConversationSms = Utils.findRequiredViewAsType(source, R.id.tv_conversation_sms, "field 'tvConversationSms'", TextView.class);
    target.rlConversationSms = Utils.findRequiredViewAsType(source, R.id.rl_conversation_sms, "field 'rlConversationSms'", RelativeLayout.class);
    // The field name differs from its id; callWayLayout is bound to rl_call_way. It is hidden
    // together with line1 in initViews.
    target.callWayLayout = Utils.findRequiredViewAsType(source, R.id.rl_call_way, "field 'callWayLayout'", RelativeLayout.class);
    target.line1 = Utils.findRequiredView(source, R.id.line1,"field 'line1'");
  }

  /**
   * Marked CallSuper, so any override must call this method to keep the fields cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    ConversationActivity target = this.target;
    // A second unbind throws instead of silently doing nothing, because target was nulled the
    // first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so the binder no longer holds the
    // activity.
    this.target = null;

    // Every field set in the constructor is cleared here. A field added to one list must also be
    // added to the other, or it stays bound after unbind.
    target.ivBack = null;
    target.llConversationBack = null;
    target.rlConversationTitle = null;
    target.tvCallback = null;
    target.ivConversationCallback = null;
    target.tvConversationCallback = null;
    target.rlConversationCallback = null;
    target.viewConversationCall = null;
    target.ivConversationCallbackType = null;
    target.tvConversationCallbackType = null;
    target.rlConversationCallbackType = null;
    target.tvRingRing = null;
    target.ivConversationRing = null;
    target.tvConversationRing = null;
    target.rlTypeZhenlin = null;
    target.viewConversationRing = null;
    target.tvRingP1 = null;
    target.ivConversationRingType = null;
    target.tvRingPhone1 = null;
    target.llConversationRingPhone1 = null;
    target.viewConversationRing2 = null;
    target.tvRingP2 = null;
    target.ivConversationRingType2 = null;
    target.tvRingPhone2 = null;
    target.llConversationRingPhone2 = null;
    target.viewConversationRing3 = null;
    target.tvRingP3 = null;
    target.ivConversationRingType3 = null;
    target.tvRingPhone3 = null;
    target.llConversationRingPhone3 = null;
    target.rlConversationRing = null;
    target.tvSmsSms = null;
    target.switchSms = null;
    target.tvConversationSms = null;
    target.rlConversationSms = null;
    target.callWayLayout = null;
    target.line1 = null;
  }
}
