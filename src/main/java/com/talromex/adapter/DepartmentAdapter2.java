/*
 * Lists departments for selection, limited by the departments the logged-in user manages. Matching
 * is by substring of department codes. A row whose code contains a managed code gets a visible
 * check mark, and a row whose code is contained in a managed code can be expanded. The row
 * matching selectedCode is marked selected. Row taps go through DepartmentItemClickListener, which
 * repeats the containment test before calling DepartmentSelectListener; expand taps go through
 * DepartmentOpenListener.
 */
package com.talromex.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talromex.entity.CorpFrameWork;
import com.talromex.global.Global;

import java.util.List;

public class DepartmentAdapter2 extends RecyclerView.Adapter<DepartmentAdapter2.DepartmentViewHolder> {

    List<CorpFrameWork> departments;
    DepartmentSelectListener itemClickListener;
    /**
     * Read once from the global login user when the adapter is created; a null or empty list means
     * no limit.
     */
    List<String> managerDepartments = Global.getGlobal().getLoginUser().getManagerDepartmentList();
    /**
     * Code of the currently chosen department; setSelectedCode changes it without redrawing.
     */
    String selectedCode;

    public DepartmentAdapter2(List<CorpFrameWork> departments, String selectedCode) {
        this.departments = departments;
        this.selectedCode = selectedCode;
    }

    @Override
    public int getItemCount() {
        return departments.size();
    }

    public void setOnItemClickListener(DepartmentSelectListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }


    @Override
    public void onBindViewHolder(DepartmentViewHolder holder, int position) {
        // The position is stored on the holder and is also handed to the item click listener
        // below.
        holder.position = position;
        CorpFrameWork department = departments.get(position);

        holder.nameView.setText(department.getDeptName());
        String deptCode = department.getDeptCode();
        if(managerDepartments != null && managerDepartments.size() > 0) {
            // Each pass first hides the check, and the first matching code shows it and stops.
            // After the loop, the check is visible only if some managed code occurs in deptCode:
            // for example, managed "0102" with dept "010203" shows it, while dept "0103" hides it.
            for (String managerCode : managerDepartments) {
                holder.checkView.setVisibility(View.GONE);
                if(deptCode.contains(managerCode)) {
                    holder.checkView.setVisibility(View.VISIBLE);
                    break;
                }
            }
        } else {
            holder.checkView.setVisibility(View.VISIBLE);
        }
        if(deptCode.equals(selectedCode)) {
            holder.checkView.setSelected(true);
        } else {
            holder.checkView.setSelected(false);
        }

        // The expand icon uses the same hide-then-break pattern. A row at or below a managed code
        // shows the icon only if it has sub-departments. A shorter code found inside a managed
        // code, such as "01" for managed "0102", always shows it, which lets the user open the
        // branch leading there.
        if(managerDepartments != null && managerDepartments.size() > 0) {
            for (String managerCode : managerDepartments) {
                holder.expandIcon.setVisibility(View.GONE);
                if(deptCode.length() >= managerCode.length()) {
                    if(deptCode.contains(managerCode)) {
                        if(department.isHasSubDepartment()) {
                            holder.expandIcon.setVisibility(View.VISIBLE);
                            break;
                        } else {
                            holder.expandIcon.setVisibility(View.GONE);
                            break;
                        }
                    }
                } else {
                    if(managerCode.contains(deptCode)) {
                        holder.expandIcon.setVisibility(View.VISIBLE);
                        break;
                    }
                }
            }
        } else {
            // With no managed departments, the icon depends on isHasSubDepartment alone.
            if(department.isHasSubDepartment()) {
                holder.expandIcon.setVisibility(View.VISIBLE);
            } else {
                holder.expandIcon.setVisibility(View.GONE);
            }
        }
        // Both listeners are recreated on each bind so they hold this row's department, position
        // and holder.
        holder.expandIcon.setOnClickListener(new DepartmentOpenListener(this, department));

        holder.itemLayout.setOnClickListener(new DepartmentItemClickListener(this, position, holder, deptCode));
    }



    @Override
    public DepartmentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(parent.getContext(), 2131362083, null);
        return new DepartmentViewHolder(view);
    }

    public class DepartmentViewHolder extends RecyclerView.ViewHolder {
        public TextView checkView;
        TextView nameView;
        RelativeLayout itemLayout;
        ImageView expandIcon;
        int position;

        public DepartmentViewHolder(View itemView) {
            super(itemView);
            checkView = itemView.findViewById(2131230887);
            nameView = itemView.findViewById(2131232298);
            itemLayout = itemView.findViewById(2131231959);
            expandIcon = itemView.findViewById(2131230775);
        }
    }

    /**
     * Receives the adapter position of the chosen row.
     */
    public interface DepartmentSelectListener{
        void onSelect(int position);
    }

    public void setSelectedCode(String selectedCode) {
        this.selectedCode = selectedCode;
    }
}
