/*
 * Opens the contact info screen for a tapped frequent contact. It passes the user id, the user
 * type and the whole record, all taken from the activity's frequentUsers at the tapped position,
 * plus the fixed openContactInfoWay value 8.
 */
package com.talromex.cloud.home_page.unitmember;

import android.content.Intent;

import com.talromex.cloud.contacts.ContactInfoActivity;
import com.talromex.cloud.contacts.adapter.SimpleUserAdapter;

class UnitMainContactClickListener implements SimpleUserAdapter.OnItemClickListener {
    final UnitMainActivity activity;

    UnitMainContactClickListener(UnitMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position) {
        // position indexes frequentUsers directly, so the adapter must be built from that same
        // list or a different user's screen opens.
        activity.startActivity(new Intent(activity, ContactInfoActivity.class)
                .putExtra("userId", activity.frequentUsers.get(position).getUserId())
                .putExtra("openContactInfoWay", 8)
                .putExtra("userType", activity.frequentUsers.get(position).getUserType())
                .putExtra("corphbInfo", activity.frequentUsers.get(position)));
    }
}
