/*
 * Click listener that opens CustomGroupActivity through ContactListFragment; the fragment must be
 * attached, since its activity builds the intent.
 */
package com.talromex.cloud;

import android.content.Intent;
import android.view.View;

class OpenCustomGroupListener implements View.OnClickListener {
    final ContactListFragment fragment;

    OpenCustomGroupListener(ContactListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getActivity(), CustomGroupActivity.class);
        fragment.startActivity(intent);
    }
}
