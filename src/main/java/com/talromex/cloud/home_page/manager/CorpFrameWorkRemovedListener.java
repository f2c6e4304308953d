/*
 * Removes one department from DistributeRangeActivity's selection. It clears the select-all state,
 * drops the entry from selectedFrameWorks and refreshes the confirm button, then gives the updated
 * list to both adapters so they stay in step.
 */
package com.talromex.cloud.home_page.manager;

import com.talromex.adapter.CorpFrameWorkAdapter;
import com.talromex.entity.CorpFrameWork;

class CorpFrameWorkRemovedListener implements CorpFrameWorkAdapter.WorkSelectListener {
    final DistributeRangeActivity activity;

    CorpFrameWorkRemovedListener(DistributeRangeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelect(CorpFrameWork frameWork) {
        activity.selectAll.setCompoundDrawablesWithIntrinsicBounds(2131166051,0, 0, 0);
        activity.allSelected = false;
        // List.remove relies on CorpFrameWork equality; a department that is not in the list
        // leaves it unchanged.
        activity.selectedFrameWorks.remove(frameWork);
        activity.updateSureButton();
        activity.selectAdapter.setWorks(activity.selectedFrameWorks);
        activity.selectAdapter.notifyDataSetChanged();
        activity.allAdapter.setSelectedDepts(activity.selectedFrameWorks);
        activity.allAdapter.setAllChecked(false);
        activity.allAdapter.notifyDataSetChanged();
    }
}
