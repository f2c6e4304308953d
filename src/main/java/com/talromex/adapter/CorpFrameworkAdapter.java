/*
 * Backs a RecyclerView of departments, each row showing a checkbox, a name and an unbound-user
 * count. Rows are ticked when the allChecked flag is set; otherwise a row is ticked only if its
 * department is in selectedDepts. Row clicks go to CorpItemClickListener, which posts EventBus
 * events. This adapter never edits selectedDepts itself, so that list changes only through
 * setSelectedDepts.
 */
package com.talromex.adapter;

import android.support.constraint.ConstraintLayout;
import android.support.constraint.ConstraintSet;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.talromex.entity.CorpFrameWork;

import java.util.ArrayList;
import java.util.List;

public class CorpFrameworkAdapter extends RecyclerView.Adapter<CorpFrameworkAdapter.CorpViewHolder> {
    boolean allChecked;

    List<CorpFrameWork> depts;

    /**
     * Membership is tested with contains, so CorpFrameWork equality decides which rows show
     * ticked; CorpItemClickListener also reads this list.
     */
    List<CorpFrameWork> selectedDepts = new ArrayList<>();

    public CorpFrameworkAdapter(List<CorpFrameWork> depts) {
        this.depts = depts;
    }

    /**
     * Only swaps the list; rows are redrawn only after the caller notifies the adapter of the
     * change.
     */
    public void setDepts(List<CorpFrameWork> depts) {
        this.depts = depts;
    }

    public void setSelectedDepts(List<CorpFrameWork> selectedDepts) {
        this.selectedDepts = selectedDepts;
    }

    @Override
    public int getItemCount() {
        return depts.size();
    }

    public void setAllChecked(boolean allChecked) {
        this.allChecked = allChecked;
    }

    @Override
    public CorpViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_corp_list_item, parent, false);
        return new CorpViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(CorpViewHolder holder, int position) {
        CorpFrameWork dept = depts.get(position);
        holder.nameText.setText(dept.getDeptName());
        holder.countText.setText("(" + dept.getUnBindUserCount() + "人)");
        if (allChecked) {
            holder.checkBox.setChecked(allChecked);
        } else {
            if (selectedDepts.contains(dept)) {
                holder.checkBox.setChecked(true);
            } else {
                holder.checkBox.setChecked(false);
            }
        }
        // Divider constraints are rebuilt on every bind because a recycled row may have belonged
        // to another position. The divider is pinned to the parent's bottom and right. Its left
        // edge goes to the parent for the last row, spanning the full width, or to the name's left
        // edge otherwise, which indents it.
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(holder.container);
        constraintSet.connect(R.id.divider, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, 0);
        constraintSet.connect(R.id.divider, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT, 0);
        if (position == depts.size() - 1) {
            constraintSet.connect(R.id.divider, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT, 0);
        } else {
            constraintSet.connect(R.id.divider, ConstraintSet.LEFT, R.id.dept_name, ConstraintSet.LEFT, 0);
        }
        constraintSet.applyTo(holder.container);
        // A fresh listener per bind ties the click to this holder and this department.
        holder.container.setOnClickListener(new CorpItemClickListener(this, holder, dept));
    }

    class CorpViewHolder extends RecyclerView.ViewHolder {
        CheckBox checkBox;

        TextView nameText;

        TextView countText;

        View divider;

        ConstraintLayout container;

        public CorpViewHolder(View itemView) {
            super(itemView);
            checkBox = itemView.findViewById(R.id.select);
            nameText = itemView.findViewById(R.id.dept_name);
            countText = itemView.findViewById(R.id.person_count);
            divider = itemView.findViewById(R.id.divider);
            container = itemView.findViewById(R.id.container);
        }
    }
}
