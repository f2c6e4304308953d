/*
 * Opens the contact detail screen for a tapped member of the enterprise group list. It passes the
 * member as a serializable extra, the current department name when known, and an open-way value of
 * 3.
 */
package com.talromex.cloud;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.talromex.cloud.contacts.ContactInfoActivity;
import com.talromex.entity.CorphbInfo;

class EnterpriseItemClickListener implements AdapterView.OnItemClickListener {
    final EnterpriseGroupActivity activity;

    EnterpriseItemClickListener(EnterpriseGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        CorphbInfo corphbInfo = (CorphbInfo) this.activity.members.get(i);
        Intent intent = new Intent(this.activity, ContactInfoActivity.class);
        Bundle bundle = new Bundle();
        // The department name is added only when both the current framework and its name are
        // non-null, so the detail screen may receive no deptName.
        if (!(this.activity.currentFrameWork == null || this.activity.currentFrameWork.getDeptName() == null)) {
            bundle.putString("deptName", this.activity.currentFrameWork.getDeptName());
        }
        bundle.putSerializable("corphbInfo", corphbInfo);
        intent.putExtra("openContactInfoWay", 3);
        intent.putExtras(bundle);
        this.activity.startActivity(intent);
    }
}
