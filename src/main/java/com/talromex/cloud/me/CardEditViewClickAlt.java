/*
 * Sends debounced clicks from a bound view to CardDetalEditInfoActivity.onClick(View), which
 * receives the clicked view to decide what to do.
 */
package com.talromex.cloud.me;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CardEditViewClickAlt extends DebouncingOnClickListener {
  final CardDetalEditInfoActivity_ViewBinding binding;

  final CardDetalEditInfoActivity target;

  CardEditViewClickAlt(CardDetalEditInfoActivity_ViewBinding binding, CardDetalEditInfoActivity target) {
    this.binding = binding;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    target.onClick(view);
  }

}
