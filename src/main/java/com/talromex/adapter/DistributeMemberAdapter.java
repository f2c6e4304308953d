package com.talromex.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talromex.entity.CorphbInfo;

import java.util.List;

/**
 * 分配成员：按首字母分组的未分配成员（type 为 0 的是字母标题行），点选一人即返回。
 */
public class DistributeMemberAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_HEADER = 0;
    private static final int TYPE_CONTACT = 1;

    private List<CorphbInfo> data;

    public DistributeMemberAdapter(List<CorphbInfo> data) {
        this.data = data;
    }

    public void setData(List<CorphbInfo> data) {
        this.data = data;
    }

    @Override
    public int getItemCount() {
        return data != null ? data.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        return data.get(position).getType() == 0 ? TYPE_HEADER : TYPE_CONTACT;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_HEADER) {
            return new HeaderHolder(inflater.inflate(R.layout.item_contact_list_header, parent, false));
        }
        return new ContactHolder(inflater.inflate(R.layout.item_distribute_member, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        CorphbInfo info = data.get(position);
        if (viewHolder instanceof HeaderHolder) {
            ((HeaderHolder) viewHolder).titleText.setText(info.getUserName());
            return;
        }
        ContactHolder holder = (ContactHolder) viewHolder;
        holder.nameText.setText(info.getUserName());
        holder.phoneText.setText(info.getMobilePhone());
        holder.choose.setVisibility(View.GONE);
        holder.rootView.setOnClickListener(new ChooseMemberClickListener(this, holder, info));
    }

    static class HeaderHolder extends RecyclerView.ViewHolder {
        TextView titleText;

        HeaderHolder(View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.name_text);
        }
    }

    public static class ContactHolder extends RecyclerView.ViewHolder {
        View rootView;
        TextView nameText;
        TextView phoneText;
        ImageView choose;

        ContactHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            nameText = itemView.findViewById(R.id.distribute_member_name);
            phoneText = itemView.findViewById(R.id.distribute_member_phone);
            choose = itemView.findViewById(R.id.distribute_member_choose);
        }
    }
}
