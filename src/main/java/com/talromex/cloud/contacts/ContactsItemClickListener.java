/*
 * Handles a tap on a frequent-contacts entry of the given fragment. An entry whose user type is 5
 * starts a customer tag query and records the tapped position. Any other entry opens
 * ContactInfoActivity with the entry's id, its user type, the whole record and an open-way value
 * of 8.
 */
package com.talromex.cloud.contacts;

import android.content.Intent;

import com.talromex.cloud.contacts.adapter.SimpleUserAdapter;

class ContactsItemClickListener implements SimpleUserAdapter.OnItemClickListener {
    final ContactsFragment fragment;

    ContactsItemClickListener(ContactsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(int position) {
        if (fragment.frequentContacts.get(position).getUserType() == 5) {
            fragment.customPresenter.queryCustomerTags(fragment.frequentContacts.get(position).getUserId());
            // The position is kept on the fragment because the query call itself receives only the
            // user id.
            fragment.selectedPosition = position;
        } else {
            fragment.startActivity(new Intent(fragment.getActivity(), ContactInfoActivity.class)
                    .putExtra("userId", fragment.frequentContacts.get(position).getUserId())
                    .putExtra("openContactInfoWay", 8)
                    .putExtra("userType", fragment.frequentContacts.get(position).getUserType())
                    .putExtra("corphbInfo", fragment.frequentContacts.get(position)));
        }
    }
}
