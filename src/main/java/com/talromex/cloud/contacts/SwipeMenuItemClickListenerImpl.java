package com.talromex.cloud.contacts;

import com.talromex.entity.CallInfo;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;

import org.json.JSONArray;

/** 左滑“删除”：删除这一条通话记录。 */
class SwipeMenuItemClickListenerImpl implements SwipeMenuItemClickListener {
    final ContatcCallHistoryFragment fragment;

    SwipeMenuItemClickListenerImpl(ContatcCallHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(SwipeMenuBridge menuBridge) {
        menuBridge.closeMenu();
        int position = menuBridge.getAdapterPosition();
        if (position < 0 || position >= fragment.callInfos.size()) {
            return;
        }
        CallInfo callInfo = fragment.callInfos.get(position);
        JSONArray ids = new JSONArray();
        ids.put(callInfo.getCallId());
        fragment.submitBlack(ids, "false", "");
    }
}
