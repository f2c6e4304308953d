/*
 * Row click handler for SelectableDeptAdapter that flips both the row's selected marker and the
 * department's checked flag, then keeps the adapter's selectedCount and the host screen in step.
 * Selecting raises the count; when the count reaches the department total, it sets allChecked and
 * posts Toggle(true), then notifies the adapter's listener. Deselecting lowers the count and drops
 * the department code from the activity's deptCodes. It then refreshes the confirm button from the
 * activity's own selectedCount and posts Toggle(false) if the adapter was all-checked. The
 * adapter's context must be a DistributeRangeActivity, since the deselect path casts it.
 */
package com.talromex.adapter;

import android.support.v4.content.ContextCompat;
import android.view.View;

import app.event.Toggle;
import com.talromex.cloud.home_page.manager.DistributeRangeActivity;
import com.talromex.entity.CorpFrameWork;
import com.talromex.entity.CorphbInfo;

import org.greenrobot.eventbus.EventBus;

class DeptSelectClickListener implements View.OnClickListener {
    final SelectableDeptAdapter adapter;

    final SelectableDeptAdapter.SelectableDeptViewHolder holder;

    final CorpFrameWork work;

    final int position;

    DeptSelectClickListener(SelectableDeptAdapter adapter, SelectableDeptAdapter.SelectableDeptViewHolder holder, CorpFrameWork work, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.work = work;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        holder.selectText.setSelected(!holder.selectText.isSelected());
        work.setChecked(!work.isChecked());
        if (holder.selectText.isSelected()) {
            adapter.selectedCount++;
            // Example: with 4 departments and 3 already counted, this click brings the count to 4
            // and marks the whole list checked.
            if (adapter.selectedCount == adapter.depts.size()) {
                adapter.allChecked = true;
                EventBus.getDefault().post(new Toggle(true));
            }
            // Called without a null check, so setListener must be called before any row can be
            // selected.
            adapter.listener.onSelectionChanged(position);
        } else {
            adapter.selectedCount--;
            CorphbInfo corphbInfo = new CorphbInfo();
            corphbInfo.setUserPic("add");
            corphbInfo.setMobilePhone(adapter.depts.get(position).getDeptName());
            ((DistributeRangeActivity) adapter.context).deptCodes.remove(adapter.depts.get(position).getDeptCode());

            ((DistributeRangeActivity) adapter.context).tvChooseSure
                .setText("确定（" + ((DistributeRangeActivity) adapter.context).selectedCount + "人）");
            // The button is enabled with one colour while the activity reports at least one
            // selected person, and disabled with the other colour at zero.
            if (((DistributeRangeActivity) adapter.context).selectedCount > 0) {
                ((DistributeRangeActivity) adapter.context).tvChooseSure.setEnabled(true);
                ((DistributeRangeActivity) adapter.context).tvChooseSure
                    .setTextColor(ContextCompat.getColor(adapter.context, R.color.c_3385FF));
            } else {
                ((DistributeRangeActivity) adapter.context).tvChooseSure.setEnabled(false);
                ((DistributeRangeActivity) adapter.context).tvChooseSure
                    .setTextColor(ContextCompat.getColor(adapter.context, R.color.c_53A0FA));
            }
            if (adapter.allChecked) {
                EventBus.getDefault().post(new Toggle(false));
            }
        }
    }
}
