package com.talromex.cloud.me;

import com.talromex.adapter.InviteMemberAdapter;
import com.talromex.entity.CorphbInfo;

import org.greenrobot.eventbus.EventBus;

/**
 * 删掉已选的部门：清空所选，部门列表随之取消勾选
 */
class SelectDepartmentItemListener implements InviteMemberAdapter.OnItemActionListener {
  final SelectDepartmentActivity activity;

  SelectDepartmentItemListener(SelectDepartmentActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onItemDelete(int position) {
    activity.deptCode = "";
    activity.corpFrameWork = null;
    activity.selectedList.remove(position);
    activity.selectAdapter.setMembers(activity.selectedList);
    activity.selectAdapter.notifyDataSetChanged();
    EventBus.getDefault().post(new CorphbInfo());
  }
}
