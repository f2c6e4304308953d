/*
 * Feeds a ListView of call history in which date title rows and call rows share one list, with the
 * row kind chosen per position by CallInfo.isTitle(). getView inflates a row and caches its holder
 * in the view tag, then binds it. A title row gets the formatted start date. A call row gets the
 * time, direction icon, status text and color, counterpart, user name, avatar and check state. A
 * call row also looks at the next position to decide whether its bottom divider shows. The list is
 * held by reference and can be swapped through setCalls.
 */
package com.talromex.adapter;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.talromex.entity.CallInfo;
import com.talromex.http.ApiConfig;
import com.talromex.util.DateUtil;
import com.talromex.widget.RoundedImageView;

import java.util.List;

public class CallRecordAdapter3 extends BaseAdapter {
    /**
     * View type ids must lie within 0 to getViewTypeCount()-1, here 0 and 1, because the ListView
     * uses them to pick its recycle pool.
     */
    private static int TYPE_TITLE = 0;
    private static int TYPE_CALL = 1;
    private List<CallInfo> calls;
    private Activity activity;

    public CallRecordAdapter3(List<CallInfo> calls, Activity activity) {
        this.calls = calls;
        this.activity = activity;
    }

    /**
     * Replaces the backing list without notifying; callers must call notifyDataSetChanged for the
     * ListView to reload counts and rows.
     */
    public void setCalls(List<CallInfo> calls) {
        this.calls = calls;
    }

    @Override
    public int getCount() {
        return calls.size();
    }

    @Override
    public CallInfo getItem(int position) {
        return calls.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        if (calls.get(position).isTitle()) {
            return TYPE_TITLE;
        } else {
            return TYPE_CALL;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CallInfo call = calls.get(position);
        if (getItemViewType(position) == TYPE_TITLE) {
            DateHeaderHolder holder;
            // Only a fresh inflation builds a holder; a recycled convertView already carries one
            // in its tag, and the cast matches because getItemViewType keeps title and call views
            // in separate pools.
            if (convertView == null) {
                holder = new DateHeaderHolder();
                convertView = LayoutInflater.from(activity).inflate(R.layout.item_call_header, null);
                holder.dateText = (TextView) convertView.findViewById(R.id.tv_date);
                convertView.setTag(holder);
            } else {
                holder = (DateHeaderHolder) convertView.getTag();
            }
            holder.dateText.setText(DateUtil.formatDate(call.getStartTime()));

        } else {
            CallRecordViewHolder viewHolder;
            if (convertView == null) {
                convertView = LayoutInflater.from(activity).inflate(R.layout.item_call_record3, null);
                viewHolder = new CallRecordViewHolder();
                viewHolder.avatar = (RoundedImageView) convertView.findViewById(R.id.iv_avatar);
                viewHolder.userNameText = (TextView) convertView.findViewById(R.id.tv_user_name);
                viewHolder.callIcon = (ImageView) convertView.findViewById(R.id.iv_call_type);
                viewHolder.statusText = (TextView) convertView.findViewById(R.id.tv_call_status);
                viewHolder.timeText = (TextView) convertView.findViewById(R.id.tv_call_time);
                viewHolder.checkBox = (CheckBox) convertView.findViewById(R.id.checkbox_select);
                viewHolder.callNameText = (TextView) convertView.findViewById(R.id.tv_call_name);
                viewHolder.divider = convertView.findViewById(R.id.line_bottom);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (CallRecordViewHolder) convertView.getTag();
            }
            // Takes characters 11 to 15 of the start time; for a string shaped like yyyy-MM-dd
            // HH:mm:ss that is the HH:mm part. A string shorter than 16 characters throws
            // StringIndexOutOfBoundsException.
            viewHolder.timeText.setText(call.getStartTime().substring(11, 16));
            viewHolder.avatar.setCornerRadius(4.0F);
            // callResult 1 picks the succeeded icons and the normal color, and any other value
            // falls to the missed branch. Within each, callFlag 2 shows the caller and any other
            // flag shows the called number.
            if (1 == call.getCallResult()) {
                if (2 == call.getCallFlag()) {
                    //呼入，已接
                    viewHolder.statusText.setText("已接");
                    viewHolder.callIcon.setImageResource(R.drawable.call_in_succeed);
                    viewHolder.callNameText.setText(call.getCaller());
                } else {
                    //呼出已拨
                    viewHolder.statusText.setText("已拨");
                    viewHolder.callIcon.setImageResource(R.drawable.call_out_succeed);
                    viewHolder.callNameText.setText(call.getCalled());
                }
                // Set once after both inner branches, so both succeeded cases share the normal
                // color.
                viewHolder.statusText.setTextColor(activity.getResources().getColor(R.color.color_call_record_out_normal));
            } else {
                if (2 == call.getCallFlag()) {
                    //呼入，未接
                    viewHolder.statusText.setText("未接");
                    viewHolder.statusText.setTextColor(activity.getResources().getColor(R.color.color_call_record_out_missed));
                    viewHolder.callIcon.setImageResource(R.drawable.call_in_missed);
                    viewHolder.callNameText.setText(call.getCaller());
                } else {
                    //呼出未拨
                    viewHolder.statusText.setText("已拨");

                    viewHolder.callIcon.setImageResource(R.drawable.call_out_failed);

                    viewHolder.statusText.setTextColor(activity.getResources().getColor(R.color.color_call_record_out_missed));
                    viewHolder.callNameText.setText(call.getCalled());
                }
            }

            // The divider shows only on the last call before a new date title. For example, rows
            // [title, call, call, title] give the call at position 2 a visible divider and the
            // call at position 1 none. The bounds check keeps position + 1 from reading past the
            // end of the list.
            if (position < calls.size() - 1) {
                if (getItemViewType(position + 1) == TYPE_TITLE) {
                    viewHolder.divider.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.divider.setVisibility(View.GONE);
                }
            }
            String phoneNum = "";
            if (2 == call.getCallFlag()) {
                phoneNum = call.getCaller();
            } else {
                phoneNum = call.getCalled();
            }

            // TextUtils.isEmpty covers both null and an empty name, and either case shows the
            // unknown-user label.
            if (TextUtils.isEmpty(call.getCallUserName())) {
                viewHolder.userNameText.setText("未知用户");
            } else {
                viewHolder.userNameText.setText(call.getCallUserName());
            }

            // A non-null picture name is appended to BASE_URL plus static/ and loaded by Glide;
            // otherwise the canvas drawable is set directly.
            if (call.getPicture() != null) {
                Uri url = Uri.parse(ApiConfig.BASE_URL + "static/" + call.getPicture());
                Glide.with(activity).load(url).into(viewHolder.avatar);
            } else {
                viewHolder.avatar.setImageResource(R.drawable.canvas);
            }

            // Both branches assign the checkbox, so a recycled row does not keep the previous
            // item's check.
            if (call.isOnclick()) {
                viewHolder.checkBox.setChecked(true);
            } else {
                viewHolder.checkBox.setChecked(false);
            }
        }
        return convertView;
    }

    private class DateHeaderHolder {
        private TextView dateText;
    }

    class CallRecordViewHolder {
        RoundedImageView avatar;
        TextView userNameText;
        TextView callNameText;
        ImageView callIcon;
        TextView statusText;
        TextView timeText;
        CheckBox checkBox;
        View divider;
    }

}
