/*
 * Shows a paged call log in a RecyclerView in which CallInfo entries flagged as titles act as date
 * headers between call rows. Every row inflates the same layout, and onBindViewHolder shows either
 * its header part or its call part by view type. For call rows it fills in direction, status,
 * number and a recording icon. When the last row is bound it may ask the LoadMoreListener for
 * another page. setRecords swaps the list and recounts titles so the paging check can leave header
 * rows out, and icon taps reach the ItemClickListener through RecordClickListener.
 */
package com.talromex.adapter;

import android.content.Context;
import android.support.compat.R;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.listener.ItemClickListener;
import com.app.listener.LoadMoreListener;
import com.talromex.entity.CallInfo;
import com.talromex.util.DateUtil;

import java.util.List;

public class CallRecordAdapter2 extends RecyclerView.Adapter<CallRecordAdapter2.CallRecordViewHolder> {

    private Context context;
    /**
     * These are the view-type codes returned by getItemViewType; onCreateViewHolder does not
     * branch on them, so they only steer binding.
     */
    private static int titleViewType = 0;
    private static int itemViewType = 1;
    private List<CallInfo> records;
    ItemClickListener itemClickListener;
    private LoadMoreListener loadMoreListener;
    /**
     * Number of title entries in records. Only setRecords recomputes it, so it stays 0 for the
     * list given to the constructor.
     */
    int titleCount = 0;
    /**
     * Once true, binding the last row no longer calls onLoadMore.
     */
    boolean allLoaded;

    public CallRecordAdapter2(Context context, List<CallInfo> records) {
        this.context = context;
        this.records = records;
    }

    @Override
    public int getItemCount() {
        return records.size();
    }

    @Override
    public int getItemViewType(int position) {
        if(records.get(position).isTitle()) {
            return titleViewType;
        }
        return itemViewType;
    }

    public void setAllLoaded(boolean allLoaded) {
        this.allLoaded = allLoaded;
    }

    @Override
    public CallRecordViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(context, 2131361916, null);
        return new CallRecordViewHolder(view);
    }

    /**
     * Replaces the list reference without calling any notify method, then counts titles; for
     * example, 3 titles among 33 entries gives titleCount 3.
     */
    public void setRecords(List<CallInfo> records) {
        this.records = records;
        titleCount = 0;
        for (CallInfo record : records) {
            if(record.isTitle()) {
                titleCount ++;
            }
        }
    }

    public void setLoadMoreListener(LoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void onBindViewHolder(CallRecordViewHolder holder, int position) {
        CallInfo record = records.get(position);
        // For a header row, only the date text and its divider stay visible.
        if(getItemViewType(position) == titleViewType) {
            holder.titleDateView.setVisibility(View.VISIBLE);
            holder.titleDivider.setVisibility(View.VISIBLE);
            holder.itemLayout.setVisibility(View.GONE);

            holder.titleDateView.setText(DateUtil.formatTitleDate(record.getStartTime()));
        } else {
            holder.titleDateView.setVisibility(View.GONE);
            holder.titleDivider.setVisibility(View.GONE);
            holder.itemLayout.setVisibility(View.VISIBLE);
            holder.timeView.setText(DateUtil.formatCallTime(record.getStartTime()));

            // callResult 1 selects the answered/dialed labels and one text color, and any other
            // value uses the second color. In both branches, callFlag 2 is the incoming case (see
            // the labels) and shows the caller; any other flag shows the called number.
            if(1 == record.getCallResult()){
                if(2 == record.getCallFlag()){//呼入接听
                    holder.statusView.setText("已接");
                    holder.typeIcon.setImageResource(2131165818);
                    String caller = record.getCaller();
                    holder.numberView.setText(caller);
                } else {//呼出接听
                    holder.statusView.setText("已拨");
                    holder.typeIcon.setImageResource(2131165820);
                    String called = record.getCalled();
                    holder.numberView.setText(called);
                }
                holder.statusView.setTextColor(context.getResources().getColor(2131034297));
            } else {
                if(2 == record.getCallFlag()) {
                    holder.statusView.setText("未接");
                    holder.statusView.setTextColor(context.getResources().getColor(2131034378));
                    holder.typeIcon.setImageResource(2131165817);
                    String caller = record.getCaller();
                    holder.numberView.setText(caller);
                } else {
                    holder.statusView.setText("已拨");
                    holder.typeIcon.setImageResource(2131165819);
                    String called = record.getCalled();
                    holder.numberView.setText(called);
                    holder.statusView.setTextColor(context.getResources().getColor(2131034378));
                }
            }

            // The recording icon appears only when a record file is set, and its image depends on
            // callResult.
            if(record.getRecordFile() != null) {
                holder.recordIcon.setVisibility(View.VISIBLE);
                if(1 == record.getCallResult()) {
                    holder.recordIcon.setImageResource(2131165905);
                } else {
                    holder.recordIcon.setImageResource(2131165968);
                }

            } else {
                holder.recordIcon.setVisibility(View.GONE);
            }
            // The listener is attached even when the icon is hidden, and it carries the position
            // from this bind.
            holder.recordIcon.setOnClickListener(new RecordClickListener(this, position));

            // The divider under a call row shows only before a header row or on the very last row,
            // so each date group ends with a line.
            if(position < records.size() - 1) {
                if(getItemViewType(position + 1) == titleViewType) {
                    holder.dividerLine.setVisibility(View.VISIBLE);
                } else {
                    holder.dividerLine.setVisibility(View.GONE);
                }
            } else {
                holder.dividerLine.setVisibility(View.VISIBLE);
            }
        }

        // Paging fires when the last row is bound, only if the number of non-title rows is a
        // multiple of 30. For example, 33 entries with 3 titles at position 32 gives 33 - 3 = 30
        // and triggers; 31 entries with 3 titles gives 28 and does not.
        if(!allLoaded && position == records.size() - 1) {
            if(loadMoreListener != null) {
                if((position + 1 - titleCount) % 30 == 0) {
                    loadMoreListener.onLoadMore();
                }
            }
        }
    }

    /**
     * Holds both the header views and the call-row views of the shared layout, which binding
     * toggles.
     */
    public class CallRecordViewHolder extends RecyclerView.ViewHolder {

        private TextView titleDateView;
        private RelativeLayout itemLayout;

        private TextView timeView;
        private TextView statusView;
        private ImageView recordIcon;
        private ImageView typeIcon;
        private TextView numberView;
        private View titleDivider;
        private LinearLayout contentLayout;
        private View dividerLine;

        public CallRecordViewHolder(View itemView) {
            super(itemView);
            timeView = (TextView) itemView.findViewById(2131232566);
            statusView = (TextView) itemView.findViewById(2131232229);
            recordIcon = (ImageView) itemView.findViewById(2131231356);
            typeIcon = (ImageView) itemView.findViewById(2131231196);
            numberView = (TextView) itemView.findViewById(2131232228);

            titleDateView = (TextView) itemView.findViewById(2131232293);
            itemLayout = (RelativeLayout) itemView.findViewById(2131231863);
            titleDivider = itemView.findViewById(2131231435);
            contentLayout = (LinearLayout) itemView.findViewById(2131231443);
            // This R is the support compat library's R class imported above, not the app's.
            dividerLine = itemView.findViewById(R.id.line3);
        }
    }
}
