/*
 * Reacts to a tap on a department row by toggling that department as the activity's single chosen
 * department. The tapped row's check view picks the branch. If it is already selected, the
 * activity's deptCode and corpFrameWork are cleared and the first entry of selectedList is
 * removed. Otherwise the department is stored and one CorphbInfo entry carrying its name replaces
 * any existing entry. Both branches then refresh the fragment's adapter and the activity's
 * selectAdapter so the lists match the shared state.
 */
package com.talromex.cloud.me;

import com.talromex.adapter.DepartmentAdapter2;
import com.talromex.entity.CorphbInfo;

class DepartmentItemClickListener implements DepartmentAdapter2.DepartmentSelectListener {
  final SelectDepartmentFragment fragment;

  // Toggles the department at the given position as the single selected one
  @Override
  public void onSelect(int position) {
    fragment.selectedIndex = position;
    DepartmentAdapter2.DepartmentViewHolder viewHolder =
        (DepartmentAdapter2.DepartmentViewHolder) this.fragment.selectDepartList.findViewHolderForAdapterPosition(position);
    // The check view's selected state decides whether this tap deselects or selects.
    // findViewHolderForAdapterPosition gives null for a row that is not laid out, so the tapped
    // row must be on screen.
    if (viewHolder.checkView.isSelected()) {
      this.fragment.activity.deptCode = "";
      this.fragment.activity.corpFrameWork = null;
      this.fragment.adapter.setSelectedCode(this.fragment.activity.deptCode);
      this.fragment.adapter.notifyDataSetChanged();
      // Removes index 0, so this branch expects selectedList to hold the one entry added by the
      // select branch.
      fragment.activity.selectedList.remove(0);
      fragment.activity.selectAdapter.setMembers(fragment.activity.selectedList);
      fragment.activity.selectAdapter.notifyDataSetChanged();
    } else {
      this.fragment.activity.deptCode = this.fragment.departmentList.get(position).getDeptCode();
      this.fragment.activity.corpFrameWork = this.fragment.departmentList.get(position);
      this.fragment.adapter.setSelectedCode(this.fragment.activity.deptCode);
      this.fragment.adapter.notifyDataSetChanged();
      // The entry reuses CorphbInfo: userPic holds the marker "add" and mobilePhone carries the
      // department name rather than a number.
      CorphbInfo info = new CorphbInfo();
      info.setUserPic("add");
      info.setMobilePhone(this.fragment.departmentList.get(position).getDeptName());
      // Keeps selectedList at one entry: a previous department is dropped before adding, e.g. size
      // 1 goes to 0 and then back to 1.
      if (this.fragment.activity.selectedList.size() == 1) {
        this.fragment.activity.selectedList.remove(0);
      }
      this.fragment.activity.selectedList.add(info);
      this.fragment.activity.selectAdapter.setMembers(this.fragment.activity.selectedList);
      this.fragment.activity.selectAdapter.notifyDataSetChanged();
    }
  }

  DepartmentItemClickListener(SelectDepartmentFragment var1) {
    this.fragment = var1;
  }
}
