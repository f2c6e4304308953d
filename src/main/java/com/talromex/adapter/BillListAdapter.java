package com.talromex.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talromex.entity.BillListInfo;
import com.talromex.util.DateUtil;

import java.util.List;

/**
 * 话务清单：每行一天的呼入/呼出分钟数与电话数；日期为空的一行是表头。
 */
public class BillListAdapter extends BaseAdapter {

    private Context context;
    private List<BillListInfo> bills;

    public BillListAdapter(Context context, List<BillListInfo> bills) {
        this.context = context;
        this.bills = bills;
    }

    @Override
    public int getCount() {
        return bills.size();
    }

    @Override
    public Object getItem(int position) {
        return bills.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BillListInfo bill = bills.get(position);
        BillViewHolder holder;
        if (convertView == null) {
            holder = new BillViewHolder();
            convertView = View.inflate(context, 2131362085, null);
            holder.dateView = (TextView) convertView.findViewById(2131232293);
            holder.callInDurationView = (TextView) convertView.findViewById(2131232222);
            holder.callInCountView = (TextView) convertView.findViewById(2131232215);
            holder.callOutDurationView = (TextView) convertView.findViewById(2131232223);
            holder.callOutCountView = (TextView) convertView.findViewById(2131232216);
            holder.rowLayout = (RelativeLayout) convertView.findViewById(2131231765);
            convertView.setTag(holder);
        } else {
            holder = (BillViewHolder) convertView.getTag();
        }
        if (TextUtils.isEmpty(bill.getDate())) {
            holder.dateView.setText("日期");
            holder.callInDurationView.setText("呼入分钟数");
            holder.callInCountView.setText("呼入电话数");
            holder.callOutDurationView.setText("呼出分钟数");
            holder.callOutCountView.setText("呼出电话数");
            setColors(holder, 2131034458, 2131034458, 2131034176);
        } else {
            holder.dateView.setText(DateUtil.formatBillDate(bill.getDate()));
            holder.callInDurationView.setText("" + bill.getCallInDuration());
            holder.callInCountView.setText("" + bill.getCallInCount());
            holder.callOutDurationView.setText("" + bill.getCallOutDuration());
            holder.callOutCountView.setText("" + bill.getCallOutCount());
            setColors(holder, 2131034297, 2131034171, 2131034458);
            holder.rowLayout.setBackgroundColor(context.getResources().getColor(position % 2 == 0 ? 2131034233 : 2131034458));
        }
        return convertView;
    }

    private void setColors(BillViewHolder holder, int dateColor, int valueColor, int background) {
        holder.dateView.setTextColor(context.getResources().getColor(dateColor));
        holder.callInDurationView.setTextColor(context.getResources().getColor(valueColor));
        holder.callInCountView.setTextColor(context.getResources().getColor(valueColor));
        holder.callOutDurationView.setTextColor(context.getResources().getColor(valueColor));
        holder.callOutCountView.setTextColor(context.getResources().getColor(valueColor));
        holder.dateView.setBackground(context.getResources().getDrawable(background));
        holder.callInDurationView.setBackground(context.getResources().getDrawable(background));
        holder.callInCountView.setBackground(context.getResources().getDrawable(background));
        holder.callOutDurationView.setBackground(context.getResources().getDrawable(background));
        holder.callOutCountView.setBackground(context.getResources().getDrawable(background));
    }

    static class BillViewHolder {
        TextView dateView;
        TextView callInDurationView;
        TextView callInCountView;
        TextView callOutDurationView;
        TextView callOutCountView;
        RelativeLayout rowLayout;
    }
}
