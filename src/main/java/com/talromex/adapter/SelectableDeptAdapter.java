/*
 * Backs a RecyclerView of departments that the user picks by tapping the whole row. A text
 * marker's selected state mirrors each department's checked flag. DeptSelectClickListener handles
 * selection changes by reading and writing the package-private allChecked, selectedCount, depts,
 * context and listener fields. Binding also applies two list-wide modes: allChecked forces every
 * bound row on, and selectable, when allChecked is false, clears each bound row.
 */
package com.talromex.adapter;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.talromex.entity.CorpFrameWork;
import com.talromex.entity.CorphbInfo;

import java.util.List;

public class SelectableDeptAdapter extends RecyclerView.Adapter<SelectableDeptAdapter.SelectableDeptViewHolder> {
    boolean allChecked;

    Context context;

    List<CorpFrameWork> depts;

    OnSelectionChangedListener listener;

    /**
     * Running count of checked departments. Each bind of a checked row and each selecting click
     * raise it, deselecting clicks lower it, and it is set to depts.size() while allChecked
     * applies. DeptSelectClickListener treats reaching depts.size() as everything selected.
     */
    int selectedCount;

    /**
     * Defaults to false, so binding keeps each department's stored checked flag unless
     * setSelectable(true) or allChecked is set.
     */
    private boolean selectable = false;

    public SelectableDeptAdapter(Context context, List<CorpFrameWork> depts) {
        this.context = context;
        this.depts = depts;
    }

    @Override
    public int getItemCount() {
        return depts.size();
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    @Override
    public SelectableDeptViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_selectable_dept_list_item,
            parent, false);
        return new SelectableDeptViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(SelectableDeptViewHolder holder, int position) {
        CorpFrameWork dept = depts.get(position);
        // A clickable marker consumes its own taps, so only taps elsewhere on the row reach the
        // container listener.
        holder.selectText.setOnClickListener(new EmptyClickListener(this));
        holder.nameText.setText(dept.getDeptName());
        holder.selectText.setSelected(dept.isChecked());
        if (dept.isChecked()) {
            selectedCount++;
        }
        holder.container.setOnClickListener(new DeptSelectClickListener(this, holder, dept, position));
        // INVISIBLE hides the icon but keeps its space in the layout.
        holder.iconImage.setVisibility(View.INVISIBLE);

        holder.countText.setText("（" + dept.getUnBindUserCount() + "人）");//没有绑定用户数
        holder.iconImage.setOnClickListener(new NoopClickListener(this));
        // Both modes write into the department through setChecked, so the forced state outlives
        // this bind.
        if (allChecked) {
            selectedCount = depts.size();
            holder.selectText.setSelected(true);
            dept.setChecked(true);
            CorphbInfo corphbInfo = new CorphbInfo();
            corphbInfo.setUserPic("add");
            corphbInfo.setMobilePhone(depts.get(position).getDeptName());
        } else if (selectable) {
            holder.selectText.setSelected(false);
            dept.setChecked(false);
            CorphbInfo corphbInfo = new CorphbInfo();
            corphbInfo.setUserPic("add");
            corphbInfo.setMobilePhone(depts.get(position).getDeptName());
        }
    }

    /**
     * Affects only rows bound after the call; rows already shown keep their state until rebound.
     */
    public void setAllChecked(boolean allChecked) {
        this.allChecked = allChecked;
    }

    public void setListener(OnSelectionChangedListener listener) {
        this.listener = listener;
    }

    public interface OnSelectionChangedListener {
        void onSelectionChanged(int position);
    }

    class SelectableDeptViewHolder extends RecyclerView.ViewHolder {
        TextView selectText;

        CheckBox checkBox;

        TextView nameText;

        ImageView iconImage;

        TextView countText;

        View divider;

        ConstraintLayout container;

        public SelectableDeptViewHolder(View itemView) {
            super(itemView);
            selectText = itemView.findViewById(R.id.check_text);
            checkBox = itemView.findViewById(R.id.select);
            nameText = itemView.findViewById(R.id.name);
            iconImage = itemView.findViewById(R.id.icon);
            countText = itemView.findViewById(R.id.person_count);
            divider = itemView.findViewById(R.id.divider);
            container = itemView.findViewById(R.id.dept_item);
        }
    }
}
