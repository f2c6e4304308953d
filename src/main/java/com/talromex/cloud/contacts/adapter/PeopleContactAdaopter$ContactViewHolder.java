/*
 * Declares the views of a contact row (photo, name, phone number, click root and divider) as
 * fields filled by ButterKnife bindings. The no-argument constructor gives RecyclerView.ViewHolder
 * a null item view.
 */
package com.talromex.cloud.contacts.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.talromex.cloud.R;

class PeopleContactAdaopter$ContactViewHolder extends RecyclerView.ViewHolder {
  @BindView(R.id.iv_photo)
  ImageView photo;

  @BindView(R.id.tv_name)
  TextView name;

  @BindView(R.id.tv_phone_number)
  TextView phone;

  @BindView(R.id.rl_root)

  RelativeLayout rlRoot;

  /**
   * An untyped View, so any widget with this id binds.
   */
  @BindView(R.id.line)
  View line;

  protected PeopleContactAdaopter$ContactViewHolder() {
    super(null);
  }
}
