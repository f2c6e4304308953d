/*
 * Opens the blacklist detail screen for one entry when its row is tapped, starting it from the
 * adapter's activity.
 */
package com.talromex.adapter;

import android.content.Intent;
import android.view.View;

import com.talromex.cloud.home_page.manager.BlackListInfoDetialActivity;
import com.talromex.entity.BlacklistInfo;

/**
 * 黑名单详情点击监听
 */

class BlacklistDetailClickListener implements View.OnClickListener {
    final ConfirmBlackListAdapter adapter;
    final BlacklistInfo info;

    BlacklistDetailClickListener(ConfirmBlackListAdapter confirmBlackListAdapter, BlacklistInfo blacklistInfo) {
        this.adapter = confirmBlackListAdapter;
        this.info = blacklistInfo;
    }

    @Override
    public void onClick(View view) {
        // The entry travels as an intent extra under the key "blacklistBean", so the detail screen
        // has to read that same key.
        this.adapter.activity.startActivity(new Intent(this.adapter.activity, BlackListInfoDetialActivity.class).putExtra("blacklistBean", this.info));
    }
}
