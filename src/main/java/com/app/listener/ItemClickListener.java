package com.app.listener;

import android.view.View;

/** 列表中某一项（或其中的某个控件）被点击或长按。 */
public interface ItemClickListener {
    void onItemClick(View view, int position);

    void onItemLongClick(View view, int position);
}
