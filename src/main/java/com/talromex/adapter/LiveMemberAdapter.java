package com.talromex.adapter;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.talromex.cloud.attend.ChatVideoActivity;

import java.util.List;

public class LiveMemberAdapter extends RecyclerView.Adapter<LiveMemberAdapter.MeetingMember> {
    public void setMembers(List<ChatVideoActivity.MemberSlot> list) {
        throw null;
    }

    public class MeetingMember extends RecyclerView.ViewHolder {
        ImageView ivItemLiveMember;
        TextView tvItemLiveMember;
        TextView tvItemLiveMemberName;

        protected MeetingMember() {
            super(null);
        }
    }
}
