/*
 * Lists a contact's phone numbers, labels each one by its order and draws a divider between rows
 * but not after the last.
 */
package com.talromex.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

public class PhoneNumberAdapter extends RecyclerView.Adapter<PhoneNumberAdapter.PhoneNumberHolder> {
    List<String> phones;

    public PhoneNumberAdapter(List<String> phones) {
        this.phones = phones;
    }

    @Override
    public void onBindViewHolder(PhoneNumberHolder holder, int position) {
        String phone = phones.get(position);
        // Labels count from 1, so position 0 shows "手机号1".
        holder.labelText.setText("手机号" + (position + 1));
        holder.numberText.setText(phone);
        // Only the last row hides its divider. Setting visibility on both branches resets the
        // state a recycled holder brings with it.
        if (position == phones.size() - 1) {
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return phones.size();
    }

    @Override
    public PhoneNumberHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_phone, null);
        return new PhoneNumberHolder(itemView);
    }

    /**
     * Replaces the list without notifying the RecyclerView, so the caller has to trigger a
     * refresh.
     */
    public void setPhones(List<String> phoneList) {
        this.phones = phoneList;
    }

    public class PhoneNumberHolder extends RecyclerView.ViewHolder {
        private TextView labelText;
        private TextView numberText;
        View divider;

        public PhoneNumberHolder(View itemView) {
            super(itemView);
            labelText = (TextView) itemView.findViewById(R.id.tv_phonelabel);
            numberText = (TextView) itemView.findViewById(R.id.tv_phonenumber);
            divider = itemView.findViewById(R.id.view_holowline);
        }
    }
}
