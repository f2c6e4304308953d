/*
 * Handles a tap on a department row. When managed departments are configured, it calls the
 * adapter's DepartmentSelectListener only if the row's code contains one of them; otherwise every
 * tap is passed on. Position, holder and code are the values from the bind that created it.
 */
package com.talromex.adapter;

import android.view.View;

class DepartmentItemClickListener implements View.OnClickListener {

    final DepartmentAdapter2 adapter;
    final int position;
    final DepartmentAdapter2.DepartmentViewHolder holder;
    final String deptCode;

    DepartmentItemClickListener(DepartmentAdapter2 adapter, int position, DepartmentAdapter2.DepartmentViewHolder holder, String deptCode) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
        this.deptCode = deptCode;
    }

    @Override
    public void onClick(View v) {
        if(adapter.managerDepartments != null && adapter.managerDepartments.size() > 0) {
            for (String managerCode : adapter.managerDepartments) {
                // Each pass also sets the row's check view to GONE.
                holder.checkView.setVisibility(View.GONE);
                if(deptCode.contains(managerCode)) {
                    if(adapter.itemClickListener != null) {
                        adapter.itemClickListener.onSelect(position);
                    }
                    // The break stops after the first match, so onSelect runs at most once per
                    // tap.
                    break;
                }
            }
        } else {
            if(adapter.itemClickListener != null) {
                adapter.itemClickListener.onSelect(position);
            }
        }
    }
}
