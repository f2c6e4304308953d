/*
 * Shows live meeting members in a RecyclerView, one row per MemberSlot with its name and phone.
 * setMembers swaps the whole list and refreshes all rows, and getItemCount treats a null list as
 * empty.
 */
package com.talromex.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talromex.cloud.attend.ChatVideoActivity;

import java.util.ArrayList;
import java.util.List;

public class LiveMemberAdapter extends RecyclerView.Adapter<LiveMemberAdapter.MeetingMember> {
    private List<ChatVideoActivity.MemberSlot> members = new ArrayList<>();

    public void setMembers(List<ChatVideoActivity.MemberSlot> list) {
        this.members = list;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return members != null ? members.size() : 0;
    }

    @Override
    public MeetingMember onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent but not attached, so the row's layout params come from the
        // RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_live_member, parent, false);
        return new MeetingMember(view);
    }

    @Override
    public void onBindViewHolder(MeetingMember holder, int position) {
        ChatVideoActivity.MemberSlot member = members.get(position);
        // The name goes to the name view and the phone to tvItemLiveMember; the image view keeps
        // its layout content.
        holder.tvItemLiveMemberName.setText(member.name);
        holder.tvItemLiveMember.setText(member.phone);
    }

    public class MeetingMember extends RecyclerView.ViewHolder {
        ImageView ivItemLiveMember;
        TextView tvItemLiveMember;
        TextView tvItemLiveMemberName;

        protected MeetingMember(View itemView) {
            super(itemView);
            // The matching ViewBinding class does the binding and fills the three fields.
            ButterKnife.bind(this, itemView);
        }
    }
}
