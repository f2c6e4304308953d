/*
 * Opens EnterpriseGroupActivity for a department row, passing the row's CorpFrameWork as a
 * serializable extra.
 */
package com.talromex.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.talromex.cloud.EnterpriseGroupActivity;
import com.talromex.entity.CorpFrameWork;

class EnterpriseOpenClickListener implements View.OnClickListener {
    final int position;
    final CorpMemberAdapter adapter;

    EnterpriseOpenClickListener(CorpMemberAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // 打开企业群组
        Intent intent = new Intent(adapter.context, EnterpriseGroupActivity.class);
        // position - 1 converts the adapter row into a depts index, so row 1 opens depts element
        // 0; the element must be a CorpFrameWork or the cast throws.
        CorpFrameWork framework = (CorpFrameWork) adapter.depts.get(position - 1);
        Bundle bundle = new Bundle();
        bundle.putSerializable("corpFrameWork", framework);
        intent.putExtras(bundle);
        adapter.context.startActivity(intent);
    }
}
