package com.talromex.cloud.contacts.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talromex.entity.CorpFrameWork;

import java.util.ArrayList;
import java.util.List;

/**
 * 选部门：一次选一个部门；有下级部门的点整行进入下级，勾选框选中本部门。
 */
public class SelectDepartAdapter extends RecyclerView.Adapter<SelectDepartAdapter.DepartViewHolder> {
    List<CorpFrameWork> selectedDeparts = new ArrayList<>();
    OnDepartSelectListener listener;

    public void setData(List<CorpFrameWork> departs) {
        this.selectedDeparts = departs;
    }

    public void setListener(OnDepartSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return selectedDeparts == null ? 0 : selectedDeparts.size();
    }

    @Override
    public DepartViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_select_depart, parent, false);
        return new DepartViewHolder(view);
    }

    @Override
    public void onBindViewHolder(DepartViewHolder holder, int position) {
        CorpFrameWork work = selectedDeparts.get(position);
        holder.nameView.setText(work.getDeptName());
        holder.checkView.setSelected(work.isChecked());
        holder.nextView.setVisibility(work.isHasSubDepartment() ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(new SelectDepartGroupClickListener(this, work));
        holder.checkView.setOnClickListener(new SelectDepartCheckListener(this, work));
    }

    class DepartViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;
        ImageView checkView;
        ImageView nextView;

        DepartViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_depart_name);
            checkView = itemView.findViewById(R.id.iv_depart_check);
            nextView = itemView.findViewById(R.id.iv_depart_next);
        }
    }

    public interface OnDepartSelectListener {
        void onDepartChecked(CorpFrameWork work, boolean checked);

        void onSubDepartmentClick(String deptCode);
    }
}
