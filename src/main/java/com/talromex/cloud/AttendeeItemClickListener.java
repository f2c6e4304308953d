/*
 * Toggles a tapped search result in and out of the attendee selection. It flips the item's checked
 * flag and refreshes the search list. It then adds or removes the matching entry in the activity's
 * selected list by user id and refreshes the selected-person adapter. For audio or video meeting
 * types it also sends a search broadcast; all the state it touches lives on the activity passed
 * in.
 */
package com.talromex.cloud;

import android.view.View;
import android.widget.AdapterView;

import com.talromex.entity.CorphbInfo;

import java.util.ArrayList;
import java.util.List;

class AttendeeItemClickListener implements AdapterView.OnItemClickListener {
    final AttendeeContactActivity activity;

    AttendeeItemClickListener(AttendeeContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        CorphbInfo info = (CorphbInfo) this.activity.searchResults.get(i);
        if (info.isChecked()) {
            info.setChecked(false);
        } else {
            info.setChecked(true);
        }
        this.activity.lvSearch.setAdapter(this.activity.searchAdapter);
        this.activity.searchAdapter.notifyDataSetChanged();
        String phoneNum = info.getUserId();
        // Matching is by user id, not object identity, so a different CorphbInfo instance with the
        // same id still counts as already selected.
        List<String> numberList = new ArrayList();
        for (CorphbInfo infos : this.activity.selectedCorpInfos) {
            numberList.add(infos.getUserId());
        }
        if (numberList.contains(phoneNum)) {
            int pos = -1;
            // The loop keeps the last matching index: with selected ids [A, B] and B tapped, pos
            // ends at 1 and index 1 is removed.
            for (int j = 0; j < numberList.size(); j++) {
                if (phoneNum.equals(numberList.get(j))) {
                    pos = j;
                }
            }
            this.activity.selectedCorpInfos.remove(pos);
        } else {
            this.activity.selectedCorpInfos.add(info);
        }
        this.activity.personAdapter.setMembers(this.activity.selectedCorpInfos);
        this.activity.personAdapter.notifyDataSetChanged();
        // A missing or unrecognised meetType sends no broadcast; both recognised branches make the
        // same call.
        if ("audio".equals(this.activity.getIntent().getStringExtra("meetType")) || "audioOnline".equals(this.activity.getIntent().getStringExtra("meetType"))) {
            this.activity.sendSearchBroadcast(null, info, "no", null);
        } else if ("video".equals(this.activity.getIntent().getStringExtra("meetType")) || "videoOnline".equals(this.activity.getIntent().getStringExtra("meetType"))) {
            this.activity.sendSearchBroadcast(null, info, "no", null);
        }
    }
}
