/*
 * Opens CallingCardTemplateActivity when the view it is set on is clicked. The Intent is built
 * from the fragment's host activity and started through the fragment.
 */
package com.talromex.cloud.home_page.manager;

import android.content.Intent;
import android.view.View;

class CallingCardFragmentClickListener implements View.OnClickListener {
  final CallingCardFragment fragment;

  CallingCardFragmentClickListener(CallingCardFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view) {
    Intent intent = new Intent(fragment.getActivity(), CallingCardTemplateActivity.class);
    fragment.startActivity(intent);
  }
}
