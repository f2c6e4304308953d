/*
 * On a tap, asks the blacklist adapter to submit a request for this entry's phone number. The
 * enterprise id comes from the logged-in user's company in the global login state.
 */
package com.talromex.adapter;

import android.view.View;

import com.talromex.entity.BlacklistInfo;
import com.talromex.global.Global;

class UnblockClickListener implements View.OnClickListener {
    final ConfirmBlackListAdapter adapter;
    final BlacklistInfo info;

    UnblockClickListener(ConfirmBlackListAdapter confirmBlackListAdapter, BlacklistInfo blacklistInfo) {
        this.adapter = confirmBlackListAdapter;
        this.info = blacklistInfo;
    }

    @Override
    public void onClick(View view) {
        this.adapter.submitRequest(Global.getGlobal().getLoginUser().getCorphbInfo().getCorpglInfo().getEntId(), this.info.getPhone());
    }
}
