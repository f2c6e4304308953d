package com.talromex.cloud;

import android.view.View;

/**
 * 设备信息标题栏的返回
 */
class EquipmentImageClickListener implements View.OnClickListener {
    final EquipmentInfoActivity activity;

    EquipmentImageClickListener(EquipmentInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
