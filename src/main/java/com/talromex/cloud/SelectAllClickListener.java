package com.talromex.cloud;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/** Opens the whole company's member list ("全部成员"), as the list's first entry does. */
class SelectAllClickListener implements View.OnClickListener {
    final EnterpriseGroupActivity activity;

    SelectAllClickListener(EnterpriseGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, EnterpriseGroupActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("corpFrameWork", null);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }
}
