/*
 * RecyclerView.ViewHolder subclass whose constructor hands the superclass a null item view.
 */
package com.talromex.cloud.attend.adapter;

import android.support.v7.widget.RecyclerView;

class PlaceholderViewHolder extends RecyclerView.ViewHolder {

  protected PlaceholderViewHolder() {
    super(null);
  }
}
