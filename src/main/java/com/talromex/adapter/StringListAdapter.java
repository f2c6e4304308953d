/*
 * Shows a list of strings in a RecyclerView, one editable text row per string, and reports row
 * clicks by position to an optional OnItemClickListener. Each bind sets the text, puts a
 * PositionClickListener holding the bound position on the row container, and hides the divider on
 * the last row only.
 */
package com.talromex.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.talromex.R;
import com.talromex.view.ClearEditTextView;

import java.util.List;

public class StringListAdapter extends RecyclerView.Adapter<StringListAdapter.StringViewHolder> {

    /**
     * Must be non-null: getItemCount reads its size directly.
     */
    List<String> items;

    OnItemClickListener listener;

    public StringListAdapter(List<String> list) {
        items = list;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(StringViewHolder holder, int position) {

        String text = items.get(position);
        holder.editText.setText(text);

        // The listener keeps the position as bound; the position is not looked up again at click
        // time.
        holder.container.setOnClickListener(new PositionClickListener(this, position));

        if (position == items.size() - 1) {
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public StringViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Inflating with a null root drops the layout's root params, so RecyclerView gives the row
        // its default layout params.
        View view = inflater.inflate(R.layout.item_text_common_service, null);
        StringViewHolder viewHolder = new StringViewHolder(view);
        return viewHolder;

    }

    /**
     * Swaps the list without notifying the RecyclerView, so the caller must notify it.
     */
    public void setItems(List<String> list) {
        items = list;
    }

    public class StringViewHolder extends RecyclerView.ViewHolder {

        View itemView;
        ClearEditTextView editText;
        LinearLayout container;
        View divider;

        public StringViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            editText = (ClearEditTextView) itemView.findViewById(R.id.item_text_common_service_edit_text);
            container = (LinearLayout) itemView.findViewById(R.id.item_text_common_service_layout);
            divider = itemView.findViewById(R.id.item_text_common_service_divider);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
