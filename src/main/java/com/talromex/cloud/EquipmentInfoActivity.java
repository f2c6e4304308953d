/*
 * Shows one equipment record, passed in as the "Equipment" serializable extra, field by field on a
 * details screen. onCreate reads the extra, and fillViews copies each value into its TextView.
 * Along the way it turns the source, status, maintenance and standby codes into fixed Chinese
 * labels. The view fields are package-private so EquipmentInfoActivity_ViewBinding can fill them
 * in, and they must be set before fillViews runs.
 */
package com.talromex.cloud;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talromex.base.BasicActivity;
import com.talromex.entity.EquipmentInfo;

public class EquipmentInfoActivity extends BasicActivity {
    /**
     * Never null-checked. fillViews dereferences it straight away, so the extra is required.
     */
    private EquipmentInfo equipment;

    TextView tvEquipId;
    TextView tvEquipCode;
    TextView tvEquipCategoryId;
    TextView tvEquipName;
    TextView tvEquipSupplierName;
    TextView tvEquipMakerName;
    TextView tvEquipModelNum;
    TextView tvEquipSeqNum;
    TextView tvEquipMadeTime;
    TextView tvEquipEnableTime;
    TextView tvEquipBuyTime;
    TextView tvEquipAmt;
    TextView tvEquipSource;
    TextView tvEquipRepairEndTime;
    TextView tvEquipScrapTime;
    TextView tvEquipStatus;
    TextView tvEquipCheckCycle;
    TextView tvEquipNeedMainten;
    TextView tvEquipIsStandby;
    TextView tvEquipCreateTime;
    TextView tvEquipCreateUser;
    TextView tvEquipDeptId;
    TextView tvEquipUpdateUser;
    TextView tvEquipUpdateTime;
    TextView tvEquipBorrowUesr;
    TextView tvEquipBorrowDeptId;
    TextView tvEquipBorrowTime;
    TextView tvEquipBorrowUserPhone;
    TextView tvEquipBorrowPurpose;
    TextView tvEquipmentTitle;
    RelativeLayout rlEquipmentTitle;
    ImageView ivEquipment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_equipment_info;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast assumes the extra holds an EquipmentInfo; any other serializable type fails
        // with a ClassCastException.
        equipment = (EquipmentInfo) getIntent().getSerializableExtra("Equipment");
        fillViews();
    }

    /**
     * Any view field still null here, or a null code used with equals below, ends in a
     * NullPointerException. Plain values go to setText unchanged.
     */
    private void fillViews() {
        tvEquipId.setText(equipment.getID());
        tvEquipCode.setText(equipment.getCODE());
        tvEquipCategoryId.setText(equipment.getCATEGORY());
        tvEquipName.setText(equipment.getNAME());
        tvEquipSupplierName.setText(equipment.getSUPPLIER_NAME());
        tvEquipMakerName.setText(equipment.getMAKER_NAME());
        tvEquipModelNum.setText(equipment.getMODEL_NUM());
        tvEquipSeqNum.setText(equipment.getSEQ_NUM());
        tvEquipMadeTime.setText(equipment.getMADE_TIME());
        tvEquipEnableTime.setText(equipment.getENABLE_TIME());
        tvEquipBuyTime.setText(equipment.getBUY_TIME());
        tvEquipAmt.setText(equipment.getAMT());

        // Source "1" gets a fixed label; any other value is shown exactly as it arrives.
        if(equipment.getSOURCE().equals("1")){
            tvEquipSource.setText("自采");
        }else{
            tvEquipSource.setText(equipment.getSOURCE());
        }
        tvEquipRepairEndTime.setText(equipment.getPEPAIR_END_TIME());
        tvEquipScrapTime.setText(equipment.getSCRAP_TIMG());

        // Status codes "01" to "10" each get a fixed label. A code outside that set, including one
        // without the leading zero such as "1", leaves the view with whatever text the layout gave
        // it.
        if(equipment.getSTATUS().equals("01")){
            tvEquipStatus.setText("注册中");
        }else if(equipment.getSTATUS().equals("02")){
            tvEquipStatus.setText("正常");
        }else  if(equipment.getSTATUS().equals("03")){
            tvEquipStatus.setText("借用中");
        }else if(equipment.getSTATUS().equals("04")){
            tvEquipStatus.setText("已借出");
        }else  if(equipment.getSTATUS().equals("05")){
            tvEquipStatus.setText("归还中");
        }else if(equipment.getSTATUS().equals("06")){
            tvEquipStatus.setText("调拨中");
        }else  if(equipment.getSTATUS().equals("07")){
            tvEquipStatus.setText("替换中");
        }else if(equipment.getSTATUS().equals("08")){
            tvEquipStatus.setText("待替换");
        }else  if(equipment.getSTATUS().equals("09")){
            tvEquipStatus.setText("报废中");
        }else if(equipment.getSTATUS().equals("10")){
            tvEquipStatus.setText("已报废");
        }

        tvEquipCheckCycle.setText(equipment.getCHECK_CUCLE());

        // Only "1" and "2" are mapped here and for the standby flag below; any other value leaves
        // those views untouched.
        if(equipment.getNEED_MAINTEN().equals("1")){
            tvEquipNeedMainten.setText("需要");
        }else if(equipment.getNEED_MAINTEN().equals("2")){
            tvEquipNeedMainten.setText("不需要");
        }

        if(equipment.getIS_STANDBY().equals("1")){
            tvEquipIsStandby.setText("是");
        }else if(equipment.getIS_STANDBY().equals("2")){
            tvEquipIsStandby.setText("否");
        }

        tvEquipCreateTime.setText(equipment.getCREATE_TIME());
        tvEquipCreateUser.setText(equipment.getCREATE_USER_NAME());
        tvEquipDeptId.setText(equipment.getCREATE_DEPT_NAME());
        tvEquipUpdateUser.setText(equipment.getUPDATE_USER());
        tvEquipUpdateTime.setText(equipment.getUODATE_TIME());
        tvEquipBorrowUesr.setText(equipment.getBORROW_USER_NAME());
        tvEquipBorrowDeptId.setText(equipment.getBORROW_DEPT_NAME());
        tvEquipBorrowTime.setText(equipment.getBORROW_TIME());
        tvEquipBorrowUserPhone.setText(equipment.getBORROW_USER_PHONE());
        tvEquipBorrowPurpose.setText(equipment.getPURPOSE());
        // The image listener is attached last, after every text field has been filled.
        ivEquipment.setOnClickListener(new EquipmentImageClickListener(this));
    }
}
