/*
 * Click handler for a department checkbox in ContactListAdapter2. It does nothing unless the
 * adapter has a checkListener; otherwise it calls onCheck with the row position and then refreshes
 * the row's selected-count label.
 */
package com.talromex.adapter;

import android.view.View;

import com.talromex.entity.CorphbInfo;

class DeptCheckClickListener implements View.OnClickListener {
    final ContactListAdapter2 adapter;

    final int position;

    final ContactListAdapter2.DeptViewHolder holder;

    DeptCheckClickListener(ContactListAdapter2 adapter, int position, ContactListAdapter2.DeptViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (adapter.checkListener != null) {
            // onCheck runs before the recount, so any user checked flags it changes show in the
            // label. The CheckBox has already toggled by the time onClick runs.
            adapter.checkListener.onCheck(position);
            adapter.checkedCount = 0;
            if (holder.checkBox.isChecked()) {
                for (CorphbInfo u : adapter.depts.get(position).getUserList()) {
                    if (u.isChecked()) {
                        adapter.checkedCount++;
                    }
                }
                holder.selectedText.setText("已选(" + adapter.checkedCount + "人)");
            } else {
                adapter.checkedCount = 0;
                holder.selectedText.setText("");
            }
        }
    }
}
