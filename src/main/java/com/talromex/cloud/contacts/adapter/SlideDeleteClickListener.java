/*
 * Handles the delete button of a PinyinAdapter contact row: it first closes the row's sliding
 * view, then asks the adapter to show its delete dialog for that contact's user id.
 */
package com.talromex.cloud.contacts.adapter;

import android.view.View;

import com.talromex.dbbean.CorphInfoBean;

class SlideDeleteClickListener implements View.OnClickListener {
    final PinyinAdapter adapter;
    final PinyinAdapter.ContactViewHolder holder;
    final CorphInfoBean bean;

    SlideDeleteClickListener(PinyinAdapter adapter, PinyinAdapter.ContactViewHolder holder, CorphInfoBean bean) {
        this.adapter = adapter;
        this.holder = holder;
        this.bean = bean;
    }

    public void onClick(View v) {
        holder.slidingview.close();
        adapter.showDeleteDialog(bean.getUserId());
    }
}
