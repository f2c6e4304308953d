/*
 * On click, asks the given CardBoxAdapter to send a remove request for the card's from-user id,
 * read at click time.
 */
package com.talromex.adapter;

import android.view.View;

import com.talromex.entity.CardBoxInfo;

class CardBoxClickListener implements View.OnClickListener {

    final CardBoxAdapter adapter;
    final CardBoxInfo info;

    CardBoxClickListener(CardBoxAdapter adapter, CardBoxInfo info) {
        this.adapter = adapter;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        adapter.sendRemoveRequest(info.getCardInfo().getFromUserId());
    }
}
