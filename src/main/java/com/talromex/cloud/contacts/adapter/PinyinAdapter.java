package com.talromex.cloud.contacts.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.library.widget.SlidingDeleteView;
import com.talromex.dbbean.CorphInfoBean;
import com.talromex.entity.LoginUser;
import com.talromex.global.Global;
import com.talromex.http.ApiConfig;
import com.talromex.util.ScreenUtils;
import com.talromex.view.ContactItemListener;
import com.talromex.widget.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 部门/单位成员列表：按拼音分组（标题行 userId 为空、firstChar 为字母）或按职位排序的成员；
 * 管理员在本单位的部门里可左滑删除成员。
 */
public class PinyinAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int TYPE_HEADER = 1;
    public static final int TYPE_CONTACT = 2;
    Context context;
    Activity activity;
    LoginUser loginUser = Global.getGlobal().getLoginUser();
    private List<CorphInfoBean> data = new ArrayList<>();
    /** 外部单位的成员只可查看 */
    private boolean deptMemberMode;
    private boolean hasManagerPermission;
    ContactItemListener contactItemListener;

    public PinyinAdapter(Activity activity) {
        this.activity = activity;
        this.context = activity;
    }

    public void setDeptMemberMode(boolean deptMemberMode) {
        this.deptMemberMode = deptMemberMode;
    }

    public void setHasManagerPermission(boolean hasManagerPermission) {
        this.hasManagerPermission = hasManagerPermission;
    }

    public void setContactItemListener(ContactItemListener contactItemListener) {
        this.contactItemListener = contactItemListener;
    }

    public void setData(List<CorphInfoBean> data) {
        this.data = data;
    }

    public List<CorphInfoBean> getData() {
        return data;
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public int getItemViewType(int position) {
        return TextUtils.isEmpty(data.get(position).getUserId()) ? TYPE_HEADER : TYPE_CONTACT;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pinyin_section_header, null);
            return new HeaderViewHolder(view);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pinyin_contact, null);
        return new ContactViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CorphInfoBean bean = data.get(position);
        if (holder instanceof HeaderViewHolder) {
            ((HeaderViewHolder) holder).letterView.setText(bean.getFirstChar());
            return;
        }
        ContactViewHolder ch = (ContactViewHolder) holder;
        ch.avatarView.setCornerRadius(4.0f);
        ch.nameView.setText(ScreenUtils.safeText(bean.getUserName()));
        ch.contentLayout.getLayoutParams().width = ScreenUtils.getScreenWidth(context);
        ch.slidingview.setEnable(hasManagerPermission && !deptMemberMode);
        if (!TextUtils.isEmpty(bean.getPosition())) {
            ch.positionView.setVisibility(View.VISIBLE);
            ch.positionView.setText(bean.getPosition());
        } else {
            ch.positionView.setVisibility(View.GONE);
        }
        if (bean.getCardStatus() != 0) {
            ch.statusIcon.setVisibility(View.VISIBLE);
        } else {
            ch.statusIcon.setVisibility(View.GONE);
        }
        if (bean.getUserPic() != null) {
            RequestOptions options = new RequestOptions().centerCrop().placeholder(R.drawable.user_default_head)
                    .error(R.drawable.user_default_head).diskCacheStrategy(DiskCacheStrategy.ALL);
            Glide.with(context)
                    .load(ApiConfig.SERVER_URL + "static/" + bean.getUserPic())
                    .apply(options)
                    .into(ch.avatarView);
        } else {
            ch.avatarView.setImageResource(R.drawable.user_default_head);
        }
        if (position < getItemCount() - 1 && TextUtils.isEmpty(data.get(position + 1).getUserId())) {
            ch.divider.setVisibility(View.GONE);
        } else {
            ch.divider.setVisibility(View.VISIBLE);
        }
        ch.clickArea.setOnClickListener(new CorpInfoClickListener(this, bean));
        ch.deleteButton.setOnClickListener(new SlideDeleteClickListener(this, ch, bean));
    }

    /** 确认后删除成员（batchDeleteUser） */
    void showDeleteDialog(String userId) {
        Dialog dialog = new Dialog(activity, 2131689472);
        View view = LayoutInflater.from(activity).inflate(2131361957, null);
        TextView titleView = (TextView) view.findViewById(R.id.title);
        TextView confirmView = (TextView) view.findViewById(2131232079);
        TextView contentView = (TextView) view.findViewById(2131230915);
        TextView cancelView = (TextView) view.findViewById(2131230857);
        confirmView.setText("确定");
        titleView.setText("提示");
        contentView.setText("确定要删除该成员吗？");
        contentView.setGravity(Gravity.CENTER_HORIZONTAL);
        confirmView.setOnClickListener(new PinyinRequestClickListener(this, userId, dialog));
        cancelView.setOnClickListener(new DismissDialogClickListener(this, dialog));
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(attributes);
        dialog.show();
    }

    class HeaderViewHolder extends RecyclerView.ViewHolder {
        TextView letterView;

        HeaderViewHolder(View itemView) {
            super(itemView);
            letterView = itemView.findViewById(R.id.letterView);
        }
    }

    class ContactViewHolder extends RecyclerView.ViewHolder {
        SlidingDeleteView slidingview;
        TextView nameView;
        TextView positionView;
        ImageView statusIcon;
        View divider;
        RoundedImageView avatarView;
        LinearLayout contentLayout;
        TextView deleteButton;
        RelativeLayout clickArea;

        ContactViewHolder(View itemView) {
            super(itemView);
            slidingview = itemView.findViewById(R.id.slidingView);
            nameView = itemView.findViewById(R.id.nameView);
            positionView = itemView.findViewById(R.id.positionView);
            statusIcon = itemView.findViewById(R.id.statusIcon);
            divider = itemView.findViewById(R.id.divider);
            avatarView = itemView.findViewById(R.id.avatarView);
            contentLayout = itemView.findViewById(R.id.contentLayout);
            deleteButton = itemView.findViewById(R.id.deleteButton);
            clickArea = itemView.findViewById(R.id.clickArea);
        }
    }
}
