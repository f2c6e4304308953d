/*
 * Shows a list of strings in a ListView, one per string_search_suggestion row. getView inflates
 * the row only for new views and caches its text view in a holder stored as the view's tag. When
 * the list passes back a converted view, getView reuses that holder.
 */
package com.talromex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

public class StringListAdapter2 extends BaseAdapter {

    private List<String> items;

    private Context context;

    /**
     * Takes a raw List, so its elements are not checked here; a non-String element fails with a
     * ClassCastException when getView reads it into a String.
     */
    public StringListAdapter2(List items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the row id.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        StringViewHolder holder = null;
        View loginView = null;
        String item = items.get(i);
        if (view == null) {
            holder = new StringViewHolder();
            loginView = LayoutInflater.from(context).inflate(R.layout.string_search_suggestion, null);

            holder.itemText = loginView.findViewById(R.id.item_editText);

            loginView.setTag(holder);
        } else {
            holder = (StringViewHolder) view.getTag();
            loginView = view;
        }

        holder.itemText.setText(item);

        return loginView;
    }

    public class StringViewHolder {
        TextView itemText;
    }
}
