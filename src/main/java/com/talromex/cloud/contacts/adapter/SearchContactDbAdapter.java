package com.talromex.cloud.contacts.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.library.widget.SlidingDeleteView;
import com.talromex.dbbean.CorphInfoBean;
import com.talromex.http.ApiConfig;
import com.talromex.util.ScreenUtils;
import com.talromex.widget.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

import app.core.listener.ContactSelectListener;

/**
 * 通讯录搜索结果：手机联系人、单位成员、企业成员和客户（userType 5）；滑到末尾时加载下一页。
 */
public class SearchContactDbAdapter extends RecyclerView.Adapter<SearchContactDbAdapter.SearchViewHolder> {
    Context context;
    private List<CorphInfoBean> contacts = new ArrayList<>();
    private ContactSelectListener listener;
    private boolean noMoreData;

    public SearchContactDbAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<CorphInfoBean> contacts) {
        this.contacts = contacts;
    }

    public void setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
    }

    public void setListener(ContactSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return contacts == null ? 0 : contacts.size();
    }

    @Override
    public SearchViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pinyin_contact, null);
        return new SearchViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SearchViewHolder holder, int position) {
        CorphInfoBean bean = contacts.get(position);
        holder.avatarView.setCornerRadius(4.0f);
        holder.nameView.setText(ScreenUtils.safeText(bean.getUserName()));
        holder.contentLayout.getLayoutParams().width = ScreenUtils.getScreenWidth(context);
        holder.slidingView.setEnable(false);
        String detail = bean.getPosition();
        if (TextUtils.isEmpty(detail)) {
            detail = bean.getDeptName();
        }
        if (TextUtils.isEmpty(detail) && TextUtils.isEmpty(bean.getUserId())) {
            detail = bean.getMobilePhone();
        }
        if (!TextUtils.isEmpty(detail)) {
            holder.positionView.setVisibility(View.VISIBLE);
            holder.positionView.setText(detail);
        } else {
            holder.positionView.setVisibility(View.GONE);
        }
        if (bean.getCardStatus() == 1) {
            holder.statusIcon.setVisibility(View.VISIBLE);
        } else {
            holder.statusIcon.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(bean.getUserPic())) {
            RequestOptions options = new RequestOptions().centerCrop().placeholder(R.drawable.user_default_head)
                    .error(R.drawable.user_default_head).diskCacheStrategy(DiskCacheStrategy.ALL);
            Glide.with(context)
                    .load(ApiConfig.BASE_URL + "static/" + bean.getUserPic())
                    .apply(options)
                    .into(holder.avatarView);
        } else {
            holder.avatarView.setImageResource(R.drawable.user_default_head);
        }
        holder.clickArea.setOnClickListener(new SearchResultClickListener(this, bean));

        if (!noMoreData && position == getItemCount() - 1 && position >= 29 && listener != null) {
            listener.loadMore();
        }
    }

    class SearchViewHolder extends RecyclerView.ViewHolder {
        SlidingDeleteView slidingView;
        TextView nameView;
        TextView positionView;
        ImageView statusIcon;
        RoundedImageView avatarView;
        LinearLayout contentLayout;
        RelativeLayout clickArea;

        SearchViewHolder(View itemView) {
            super(itemView);
            slidingView = itemView.findViewById(R.id.slidingView);
            nameView = itemView.findViewById(R.id.nameView);
            positionView = itemView.findViewById(R.id.positionView);
            statusIcon = itemView.findViewById(R.id.statusIcon);
            avatarView = itemView.findViewById(R.id.avatarView);
            contentLayout = itemView.findViewById(R.id.contentLayout);
            clickArea = itemView.findViewById(R.id.clickArea);
        }
    }
}
