/*
 * Connects a PersonalMsgActivity instance to the views of its inflated layout, in the form Butter
 * Knife's Unbinder expects. The constructor looks up each required view under the given source
 * view by resource id, casts it to the declared widget type and stores it in the matching field on
 * the activity. It also attaches debounced click listeners to two views, and both listeners call
 * the activity's onViewClicked. The binding keeps the activity and those two clickable views so
 * that unbind can later clear each activity field and detach both listeners. Construction must
 * come first, and unbind may run only once, because a second call throws.
 */
package com.talromex.cloud.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talromex.widget.RoundedImageView;

/**
 * One instance is made per bind and belongs to whoever holds the returned Unbinder. If that holder
 * drops it without calling unbind, the activity's view fields and both click listeners stay in
 * place.
 */
public class PersonalMsgActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. Unbind uses null here as its marker that the bindings
   * were already cleared.
   */
  private PersonalMsgActivity target;

  /**
   * Holds the view found at R.id.ll_ex2, which has no field on the activity. This reference is the
   * only way unbind can reach that view to remove its click listener.
   */
  private View view2131231831;

  /**
   * Holds the same view as target.rlNameCard. It is kept separately because unbind nulls the
   * activity field before it detaches the listener, so it cannot read the view back from the
   * activity at that point.
   */
  private View view2131231903;

  /**
   * Must run on the main thread, since it reads Android views and sets listeners on them. Every
   * lookup below is required: if an id is not found under source, Butter Knife's Utils throws
   * IllegalStateException with the quoted description in its message. Any fields assigned before
   * that point stay set.
   */
  @UiThread
  public PersonalMsgActivity_ViewBinding(final PersonalMsgActivity target, View source) {
    // Stored before any lookup so that unbind can reach the activity. The listeners below capture
    // the final target parameter itself, not this field.
    this.target = target;

    // Reused for the two views that get click listeners. Each is fetched as a plain View first so
    // it can be both cast into a field and given a listener.
    View view;
    // The third argument only feeds the exception message. For example, if sv_personal_msg_info
    // were absent, the error would name "field 'svPersonalMsgInfo'".
    target.svPersonalMsgInfo = Utils.findRequiredViewAsType(source, R.id.sv_personal_msg_info, "field 'svPersonalMsgInfo'", ScrollView.class);
    // Requested as ScrollView, so the view at this id must be a ScrollView or a subclass of it. If
    // the layout element changes type without this line changing too, binding throws here.
    target.llPersonalMsgNocard = Utils.findRequiredViewAsType(source, R.id.ll_personal_msg_nocard, "field 'llPersonalMsgNocard'", ScrollView.class);
    // findRequiredView does no cast, so vLine receives whatever View subclass the layout declares.
    target.vLine = Utils.findRequiredView(source, R.id.v_line, "field 'vLine'");
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.llPersonalMsgBack = Utils.findRequiredViewAsType(source, R.id.ll_personal_msg_back, "field 'llPersonalMsgBack'", LinearLayout.class);
    target.rlPersonalMsgTitle = Utils.findRequiredViewAsType(source, R.id.rl_personal_msg_title, "field 'rlPersonalMsgTitle'", RelativeLayout.class);
    target.rlPersonMsgCard = Utils.findRequiredViewAsType(source, R.id.rl_person_msg_card, "field 'rlPersonMsgCard'", RelativeLayout.class);
    target.ivPersonalMsgPhone = Utils.findRequiredViewAsType(source, R.id.iv_personal_msg_phone, "field 'ivPersonalMsgPhone'", ImageView.class);
    target.tvPersonalMsgPhone = Utils.findRequiredViewAsType(source, R.id.tv_personal_msg_phone, "field 'tvPersonalMsgPhone'", TextView.class);
    target.tvPersonalMsgPhone2 = Utils.findRequiredViewAsType(source, R.id.tv_personal_msg_phone_2, "field 'tvPersonalMsgPhone2'", TextView.class);
    target.tvPersonalMsgPhone3 = Utils.findRequiredViewAsType(source, R.id.tv_personal_msg_phone_3, "field 'tvPersonalMsgPhone3'", TextView.class);
    target.rlPersonalMsgPhone = Utils.findRequiredViewAsType(source, R.id.rl_personal_msg_phone, "field 'rlPersonalMsgPhone'", RelativeLayout.class);
    target.ivPersonalMsgOnlineNumber = Utils.findRequiredViewAsType(source, R.id.iv_personal_msg_online_number, "field 'ivPersonalMsgOnlineNumber'", ImageView.class);
    target.tvPersonalMsgOnlineNumber = Utils.findRequiredViewAsType(source, R.id.tv_personal_msg_online_number, "field 'tvPersonalMsgOnlineNumber'", TextView.class);
    target.rlPersonalMsgOnlineNumber = Utils.findRequiredViewAsType(source, R.id.rl_personal_msg_online_number, "field 'rlPersonalMsgOnlineNumber'", RelativeLayout.class);
    target.ivPersonalMsgExtensionNumber = Utils.findRequiredViewAsType(source, R.id.iv_personal_msg_extension_number, "field 'ivPersonalMsgExtensionNumber'", ImageView.class);
    target.tvPersonalMsgExtensionNumber = Utils.findRequiredViewAsType(source, R.id.tv_personal_msg_extension_number, "field 'tvPersonalMsgExtensionNumber'", TextView.class);
    target.rlPersonalMsgExtensionNumber = Utils.findRequiredViewAsType(source, R.id.rl_personal_msg_extension_number, "field 'rlPersonalMsgExtensionNumber'", RelativeLayout.class);
    target.ivPersonalMsgPhoneNumber = Utils.findRequiredViewAsType(source, R.id.iv_personal_msg_phone_number, "field 'ivPersonalMsgPhoneNumber'", ImageView.class);
    target.tvPersonalMsgPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_personal_msg_phone_number, "field 'tvPersonalMsgPhoneNumber'", TextView.class);
    target.rlPersonalMsgPhoneNumber = Utils.findRequiredViewAsType(source, R.id.rl_personal_msg_phone_number, "field 'rlPersonalMsgPhoneNumber'", RelativeLayout.class);
    target.ivPersonalMsgSex = Utils.findRequiredViewAsType(source, R.id.iv_personal_msg_sex, "field 'ivPersonalMsgSex'", ImageView.class);
    target.tvPersonalMsgSex = Utils.findRequiredViewAsType(source, R.id.tv_personal_msg_sex, "field 'tvPersonalMsgSex'", TextView.class);
    target.rlPersonalMsgSex = Utils.findRequiredViewAsType(source, R.id.rl_personal_msg_sex, "field 'rlPersonalMsgSex'", RelativeLayout.class);
    target.ivPersonalMsgBirthday = Utils.findRequiredViewAsType(source, R.id.iv_personal_msg_birthday, "field 'ivPersonalMsgBirthday'", ImageView.class);
    target.tvPersonalMsgBirthday = Utils.findRequiredViewAsType(source, R.id.tv_personal_msg_birthday, "field 'tvPersonalMsgBirthday'", TextView.class);
    target.rlPersonalMsgBirthday = Utils.findRequiredViewAsType(source, R.id.rl_personal_msg_birthday, "field 'rlPersonalMsgBirthday'", RelativeLayout.class);
    target.ivPersonalMsgWeixin = Utils.findRequiredViewAsType(source, R.id.iv_personal_msg_weixin, "field 'ivPersonalMsgWeixin'", ImageView.class);
    target.tvPersonalMsgWeixin = Utils.findRequiredViewAsType(source, R.id.tv_personal_msg_weixin, "field 'tvPersonalMsgWeixin'", TextView.class);
    target.rlPersonalMsgWeixin = Utils.findRequiredViewAsType(source, R.id.rl_personal_msg_weixin, "field 'rlPersonalMsgWeixin'", RelativeLayout.class);
    target.ivPersonalMsgMailbox = Utils.findRequiredViewAsType(source, R.id.iv_personal_msg_mailbox, "field 'ivPersonalMsgMailbox'", ImageView.class);
    target.tvPersonalMsgMailbox = Utils.findRequiredViewAsType(source, R.id.tv_personal_msg_mailbox, "field 'tvPersonalMsgMailbox'", TextView.class);
    target.rlPersonalMsgMailbox = Utils.findRequiredViewAsType(source, R.id.rl_personal_msg_mailbox, "field 'rlPersonalMsgMailbox'", RelativeLayout.class);
    target.ivPersonalMsgFax = Utils.findRequiredViewAsType(source, R.id.iv_personal_msg_fax, "field 'ivPersonalMsgFax'", ImageView.class);
    target.tvPersonalMsgFax = Utils.findRequiredViewAsType(source, R.id.tv_personal_msg_fax, "field 'tvPersonalMsgFax'", TextView.class);
    target.rlPersonalMsgFax = Utils.findRequiredViewAsType(source, R.id.rl_personal_msg_fax, "field 'rlPersonalMsgFax'", RelativeLayout.class);
    target.ivPersonalMsgWeb = Utils.findRequiredViewAsType(source, R.id.iv_personal_msg_web, "field 'ivPersonalMsgWeb'", ImageView.class);
    target.tvPersonalMsgWeb = Utils.findRequiredViewAsType(source, R.id.tv_personal_msg_web, "field 'tvPersonalMsgWeb'", TextView.class);
    target.rlPersonalMsgWeb = Utils.findRequiredViewAsType(source, R.id.rl_personal_msg_web, "field 'rlPersonalMsgWeb'", RelativeLayout.class);
    target.ivPersonalMsgZipCope = Utils.findRequiredViewAsType(source, R.id.iv_personal_msg_zip_cope, "field 'ivPersonalMsgZipCope'", ImageView.class);
    target.tvPersonalMsgZipCope = Utils.findRequiredViewAsType(source, R.id.tv_personal_msg_zip_cope, "field 'tvPersonalMsgZipCope'", TextView.class);
    target.rlPersonalMsgZipCope = Utils.findRequiredViewAsType(source, R.id.rl_personal_msg_zip_cope, "field 'rlPersonalMsgZipCope'", RelativeLayout.class);
    target.ivPersonalMsgAddress = Utils.findRequiredViewAsType(source, R.id.iv_personal_msg_address, "field 'ivPersonalMsgAddress'", ImageView.class);
    target.tvPersonalMsgAddress = Utils.findRequiredViewAsType(source, R.id.tv_personal_msg_address, "field 'tvPersonalMsgAddress'", TextView.class);
    target.rlPersonalMsgAddress = Utils.findRequiredViewAsType(source, R.id.rl_personal_msg_address, "field 'rlPersonalMsgAddress'", RelativeLayout.class);
    // The layout must declare this id as a RoundedImageView or a subclass, or the cast check fails
    // and binding stops at this line.
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", RoundedImageView.class);
    target.ivArrNum1 = Utils.findRequiredViewAsType(source, R.id.iv_arr_num_1, "field 'ivArrNum1'", ImageView.class);
    target.rlPortrait = Utils.findRequiredViewAsType(source, R.id.rl_portrait, "field 'rlPortrait'", RelativeLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ivArrNum2 = Utils.findRequiredViewAsType(source, R.id.iv_arr_num_2, "field 'ivArrNum2'", ImageView.class);
    target.rlName = Utils.findRequiredViewAsType(source, R.id.rl_name, "field 'rlName'", RelativeLayout.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
    target.ivArrNum3 = Utils.findRequiredViewAsType(source, R.id.iv_arr_num_3, "field 'ivArrNum3'", ImageView.class);
    target.rlSex = Utils.findRequiredViewAsType(source, R.id.rl_sex, "field 'rlSex'", RelativeLayout.class);
    target.tvBirthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'tvBirthday'", TextView.class);
    target.ivArrNum4 = Utils.findRequiredViewAsType(source, R.id.iv_arr_num_4, "field 'ivArrNum4'", ImageView.class);
    target.rlBirthday = Utils.findRequiredViewAsType(source, R.id.rl_birthday, "field 'rlBirthday'", RelativeLayout.class);
    target.tvBindingPhone = Utils.findRequiredViewAsType(source, R.id.tv_binding_phone, "field 'tvBindingPhone'", TextView.class);
    target.ivArrNum5 = Utils.findRequiredViewAsType(source, R.id.iv_arr_num_5, "field 'ivArrNum5'", ImageView.class);
    target.rlBindingPhone = Utils.findRequiredViewAsType(source, R.id.rl_binding_phone, "field 'rlBindingPhone'", RelativeLayout.class);
    target.tvExtension = Utils.findRequiredViewAsType(source, R.id.tv_extension, "field 'tvExtension'", TextView.class);
    target.ivArrNum6 = Utils.findRequiredViewAsType(source, R.id.iv_arr_num_6, "field 'ivArrNum6'", ImageView.class);
    target.rlExtension = Utils.findRequiredViewAsType(source, R.id.rl_extension, "field 'rlExtension'", RelativeLayout.class);
    target.ivArrNum7 = Utils.findRequiredViewAsType(source, R.id.iv_arr_num_7, "field 'ivArrNum7'", ImageView.class);
    target.rlMobile = Utils.findRequiredViewAsType(source, R.id.rl_mobile, "field 'rlMobile'", RelativeLayout.class);
    target.tvLogout = Utils.findRequiredViewAsType(source, R.id.tv_logout, "field 'tvLogout'", TextView.class);
    target.ivCardPerson = Utils.findRequiredViewAsType(source, R.id.iv_card_person, "field 'ivCardPerson'", RoundedImageView.class);
    target.llCardDetil = Utils.findRequiredViewAsType(source, R.id.ll_card_detil, "field 'llCardDetil'", LinearLayout.class);
    target.rlDepartment = Utils.findRequiredViewAsType(source, R.id.rl_department, "field 'rlDepartment'", RelativeLayout.class);
    target.tvDepartment = Utils.findRequiredViewAsType(source, R.id.tv_department, "field 'tvDepartment'", TextView.class);
    target.tvPosition = Utils.findRequiredViewAsType(source, R.id.tv_position, "field 'tvPosition'", TextView.class);
    target.rlPhoto = Utils.findRequiredViewAsType(source, R.id.rl_photo, "field 'rlPhoto'", RelativeLayout.class);
    target.rlDepartmentCard = Utils.findRequiredViewAsType(source, R.id.rl_department_card, "field 'rlDepartmentCard'", RelativeLayout.class);
    target.rlPositionCard = Utils.findRequiredViewAsType(source, R.id.rl_position_card, "field 'rlPositionCard'", RelativeLayout.class);
    // The view is looked up once and used three ways: cast into the activity field, remembered for
    // unbind, and given a click listener. The description names both the field and the method, so
    // an error for a missing view reports both uses.
    view = Utils.findRequiredView(source, R.id.rl_name_card, "field 'rlNameCard' and method 'onViewClicked'");
    // castView checks the view against RelativeLayout. On a mismatch it throws
    // IllegalStateException carrying the description, not a bare ClassCastException.
    target.rlNameCard = Utils.castView(view, R.id.rl_name_card, "field 'rlNameCard'", RelativeLayout.class);
    view2131231903 = view;
    // DebouncingOnClickListener calls doClick only while clicks are enabled. It then disables them
    // until a post to the main thread turns them back on, so a second tap on any debounced view in
    // that window is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Both listeners pass the clicked view to the same onViewClicked, so the activity has to
        // tell rlNameCard and ll_ex2 apart by the view's id. This anonymous class holds target,
        // which is why unbind must remove it.
        target.onViewClicked(v);
      }
    });
    // Lookups resume after the listener is attached. Their order only decides which fields are
    // already filled if a later lookup throws.
    target.ivAvatarCard = Utils.findRequiredViewAsType(source, R.id.iv_avatar_card, "field 'ivAvatarCard'", RoundedImageView.class);
    target.tvNameCard = Utils.findRequiredViewAsType(source, R.id.tv_name_card, "field 'tvNameCard'", TextView.class);
    target.tvDepartmentCard = Utils.findRequiredViewAsType(source, R.id.tv_department_card, "field 'tvDepartmentCard'", TextView.class);
    target.tvPositionCard = Utils.findRequiredViewAsType(source, R.id.tv_position_card, "field 'tvPositionCard'", TextView.class);
    // Cast to the support-library RecyclerView imported above. The layout must use that same class
    // for the check to pass.
    target.phoneList = Utils.findRequiredViewAsType(source, R.id.phone_list, "field 'phoneList'", RecyclerView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.ivArrDepar = Utils.findRequiredViewAsType(source, R.id.iv_arr_depar, "field 'ivArrDepar'", ImageView.class);
    target.ivPersonalMsgPhone2 = Utils.findRequiredViewAsType(source, R.id.iv_personal_msg_phone_2, "field 'ivPersonalMsgPhone2'", ImageView.class);
    target.rlPersonalMsgPhone2 = Utils.findRequiredViewAsType(source, R.id.rl_personal_msg_phone_2, "field 'rlPersonalMsgPhone2'", RelativeLayout.class);
    target.ivPersonalMsgPhone3 = Utils.findRequiredViewAsType(source, R.id.iv_personal_msg_phone_3, "field 'ivPersonalMsgPhone3'", ImageView.class);
    target.rlPersonalMsgPhone3 = Utils.findRequiredViewAsType(source, R.id.rl_personal_msg_phone_3, "field 'rlPersonalMsgPhone3'", RelativeLayout.class);
    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'ivPhoto'", ImageView.class);
    target.ivName = Utils.findRequiredViewAsType(source, R.id.iv_name, "field 'ivName'", ImageView.class);
    target.ivNameArr = Utils.findRequiredViewAsType(source, R.id.iv_name_arr, "field 'ivNameArr'", ImageView.class);
    target.ivDepartment = Utils.findRequiredViewAsType(source, R.id.iv_department, "field 'ivDepartment'", ImageView.class);
    target.ivPosition = Utils.findRequiredViewAsType(source, R.id.iv_position, "field 'ivPosition'", ImageView.class);
    target.ivPosiArr = Utils.findRequiredViewAsType(source, R.id.iv_posi_arr, "field 'ivPosiArr'", ImageView.class);
    target.ivFaxArr = Utils.findRequiredViewAsType(source, R.id.iv_fax_arr, "field 'ivFaxArr'", ImageView.class);
    target.ivWebArr = Utils.findRequiredViewAsType(source, R.id.iv_web_arr, "field 'ivWebArr'", ImageView.class);
    target.ivPostArr = Utils.findRequiredViewAsType(source, R.id.iv_post_arr, "field 'ivPostArr'", ImageView.class);
    target.ivAddArr = Utils.findRequiredViewAsType(source, R.id.iv_add_arr, "field 'ivAddArr'", ImageView.class);
    target.ivArrNum9 = Utils.findRequiredViewAsType(source, R.id.iv_arr_num_9, "field 'ivArrNum9'", ImageView.class);
    target.ivArrNum10 = Utils.findRequiredViewAsType(source, R.id.iv_arr_num_10, "field 'ivArrNum10'", ImageView.class);
    target.rlPosition = Utils.findRequiredViewAsType(source, R.id.rl_position, "field 'rlPosition'", RelativeLayout.class);
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", RelativeLayout.class);
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tvEmail'", TextView.class);
    target.ivArrNum11 = Utils.findRequiredViewAsType(source, R.id.iv_arr_num_11, "field 'ivArrNum11'", ImageView.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    // Bound only for its click. The description names just the method, because the activity has no
    // field for this view.
    view = Utils.findRequiredView(source, R.id.ll_ex2, "method 'onViewClicked'");
    view2131231831 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Read into a local before the field is cleared, so the rest of the method still has the
    // activity.
    PersonalMsgActivity target = this.target;
    // A second unbind finds null and throws instead of quietly doing nothing, so callers must call
    // it exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any field work. If a later step failed, another call would report the
    // bindings as already cleared rather than run a second time.
    this.target = null;

    // Each field the constructor sets is nulled here so the activity stops referring to views of a
    // layout it may outlive. A field added to the constructor needs a matching line in this list.
    target.svPersonalMsgInfo = null;
    target.llPersonalMsgNocard = null;
    target.vLine = null;
    target.ivBack = null;
    target.llPersonalMsgBack = null;
    target.rlPersonalMsgTitle = null;
    target.rlPersonMsgCard = null;
    target.ivPersonalMsgPhone = null;
    target.tvPersonalMsgPhone = null;
    target.tvPersonalMsgPhone2 = null;
    target.tvPersonalMsgPhone3 = null;
    target.rlPersonalMsgPhone = null;
    target.ivPersonalMsgOnlineNumber = null;
    target.tvPersonalMsgOnlineNumber = null;
    target.rlPersonalMsgOnlineNumber = null;
    target.ivPersonalMsgExtensionNumber = null;
    target.tvPersonalMsgExtensionNumber = null;
    target.rlPersonalMsgExtensionNumber = null;
    target.ivPersonalMsgPhoneNumber = null;
    target.tvPersonalMsgPhoneNumber = null;
    target.rlPersonalMsgPhoneNumber = null;
    target.ivPersonalMsgSex = null;
    target.tvPersonalMsgSex = null;
    target.rlPersonalMsgSex = null;
    target.ivPersonalMsgBirthday = null;
    target.tvPersonalMsgBirthday = null;
    target.rlPersonalMsgBirthday = null;
    target.ivPersonalMsgWeixin = null;
    target.tvPersonalMsgWeixin = null;
    target.rlPersonalMsgWeixin = null;
    target.ivPersonalMsgMailbox = null;
    target.tvPersonalMsgMailbox = null;
    target.rlPersonalMsgMailbox = null;
    target.ivPersonalMsgFax = null;
    target.tvPersonalMsgFax = null;
    target.rlPersonalMsgFax = null;
    target.ivPersonalMsgWeb = null;
    target.tvPersonalMsgWeb = null;
    target.rlPersonalMsgWeb = null;
    target.ivPersonalMsgZipCope = null;
    target.tvPersonalMsgZipCope = null;
    target.rlPersonalMsgZipCope = null;
    target.ivPersonalMsgAddress = null;
    target.tvPersonalMsgAddress = null;
    target.rlPersonalMsgAddress = null;
    target.ivAvatar = null;
    target.ivArrNum1 = null;
    target.rlPortrait = null;
    target.tvName = null;
    target.ivArrNum2 = null;
    target.rlName = null;
    target.tvSex = null;
    target.ivArrNum3 = null;
    target.rlSex = null;
    target.tvBirthday = null;
    target.ivArrNum4 = null;
    target.rlBirthday = null;
    target.tvBindingPhone = null;
    target.ivArrNum5 = null;
    target.rlBindingPhone = null;
    target.tvExtension = null;
    target.ivArrNum6 = null;
    target.rlExtension = null;
    target.ivArrNum7 = null;
    target.rlMobile = null;
    target.tvLogout = null;
    target.ivCardPerson = null;
    target.llCardDetil = null;
    target.rlDepartment = null;
    target.tvDepartment = null;
    target.tvPosition = null;
    target.rlPhoto = null;
    target.rlDepartmentCard = null;
    target.rlPositionCard = null;
    // Only the activity's reference to this view is cleared here. The listener on the same view is
    // removed further down through the binding's own field.
    target.rlNameCard = null;
    target.ivAvatarCard = null;
    target.tvNameCard = null;
    target.tvDepartmentCard = null;
    target.tvPositionCard = null;
    target.phoneList = null;
    target.tvTip = null;
    target.ivArrDepar = null;
    target.ivPersonalMsgPhone2 = null;
    target.rlPersonalMsgPhone2 = null;
    target.ivPersonalMsgPhone3 = null;
    target.rlPersonalMsgPhone3 = null;
    target.ivPhoto = null;
    target.ivName = null;
    target.ivNameArr = null;
    target.ivDepartment = null;
    target.ivPosition = null;
    target.ivPosiArr = null;
    target.ivFaxArr = null;
    target.ivWebArr = null;
    target.ivPostArr = null;
    target.ivAddArr = null;
    target.ivArrNum9 = null;
    target.ivArrNum10 = null;
    target.rlPosition = null;
    target.root = null;
    target.tvEmail = null;
    target.ivArrNum11 = null;
    target.iv = null;

    // Removing the listeners detaches the anonymous classes, and the activity they capture, from
    // the view tree. This must use the binding's field, because target.rlNameCard is already null
    // at this point.
    view2131231903.setOnClickListener(null);
    view2131231903 = null;
    // The ll_ex2 view can be reached only through this field. Nulling it afterwards leaves the
    // binding holding no views at all.
    view2131231831.setOnClickListener(null);
    view2131231831 = null;
  }
}
