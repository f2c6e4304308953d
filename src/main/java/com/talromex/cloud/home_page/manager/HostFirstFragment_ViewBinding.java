/*
 * Looks up each view field of HostFirstFragment in the inflated layout by id and assigns it;
 * unbind sets the same fields back to null. ButterKnife.bind builds an instance of this class for
 * the fragment. findRequiredViewAsType throws a message naming the field when a view is missing or
 * has the wrong type, so a layout change that drops an id fails at bind time and not on later use.
 * Each instance can unbind only once.
 */
package com.talromex.cloud.home_page.manager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talromex.cloud.R;

public class HostFirstFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null afterwards marks this binding as spent.
   */
  private HostFirstFragment target;

  @UiThread
  public HostFirstFragment_ViewBinding(HostFirstFragment target, View source) {
    this.target = target;

    // The quoted field description only shapes the exception message; the id and the class decide
    // the lookup.
    target.tvTitleCall = Utils.findRequiredViewAsType(source, R.id.tv_title_call, "field 'tvTitleCall'", TextView.class);
    target.tvDistributionNumber = Utils.findRequiredViewAsType(source, R.id.tv_distributionNumber, "field 'tvDistributionNumber'", TextView.class);
    target.tvNoDistributionNumber = Utils.findRequiredViewAsType(source, R.id.tv_noDistributionNumber, "field 'tvNoDistributionNumber'", TextView.class);
    target.tvCallphoneSettingTip = Utils.findRequiredViewAsType(source, R.id.tv_callphone_setting_tip, "field 'tvCallphoneSettingTip'", TextView.class);
    target.llPbxSetting = Utils.findRequiredViewAsType(source, R.id.ll_pbx_setting, "field 'llPbxSetting'", LinearLayout.class);
    target.llEtxSetting = Utils.findRequiredViewAsType(source, R.id.ll_etx_setting, "field 'llEtxSetting'", LinearLayout.class);
    target.tvMakeCallTip = Utils.findRequiredViewAsType(source, R.id.tv_make_call_tip, "field 'tvMakeCallTip'", TextView.class);
    target.llMakeCallPhone = Utils.findRequiredViewAsType(source, R.id.ll_make_call_phone, "field 'llMakeCallPhone'", LinearLayout.class);
    target.llAudioMeet = Utils.findRequiredViewAsType(source, R.id.ll_audio_meet, "field 'llAudioMeet'", LinearLayout.class);
    target.llVideoMeet = Utils.findRequiredViewAsType(source, R.id.ll_video_meet, "field 'llVideoMeet'", LinearLayout.class);
    target.tvSettingTip = Utils.findRequiredViewAsType(source, R.id.tv_setting_tip, "field 'tvSettingTip'", TextView.class);
    target.llBlackList = Utils.findRequiredViewAsType(source, R.id.ll_black_list, "field 'llBlackList'", LinearLayout.class);
    target.llEntenInfo = Utils.findRequiredViewAsType(source, R.id.ll_enter_info, "field 'llEntenInfo'", LinearLayout.class);
    target.llCallCard = Utils.findRequiredViewAsType(source, R.id.ll_call_card, "field 'llCallCard'", LinearLayout.class);
    target.tvOtherTip = Utils.findRequiredViewAsType(source, R.id.tv_other_tip, "field 'tvOtherTip'", TextView.class);
    target.llCheckRepote = Utils.findRequiredViewAsType(source, R.id.ll_check_repote, "field 'llCheckRepote'", LinearLayout.class);
    target.llCustom = Utils.findRequiredViewAsType(source, R.id.ll_custom, "field 'llCustom'", LinearLayout.class);
    // The badge has to be present in both layout variants the fragment may inflate, or binding
    // fails.
    target.blackCount = Utils.findRequiredViewAsType(source, R.id.black_count, "field 'blackCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HostFirstFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are reset, so a repeated call fails at the null check instead of
    // clearing twice.
    this.target = null;

    target.tvTitleCall = null;
    target.tvDistributionNumber = null;
    target.tvNoDistributionNumber = null;
    target.tvCallphoneSettingTip = null;
    target.llPbxSetting = null;
    target.llEtxSetting = null;
    target.tvMakeCallTip = null;
    target.llMakeCallPhone = null;
    target.llAudioMeet = null;
    target.llVideoMeet = null;
    target.tvSettingTip = null;
    target.llBlackList = null;
    target.llEntenInfo = null;
    target.llCallCard = null;
    target.tvOtherTip = null;
    target.llCheckRepote = null;
    target.llCustom = null;
    target.blackCount = null;
  }
}
