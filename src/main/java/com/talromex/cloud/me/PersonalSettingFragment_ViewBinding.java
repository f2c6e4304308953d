/*
 * Connects the personal settings fragment to its layout. The constructor looks up each required
 * view in the source tree and stores it in the fragment's matching field. For the clickable rows
 * it also keeps the view here and attaches a listener built with this binding and the fragment.
 * unbind reverses that: it nulls every fragment field the constructor set and removes the
 * listeners from the views saved here. The constructor must run before the fragment reads its view
 * fields, unbind may be called only once, and both are annotated for the UI thread.
 */
package com.talromex.cloud.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talromex.cloud.R;
import com.talromex.widget.RoundedImageView;

public class PersonalSettingFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first in unbind; a null here means the bindings were
   * already released.
   */
  private PersonalSettingFragment target;

  /**
   * Each of these View fields holds one clickable row so unbind can detach its listener; for the
   * remind and help-info rows they are the only reference, since the fragment has no field for
   * those rows.
   */
  private View helpInfoView;

  private View callCardSettingView;

  private View shareCardView;

  private View helpView;

  private View conversationSettingView;

  private View callSettingView;

  private View shareMessView;

  private View remindView;

  private View msgMeView;

  private View enterChangeView;

  private View funLimitView;

  private View cardDetailView;

  private View contactUpdateView;

  private View jaltatiaStatusView;

  /**
   * Any lookup that fails throws from Butterknife's Utils with the quoted description naming the
   * field, so a layout missing one of these ids cannot be bound, and fields assigned before the
   * failure stay set on the fragment.
   */
  @UiThread
  public PersonalSettingFragment_ViewBinding(final PersonalSettingFragment target, View source) {
    this.target = target;

    // Scratch reference reused for every row that needs both a typed field and a click listener;
    // each such row copies it into its own saved field before the next lookup overwrites it.
    View view;
    target.rlPersonMsg = Utils.findRequiredViewAsType(source, R.id.rl_person_msg, "field 'rlPersonMsg'", RelativeLayout.class);
    target.ivExtensionStatus = Utils.findRequiredViewAsType(source, R.id.iv_extension_status, "field 'ivExtensionStatus'", ImageView.class);
    target.tvTransferStatus = Utils.findRequiredViewAsType(source, R.id.tv_transfer_status, "field 'tvTransferStatus'", TextView.class);
    target.ivArrExtension = Utils.findRequiredViewAsType(source, R.id.iv_arr_extension, "field 'ivArrExtension'", ImageView.class);
    target.rlPersonalEditCard = Utils.findRequiredViewAsType(source, R.id.rl_personal_edit_card, "field 'rlPersonalEditCard'", RelativeLayout.class);
    target.ivElectrification = Utils.findRequiredViewAsType(source, R.id.iv_electrification, "field 'ivElectrification'", ImageView.class);
    target.tvCallMain = Utils.findRequiredViewAsType(source, R.id.tv_call_main, "field 'tvCallMain'", TextView.class);
    target.ivArrElectrification = Utils.findRequiredViewAsType(source, R.id.iv_arr_electrification, "field 'ivArrElectrification'", ImageView.class);
    // Rows bound to a field and to onViewClicked are found untyped first, so the same View can be
    // cast for the field, saved for unbind and given a listener; castView throws, naming the
    // field, if the view is not a RelativeLayout.
    view = Utils.findRequiredView(source, R.id.rl_personal_share_card, "field 'rlPersonalShareCard' and method 'onViewClicked'");
    target.rlPersonalShareCard = Utils.castView(view, R.id.rl_personal_share_card, "field 'rlPersonalShareCard'", RelativeLayout.class);
    shareCardView = view;
    // Each clickable row gets its own listener instance, but the classes repeat:
    // PersonalSettingClickListener1 also serves the scavenging and enter-change rows, while
    // PersonalSettingClickListener2, PersonalSettingClickListener3 and
    // PersonalSettingFirstClickListener are each used for two rows.
    view.setOnClickListener(new PersonalSettingClickListener1(this, target));
    target.ivThroughConnection = Utils.findRequiredViewAsType(source, R.id.iv_through_connection, "field 'ivThroughConnection'", ImageView.class);
    target.tvPersonalCustomerService = Utils.findRequiredViewAsType(source, R.id.tv_personal_customer_service, "field 'tvPersonalCustomerService'", TextView.class);
    target.rlPersonalCustomerService = Utils.findRequiredViewAsType(source, R.id.rl_personal_customer_service, "field 'rlPersonalCustomerService'", RelativeLayout.class);
    target.ivScavenging = Utils.findRequiredViewAsType(source, R.id.iv_scavenging, "field 'ivScavenging'", ImageView.class);
    target.tvScavenging = Utils.findRequiredViewAsType(source, R.id.tv_scavenging, "field 'tvScavenging'", TextView.class);
    target.ivScavengingConnection = Utils.findRequiredViewAsType(source, R.id.iv_scavenging_connection, "field 'ivScavengingConnection'", ImageView.class);
    target.rlScavenging = Utils.findRequiredViewAsType(source, R.id.rl_scavenging, "field 'rlScavenging'", RelativeLayout.class);
    target.rlScavenging.setOnClickListener(new PersonalSettingClickListener1(this, target));
    target.ivVersion = Utils.findRequiredViewAsType(source, R.id.iv_version, "field 'ivVersion'", ImageView.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    target.ivVersionConnection = Utils.findRequiredViewAsType(source, R.id.iv_version_connection, "field 'ivVersionConnection'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_personal_help, "field 'rlPersonalHelp' and method 'onViewClicked'");
    target.rlPersonalHelp = Utils.castView(view, R.id.rl_personal_help, "field 'rlPersonalHelp'", RelativeLayout.class);
    helpView = view;
    view.setOnClickListener(new PersonalSettingClickListener2(this, target));
    target.ivVoiceInput = Utils.findRequiredViewAsType(source, R.id.iv_voice_input, "field 'ivVoiceInput'", ImageView.class);
    target.tvVoiceInput = Utils.findRequiredViewAsType(source, R.id.tv_voice_input, "field 'tvVoiceInput'", TextView.class);
    target.ivVoiceInputConnection = Utils.findRequiredViewAsType(source, R.id.iv_voice_input_connection, "field 'ivVoiceInputConnection'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_conversation_setting, "field 'rlConversationSetting' and method 'onViewClicked'");
    target.rlConversationSetting = Utils.castView(view, R.id.rl_conversation_setting, "field 'rlConversationSetting'", RelativeLayout.class);
    conversationSettingView = view;
    view.setOnClickListener(new PersonalSettingClickListener3(this, target));
    target.ivElectrificationMsgMe = Utils.findRequiredViewAsType(source, R.id.iv_electrification_msg_me, "field 'ivElectrificationMsgMe'", ImageView.class);
    target.tvPersonalNameNocard = Utils.findRequiredViewAsType(source, R.id.tv_personal_name_nocard, "field 'tvPersonalNameNocard'", TextView.class);
    target.tvPersonalPhoneNocard = Utils.findRequiredViewAsType(source, R.id.tv_personal_phone_nocard, "field 'tvPersonalPhoneNocard'", TextView.class);
    target.ivArrMsgMe = Utils.findRequiredViewAsType(source, R.id.iv_arr_msg_me, "field 'ivArrMsgMe'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_personal_msg_me, "field 'rlPersonalMsgMe' and method 'onViewClicked'");
    target.rlPersonalMsgMe = Utils.castView(view, R.id.rl_personal_msg_me, "field 'rlPersonalMsgMe'", RelativeLayout.class);
    msgMeView = view;
    view.setOnClickListener(new PersonalSettingFirstClickListener(this, target));
    target.ivElectrificationChatMove = Utils.findRequiredViewAsType(source, R.id.iv_electrification_chat_move, "field 'ivElectrificationChatMove'", ImageView.class);
    target.ivArrChatMove = Utils.findRequiredViewAsType(source, R.id.iv_arr_chat_move, "field 'ivArrChatMove'", ImageView.class);
    target.rlPersonalChatMove = Utils.findRequiredViewAsType(source, R.id.rl_personal_chat_move, "field 'rlPersonalChatMove'", RelativeLayout.class);
    // Typed against the project's RoundedImageView, so a plain ImageView at this id fails the
    // cast.
    target.ivCardPerson = Utils.findRequiredViewAsType(source, R.id.iv_card_person, "field 'ivCardPerson'", RoundedImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_card_detil, "field 'llCardDetil' and method 'onViewClicked'");
    target.llCardDetil = Utils.castView(view, R.id.ll_card_detil, "field 'llCardDetil'", LinearLayout.class);
    cardDetailView = view;
    view.setOnClickListener(new PersonalSettingSecondClickListener(this, target));
    target.ivEnterChange = Utils.findRequiredViewAsType(source, R.id.iv_enter_change, "field 'ivEnterChange'", ImageView.class);
    target.tvEnterChange = Utils.findRequiredViewAsType(source, R.id.tv_enter_change, "field 'tvEnterChange'", TextView.class);
    target.ivEnterChangeTip = Utils.findRequiredViewAsType(source, R.id.iv_enter_change_tip, "field 'ivEnterChangeTip'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_enter_change, "field 'rlEnterChange' and method 'onViewClicked'");
    target.rlEnterChange = Utils.castView(view, R.id.rl_enter_change, "field 'rlEnterChange'", RelativeLayout.class);
    enterChangeView = view;
    view.setOnClickListener(new PersonalSettingClickListener1(this, target));
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fun_limit, "field 'funLimitLayout' and method 'onViewClicked'");
    // Unlike the other clickable rows this one must be a ConstraintLayout from the support
    // constraint library, or castView throws.
    target.funLimitLayout = Utils.castView(view, R.id.fun_limit, "field 'funLimitLayout'", ConstraintLayout.class);
    funLimitView = view;
    view.setOnClickListener(new PersonalSettingClickListener2(this, target));
    view = Utils.findRequiredView(source, R.id.rl_personal_share_mess, "field 'rlPersonalShareMess' and method 'onViewClicked'");
    target.rlPersonalShareMess = Utils.castView(view, R.id.rl_personal_share_mess, "field 'rlPersonalShareMess'", RelativeLayout.class);
    shareMessView = view;
    view.setOnClickListener(new PersonalSettingClickListener3(this, target));
    view = Utils.findRequiredView(source, R.id.rl_contact_update, "field 'rlContactUpdate' and method 'onViewClicked'");
    target.rlContactUpdate = Utils.castView(view, R.id.rl_contact_update, "field 'rlContactUpdate'", RelativeLayout.class);
    contactUpdateView = view;
    view.setOnClickListener(new PersonalSettingFirstClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.rl_call_setting, "field 'rlCallSetting' and method 'onViewClicked'");
    target.rlCallSetting = Utils.castView(view, R.id.rl_call_setting, "field 'rlCallSetting'", RelativeLayout.class);
    callSettingView = view;
    view.setOnClickListener(new PersonalSettingFirstClickAction(this, target));
    view = Utils.findRequiredView(source, R.id.rl_call_card_setting, "field 'rlCallCardSetting' and method 'onViewClicked'");
    target.rlCallCardSetting = Utils.castView(view, R.id.rl_call_card_setting, "field 'rlCallCardSetting'", RelativeLayout.class);
    callCardSettingView = view;
    view.setOnClickListener(new PersonalSettingSecondClickAction(this, target));
    // These six fields are typed View, so findRequiredView alone is enough and no cast can fail;
    // none of them gets a listener.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.shareCardLine = Utils.findRequiredView(source, R.id.share_card_line, "field 'shareCardLine'");
    target.updateLine = Utils.findRequiredView(source, R.id.update_line, "field 'updateLine'");
    target.shareMessTopLine = Utils.findRequiredView(source, R.id.share_mess_top_line, "field 'shareMessTopLine'");
    target.conversationLine = Utils.findRequiredView(source, R.id.conversation_line, "field 'conversationLine'");
    target.callCardLine = Utils.findRequiredView(source, R.id.call_card_line, "field 'callCardLine'");
    target.jaltatiaStatus = Utils.findRequiredViewAsType(source, R.id.jaltatia_status, "field 'jaltatiaStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_jaltatia_status, "field 'rlJaltatiaStatus' and method 'onViewClicked'");
    target.rlJaltatiaStatus = Utils.castView(view, R.id.rl_jaltatia_status, "field 'rlJaltatiaStatus'", RelativeLayout.class);
    jaltatiaStatusView = view;
    view.setOnClickListener(new PersonalSettingThirdClickAction(this, target));
    target.iv_sip_state_connection = Utils.findRequiredViewAsType(source, R.id.iv_sip_state_connection, "field 'iv_sip_state_connection'", ImageView.class);
    // Bound only for onViewClicked: the fragment has no field for this row, so remindView is the
    // only handle kept for unbind.
    view = Utils.findRequiredView(source, R.id.rl_personal_remind, "method 'onViewClicked'");
    remindView = view;
    view.setOnClickListener(new PersonalSettingFourthClickAction(this, target));
    // Same pattern as the remind row; helpInfoView alone keeps this row's reference so its
    // listener can be removed later.
    view = Utils.findRequiredView(source, R.id.rl_personal_help_info, "method 'onViewClicked'");
    helpInfoView = view;
    view.setOnClickListener(new PersonalSettingFifthClickAction(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalSettingFragment target = this.target;
    // Because target is cleared before anything else, a repeated call throws here instead of
    // nulling the fields again.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // After this the fragment holds no reference to any bound view, so fragment code that reads
    // these fields after unbind gets null.
    target.rlPersonMsg = null;
    target.ivExtensionStatus = null;
    target.tvTransferStatus = null;
    target.ivArrExtension = null;
    target.rlPersonalEditCard = null;
    target.ivElectrification = null;
    target.tvCallMain = null;
    target.ivArrElectrification = null;
    target.rlPersonalShareCard = null;
    target.ivThroughConnection = null;
    target.tvPersonalCustomerService = null;
    target.rlPersonalCustomerService = null;
    target.ivScavenging = null;
    target.tvScavenging = null;
    target.ivScavengingConnection = null;
    target.rlScavenging = null;
    target.ivVersion = null;
    target.tvVersion = null;
    target.ivVersionConnection = null;
    target.rlPersonalHelp = null;
    target.ivVoiceInput = null;
    target.tvVoiceInput = null;
    target.ivVoiceInputConnection = null;
    target.rlConversationSetting = null;
    target.ivElectrificationMsgMe = null;
    target.tvPersonalNameNocard = null;
    target.tvPersonalPhoneNocard = null;
    target.ivArrMsgMe = null;
    target.rlPersonalMsgMe = null;
    target.ivElectrificationChatMove = null;
    target.ivArrChatMove = null;
    target.rlPersonalChatMove = null;
    target.ivCardPerson = null;
    target.llCardDetil = null;
    target.ivEnterChange = null;
    target.tvEnterChange = null;
    target.ivEnterChangeTip = null;
    target.rlEnterChange = null;
    target.tvCompany = null;
    target.funLimitLayout = null;
    target.rlPersonalShareMess = null;
    target.rlContactUpdate = null;
    target.rlCallSetting = null;
    target.rlCallCardSetting = null;
    target.view = null;
    target.shareCardLine = null;
    target.updateLine = null;
    target.shareMessTopLine = null;
    target.conversationLine = null;
    target.callCardLine = null;
    target.jaltatiaStatus = null;
    target.rlJaltatiaStatus = null;
    target.iv_sip_state_connection = null;

    // Detach each listener, built with this binding and the fragment, before dropping its saved
    // view; these fields are still set here because only the constructor assigns them.
    shareCardView.setOnClickListener(null);
    shareCardView = null;
    helpView.setOnClickListener(null);
    helpView = null;
    conversationSettingView.setOnClickListener(null);
    conversationSettingView = null;
    msgMeView.setOnClickListener(null);
    msgMeView = null;
    cardDetailView.setOnClickListener(null);
    cardDetailView = null;
    enterChangeView.setOnClickListener(null);
    enterChangeView = null;
    funLimitView.setOnClickListener(null);
    funLimitView = null;
    shareMessView.setOnClickListener(null);
    shareMessView = null;
    contactUpdateView.setOnClickListener(null);
    contactUpdateView = null;
    callSettingView.setOnClickListener(null);
    callSettingView = null;
    callCardSettingView.setOnClickListener(null);
    callCardSettingView = null;
    jaltatiaStatusView.setOnClickListener(null);
    jaltatiaStatusView = null;
    remindView.setOnClickListener(null);
    remindView = null;
    helpInfoView.setOnClickListener(null);
    helpInfoView = null;
  }
}
