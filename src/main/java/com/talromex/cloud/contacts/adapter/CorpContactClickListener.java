/*
 * Handles a tap on a corporate directory row's download control. With a network connection it
 * swaps the row's download layout for its progress layout and passes the enterprise id, department
 * code and row position to the adapter's download listener. Without one it shows the network error
 * toast and leaves the row unchanged.
 */
package com.talromex.cloud.contacts.adapter;

import android.view.View;

import com.talromex.cloud.R;
import com.talromex.entity.CorpFrameWork;
import com.talromex.util.ScreenUtils;
import com.talromex.util.ToastUtil;

/**
 * CorpContactAdapter子项点击监听
 */
class CorpContactClickListener implements View.OnClickListener {

    final DepartmentAdapter2 adapter;
    final DepartmentAdapter2.DepartmentViewHolder holder;
    final CorpFrameWork corpInfo;
    final int position;

    CorpContactClickListener(DepartmentAdapter2 adapter, DepartmentAdapter2.DepartmentViewHolder holder, CorpFrameWork corpInfo, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.corpInfo = corpInfo;
        // The position is fixed when the listener is created, and that stored index is what gets
        // passed on.
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (ScreenUtils.isNetworkConnected(adapter.context)) {
            // INVISIBLE rather than GONE keeps the download layout's space, so the row does not
            // reflow while the progress layout is shown.
            holder.downloadLayout.setVisibility(View.INVISIBLE);
            holder.progressLayout.setVisibility(View.VISIBLE);
            adapter.downloadListener.onDownloadClick(corpInfo.getEntId(), corpInfo.getDeptCode(), position);
        } else {
            ToastUtil.show(adapter.context, adapter.context.getResources().getString(R.string.network_error));
        }
    }
}
