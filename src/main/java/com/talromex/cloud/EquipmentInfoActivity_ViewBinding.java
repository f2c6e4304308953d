/*
 * Connects each view field of EquipmentInfoActivity to its widget in a given view tree, and later
 * releases those references. The constructor looks up every field by resource id with
 * Butterknife's Utils.findRequiredViewAsType. That call fails with an IllegalStateException naming
 * the field if the view is absent or of another type. unbind drops the activity and nulls the same
 * fields, and it may run only once per binding. A new view field therefore needs a matching line
 * in both the constructor and unbind.
 */
package com.talromex.cloud;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Implements Butterknife's Unbinder so its owner can release all the views with one call.
 */
public class EquipmentInfoActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind uses null here to detect a second call.
   */
  private EquipmentInfoActivity target;

  @UiThread
  public EquipmentInfoActivity_ViewBinding(EquipmentInfoActivity target, View source) {
    this.target = target;

    // The quoted text only feeds the error message when a lookup fails. Lookups run in this order,
    // so the first missing id stops binding with the earlier fields already set. Ids such as
    // tv_equip_borrow_uesr must match the layout spelling exactly.
    target.ivEquipment = Utils.findRequiredViewAsType(source, R.id.iv_equipment, "field 'ivEquipment'", ImageView.class);
    target.tvEquipmentTitle = Utils.findRequiredViewAsType(source, R.id.tv_equipment_title, "field 'tvEquipmentTitle'", TextView.class);
    target.rlEquipmentTitle = Utils.findRequiredViewAsType(source, R.id.rl_equipment_title, "field 'rlEquipmentTitle'", RelativeLayout.class);
    // Each lookup both finds the view and casts it to the given class, so a layout widget of a
    // different type fails here rather than later in fillViews.
    target.tvEquipId = Utils.findRequiredViewAsType(source, R.id.tv_equip_id, "field 'tvEquipId'", TextView.class);
    target.tvEquipCode = Utils.findRequiredViewAsType(source, R.id.tv_equip_code, "field 'tvEquipCode'", TextView.class);
    target.tvEquipCategoryId = Utils.findRequiredViewAsType(source, R.id.tv_equip_category_id, "field 'tvEquipCategoryId'", TextView.class);
    target.tvEquipName = Utils.findRequiredViewAsType(source, R.id.tv_equip_name, "field 'tvEquipName'", TextView.class);
    target.tvEquipSupplierName = Utils.findRequiredViewAsType(source, R.id.tv_equip_supplier_name, "field 'tvEquipSupplierName'", TextView.class);
    target.tvEquipMakerName = Utils.findRequiredViewAsType(source, R.id.tv_equip_maker_name, "field 'tvEquipMakerName'", TextView.class);
    target.tvEquipModelNum = Utils.findRequiredViewAsType(source, R.id.tv_equip_model_num, "field 'tvEquipModelNum'", TextView.class);
    target.tvEquipSeqNum = Utils.findRequiredViewAsType(source, R.id.tv_equip_seq_num, "field 'tvEquipSeqNum'", TextView.class);
    target.tvEquipMadeTime = Utils.findRequiredViewAsType(source, R.id.tv_equip_made_time, "field 'tvEquipMadeTime'", TextView.class);
    target.tvEquipEnableTime = Utils.findRequiredViewAsType(source, R.id.tv_equip_enable_time, "field 'tvEquipEnableTime'", TextView.class);
    target.tvEquipBuyTime = Utils.findRequiredViewAsType(source, R.id.tv_equip_buy_time, "field 'tvEquipBuyTime'", TextView.class);
    target.tvEquipAmt = Utils.findRequiredViewAsType(source, R.id.tv_equip_amt, "field 'tvEquipAmt'", TextView.class);
    target.tvEquipSource = Utils.findRequiredViewAsType(source, R.id.tv_equip_source, "field 'tvEquipSource'", TextView.class);
    target.tvEquipRepairEndTime = Utils.findRequiredViewAsType(source, R.id.tv_equip_repair_end_time, "field 'tvEquipRepairEndTime'", TextView.class);
    target.tvEquipScrapTime = Utils.findRequiredViewAsType(source, R.id.tv_equip_scrap_time, "field 'tvEquipScrapTime'", TextView.class);
    target.tvEquipStatus = Utils.findRequiredViewAsType(source, R.id.tv_equip_status, "field 'tvEquipStatus'", TextView.class);
    target.tvEquipCheckCycle = Utils.findRequiredViewAsType(source, R.id.tv_equip_check_cycle, "field 'tvEquipCheckCycle'", TextView.class);
    target.tvEquipNeedMainten = Utils.findRequiredViewAsType(source, R.id.tv_equip_need_mainten, "field 'tvEquipNeedMainten'", TextView.class);
    target.tvEquipIsStandby = Utils.findRequiredViewAsType(source, R.id.tv_equip_is_standby, "field 'tvEquipIsStandby'", TextView.class);
    target.tvEquipCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_equip_create_time, "field 'tvEquipCreateTime'", TextView.class);
    target.tvEquipCreateUser = Utils.findRequiredViewAsType(source, R.id.tv_equip_create_user, "field 'tvEquipCreateUser'", TextView.class);
    target.tvEquipDeptId = Utils.findRequiredViewAsType(source, R.id.tv_equip_dept_id, "field 'tvEquipDeptId'", TextView.class);
    target.tvEquipUpdateUser = Utils.findRequiredViewAsType(source, R.id.tv_equip_update_user, "field 'tvEquipUpdateUser'", TextView.class);
    target.tvEquipUpdateTime = Utils.findRequiredViewAsType(source, R.id.tv_equip_update_time, "field 'tvEquipUpdateTime'", TextView.class);
    target.tvEquipBorrowUesr = Utils.findRequiredViewAsType(source, R.id.tv_equip_borrow_uesr, "field 'tvEquipBorrowUesr'", TextView.class);
    target.tvEquipBorrowDeptId = Utils.findRequiredViewAsType(source, R.id.tv_equip_borrow_dept_id, "field 'tvEquipBorrowDeptId'", TextView.class);
    target.tvEquipBorrowTime = Utils.findRequiredViewAsType(source, R.id.tv_equip_borrow_time, "field 'tvEquipBorrowTime'", TextView.class);
    target.tvEquipBorrowUserPhone = Utils.findRequiredViewAsType(source, R.id.tv_equip_borrow_user_phone, "field 'tvEquipBorrowUserPhone'", TextView.class);
    target.tvEquipBorrowPurpose = Utils.findRequiredViewAsType(source, R.id.tv_equip_borrow_purpose, "field 'tvEquipBorrowPurpose'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EquipmentInfoActivity target = this.target;
    // A second call finds target already null and throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference first makes any later unbind call hit the check above.
    this.target = null;

    // Every field set in the constructor is nulled here, so the activity no longer holds its
    // views. fillViews would throw if it ran after this point.
    target.ivEquipment = null;
    target.tvEquipmentTitle = null;
    target.rlEquipmentTitle = null;
    target.tvEquipId = null;
    target.tvEquipCode = null;
    target.tvEquipCategoryId = null;
    target.tvEquipName = null;
    target.tvEquipSupplierName = null;
    target.tvEquipMakerName = null;
    target.tvEquipModelNum = null;
    target.tvEquipSeqNum = null;
    target.tvEquipMadeTime = null;
    target.tvEquipEnableTime = null;
    target.tvEquipBuyTime = null;
    target.tvEquipAmt = null;
    target.tvEquipSource = null;
    target.tvEquipRepairEndTime = null;
    target.tvEquipScrapTime = null;
    target.tvEquipStatus = null;
    target.tvEquipCheckCycle = null;
    target.tvEquipNeedMainten = null;
    target.tvEquipIsStandby = null;
    target.tvEquipCreateTime = null;
    target.tvEquipCreateUser = null;
    target.tvEquipDeptId = null;
    target.tvEquipUpdateUser = null;
    target.tvEquipUpdateTime = null;
    target.tvEquipBorrowUesr = null;
    target.tvEquipBorrowDeptId = null;
    target.tvEquipBorrowTime = null;
    target.tvEquipBorrowUserPhone = null;
    target.tvEquipBorrowPurpose = null;
  }
}
