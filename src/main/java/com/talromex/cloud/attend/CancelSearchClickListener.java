/*
 * Puts the attendee search bar back into its read-only look when cancel is tapped.
 */
package com.talromex.cloud.attend;

import android.view.View;

/**
 * 搜索框右边的取消按钮点击事件，恢复不可编辑的状态
 */
class CancelSearchClickListener implements View.OnClickListener {
    final AttendPersonFragment fragment;

    CancelSearchClickListener(AttendPersonFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // 恢复editText常态
        fragment.noEdit.setVisibility(View.VISIBLE);
        // The placeholder views show again, and the edit field and cancel button hide.
        fragment.tvSearch.setVisibility(View.VISIBLE);
        fragment.etSearch.setVisibility(View.GONE);
        fragment.tvCancel.setVisibility(View.GONE);

        // Clearing the text drops the old query, so the next edit starts from an empty field.
        fragment.etSearch.setText("");   //搜索框为空
    }
}
