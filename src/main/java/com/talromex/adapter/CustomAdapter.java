package com.talromex.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.library.widget.SlidingDeleteView;
import com.talromex.entity.CorphbInfo;
import com.talromex.entity.Corpinhb;
import com.talromex.iview.IAttendView;

import java.util.List;

/**
 * 客户列表：按首字母分组（type 为 0 的是字母标题行）；点选客户看详情，选择模式下勾选参会人，左滑删除。
 */
public class CustomAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_HEADER = 0;
    private static final int TYPE_CUSTOMER = 1;

    Context context;
    private List<Corpinhb> customers;
    boolean selectMode;
    IAttendView attendView;
    ItemActionListener itemActionListener;

    public CustomAdapter(Context context, List<Corpinhb> customers) {
        this.context = context;
        this.customers = customers;
    }

    public void setData(List<Corpinhb> customers) {
        this.customers = customers;
    }

    public void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
    }

    public void setAttendView(IAttendView attendView) {
        this.attendView = attendView;
    }

    public void setItemActionListener(ItemActionListener itemActionListener) {
        this.itemActionListener = itemActionListener;
    }

    /** 按已选的参会人勾选客户 */
    public void updateCheckedState(List<CorphbInfo> selected) {
        for (Corpinhb corpinhb : customers) {
            boolean checked = false;
            if (selected != null) {
                for (CorphbInfo info : selected) {
                    if (corpinhb.getCustId() != null && corpinhb.getCustId().equals(info.getUserId())) {
                        checked = true;
                        break;
                    }
                }
            }
            corpinhb.setChecked(checked);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return customers != null ? customers.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        return customers.get(position).getType() == 0 ? TYPE_HEADER : TYPE_CUSTOMER;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        if (viewType == TYPE_HEADER) {
            return new HeaderViewHolder(inflater.inflate(R.layout.item_contact_list_header, parent, false));
        }
        return new ContactViewHolder(inflater.inflate(R.layout.item_custom, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        Corpinhb corpinhb = customers.get(position);
        if (viewHolder instanceof HeaderViewHolder) {
            ((HeaderViewHolder) viewHolder).titleText.setText(corpinhb.getUserName());
            return;
        }
        ContactViewHolder holder = (ContactViewHolder) viewHolder;
        holder.nameText.setText(corpinhb.getUserName());
        holder.phoneText.setText(corpinhb.getMobilePhone1());
        holder.checkBox.setVisibility(selectMode ? View.VISIBLE : View.GONE);
        holder.checkBox.setChecked(corpinhb.isChecked());
        holder.checkBox.setClickable(false);
        holder.slidingView.setEnable(!selectMode && itemActionListener != null);
        holder.contentView.setOnClickListener(new CheckItemClickListener(this, corpinhb, holder));
        holder.deleteText.setOnClickListener(new SelectClickListener(this, holder, position, corpinhb));
    }

    static class HeaderViewHolder extends RecyclerView.ViewHolder {
        TextView titleText;

        HeaderViewHolder(View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.name_text);
        }
    }

    public static class ContactViewHolder extends RecyclerView.ViewHolder {
        SlidingDeleteView slidingView;
        View contentView;
        CheckBox checkBox;
        TextView nameText;
        TextView phoneText;
        TextView deleteText;

        ContactViewHolder(View itemView) {
            super(itemView);
            slidingView = itemView.findViewById(R.id.custom_sliding);
            contentView = itemView.findViewById(R.id.custom_content);
            checkBox = itemView.findViewById(R.id.custom_check);
            nameText = itemView.findViewById(R.id.custom_name);
            phoneText = itemView.findViewById(R.id.custom_phone);
            deleteText = itemView.findViewById(R.id.custom_delete);
        }
    }

    /** 删除客户（position 为列表位置，custId 为客户 id） */
    public interface ItemActionListener {
        void onDeleteClick(int position, String custId);
    }
}
