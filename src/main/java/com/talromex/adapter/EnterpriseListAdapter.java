/*
 * Backs a ListView of enterprises with recycled rows. Each row shows the name, a divider under
 * every row except the last, and a trailing icon. The showChecks flag, fixed at construction,
 * picks the icon mode for the whole list. In check mode a green check appears only on entries
 * whose isClick is true; otherwise every row shows an arrow.
 */
package com.talromex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talromex.entity.EnterListInfo;

import java.util.List;

public class EnterpriseListAdapter extends BaseAdapter {
    private Context context;

    private List<EnterListInfo> entries;

    private boolean showChecks;

    public EnterpriseListAdapter(Context context, List<EnterListInfo> entries, boolean showChecks) {
        this.context = context;
        this.entries = entries;
        this.showChecks = showChecks;
    }

    @Override
    public int getCount() {
        return entries.size();
    }

    @Override
    public Object getItem(int position) {
        return entries.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        EnterListInfo item = entries.get(position);
        EnterpriseViewHolder holder;
        // Rows are recycled through the view tag, so every bind must set the divider and icon
        // state again rather than rely on the inflated defaults.
        if (convertView == null) {
            holder = new EnterpriseViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.view_enterprise_list_item, null);
            holder.nameText = (TextView) convertView.findViewById(R.id.ent_name);
            holder.checkImage = (ImageView) convertView.findViewById(R.id.check);
            holder.divider = convertView.findViewById(R.id.divider);
            convertView.setTag(holder);
        } else {
            holder = (EnterpriseViewHolder) convertView.getTag();
        }

        // Example: with 3 entries, positions 0 and 1 show the divider and position 2 hides it.
        if (position != entries.size() - 1) {
            holder.divider.setVisibility(View.VISIBLE);
        } else {
            holder.divider.setVisibility(View.GONE);
        }

        holder.nameText.setText(item.getEntName());
        if (showChecks) {
            holder.checkImage.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_check_green));
            if (item.isClick()) {
                holder.checkImage.setVisibility(View.VISIBLE);
            } else {
                holder.checkImage.setVisibility(View.GONE);
            }
        } else {
            // Arrow mode never changes the icon's visibility, so it stays as the layout defines
            // it. Because showChecks cannot change later, no check-mode row is ever recycled into
            // this branch.
            holder.checkImage.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_enterprise_arrow));
        }

        return convertView;
    }

    public class EnterpriseViewHolder {
        private TextView nameText;

        private ImageView checkImage;

        View divider;
    }
}
