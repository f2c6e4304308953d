/*
 * Lists the names of a list of CorphbInfo users, one text row each, and reports taps by position.
 * Each holder registers itself as the click listener of its name view when it is created.
 * onBindViewHolder stores the bound position in the holder, so a tap passes the most recently
 * bound position to the listener set through setOnItemClickListener.
 */
package com.talromex.cloud.contacts.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talromex.entity.CorphbInfo;

import java.util.List;

public class SimpleUserAdapter extends RecyclerView.Adapter<SimpleUserAdapter.UserViewHolder> {
    List<CorphbInfo> users;

    public SimpleUserAdapter(List<CorphbInfo> users) {
        this.users = users;
    }

    @Override
    public void onBindViewHolder(@NonNull UserViewHolder holder, int position) {
        CorphbInfo corphbInfo = users.get(position);
        // Stored because holders are reused; this saved value, not a fresh lookup, is what a tap
        // reports.
        holder.position = position;
        holder.nameView.setText(corphbInfo.getUserName());
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    OnItemClickListener listener;

    @Override
    public int getItemCount() {
        return users.size();
    }

    @NonNull
    @Override
    public UserViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_text, parent, false);
        return new UserViewHolder(view);
    }

    class UserViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView nameView;
        public int position;

        public UserViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.nameView);
            nameView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // setOnItemClickListener must be called before rows can be tapped, because listener is
            // dereferenced without a null check.
            listener.onItemClick(position);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}
