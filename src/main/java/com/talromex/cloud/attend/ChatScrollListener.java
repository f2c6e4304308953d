/*
 * Watches the scroll state of the chat message list. Swipe-to-refresh is enabled only while the
 * list sits at its top. Pending work on the adapter's handler is cleared when scrolling stops or a
 * drag starts.
 */
package com.talromex.cloud.attend;

import android.support.v7.widget.RecyclerView;

class ChatScrollListener extends RecyclerView.OnScrollListener {

    final ChatMessageActivity activity;

    ChatScrollListener(ChatMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // A negative direction asks whether the list can still scroll up; false means no earlier
        // rows lie above.
        if (!recyclerView.canScrollVertically(-1)) {
            // recyclerView已经滑到顶部
            activity.refreshing = true;
            activity.srfLayout.setEnabled(true);
            activity.initRefresh();
        } else {
            // Disabled away from the top, so a downward drag scrolls the list instead of starting
            // a refresh.
            activity.srfLayout.setEnabled(false);
        }
        switch (newState) {
            case RecyclerView.SCROLL_STATE_IDLE:
                // A null token removes every pending callback and message on the adapter's handler
                // before the list is redrawn.
                activity.messageAdapter.handler.removeCallbacksAndMessages(null);
                activity.messageAdapter.notifyDataSetChanged();
                break;
            case RecyclerView.SCROLL_STATE_DRAGGING:
                activity.messageAdapter.handler.removeCallbacksAndMessages(null);
                // When a drag starts, the emotion panel is first marked as not shown and then
                // hidden.
                activity.emotionHelper.setPanelShown(false);
                activity.emotionHelper.hidePanel();
                break;
            case RecyclerView.SCROLL_STATE_SETTLING:
                break;
            default:
                break;
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
    }

}
