/*
 * RecyclerView adapter for members being invited, where each CorphbInfo row shows either an avatar
 * tile or an add-style tile with a phone number. onBindViewHolder picks the tile from the userPic
 * value and the inSelectMode flag. It wires the row's buttons to click listeners that report the
 * bound position through OnItemActionListener.onItemDelete. The member list starts empty and is
 * replaced through setMembers.
 */
package com.talromex.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.talromex.entity.CorphbInfo;
import com.talromex.http.ApiConfig;

import java.util.ArrayList;
import java.util.List;

public class InviteMemberAdapter extends RecyclerView.Adapter<InviteMemberAdapter.MemberViewHolder> {

    private Context context;
    private List<String> titles;
    private boolean inSelectMode = false;
    private List<String> picNames;
    /**
     * Starts as an empty list, so getItemCount returns 0 before setMembers is called.
     */
    private List<CorphbInfo> members = new ArrayList<>();
    /**
     * Package-visible so ItemCallbackClickListener and NotifyClickListener can call it; it must be
     * set before any row button is tapped.
     */
    OnItemActionListener itemActionListener;

    public void setTitles(List<String> titles) {
        this.titles = titles;
    }

    public void setPicNames(List<String> picNames) {
        this.picNames = picNames;
    }

    public InviteMemberAdapter(Context context, boolean inSelectMode) {
        this.context = context;
        this.inSelectMode = inSelectMode;
    }

    @Override
    public int getItemCount() {
        return members.size();
    }

    public void setOnItemActionListener(OnItemActionListener listener) {
        this.itemActionListener = listener;
    }

    @Override
    public MemberViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the layout_ attributes on the item's root in XML are not
        // applied.
        View view = LayoutInflater.from(context).inflate(R.layout.item_invite_member, null);
        return new MemberViewHolder(view);

    }

    /**
     * Swaps the list reference without notifying, so callers refresh the RecyclerView themselves.
     */
    public void setMembers(List<CorphbInfo> members) {
        this.members = members;
    }

    @Override
    public void onBindViewHolder(final MemberViewHolder holder, final int position) {
        CorphbInfo info = members.get(position);
        String avatarPic = info.getUserPic();
        String phone = info.getMobilePhone();

        if (avatarPic != null) {
            // "add" marks the placeholder item for adding a member by phone
            if ("add".equals(avatarPic)) {
                holder.memberContainer.setVisibility(View.GONE);
                holder.addContainer.setVisibility(View.VISIBLE);
                holder.phoneText.setText(phone);
                holder.selectedMark.setOnClickListener(new ItemCallbackClickListener(this, position));
            } else {
                // centerCrop fills the avatar, and canvas serves as the image both while loading
                // and when loading fails. DiskCacheStrategy.ALL caches both the source and the
                // transformed image.
                RequestOptions options = new RequestOptions().centerCrop().placeholder(R.drawable.canvas).error(R.drawable.canvas)
                        .diskCacheStrategy(DiskCacheStrategy.ALL);
                Uri url = Uri.parse(ApiConfig.BASE_URL + "static/" + avatarPic);
                Glide.with(context).load(url).apply(options).into(holder.avatar);
            }


        } else {
            // With no picture name, the default drawable is shown and the member tile is made
            // visible.
            holder.avatar.setImageDrawable(context.getResources().getDrawable(R.drawable.canvas));
            holder.memberContainer.setVisibility(View.VISIBLE);
            holder.addContainer.setVisibility(View.GONE);

        }

        // Select mode overrides the choice above and shows the add tile with the phone number.
        if (inSelectMode) {
            holder.memberContainer.setVisibility(View.GONE);
            holder.addContainer.setVisibility(View.VISIBLE);
            holder.phoneText.setText(phone);
        }

        // Each row's remove button gets a listener bound to this position.
        holder.removeButton.setOnClickListener(new NotifyClickListener(this, position));
    }

    public class MemberViewHolder extends RecyclerView.ViewHolder {
        private ImageView avatar;
        private ImageView removeButton;
        private ImageView selectedMark;
        private RelativeLayout memberContainer;
        private RelativeLayout addContainer;
        private TextView phoneText;

        public MemberViewHolder(View itemView) {
            super(itemView);
            memberContainer = (RelativeLayout) itemView.findViewById(R.id.member_container);
            addContainer = (RelativeLayout) itemView.findViewById(R.id.add_container);
            avatar = (ImageView) itemView.findViewById(R.id.avatar);
            removeButton = (ImageView) itemView.findViewById(R.id.iv_delete);
            selectedMark = (ImageView) itemView.findViewById(R.id.iv_selected);
            phoneText = (TextView) itemView.findViewById(R.id.contact_phone);
        }
    }

    public interface OnItemActionListener {

        void onItemDelete(int position);
    }
}
