package com.talromex.cloud.attend.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.library.widget.SlidingDeleteView;
import com.talromex.cloud.attend.AttendPersonFragment;
import com.talromex.cloud.attend.EnterpriseGroupFragment;
import com.talromex.entity.CorpFrameWork;
import com.talromex.entity.CorphbInfo;
import com.talromex.http.ApiConfig;
import com.talromex.iview.IAttendView;
import com.talromex.util.ScreenUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 部门与人员同列：先列出下级部门，再列出按首字母分组的人员（userName 为空的是字母标题）。
 */
public class AttendDepartmentAndPeopleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final int departmentViewType = 0;
    private final int letterViewType = 1;
    private final int contactViewType = 2;

    private List<CorpFrameWork> departments = new ArrayList<>();
    private List<CorphbInfo> corphbInfos = new ArrayList<>();
    IAttendView attendView;
    Context context;

    public AttendDepartmentAndPeopleAdapter(Context context) {
        this.context = context;
    }

    public void setDepartments(List<CorpFrameWork> departments) {
        this.departments = departments;
    }

    public void setCorphbInfos(List<CorphbInfo> corphbInfos) {
        this.corphbInfos = corphbInfos;
    }

    public void setAttendView(IAttendView attendView) {
        this.attendView = attendView;
    }

    @Override
    public int getItemCount() {
        return (departments != null ? departments.size() : 0) + (corphbInfos != null ? corphbInfos.size() : 0);
    }

    private int departmentCount() {
        return departments != null ? departments.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        if (position < departmentCount()) {
            return departmentViewType;
        }
        return corphbInfos.get(position - departmentCount()).getUserName() == null ? letterViewType : contactViewType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        if (viewType == departmentViewType) {
            return new DepartmentViewHolder(inflater.inflate(2131362016, parent, false));
        } else if (viewType == letterViewType) {
            return new LetterViewHolder(inflater.inflate(R.layout.letter_recycle_header_view, parent, false));
        }
        return new ContactViewHolder(inflater.inflate(R.layout.contact_recycler_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (position < departmentCount()) {
            final CorpFrameWork department = departments.get(position);
            DepartmentViewHolder departmentHolder = (DepartmentViewHolder) holder;
            departmentHolder.name.setText(department.getDeptName());
            departmentHolder.slidingDeleteView.setEnable(false);
            departmentHolder.rootView.setOnClickListener(new DepartmentOpenListener(department));
            return;
        }
        final CorphbInfo corphbInfo = corphbInfos.get(position - departmentCount());
        if (corphbInfo.getUserName() == null) {
            ((LetterViewHolder) holder).letter.setText(corphbInfo.getFirstChar());
            return;
        }
        final ContactViewHolder contactHolder = (ContactViewHolder) holder;
        contactHolder.checkBox.setChecked(corphbInfo.isChecked());
        contactHolder.name.setText(ScreenUtils.safeText(corphbInfo.getUserName()));
        if (!TextUtils.isEmpty(corphbInfo.getUserPic())) {
            RequestOptions requestOptions = new RequestOptions().centerCrop().placeholder(R.drawable.default_head)
                    .error(R.drawable.default_head).diskCacheStrategy(DiskCacheStrategy.ALL);
            Glide.with(context).load(ApiConfig.BASE_URL + "static/" + corphbInfo.getUserPic()).apply(requestOptions)
                    .into(contactHolder.photo);
        } else {
            contactHolder.photo.setImageResource(R.drawable.default_head);
        }
        if (corphbInfo.getPosition() != null) {
            contactHolder.tvPosition.setVisibility(View.VISIBLE);
            contactHolder.tvPosition.setText(corphbInfo.getPosition());
        } else {
            contactHolder.tvPosition.setVisibility(View.GONE);
        }
        contactHolder.ivCardBox.setVisibility(corphbInfo.getCardStatus() != 0 ? View.VISIBLE : View.GONE);
        contactHolder.rlRootNormal.getLayoutParams().width = ScreenUtils.getScreenWidth(context);
        contactHolder.slidingview.setEnable(false);
        contactHolder.rlRoot.setOnClickListener(new ContactCheckListener(corphbInfo, contactHolder));
    }

    /** 打开部门：有下级部门时进入部门列表，否则进入人员列表 */
    class DepartmentOpenListener implements View.OnClickListener {
        final CorpFrameWork department;

        DepartmentOpenListener(CorpFrameWork department) {
            this.department = department;
        }

        @Override
        public void onClick(View view) {
            Intent intent = new Intent();
            intent.putExtra("corpFrameWork", department);
            if (department.isHasSubDepartment()) {
                intent.putExtra("fragment", EnterpriseGroupFragment.class.getName());
            } else {
                intent.putExtra("fragment", AttendPersonFragment.class.getName());
            }
            EventBus.getDefault().post(intent);
        }
    }

    /** 勾选或取消勾选人员 */
    class ContactCheckListener implements View.OnClickListener {
        final CorphbInfo info;
        final ContactViewHolder holder;

        ContactCheckListener(CorphbInfo info, ContactViewHolder holder) {
            this.info = info;
            this.holder = holder;
        }

        @Override
        public void onClick(View view) {
            info.setChecked(!info.isChecked());
            holder.checkBox.setChecked(info.isChecked());
            if (attendView != null) {
                attendView.selectPeople(info);
            }
        }
    }

    class DepartmentViewHolder extends RecyclerView.ViewHolder {
        ImageView photo;

        TextView name;

        RelativeLayout rootView;

        SlidingDeleteView slidingDeleteView;

        DepartmentViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    class LetterViewHolder extends RecyclerView.ViewHolder {
        TextView letter;

        LetterViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    class ContactViewHolder extends RecyclerView.ViewHolder {
        CheckBox checkBox;

        ImageView photo;

        TextView name;

        RelativeLayout rlRoot;

        TextView tvPosition;

        ImageView ivCardBox;

        SlidingDeleteView slidingview;

        RelativeLayout rlRootNormal;

        ContactViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
