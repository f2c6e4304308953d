/*
 * Watches the detail screen's input field and swaps the tvSuer button between two drawable
 * backgrounds as text appears or is cleared. The before and after callbacks do nothing.
 */
package com.talromex.cloud.me;

import android.text.Editable;
import android.text.TextWatcher;

class ConversationDetailTextWatcher implements TextWatcher {
  final ConversationDetitalActivity activity;

  ConversationDetitalActivity getActivity() {
    return this.activity;
  }

  ConversationDetailTextWatcher(ConversationDetitalActivity activity) {
    this.activity = activity;
  }
  @Override
  public void afterTextChanged(Editable editable) {
  }

  @Override
  public void beforeTextChanged(CharSequence text, int start, int count, int after) {
  }

  @Override
  public void onTextChanged(CharSequence text, int start, int before, int count) {
    // Switch the confirm button background depending on whether any text was entered
    if(text.length() > 0) {
      // The choice is made on every change from the new length alone, so deleting the last
      // character switches back to the other drawable at once.
      this.activity.tvSuer.setBackground(this.activity.getResources().getDrawable(2131165305));
    } else {
      this.activity.tvSuer.setBackground(this.activity.getResources().getDrawable(2131165307));
    }
  }
}
