/*
 * Lists extension phone numbers in a ListView, one text per row. getView inflates history_item_ext
 * only for new rows and keeps its text view in a holder stored as the view's tag. When the list
 * hands back a converted view, getView reuses that holder.
 */
package com.talromex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talromex.entity.ExtPhoneInfo;

import java.util.List;

public class PhoneListAdapter extends BaseAdapter {

    private List<ExtPhoneInfo> phones;

    private Context context;

    public PhoneListAdapter(Context context, List<ExtPhoneInfo> phones) {
        this.context = context;
        this.phones = phones;
    }

    @Override
    public int getCount() {
        return phones.size();
    }

    @Override
    public Object getItem(int i) {
        return phones.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the row id.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        PhoneViewHolder holder = null;
        View phoneView = null;
        ExtPhoneInfo phone = phones.get(i);

        if (view == null) {
            holder = new PhoneViewHolder();
            phoneView = LayoutInflater.from(context).inflate(R.layout.history_item_ext, null);

            holder.nameText = phoneView.findViewById(R.id.history_name);
            phoneView.setTag(holder);
        } else {
            holder = (PhoneViewHolder) view.getTag();
            phoneView = view;
        }

        holder.nameText.setText(phone.getPhone());

        return phoneView;
    }

    public class PhoneViewHolder {
        /**
         * Private, yet the enclosing adapter reads and writes it directly, which Java allows for
         * nested classes.
         */
        private TextView nameText;
    }
}
