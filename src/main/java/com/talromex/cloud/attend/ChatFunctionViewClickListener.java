/*
 * Second debounced listener with the same effect as ChatFunctionClickListener: any tap on its
 * bound view is forwarded, view included, to ChatFunctionFragment.onClick.
 */
package com.talromex.cloud.attend;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ChatFunctionViewClickListener extends DebouncingOnClickListener {
  final ChatFunctionFragment_ViewBinding binding;

  final ChatFunctionFragment fragment;

  ChatFunctionViewClickListener(ChatFunctionFragment_ViewBinding binding,
      ChatFunctionFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onClick(view);
  }
}
