package com.talromex.cloud.attend.adapter;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.library.widget.SlidingDeleteView;

class AttendDepartmentAndPeopleAdapter$ContactViewHolder extends PlaceholderViewHolder {
  CheckBox checkBox;

  ImageView photo;

  TextView name;

  RelativeLayout rlRoot;

  TextView tvPosition;

  ImageView ivCardBox;

  SlidingDeleteView slidingview;

  RelativeLayout rlRootNormal;
}
