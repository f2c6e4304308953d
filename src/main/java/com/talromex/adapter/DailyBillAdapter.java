/*
 * Renders a daily call-statistics table in a ListView. Row 0 is a fixed header of column titles,
 * and each later row shows one DailyBillListInfo: date, incoming and outgoing minutes, and call
 * counts. getView puts the bill for position - 1 into the shared currentBill field and reuses
 * views through a holder stored as the view's tag. It restyles every cell each time, because the
 * same view may have been a header before. Data rows alternate two background colors.
 */
package com.talromex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talromex.entity.DailyBillListInfo;
import com.talromex.util.DateUtil;

import java.util.List;

public class DailyBillAdapter extends BaseAdapter {

    private Context context;
    private List<DailyBillListInfo> bills;

    /**
     * Holds the bill for the row being bound. getView writes it just before filling the cells, so
     * it only means something within a single getView call.
     */
    DailyBillListInfo currentBill;

    public DailyBillAdapter(Context context, List<DailyBillListInfo> bills) {
        this.context = context;
        this.bills = bills;
    }

    @Override
    public int getCount() {
        // The extra row is the header, so an empty list still shows the header alone.
        return bills.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        return bills.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are the raw positions, with the header counted.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The header at position 0 has no bill; data row n reads bills element n - 1.
        if(position != 0) {
            currentBill = bills.get(position - 1);
        }
        DailyBillViewHolder holder = null;
        // Cells are inflated and looked up once per new view; recycled views return their holder
        // from the tag.
        if(convertView == null) {
            holder = new DailyBillViewHolder();
            convertView = View.inflate(context, 2131362085, null);
            holder.dateView = (TextView) convertView.findViewById(2131232293);
            holder.callInDurationView = (TextView) convertView.findViewById(2131232222);
            holder.callInCountView = (TextView) convertView.findViewById(2131232215);
            holder.callOutDurationView = (TextView) convertView.findViewById(2131232223);
            holder.callOutCountView = (TextView) convertView.findViewById(2131232216);
            holder.rowLayout = (RelativeLayout) convertView.findViewById(2131231765);
            convertView.setTag(holder);
        } else {
            holder = (DailyBillViewHolder) convertView.getTag();
        }
        // Both branches set text, text color and background for every cell, since ListView may
        // hand a header view to a data row or the other way round.
        if(position > 0) {
            holder.dateView.setText(DateUtil.formatBillDate(currentBill.getDate()));
            // Concatenating with "" turns each value into a string; an int passed directly to
            // setText would be taken as a string resource id.
            holder.callInDurationView.setText("" + currentBill.getCallInDuration());
            holder.callInCountView.setText("" + currentBill.getCallInCount());
            holder.callOutDurationView.setText("" + currentBill.getCallOutDuration());
            holder.callOutCountView.setText("" + currentBill.getCallOutCount());

            holder.callInDurationView.setTextColor(context.getResources().getColor(2131034171));
            holder.callInCountView.setTextColor(context.getResources().getColor(2131034171));
            holder.callOutDurationView.setTextColor(context.getResources().getColor(2131034171));
            holder.callOutCountView.setTextColor(context.getResources().getColor(2131034171));
            holder.dateView.setTextColor(context.getResources().getColor(2131034297));

            holder.callInDurationView.setBackground(context.getResources().getDrawable(2131034458));
            holder.callInCountView.setBackground(context.getResources().getDrawable(2131034458));
            holder.callOutDurationView.setBackground(context.getResources().getDrawable(2131034458));
            holder.callOutCountView.setBackground(context.getResources().getDrawable(2131034458));
            holder.dateView.setBackground(context.getResources().getDrawable(2131034458));

            // Stripes count from the first data row: position 1 gives index 0 and the first color,
            // position 2 the second color, and so on.
            if((position - 1) % 2 == 0) {
                holder.rowLayout.setBackgroundColor(context.getResources().getColor(2131034233));
            } else {
                holder.rowLayout.setBackgroundColor(context.getResources().getColor(2131034458));
            }
        } else {
            // The header shows column titles for date, incoming minutes, incoming calls, outgoing
            // minutes and outgoing calls.
            holder.dateView.setText("日期");
            holder.callInDurationView.setText("呼入分钟数");
            holder.callInCountView.setText("呼入电话数");
            holder.callOutDurationView.setText("呼出分钟数");
            holder.callOutCountView.setText("呼出电话数");
            holder.callInDurationView.setBackground(context.getResources().getDrawable(2131034176));
            holder.callInCountView.setBackground(context.getResources().getDrawable(2131034176));
            holder.callOutDurationView.setBackground(context.getResources().getDrawable(2131034176));
            holder.callOutCountView.setBackground(context.getResources().getDrawable(2131034176));
            holder.dateView.setBackground(context.getResources().getDrawable(2131034176));

            holder.dateView.setTextColor(context.getResources().getColor(2131034458));
            holder.callInDurationView.setTextColor(context.getResources().getColor(2131034458));
            holder.callInCountView.setTextColor(context.getResources().getColor(2131034458));
            holder.callOutDurationView.setTextColor(context.getResources().getColor(2131034458));
            holder.callOutCountView.setTextColor(context.getResources().getColor(2131034458));

        }
        return convertView;
    }

    /**
     * Cached cell views for one row, attached to the row view with setTag.
     */
    public class DailyBillViewHolder {
        private TextView dateView;
        private TextView callInDurationView;
        private TextView callInCountView;
        private TextView callOutDurationView;
        private TextView callOutCountView;
        private RelativeLayout rowLayout;
    }
}
