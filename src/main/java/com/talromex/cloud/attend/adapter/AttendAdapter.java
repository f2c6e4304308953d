/*
 * Shows a list of CorphbInfo entries in a RecyclerView and picks a row kind per entry.
 * getItemViewType chooses the type from the entry's user type, onCreateViewHolder inflates the
 * matching layout and holder, and onBindViewHolder asks for the same type again to cast the holder
 * and fill it. Each row's delete icon gets a click handler built from this adapter and that row's
 * info. setInfos only swaps the list reference, so callers must refresh the RecyclerView
 * themselves.
 */
package com.talromex.cloud.attend.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import app.core.callback.AdapterCallback;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.talromex.entity.CorphbInfo;
import com.talromex.http.ApiConfig;
import com.talromex.widget.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class AttendAdapter extends RecyclerView.Adapter<AttendAdapter.ItemViewHolder> {


    /**
     * The list starts empty, so getItemCount is 0 until setInfos is called; a null list is also
     * counted as zero rows.
     */
    List<CorphbInfo> infos = new ArrayList<>();

    /**
     * These type codes are returned by getItemViewType and matched in both onCreateViewHolder and
     * onBindViewHolder, so they must stay distinct.
     */
    private int TYPE_ATTEND = 0;
    private int TYPE_PHONE = 1;
    private int TYPE_NAME = 2;

    AdapterCallback listener;

    @Override
    public int getItemCount() {
        if (infos != null)
            return infos.size();
        else
            return 0;
    }


    /**
     * The attend type is split again in onBindViewHolder on user type 6. For example, type 3 gives
     * a photo row, 6 a phone row and 7 a name row.
     */
    @Override
    public int getItemViewType(int position) {
        // user type 7 is shown as a name-only entry
        if(infos.get(position).getUserType()!= 7)
            return TYPE_ATTEND;
        else
            return TYPE_NAME;
    }

    public void setInfos(List<CorphbInfo> infos) {
        // The adapter keeps the caller's list itself, so later edits the caller makes to it show
        // up on the next bind.
        this.infos = infos;
    }

    Context context;

    public AttendAdapter(Context context) {
        this.context = context;
    }

    @Override
    public AttendAdapter.ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Any type other than TYPE_ATTEND and TYPE_PHONE falls through to the name layout. Each
        // layout is inflated against parent with attachToRoot false, so it gets the parent's
        // layout params while RecyclerView does the attaching.
        if (viewType == TYPE_ATTEND) {
            View view = LayoutInflater.from(context).inflate(2131362077, parent, false);
            AttendViewHolder viewHolder = new AttendViewHolder(view);
            return viewHolder;
        } else if(viewType == TYPE_PHONE){
            View view = LayoutInflater.from(context).inflate(2131362073, parent, false);
            PhoneViewHolder viewHolder = new PhoneViewHolder(view);
            return viewHolder;
        } else {
            View view = LayoutInflater.from(context).inflate(2131362071, parent, false);
            NameViewHolder viewHolder = new NameViewHolder(view);
            return viewHolder;
        }
    }

    public void setListener(AdapterCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(AttendAdapter.ItemViewHolder viewHolder, final int position) {

        // The holder was created for the type that getItemViewType returns for this same position,
        // which is what makes the casts below hold.
        final CorphbInfo info = infos.get(position);
        int itemType = getItemViewType(position);
        if (itemType == TYPE_ATTEND) {
            AttendViewHolder holder = (AttendViewHolder) viewHolder;
            // user type 6 is shown by phone number instead of photo
            if(info.getUserType() == 6) {
                // Both layouts are toggled in each branch because a reused holder may still be in
                // the other state.
                holder.rlViewPhone.setVisibility(View.VISIBLE);
                holder.rlViewPhoto.setVisibility(View.GONE);
                // Falls back to the binding phone only when the mobile phone is null; an empty
                // mobile string is shown as it is.
                holder.recyclerPhone.setText(info.getMobilePhone() != null ? info.getMobilePhone() : info.getBindingPhone());
                // Each row kind hooks its delete icon to its own handler class, each given this
                // adapter and the row's info.
                holder.viewDeletePhone.setOnClickListener(new RemoveAttendButtonListener(this, info));
            } else {
                holder.rlViewPhone.setVisibility(View.GONE);
                holder.rlViewPhoto.setVisibility(View.VISIBLE);
                holder.recyclerPhoto.setCornerRadius(4.0F);
                // With a picture name such as a.png, Glide loads BASE_URL + "static/a.png". It
                // center-crops the image, shows the same drawable as the no-picture case while
                // loading and on error, and caches on disk.
                if (!TextUtils.isEmpty(info.getUserPic())) {
                    RequestOptions options = new RequestOptions()
                            .centerCrop()
                            .placeholder(2131166154)
                            .error(2131166154)
                            .diskCacheStrategy(DiskCacheStrategy.ALL);
                    Glide.with(context).load(ApiConfig.BASE_URL+"static/" + info.getUserPic()).apply(options).into(holder.recyclerPhoto);
                } else {
                    // Set explicitly so a reused holder does not keep an earlier row's picture.
                    holder.recyclerPhoto.setImageResource(2131166154);
                }

                holder.viewDeletePhoto.setOnClickListener(new RemoveAttendRowListener(this, info));
            }

        } else if(itemType == TYPE_PHONE){
            PhoneViewHolder holder = (PhoneViewHolder) viewHolder;
            // Uses the same mobile-then-binding phone fallback as the attend row.
            holder.phone.setText(info.getMobilePhone()!=null?info.getMobilePhone():info.getBindingPhone());
            holder.viewDeletePhone.setOnClickListener(new RemoveAttendCheckListener(this, info));
        } else {
            NameViewHolder holder = (NameViewHolder) viewHolder;
            holder.name.setText(info.getUserName());
            holder.viewDeletePhone.setOnClickListener(new RemoveAttendTagListener(this, info));
        }
    }


    /**
     * A common base that lets one adapter hand out three holder kinds; it binds no views itself.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {
        public ItemViewHolder(View itemView) {
            super(itemView);
        }
    }

    class AttendViewHolder extends ItemViewHolder {


        @Nullable
        RoundedImageView recyclerPhoto;

        ImageView viewDeletePhoto;

        RelativeLayout rlViewPhoto;

        TextView recyclerPhone;

        ImageView viewDeletePhone;

        RelativeLayout rlViewPhone;

        public AttendViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    class PhoneViewHolder extends ItemViewHolder {


        ImageView viewDeletePhone;

        TextView phone;

        RelativeLayout rlViewPhone;


        public PhoneViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    class NameViewHolder extends ItemViewHolder {
        ImageView viewDeletePhone;

        TextView name;

        public NameViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
