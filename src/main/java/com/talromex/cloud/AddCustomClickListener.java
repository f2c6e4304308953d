/*
 * Starts AddCustomActivity from the owning CustomGroupActivity whenever the bound view is clicked,
 * with the "type" extra set to "add".
 */
package com.talromex.cloud;

import android.content.Intent;
import android.view.View;

class AddCustomClickListener implements View.OnClickListener {
    final CustomGroupActivity activity;

    AddCustomClickListener(CustomGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.activity, AddCustomActivity.class);
        intent.putExtra("type", "add");
        this.activity.startActivity(intent);
    }
}
