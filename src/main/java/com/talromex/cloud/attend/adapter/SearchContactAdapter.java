/*
 * Shows contact search results with one kind of row per CorphbInfo and no letter headers. Binding
 * fills name, avatar, position and a card-box marker, and for user type 4 puts the department name
 * in the phone view. The checkbox mirrors the item's checked flag and is visible only when
 * setShowCheckBox(true) is in effect. markChecked derives the flags again from a selected list, by
 * user id or, for id-less entries, by phone number. Binding the last row of a list of twenty or
 * more calls loadMore on the ContactSelectListener unless setNoMoreData(true) was called.
 */
package com.talromex.cloud.attend.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.core.listener.ContactSelectListener;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.library.widget.SlidingDeleteView;
import com.talromex.entity.Attendee;
import com.talromex.entity.CorphbInfo;
import com.talromex.global.Global;
import com.talromex.http.ApiConfig;
import com.talromex.iview.IAttendView;
import com.talromex.util.LogUtil;
import com.talromex.util.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索适配器 与参会人基本一致
 */
public class SearchContactAdapter extends RecyclerView.Adapter<SearchContactAdapter.SearchViewHoldr>{
    boolean noMoreData;
    /**
     * Starts empty so the count is zero until setCorphbInfos, which replaces the list without
     * notifying.
     */
    private List<CorphbInfo> corphbInfos = new ArrayList<>();
    private List<Attendee> onlineAttendees;
    IAttendView attendView;
    Context context;
    private boolean showCheckBox;

    public SearchContactAdapter(Context context) {
        onlineAttendees = (List<Attendee>) Global.getGlobal().getGlobalData("metting_online_data");
        this.context=context;
    }

    @Override
    public int getItemCount() {
        return corphbInfos != null ? corphbInfos.size() : 0;

    }
    private ContactSelectListener loadMoreListener;
    public void setLoadMoreListener(ContactSelectListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    public void setCorphbInfos(List<CorphbInfo> corphbInfos){
        this.corphbInfos = corphbInfos;
    }

    @NonNull
    @Override
    public SearchViewHoldr onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with a null root drops the layout_ attributes of the row's root view.
        View view = LayoutInflater.from(context).inflate(R.layout.attend_people_recycler_item,null);
        return new SearchViewHoldr(view);
    }

    public void setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
    }

    public void setShowCheckBox(boolean showCheckBox) {
        this.showCheckBox = showCheckBox;
    }

    public void setAttendView(IAttendView attendView) {
        this.attendView = attendView;
    }

    @Override
    public void onBindViewHolder(SearchViewHoldr holder, int position) {
        CorphbInfo corphbInfo = corphbInfos.get(position);//设置用户详情
        holder.name.setText(ScreenUtils.safeText(corphbInfo.getUserName()));
        // The department view is hidden on every row; the department name, when shown, goes into
        // the phone view below.
        holder.tvDepartment.setVisibility(View.GONE);

        //收折盒状态
        if (corphbInfo.getCardStatus() == 1) {
            // Only a card status of exactly 1 shows the marker; any other value hides it.
            holder.ivCardBox.setVisibility(View.VISIBLE);
        } else {
            holder.ivCardBox.setVisibility(View.GONE);
        }

        // For user type 4 the phone view holds the department name and hides when that is empty;
        // every other type hides it.
        if (corphbInfo.getUserType() == 4){
            if (!TextUtils.isEmpty(corphbInfo.getDeptName())) {
                holder.phone.setVisibility(View.VISIBLE);
                holder.phone.setText(corphbInfo.getDeptName());
            }else{
                holder.phone.setVisibility(View.GONE);
            }
        }else{
            holder.phone.setVisibility(View.GONE);
        }

        //添加人员职位
        if (corphbInfo.getPosition() != null && !"".equals(corphbInfo.getPosition())) {
            // Unlike the participant list, an empty position string hides the view too.
            holder.tvPosition.setVisibility(View.VISIBLE);
            holder.tvPosition.setText(corphbInfo.getPosition());
        } else {
            holder.tvPosition.setVisibility(View.GONE);
        }

        // A picture name of only spaces counts as none; otherwise the URL is BASE_URL plus static/
        // plus the name, parsed into a Uri for Glide.
        if(corphbInfo.getUserPic()!=null&&!"".equals(corphbInfo.getUserPic().trim())){
            RequestOptions requestOptions = new RequestOptions().
                    centerCrop().placeholder(R.drawable.default_head).error(R.drawable.default_head).diskCacheStrategy(DiskCacheStrategy.ALL);
            String headUrl = ApiConfig.BASE_URL +"static/"+corphbInfo.getUserPic();
            Uri uri = Uri.parse(headUrl);
            Glide.with(context).load(uri).apply(requestOptions).into(holder.photo);
        }else{
            holder.photo.setImageResource(R.drawable.default_head);
        }

        if(corphbInfo.getUserId() == null){
            // Entries without a user id hide the photo view, even when an avatar was loaded.
            holder.photo.setVisibility(View.GONE);
        }else{
            holder.photo.setVisibility(View.VISIBLE);
        }

        //兼容布局
        holder.rlNormal.getLayoutParams().width = ScreenUtils.getScreenWidth(context);
        // Width is set to the screen width just above, and setEnable(false) runs on each bind
        // since holders are reused.
        holder.slidingview.setEnable(false);
        // A fresh listener ties each click to the item bound now.
        holder.rlRoot.setOnClickListener(new SearchContactClickListener(this, holder, corphbInfo));
        holder.checkBox.setChecked(corphbInfo.isChecked());

        // Visibility follows showCheckBox, which affects only rows bound after it is set.
        if(showCheckBox){
            holder.checkBox.setVisibility(View.VISIBLE);
        }else{
            holder.checkBox.setVisibility(View.GONE);
        }

        // Only the last row triggers loading, and only from index 19 on; e.g. 25 rows fire at
        // position 24, and 10 rows never fire.
        if (!noMoreData && position == getItemCount() - 1) {
            if (loadMoreListener != null && position >= 19) {
                if (loadMoreListener != null) {
                    loadMoreListener.loadMore();
                }
            }
        }
    }

    public void markChecked(List<CorphbInfo> checkedCorphbInfos) {
        // checkedCorphbInfos must not be null.
        LogUtil.log("refreshCorphbList  ", "refreshCorphbList   " + checkedCorphbInfos.size());
        for(int i=0;i<corphbInfos.size();i++){
            corphbInfos.get(i).setChecked(false);
        }
        // A row is checked when its user id equals a selected entry's non-null id, or when both
        // ids are null and the entry's binding or mobile phone equals the row's mobile phone. E.g.
        // an id-less entry whose binding phone equals a row's mobile checks that row, while an
        // entry with an id never matches an id-less row.
        for(int j=0;j<corphbInfos.size();j++){
            if (checkedCorphbInfos.size() > 0) {
                for (int i = 0; i < checkedCorphbInfos.size(); i++) {
                    CorphbInfo pUserInfo = checkedCorphbInfos.get(i);
                    CorphbInfo c = corphbInfos.get(j);
                    String pUserId = checkedCorphbInfos.get(i).getUserId();
                    String cUserId = corphbInfos.get(j).getUserId();
                    if (pUserId != null && cUserId !=null && pUserId.equals(cUserId)) {
                        corphbInfos.get(j).setChecked(true);
                    }else if(pUserId == null && cUserId ==null && (pUserInfo.getBindingPhone() !=null && pUserInfo.getBindingPhone().equals(c.getMobilePhone()) || (pUserInfo.getMobilePhone() !=null && pUserInfo.getMobilePhone().equals(c.getMobilePhone())))){
                        corphbInfos.get(j).setChecked(true);
                    }
                }
            }
        }

        notifyDataSetChanged();
    }


    /**
     * Holder for the single row layout; ButterKnife fills its ten views on construction.
     */
    class SearchViewHoldr extends RecyclerView.ViewHolder {
        @BindView(R.id.photo)
        ImageView photo;
        @BindView(R.id.check_box)
        CheckBox checkBox;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.tv_position)
        TextView tvPosition;
        @BindView(R.id.rl_root)
        RelativeLayout rlRoot;
        @BindView(R.id.slidingview)
        SlidingDeleteView slidingview;
        @BindView(R.id.rl_root_normal)
        RelativeLayout rlNormal;
        @BindView(R.id.tv_department)
        TextView tvDepartment;
        @BindView(R.id.iv_card_box)
        ImageView ivCardBox;
        @BindView(R.id.phone)
        TextView phone;

        public SearchViewHoldr(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
