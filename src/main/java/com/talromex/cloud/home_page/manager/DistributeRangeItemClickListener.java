/*
 * Handles a department being selected in DistributeRangeFragment. It adds the department's unbound
 * user count to the activity's running selectedCount and records its department code. It then
 * updates the confirm button's label, enabled state and colour from the new total.
 */
package com.talromex.cloud.home_page.manager;

import android.support.v4.content.ContextCompat;

import com.talromex.adapter.SelectableDeptAdapter;
import com.talromex.cloud.R;
import com.talromex.entity.CorphbInfo;

    class DistributeRangeItemClickListener implements SelectableDeptAdapter.OnSelectionChangedListener {

    final DistributeRangeFragment fragment;
    DistributeRangeItemClickListener(DistributeRangeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSelectionChanged(int position) {

        CorphbInfo allSelect=new CorphbInfo();
        allSelect.setUserPic("add");
        allSelect.setMobilePhone(fragment.departFrameWorks.get(position).getDeptName());
        // Counts only add up. For example, departments with 3 and 5 unbound users show 确定（8人）
        // (confirm, 8 people). Selecting the same position twice adds its count again and calls
        // deptCodes.add again.
        fragment.activity.selectedCount += fragment.departFrameWorks.get(position).getUnBindUserCount();
        fragment.activity.deptCodes.add(fragment.departFrameWorks.get(position).getDeptCode());
        fragment.activity.tvChooseSure.setText("确定（" + fragment.activity.selectedCount + "人）");
        // If the total stays at zero, for example when every chosen department has no unbound
        // users, the button is disabled and shown in the lighter grey colour.
        if (fragment.activity.selectedCount > 0) {
            fragment.activity.tvChooseSure.setEnabled(true);
            fragment.activity.tvChooseSure.setTextColor(ContextCompat.getColor(fragment.getActivity(), R.color.main_theme_color));
        } else {
            fragment.activity.tvChooseSure.setEnabled(false);
            fragment.activity.tvChooseSure.setTextColor(ContextCompat.getColor(fragment.getActivity(), R.color.text_color_lightergray));
        }
    }
}
