/*
 * Lists people as CorphbInfo rows under letter headers, with avatar, position and a card-box
 * marker. A row whose user name is null is a header showing its first character; other rows carry
 * a checkbox driven by the item's checked flag. markChecked resets those flags and sets them again
 * from a selected list by user id. When a listener is set and setNoMoreData(true) was not called,
 * binding the last row of a list of at least twenty entries asks the LoadMoreListener for more.
 */
package com.talromex.cloud.attend.adapter;

import android.content.Context;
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
 * 参会人列表，自带头像显示
 */
public class AttendPeopleAdapter extends RecyclerView.Adapter<AttendPeopleAdapter.AttendPeopleBaseViewHolder>{
     /**
      * Starts empty so the count is zero before setCorphbInfos; getCorphbInfos hands out this same
      * list, so outside edits change what is shown.
      */
     private List<CorphbInfo> corphbInfos = new ArrayList<>();
     private int letterViewType = 1; //字母头
     private int contactViewType = 2;  //通讯录好友
    private boolean noMoreData;
    private List<Attendee> onlineAttendees;
    IAttendView attendView;
     Context context;


    public AttendPeopleAdapter(Context context) {
        onlineAttendees  = (List<Attendee>) Global.getGlobal().getGlobalData("metting_online_data");
        this.context=context;
    }

    @Override
    public int getItemCount() {
        return corphbInfos != null ? corphbInfos.size() : 0;

    }

    @Override
    public int getItemViewType(int position) {
        // Same null-name rule that onBindViewHolder uses to cast the holder.
        return corphbInfos.get(position).getUserName()==null? letterViewType : contactViewType;
    }

    public List<CorphbInfo> getCorphbInfos() {
        return corphbInfos;
    }

    public void setCorphbInfos(List<CorphbInfo> corphbInfos){
        // Does not notify; the caller must refresh the adapter after replacing the list.
        this.corphbInfos = corphbInfos;
    }

    @NonNull
    @Override
    public AttendPeopleBaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        AttendPeopleBaseViewHolder viewHolder;
        // Any type other than the contact type gets the header layout.
        if (viewType == contactViewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.contact_recycler_item,
                    parent, false);
            viewHolder = new ContactViewHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.letter_recycle_header_view,
                    parent, false);
            viewHolder = new LetterViewHolder(view);
        }
        return viewHolder;
    }

    public void setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
    }

    public void markChecked(List<CorphbInfo> checkedCorphbInfos) {
        // checkedCorphbInfos must not be null; its size is logged before matching.
        LogUtil.log("refreshCorphbList  ", "refreshCorphbList   " + checkedCorphbInfos.size());
        // First pass clears every flag so rows no longer selected lose their check.
        for(int i=0;i<corphbInfos.size();i++){
            CorphbInfo c = corphbInfos.get(i);
            c.setChecked(false);
            corphbInfos.set(i, c);
        }

        // Matching is by user id only, so selected entries with a null id check nothing; e.g. rows
        // with ids A, B and null against a selection holding B leave only the second row checked.
        for(int i=0;i< corphbInfos.size();i++){
            for(int j=0;j<checkedCorphbInfos.size();j++){
                String pUserId = checkedCorphbInfos.get(j).getUserId();
                String cUserId = corphbInfos.get(i).getUserId();
                if(pUserId !=null && pUserId.equals(cUserId)){
                    CorphbInfo info = corphbInfos.get(i);
                    info.setChecked(true);
                    corphbInfos.set(i, info);
                }
            }
        }
        this.notifyDataSetChanged();
    }

    public void setAttendView(IAttendView attendView) {
        this.attendView = attendView;
    }

    @Override
    public void onBindViewHolder(AttendPeopleBaseViewHolder holder, int position) {
        CorphbInfo corphbInfo = corphbInfos.get(position);
        if (corphbInfo.getUserName() == null) {//显示首字母的表头
            LetterViewHolder letterViewHolder = (LetterViewHolder) holder;
            letterViewHolder.letter.setText(corphbInfo.getFirstChar());
        } else {//用户详情
            ContactViewHolder contactViewHolder = (ContactViewHolder) holder;
            contactViewHolder.checkBox.setChecked(corphbInfo.isChecked());
            contactViewHolder.name.setText(ScreenUtils.safeText(corphbInfo.getUserName()));
            // With a picture name, the avatar loads from BASE_URL plus static/ plus that name,
            // centre-cropped, showing the default head while loading or on failure. Otherwise the
            // default head is set directly so a reused row keeps no earlier avatar.
            if (!TextUtils.isEmpty(corphbInfo.getUserPic())) {
                RequestOptions requestOptions = new RequestOptions().
                        centerCrop().placeholder(R.drawable.default_head).error(R.drawable.default_head).diskCacheStrategy(DiskCacheStrategy.ALL);
                String headUrl = ApiConfig.BASE_URL +"static/"+corphbInfo.getUserPic();
                Glide.with(context).load(headUrl).apply(requestOptions).into(contactViewHolder.photo);
            } else {
                contactViewHolder.photo.setImageResource(R.drawable.default_head);
            }

            //添加人员职位
            if (corphbInfo.getPosition() != null) {
                // A non-null but empty position still shows the view, with blank text.
                contactViewHolder.tvPosition.setVisibility(View.VISIBLE);
                contactViewHolder.tvPosition.setText(corphbInfo.getPosition());
            } else {
                contactViewHolder.tvPosition.setVisibility(View.GONE);
            }

            //收折盒状态
            if (corphbInfo.getCardStatus() != 0) {
                // Any nonzero card status shows the marker; zero hides it.
                contactViewHolder.ivCardBox.setVisibility(View.VISIBLE);
            } else {
                contactViewHolder.ivCardBox.setVisibility(View.GONE);
            }
            //兼容布局
            contactViewHolder.rlRootNormal.getLayoutParams().width = ScreenUtils.getScreenWidth(context);
            // The inner layout is stretched to the full screen width just above, and
            // setEnable(false) runs on every bind because holders are reused.
            contactViewHolder.slidingview.setEnable(false);
            // A fresh listener ties each click to the item bound now, not to what the reused row
            // showed before.
            contactViewHolder.rlRoot.setOnClickListener(new PeopleClickListener(this,
                    corphbInfo, contactViewHolder));

            // Only the last row triggers loading, and only from index 19 on: a 20-item list fires
            // at position 19, a 15-item list never does. It fires again whenever that row is
            // rebound while noMoreData stays false.
            if (!noMoreData && position == getItemCount() - 1) {
                if (loadMoreListener != null && position >= 19) {
                    loadMoreListener.onLoadMore();
                }
            }
        }
    }

    /**
     * Shared holder type so one adapter serves both row kinds.
     */
    class AttendPeopleBaseViewHolder extends RecyclerView.ViewHolder {
        public AttendPeopleBaseViewHolder(View item) {
            super(item);
        }
    }

    class LetterViewHolder extends AttendPeopleBaseViewHolder {
        @BindView(R.id.letter)
        TextView letter;

        public LetterViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    class ContactViewHolder extends AttendPeopleBaseViewHolder {
        @BindView(R.id.check_box)
        CheckBox checkBox;
        @BindView(R.id.photo)
        ImageView photo;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.rl_root)
        RelativeLayout rlRoot;
        @BindView(R.id.tv_position)
        TextView tvPosition;
        @BindView(R.id.iv_card_box)
        ImageView ivCardBox;
        @BindView(R.id.slidingview)
        SlidingDeleteView slidingview;
        @BindView(R.id.rl_root_normal)
        RelativeLayout rlRootNormal;
        public ContactViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    private LoadMoreListener loadMoreListener;
    public void setLoadMoreListener(LoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    /**
     * Called from onBindViewHolder when the last row of a long enough list is bound and noMoreData
     * is false.
     */
    public interface LoadMoreListener {

        void onLoadMore();
    }
}
