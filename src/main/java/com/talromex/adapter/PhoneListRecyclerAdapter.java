/*
 * Shows extension phone numbers in a RecyclerView. onBindViewHolder sets each number and attaches
 * a PhoneItemClickListener holding the bound position. That listener forwards taps to the
 * OnItemClickListener set through setOnItemClickListener. The list is held by reference, so
 * changes show only after a notify call.
 */
package com.talromex.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talromex.entity.ExtPhoneInfo;

import java.util.List;

public class PhoneListRecyclerAdapter extends RecyclerView.Adapter<PhoneListRecyclerAdapter.PhoneRecyclerViewHolder> {

    List<ExtPhoneInfo> phones;
    OnItemClickListener itemClickListener;

    public PhoneListRecyclerAdapter(List<ExtPhoneInfo> phones) {
        this.phones = phones;
    }

    public interface OnItemClickListener {

        void onItemClick(int position);
    }

    @Override
    public void onBindViewHolder(@NonNull PhoneRecyclerViewHolder holder, int position) {
        ExtPhoneInfo info = phones.get(position);
        holder.phoneText.setText(info.getPhone());
        // A new listener on every bind keeps the captured position current for recycled holders.
        // It reads itemClickListener at tap time, so a listener set later still receives taps.
        holder.phoneText.setOnClickListener(new PhoneItemClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        return phones.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener){
        this.itemClickListener = listener;
    }

    @NonNull
    @Override
    public PhoneRecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates from a numeric layout id with attachToRoot false, since the RecyclerView
        // attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(2131362052, parent, false);
        PhoneRecyclerViewHolder viewHolder = new PhoneRecyclerViewHolder(view);
        return viewHolder;
    }

    class PhoneRecyclerViewHolder extends RecyclerView.ViewHolder{

        TextView phoneText;

        public PhoneRecyclerViewHolder(View itemView) {
            super(itemView);
            phoneText = itemView.findViewById(R.id.history_name);
        }
    }
}
