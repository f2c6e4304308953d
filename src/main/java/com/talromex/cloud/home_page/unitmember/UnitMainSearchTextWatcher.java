/*
 * Watches the search field and, once it is cleared or holds only whitespace, switches back from
 * the search results to the contact view.
 */
package com.talromex.cloud.home_page.unitmember;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

class UnitMainSearchTextWatcher implements TextWatcher {
  final UnitMainActivity activity;

  UnitMainSearchTextWatcher(UnitMainActivity unitMainActivity) {
    this.activity = unitMainActivity;
  }

  @Override
  public void afterTextChanged(Editable editable) {
  }

  @Override
  public void beforeTextChanged(CharSequence text, int start, int count, int after) {
  }

  @Override
  public void onTextChanged(CharSequence text, int start, int before, int count) {
    // Because of the trim, "   " counts as empty. Non-empty text changes nothing here; the search
    // itself runs on Enter in UnitMainSearchActionListener.
    if(TextUtils.isEmpty(text.toString().trim())) {
      // 0 is VISIBLE and 8 is GONE, so the results list also stops taking layout space.
      this.activity.svContact.setVisibility(0);
      this.activity.searchListLayout.setVisibility(8);
    }

  }
}
