/*
 * Shows department names in a RecyclerView. Each bind resets the row to its content layout, hides
 * the alternate layout, and attaches to the icon a CorpFrameWorkClickListener carrying the bound
 * CorpFrameWork. The WorkSelectListener is kept in a package-visible field set by
 * setOnItemClickListener.
 */
package com.talromex.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talromex.entity.CorpFrameWork;

import java.util.List;

public class CorpFrameWorkAdapter extends RecyclerView.Adapter<CorpFrameWorkAdapter.WorkViewHolder> {

    List<CorpFrameWork> works;

    WorkSelectListener listener;

    public CorpFrameWorkAdapter(List<CorpFrameWork> works) {
        this.works = works;
    }

    @Override
    public void onBindViewHolder(WorkViewHolder holder, int position) {
        CorpFrameWork work = works.get(position);
        // This reset runs on every bind because a recycled holder may still show the hidden
        // layout.
        holder.hiddenLayout.setVisibility(View.GONE);
        holder.contentLayout.setVisibility(View.VISIBLE);
        holder.nameView.setText(work.getDeptName());
        // The listener keeps the CorpFrameWork object itself rather than the position.
        holder.iconView.setOnClickListener(new CorpFrameWorkClickListener(this, work));
    }

    @Override
    public int getItemCount() {
        return works.size();
    }

    @Override
    public WorkViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so width and height declared on the layout's root are not
        // applied to the row.
        View view = View.inflate(parent.getContext(), 2131362077, null);
        return new WorkViewHolder(view);
    }

    public void setOnItemClickListener(WorkSelectListener listener) {
        this.listener = listener;
    }

    public class WorkViewHolder extends RecyclerView.ViewHolder {

        private RelativeLayout hiddenLayout;
        private RelativeLayout contentLayout;
        private ImageView iconView;
        private TextView nameView;

        public WorkViewHolder(View itemView) {
            super(itemView);
            hiddenLayout = (RelativeLayout) itemView.findViewById(2131231996);
            contentLayout = (RelativeLayout) itemView.findViewById(2131231995);
            iconView = (ImageView) itemView.findViewById(2131232693);
            nameView = (TextView) itemView.findViewById(2131231749);
        }
    }

    public interface WorkSelectListener{
        void onSelect(CorpFrameWork work);
    }

    /**
     * Only swaps the list reference; no notify method is called here.
     */
    public void setWorks(List<CorpFrameWork> works) {
        this.works = works;
    }
}
