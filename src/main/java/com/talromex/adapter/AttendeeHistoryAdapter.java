/*
 * Feeds a ListView with attendee history rows, each showing name, phone, join time and duration.
 * getView inflates attendee_history_item only for new rows and caches its four text views in a
 * holder stored as the view's tag. When the list passes back a converted view, getView reuses that
 * holder.
 */
package com.talromex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talromex.entity.AttendeeHistoryInfo;

import java.util.List;

public class AttendeeHistoryAdapter extends BaseAdapter {

    private Context context;

    private List<AttendeeHistoryInfo> histories;

    public AttendeeHistoryAdapter(Context context, List<AttendeeHistoryInfo> histories) {
        this.context = context;
        this.histories = histories;
    }

    @Override
    public int getCount() {
        return histories.size();
    }

    @Override
    public Object getItem(int i) {
        return histories.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the row id.
        return i;
    }

    class AttendeeHistoryViewHolder{
        TextView nameText, phoneText, inTimeText, durationText;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        AttendeeHistoryViewHolder holder = null;
        View itemView = null;

        AttendeeHistoryInfo info = histories.get(i);

        if (view == null) {
            holder = new AttendeeHistoryViewHolder();
            itemView = LayoutInflater.from(context).inflate(R.layout.attendee_history_item, null);

            holder.nameText = itemView.findViewById(R.id.history_res_name);
            holder.phoneText = itemView.findViewById(R.id.history_res_phone);
            holder.inTimeText = itemView.findViewById(R.id.history_res_intime);
            holder.durationText = itemView.findViewById(R.id.history_res_time);

            itemView.setTag(holder);
        } else {
            holder = (AttendeeHistoryViewHolder) view.getTag();
            itemView = view;
        }

        holder.nameText.setText(info.getName());
        holder.phoneText.setText(info.getPhone());
        // Keeps characters 11 to 18 of the join time; for a timestamp shaped yyyy-MM-dd HH:mm:ss
        // this leaves HH:mm:ss. A string shorter than 19 characters throws.
        holder.inTimeText.setText(info.getInTime().subSequence(11, 19));
        // Appends a "min" suffix, so a value of 5 shows as "5min".
        holder.durationText.setText(info.getTime() + "min");

        return itemView;
    }
}
