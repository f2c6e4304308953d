/*
 * Applies one missed-call response to MissedCallsFragment. On "000" it creates or clears the
 * fragment's callList as the page counters require, merges the new rows in through ContactSorter
 * and refreshes the adapter. The "006" code goes to handleSessionExpired, and any other code shows
 * the server's description as a toast.
 */
package com.talromex.cloud.call;

import android.widget.Toast;

import com.talromex.adapter.CallRecordAdapter;
import com.talromex.entity.CallInfo;
import com.talromex.entity.mvpResponse.CallList;
import com.talromex.util.contact.ContactSorter;

import java.util.ArrayList;
import java.util.List;

class MissedCallsLoadTask implements Runnable {
    final MissedCallsFragment fragment;
    final CallList result;
    MissedCallsLoadTask(MissedCallsFragment fragment, CallList result) {
        this.fragment = fragment;
        this.result = result;
    }
    public void run() {
        if ("000".equals(result.getRespCode())) {
            List<CallInfo> list = result.getCallList();
            String lastCallTime = null;
            if (fragment.callList == null) {
                fragment.callList = new ArrayList<>();
            }
            // Page 1 replaces the list and any later page is appended; a value of 1 in either
            // counter is enough to clear.
            if (fragment.refreshIndex == 1 || fragment.pageIndex == 1) {
                fragment.callList.clear();
            }

            if (!fragment.callList.isEmpty()) {
                // Date part of the last kept entry's start time, meaning the text before the first
                // space. It is passed to the sorter with the new page and stays null when the list
                // was just cleared or was empty.
                lastCallTime = fragment.callList.get(fragment.callList.size() - 1).getStartTime().split(" ")[0];
            }

            List<CallInfo> callInfos = ContactSorter.sortCallList(list, lastCallTime);

            fragment.callList.addAll(callInfos);

            if (fragment.adapter == null) {
                fragment.adapter = new CallRecordAdapter(fragment.getActivity());
            }
            fragment.adapter.notifyDataSetChanged();
        } else if ("006".equals(result.getRespCode())) {
            fragment.handleSessionExpired();
        } else {
            Toast.makeText(fragment.getActivity(), result.getRespDesc(), Toast.LENGTH_SHORT).show();
        }
    }
}
