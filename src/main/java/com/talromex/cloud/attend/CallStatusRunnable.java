/*
 * Turns a call state string into UI feedback on the owning handler's activity. "bussy" disables
 * clicks on glLive and shows tip popup 4, "noOpen" shows tip popup 5, and any other value does
 * nothing.
 */
package com.talromex.cloud.attend;

class CallStatusRunnable implements Runnable {
    final ChatHandler owner;
    final String state;

    CallStatusRunnable(ChatHandler owner, String state) {
        this.owner = owner;
        this.state = state;
    }

    @Override
    public void run() {
        // state must not be null, since equals is called on it.
        if (state.equals("bussy")) {
            owner.activity.glLive.setClickable(false);
            owner.activity.showTipPopup(4);
        } else if (state.equals("noOpen")) {
            owner.activity.showTipPopup(5);
        }
    }
}
