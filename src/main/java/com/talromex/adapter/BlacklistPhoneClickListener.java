/*
 * Handles a tap on a blacklist row by putting that entry's phone number into a one-element JSON
 * array and passing it to the adapter's requestBlacklist.
 */
package com.talromex.adapter;

import android.view.View;

import com.talromex.entity.BlacklistInfo;

import org.json.JSONArray;

class BlacklistPhoneClickListener implements View.OnClickListener {

    final BlacklistAdapter adapter;
    final BlacklistInfo info;

    BlacklistPhoneClickListener(BlacklistAdapter adapter, BlacklistInfo info) {
        this.adapter = adapter;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        JSONArray params = new JSONArray();
        params.put(info.getPhone());
        adapter.requestBlacklist(params);
    }
}
