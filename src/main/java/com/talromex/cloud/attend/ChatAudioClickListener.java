/*
 * Debounced click listener that ignores which view was tapped and just calls onViewClicked on the
 * chat audio activity; the binding reference is only stored.
 */
package com.talromex.cloud.attend;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ChatAudioClickListener extends DebouncingOnClickListener {
  final ChatAudioActivity_ViewBinding binding;

  final ChatAudioActivity activity;

  ChatAudioClickListener(ChatAudioActivity_ViewBinding binding, ChatAudioActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onViewClicked();
  }
}
