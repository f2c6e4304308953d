/*
 * Debounced click listener that hands the tapped view to ChatFunctionFragment.onClick, leaving the
 * fragment to tell views apart; quick repeat taps are dropped by the base class.
 */
package com.talromex.cloud.attend;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ChatFunctionClickListener extends DebouncingOnClickListener {
  final ChatFunctionFragment_ViewBinding binding;

  final ChatFunctionFragment fragment;

  ChatFunctionClickListener(ChatFunctionFragment_ViewBinding binding,
      ChatFunctionFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onClick(view);
  }
}
