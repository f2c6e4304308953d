/*
 * Handles messages on the given looper's thread by their what code. Code 8 carries a list of
 * hunters, each passed to its Picasso's complete; code 3 carries one action, whose target is
 * cancelled; code 13 carries a list of actions, each resumed. Any other code throws
 * AssertionError.
 */
package com.squareup.picasso;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.List;

final class PicassoHandler extends Handler {
  PicassoHandler(Looper looper) {
    super(looper);
  }
  @Override public void handleMessage(final Message msg) {
    switch (msg.what) {
      case 8: { // hunter batch complete
        @SuppressWarnings("unchecked") List<BitmapHunter> batch = (List<BitmapHunter>) msg.obj;
        //noinspection ForLoopReplaceableByForEach
        for (int i = 0, n = batch.size(); i < n; i++) {
          BitmapHunter hunter = batch.get(i);
          hunter.picasso.complete(hunter);
        }
        break;
      }
      case 3: { // request target garbage collected
        Action action = (Action) msg.obj;
        if (action.getPicasso().loggingEnabled) {
          Utils.log("Main", "canceled", action.request.logId(),
              "target got garbage collected");
        }
        action.picasso.cancelExistingRequest(action.getTarget());
        break;
      }
      // This case has no braces, so its batch and action are in switch scope. The braces on cases
      // 8 and 3 keep their same-named locals from clashing with these.
      case 13: // request batch resume
        @SuppressWarnings("unchecked") List<Action> batch = (List<Action>) msg.obj;
        //noinspection ForLoopReplaceableByForEach
        for (int i = 0, n = batch.size(); i < n; i++) {
          Action action = batch.get(i);
          action.picasso.resumeAction(action);
        }
        break;
      default:
        // Throwing here makes a sender that uses an unhandled code fail at once instead of being
        // dropped.
        throw new AssertionError("Unknown handler message received: " + msg.what);
    }
  }
}
