/*
 * Opens RecordActivity for a tapped call-history row and ignores long clicks. The entry at that
 * position in the fragment's callInfos list is passed as the serializable "callInfo" extra. The
 * position is used directly as an index into callInfos, so that list must match the displayed
 * rows.
 */
package com.talromex.cloud.contacts;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.talromex.cloud.call.RecordActivity;

import com.app.listener.ItemClickListener;

class CallHistoryItemClickListener implements ItemClickListener {
  final ContatcCallHistoryFragment fragment;

  CallHistoryItemClickListener(ContatcCallHistoryFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onItemClick(View view, int position) {
    Intent intent = new Intent(fragment.getActivity(), RecordActivity.class);
    Bundle bundle = new Bundle();
    bundle.putSerializable("callInfo", fragment.callInfos.get(position));
    intent.putExtras(bundle);
    fragment.startActivity(intent);
  }

  @Override
  public void onItemLongClick(View view, int position) {
  }
}
