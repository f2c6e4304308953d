package com.talromex.cloud.attend.adapter;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.library.widget.SlidingDeleteView;

class AttendDepartmentAndPeopleAdapter$DepartmentViewHolder extends RecyclerView.ViewHolder {
  ImageView photo;

  TextView name;

  RelativeLayout rootView;

  SlidingDeleteView slidingDeleteView;

  protected AttendDepartmentAndPeopleAdapter$DepartmentViewHolder() {
    super(null);
  }
}
