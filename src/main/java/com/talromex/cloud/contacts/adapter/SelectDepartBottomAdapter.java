package com.talromex.cloud.contacts.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talromex.entity.CorpFrameWork;

import java.util.ArrayList;
import java.util.List;

/**
 * 已选部门：点一项把它移出。
 */
public class SelectDepartBottomAdapter extends RecyclerView.Adapter<SelectDepartBottomAdapter.SelectedViewHolder> {
    List<CorpFrameWork> selectedDeparts = new ArrayList<>();
    OnDepartRemoveListener listener;

    public void setData(List<CorpFrameWork> selectedDeparts) {
        this.selectedDeparts = selectedDeparts;
    }

    public void setListener(OnDepartRemoveListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return selectedDeparts == null ? 0 : selectedDeparts.size();
    }

    @Override
    public SelectedViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_select_depart_bottom, parent, false);
        return new SelectedViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SelectedViewHolder holder, int position) {
        CorpFrameWork work = selectedDeparts.get(position);
        holder.nameView.setText(work.getDeptName());
        holder.itemView.setOnClickListener(new SelectedDepartRemoveListener(this, work));
    }

    class SelectedViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;

        SelectedViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_depart_name);
        }
    }

    public interface OnDepartRemoveListener {
        void onDepartRemoved(CorpFrameWork work);
    }
}
