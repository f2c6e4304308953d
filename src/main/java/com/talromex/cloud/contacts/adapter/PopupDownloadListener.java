/*
 * Download button of the department download popup; it carries the row's entId, deptCode and
 * position through to the adapter's download listener.
 */
package com.talromex.cloud.contacts.adapter;

import android.view.View;
import android.widget.PopupWindow;

class PopupDownloadListener implements View.OnClickListener {
    final DepartmentAdapter2 adapter;
    final String entId;
    final String deptCode;
    final int position;
    final PopupWindow popupWindow;

    PopupDownloadListener(DepartmentAdapter2 adapter, String entId, String deptCode, int position, PopupWindow popupWindow) {
        this.adapter = adapter;
        this.entId = entId;
        this.deptCode = deptCode;
        this.position = position;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View v) {
        // downloadListener is read without a null check, so setOnDownLoadClickListener must be
        // called before the popup's button is pressed.
        adapter.downloadListener.onDownloadClick(entId, deptCode, position);
        popupWindow.dismiss();
    }
}
