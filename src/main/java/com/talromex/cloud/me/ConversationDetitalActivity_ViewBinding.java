/*
 * ButterKnife view binding for ConversationDetitalActivity. The constructor looks up each widget
 * by id under the given root view and writes it straight into the activity's package-visible
 * fields. unbind clears those same fields, so the activity stops holding the views. The binding
 * must be built before the activity touches any of these fields, and unbind may run only once per
 * binding.
 */
package com.talromex.cloud.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ConversationDetitalActivity_ViewBinding implements Unbinder {
  /**
   * Kept only so unbind can reach the activity. It becomes null after unbind, which is how a
   * second call is detected.
   */
  private ConversationDetitalActivity target;

  @UiThread
  public ConversationDetitalActivity_ViewBinding(ConversationDetitalActivity target, View source) {
    this.target = target;

    target.tvCallBack = Utils.findRequiredViewAsType(source, R.id.tv_call_back, "field 'tvCallBack'", TextView.class);
    target.ivCallBack = Utils.findRequiredViewAsType(source, R.id.iv_call_back, "field 'ivCallBack'", ImageView.class);
    target.rlCallBack = Utils.findRequiredViewAsType(source, R.id.rl_call_back, "field 'rlCallBack'", RelativeLayout.class);
    // findRequiredView returns a plain View with no cast, matching the two fields declared as
    // View. It still throws if the id is missing.
    target.viewConversationCall = Utils.findRequiredView(source, R.id.view_conversation_call, "field 'viewConversationCall'");
    target.tvCallOnline = Utils.findRequiredViewAsType(source, R.id.tv_call_online, "field 'tvCallOnline'", TextView.class);
    target.ivCallOnline = Utils.findRequiredViewAsType(source, R.id.iv_call_online, "field 'ivCallOnline'", ImageView.class);
    target.rlCallOnline = Utils.findRequiredViewAsType(source, R.id.rl_call_online, "field 'rlCallOnline'", RelativeLayout.class);
    target.rlCallbackType = Utils.findRequiredViewAsType(source, R.id.rl_callback_type, "field 'rlCallbackType'", RelativeLayout.class);
    target.tvRingTong = Utils.findRequiredViewAsType(source, R.id.tv_ring_tong, "field 'tvRingTong'", TextView.class);
    target.ivRingTong = Utils.findRequiredViewAsType(source, R.id.iv_ring_tong, "field 'ivRingTong'", ImageView.class);
    target.rlRingTong = Utils.findRequiredViewAsType(source, R.id.rl_ring_tong, "field 'rlRingTong'", RelativeLayout.class);
    target.viewRingTong = Utils.findRequiredView(source, R.id.view_ring_tong, "field 'viewRingTong'");
    target.tvRingShun = Utils.findRequiredViewAsType(source, R.id.tv_ring_shun, "field 'tvRingShun'", TextView.class);
    target.ivRingShun = Utils.findRequiredViewAsType(source, R.id.iv_ring_shun, "field 'ivRingShun'", ImageView.class);
    target.rlRingShun = Utils.findRequiredViewAsType(source, R.id.rl_ring_shun, "field 'rlRingShun'", RelativeLayout.class);
    target.rlCallringType = Utils.findRequiredViewAsType(source, R.id.rl_callring_type, "field 'rlCallringType'", RelativeLayout.class);
    target.tvPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_phone_number, "field 'tvPhoneNumber'", TextView.class);
    target.ivMustAdd = Utils.findRequiredViewAsType(source, R.id.iv_must_add, "field 'ivMustAdd'", ImageView.class);
    target.etPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_phone_number, "field 'etPhoneNumber'", EditText.class);
    target.rlPhoneNumber = Utils.findRequiredViewAsType(source, R.id.rl_phone_number, "field 'rlPhoneNumber'", RelativeLayout.class);
    target.tvSuer = Utils.findRequiredViewAsType(source, R.id.tv_suer, "field 'tvSuer'", TextView.class);
    target.rlAddPhoneNumber = Utils.findRequiredViewAsType(source, R.id.rl_add_phone_number, "field 'rlAddPhoneNumber'", RelativeLayout.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.llConversationBack = Utils.findRequiredViewAsType(source, R.id.ll_conversation_back, "field 'llConversationBack'", LinearLayout.class);
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    target.rlConversationTitle = Utils.findRequiredViewAsType(source, R.id.rl_conversation_title, "field 'rlConversationTitle'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConversationDetitalActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeat call hits the exception above instead of running
    // again on an already-cleared activity.
    this.target = null;

    // These are the same 26 fields set in the constructor. A field added to one list must also be
    // added to the other.
    target.tvCallBack = null;
    target.ivCallBack = null;
    target.rlCallBack = null;
    target.viewConversationCall = null;
    target.tvCallOnline = null;
    target.ivCallOnline = null;
    target.rlCallOnline = null;
    target.rlCallbackType = null;
    target.tvRingTong = null;
    target.ivRingTong = null;
    target.rlRingTong = null;
    target.viewRingTong = null;
    target.tvRingShun = null;
    target.ivRingShun = null;
    target.rlRingShun = null;
    target.rlCallringType = null;
    target.tvPhoneNumber = null;
    target.ivMustAdd = null;
    target.etPhoneNumber = null;
    target.rlPhoneNumber = null;
    target.tvSuer = null;
    target.rlAddPhoneNumber = null;
    target.ivBack = null;
    target.llConversationBack = null;
    target.tvTitleName = null;
    target.rlConversationTitle = null;
  }
}
