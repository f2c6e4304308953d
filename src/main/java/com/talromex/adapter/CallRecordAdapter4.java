/*
 * Builds call-history rows for a ListView from CallInfo records. getView inflates a fresh
 * history_item view for each position and picks the status text, colour, direction icon, number,
 * name and avatar from the call's result and flag. It shows a separator by comparing the contact
 * with the next call, and wires the record icon to open RecordActivity with the call and the
 * caller phone. Until setCalls supplies a non-null list, the count is 0.
 */
package com.talromex.adapter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talromex.cloud.call.RecordActivity;
import com.talromex.entity.CallInfo;
import com.talromex.http.ApiConfig;
import com.talromex.util.DateUtil;

import java.util.List;

public class CallRecordAdapter4 extends BaseAdapter {

    /**
     * Never reassigned, so getItemViewType returns 1 for every row; getViewTypeCount reports 2,
     * which keeps 1 inside the allowed range 0..1.
     */
    private static int callViewType = 1;
    private Activity activity;
    private List<CallInfo> calls;
    private String callerPhone;


    public CallRecordAdapter4(Activity activity, String callerPhone) {
        this.activity = activity;
        this.callerPhone = callerPhone;
    }

    /**
     * A null argument is ignored and the previous list is kept. Nothing is redrawn here, so the
     * caller has to notify the adapter.
     */
    public void setCalls(List<CallInfo> calls) {
        if (calls != null) {
            this.calls = calls;
        }
    }


    @Override
    public int getCount() {
        if (calls != null) {
            return calls.size();
        }
        return 0;
    }

    @Override
    public CallInfo getItem(int position) {
        return calls.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    class CallRecordViewHolder {

        ImageView avatar;

        TextView nameView;

        TextView statusText;

        TextView timeText;

        ImageView resultIcon;

        ImageView recordIcon;

        TextView numberText;

        View separator;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return callViewType;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CallInfo info = calls.get(position);
        View callView = null;
        String userPic = "";
        String picPath = "";

        // convertView is not used and a new view is inflated for each call, so no state carries
        // over between rows.
        callView = LayoutInflater.from(activity).inflate(R.layout.history_item, null);

        CallRecordViewHolder holder = new CallRecordViewHolder();
        holder.avatar = callView.findViewById(R.id.history_item_avatar);
        holder.nameView = callView.findViewById(R.id.history_item_name);
        holder.statusText = callView.findViewById(R.id.history_item_status);
        holder.timeText = callView.findViewById(R.id.history_item_time);
        holder.resultIcon = callView.findViewById(R.id.history_item_result_icon);
        holder.recordIcon = callView.findViewById(R.id.history_item_record_icon);
        holder.numberText = callView.findViewById(R.id.history_item_number);
        holder.separator = callView.findViewById(R.id.separator_history_item);

        callView.setTag(holder);
        holder.timeText.setText(DateUtil.formatTime(info.getStartTime()));

        // A callResult of 1 selects green status text and the first icon set; any other value
        // selects red. Within each case, a callFlag of 2 shows the caller's number, name and
        // picture, and any other flag shows the called party's.
        if (1 == info.getCallResult()) {
            if (2 == info.getCallFlag()) {
                holder.statusText.setText("已拨");
                holder.resultIcon.setImageResource(R.drawable.call_result_outgoing);
                holder.numberText.setText(info.getCaller());
                holder.nameView.setText(info.getCallerUserName());
                userPic = info.getCallerUserPic();
            } else {
                holder.statusText.setText("已接");
                holder.resultIcon.setImageResource(R.drawable.call_result_incoming);
                holder.numberText.setText(info.getCalled());
                holder.nameView.setText(info.getCalledUserName());
                userPic = info.getCalledUserPic();
            }
            // The path is built in both branches but used only when userPic is non-empty.
            picPath = ApiConfig.baseUrl + "static/" + userPic;
            holder.statusText.setTextColor(activity.getResources().getColor(R.color.theme_green));
        } else {
            if (2 == info.getCallFlag()) {
                holder.statusText.setText("已拨");
                holder.resultIcon.setImageResource(R.drawable.call_result_back);
                holder.numberText.setText(info.getCaller());
                holder.nameView.setText(info.getCallerUserName());
                userPic = info.getCallerUserPic();
            } else {
                holder.statusText.setText("未接");
                holder.resultIcon.setImageResource(R.drawable.call_result_missing);
                holder.numberText.setText(info.getCalled());
                holder.nameView.setText(info.getCalledUserName());
                userPic = info.getCalledUserPic();
            }
            picPath = ApiConfig.baseUrl + "static/" + userPic;
            holder.statusText.setTextColor(activity.getResources().getColor(R.color.red));
        }


        // Show a separator only where the next call belongs to a different contact
        if (position == 0) {
            // The first row shows no separator.
            holder.separator.setVisibility(View.GONE);
        } else if (position < calls.size() - 2) {
            // Only positions below size - 2 compare with the next call. With 5 calls that covers
            // positions 1 and 2, position 3 keeps the layout's default visibility, and position 4
            // is hidden by the last branch.
            String name = "";
            if (2 == info.getCallFlag()) {
                name = info.getCallerUserName();
            } else {
                name = info.getCalledUserName();
            }

            // The next call's contact name is chosen by the same callFlag rule as the current one.
            CallInfo nextInfo = calls.get(position + 1);
            String nextName = "";
            if (2 == nextInfo.getCallFlag()) {
                nextName = nextInfo.getCallerUserName();
            } else {
                nextName = nextInfo.getCalledUserName();
            }
            if (!name.equals(nextName)) {
                holder.separator.setVisibility(View.VISIBLE);
            } else {
                holder.separator.setVisibility(View.GONE);
            }
        } else if (position == calls.size() - 1) {
            holder.separator.setVisibility(View.GONE);
        }


        // A recording file makes the record icon visible, and callResult 1 picks its image. The
        // click handler below opens RecordActivity in both cases.
        if (info.getRecordFile() != null) {
            holder.recordIcon.setVisibility(View.VISIBLE);
            if (1 == info.getCallResult()) {
                holder.recordIcon.setImageResource(R.drawable.dailer_history_start);
            } else {
                holder.recordIcon.setImageResource(R.drawable.not_record_play);
            }
        } else {
            holder.recordIcon.setVisibility(View.GONE);
        }

        // Runs after the name was set above, so an empty name from either branch gets the fallback
        // label.
        if (holder.nameView.getText().toString().isEmpty()) {
            holder.nameView.setText("未知用户");
        }

        // A null or empty picture name falls back to the default avatar; otherwise Glide loads the
        // joined path.
        if (userPic == null || userPic.isEmpty()) {
            holder.avatar.setImageResource(R.drawable.default_user_avatar);
        } else {
            Uri picUri = Uri.parse(picPath);
            com.bumptech.glide.Glide.with(activity).load(picUri).into(holder.avatar);
        }

        // The lambda captures this row's info, so each row's icon opens its own call together with
        // the caller phone.
        holder.recordIcon.setOnClickListener(v->{
            Intent intent = new Intent(activity, RecordActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("callInfo", info);
            bundle.putString("callerphone", callerPhone);
            intent.putExtras(bundle);
            activity.startActivity(intent);
        });

        return callView;
    }
}
