/*
 * Lists CorpFrameWork departments in a RecyclerView using a single row layout. onCreateViewHolder
 * inflates the row, and its holder binds views through ButterKnife. onBindViewHolder sets the
 * department name, stretches the row to the screen width, optionally shows a fixed picture, turns
 * off sliding delete and attaches a click handler built from this adapter and the department. For
 * frame-work type 0 it also changes the user count on the CorpFrameWork object itself, so the
 * holder of that list sees the change.
 */
package com.talromex.cloud.attend.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.library.widget.SlidingDeleteView;
import com.talromex.entity.CorpFrameWork;
import com.talromex.global.Global;
import com.talromex.util.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class AttendDepartmentAdapter extends RecyclerView.Adapter<AttendDepartmentAdapter.DepartmentViewHolder> {



    /**
     * Empty until setDepartments is called; a null list counts as zero rows.
     */
    List<CorpFrameWork> departments = new ArrayList<>();

    public void setDepartments(List<CorpFrameWork> departments) {
        this.departments = departments;
    }

    private Context context;

    @Override
    public int getItemCount() {
        if(departments!=null)
            return departments.size();
        else
            return 0;
    }

    public AttendDepartmentAdapter(Context context) {
        this.context = context;
    }

    /**
     * Stays false with the one-argument constructor, so the photo keeps whatever image the layout
     * defines.
     */
    private boolean showPhoto;

    public AttendDepartmentAdapter(Context context, boolean showPhoto) {
        this.context = context;
        this.showPhoto = showPhoto;
    }

    @Override
    public void onBindViewHolder(DepartmentViewHolder viewHolder, int position) {
        final CorpFrameWork corpFrameWork = departments.get(position);
        viewHolder.name.setText(corpFrameWork.getDeptName());
        // The width is set from the screen width on every bind and overrides the layout's own
        // width.
        viewHolder.rootView.getLayoutParams().width = ScreenUtils.getScreenWidth(context);
        if (showPhoto) {
            viewHolder.photo.setImageResource(2131165447);
        }

        if (corpFrameWork.getCorpFrameWorkType() == 0) {
            // the logged-in user is not counted in their own department
            if(corpFrameWork.getDeptCode().equals(Global.getGlobal().getLoginUser().getCorphbInfo().getDeptCode())) {
                corpFrameWork.setUserCount(corpFrameWork.getUserCount()-1);
            }
            viewHolder.name.setText(corpFrameWork.getDeptName());

        } else {
            viewHolder.name.setText(corpFrameWork.getDeptName());
        }
        // Sliding delete is disabled on every row of this adapter.
        viewHolder.slidingDeleteView.setEnable(false);
        viewHolder.rootView.setOnClickListener(new DepartmentClickListener(this, corpFrameWork));
    }

    @Override
    public DepartmentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(2131362016, null);
        DepartmentViewHolder departmentViewHolder = new DepartmentViewHolder(view);
        return departmentViewHolder;
    }

    class DepartmentViewHolder extends RecyclerView.ViewHolder {

        ImageView photo;
        TextView name;
        RelativeLayout rootView;
        SlidingDeleteView slidingDeleteView;

        public DepartmentViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


}
