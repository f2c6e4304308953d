/*
 * Applies a conference-status reply to the history row that sent the request. On response code
 * "000", status "1" shows the recreate button, hides the action button and stores the item's
 * conference number in Global. Status "2" hides recreate and applies the same conferenceMode and
 * type-4 rules as the adapter's other rows. Any other status changes nothing, and any other
 * response code shows its description as a toast.
 */
package com.talromex.adapter;

import android.view.View;

import com.talromex.entity.HistoryItem;
import com.talromex.entity.mvpResponse.MeetingStatus;
import com.talromex.global.Global;
import com.talromex.util.ToastUtil;

import io.reactivex.functions.Consumer;

class MeetingStatusObserver implements Consumer<MeetingStatus> {
    final int conferenceType;
    final MeetingHistoryAdapter adapter;
    final HistoryItem item;
    /**
     * This is the holder captured when the request was made, so the changes land on whatever row
     * that view shows when the reply arrives.
     */
    final MeetingHistoryAdapter.MeetingHistoryViewHolder holder;

    MeetingStatusObserver(MeetingHistoryAdapter adapter, MeetingHistoryAdapter.MeetingHistoryViewHolder holder, HistoryItem item, int conferenceType){
        this.adapter = adapter;
        this.holder = holder;
        this.item = item;
        this.conferenceType = conferenceType;
    }

    @Override
    public void accept(MeetingStatus meetingStatus){
        if(meetingStatus.getRespCode().equals("000")){
            String conferenceStatus = meetingStatus.getConferenceStatus();
            if(conferenceStatus.equals("1")){
                holder.recreateView.setVisibility(View.VISIBLE);
                holder.actionView.setVisibility(View.GONE);
                Global.getGlobal().setConferenceNo(item.getConferenceNo());
            }else if(conferenceStatus.equals("2")){
                holder.recreateView.setVisibility(View.GONE);
                if (adapter.conferenceMode.equals("video")) {
                    holder.actionView.setVisibility(View.GONE);
                } else if (adapter.conferenceMode.equals("audio")) {
                    if (conferenceType == 4) {
                        holder.actionView.setVisibility(View.GONE);
                    } else {
                        holder.actionView.setVisibility(View.VISIBLE);
                    }
                }
            }
        }else{
            ToastUtil.showMessage(adapter.context,meetingStatus.getRespDesc());
        }
    }
}
