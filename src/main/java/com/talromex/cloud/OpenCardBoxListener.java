/*
 * Click listener that opens CardBoxActivity, building the intent from the fragment's activity, so
 * the fragment must be attached.
 */
package com.talromex.cloud;

import android.content.Intent;
import android.view.View;

import com.talromex.cloud.contacts.CardBoxActivity;

class OpenCardBoxListener implements View.OnClickListener {
    final ContactListFragment fragment;

    OpenCardBoxListener(ContactListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(fragment.getActivity(), CardBoxActivity.class);
        fragment.startActivity(intent);
    }
}
