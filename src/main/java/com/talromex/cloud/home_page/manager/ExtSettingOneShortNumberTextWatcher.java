/*
 * Checks the short number on every edit and shows a warning while it is too short or has a barred
 * first digit. Once it reaches four or more characters, it asks the fragment to look it up.
 */
package com.talromex.cloud.home_page.manager;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

//短号
class ExtSettingOneShortNumberTextWatcher implements TextWatcher {
  final ExtSettingOneFragment fragment;

  ExtSettingOneShortNumberTextWatcher(ExtSettingOneFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void afterTextChanged(Editable editable) {}

  @Override
  public void beforeTextChanged(CharSequence text, int start, int count, int after) {}

  @Override
  public void onTextChanged(CharSequence text, int start, int before, int count) {
    fragment.extNumber = fragment.etExtShortNumber.getText().toString();
    if (!fragment.extNumber.isEmpty() && fragment.extNumber.length() < 4) {
      // A leading 0, 1 or 9 in a number of one to three characters shows the request2 warning and
      // clears the field. For example, "9" is wiped, while "25" only gets the length warning and
      // "2501" goes to requestExtNo.
      if (fragment.extNumber.charAt(0) == '0' || fragment.extNumber.charAt(0) == '1' || fragment.extNumber.charAt(0) == '9') {
        fragment.tvWarning.setText(R.string.verify_lenth_hit_exist_request2);
        fragment.showWarning(false);
        // Clearing the text runs this watcher again with an empty string. In that call neither
        // branch fires, extNumber becomes "", and updateSaveButton runs a second time.
        fragment.etExtShortNumber.setText("");
      } else {
        fragment.tvWarning.setText(R.string.verify_lenth_hit);
        fragment.showWarning(false);
      }
      fragment.tvWarning.setVisibility(View.VISIBLE);
    }
    if (!fragment.extNumber.isEmpty() && fragment.extNumber.length() >= 4) {
      fragment.requestExtNo(fragment.extNumber);
    }
    // The save button state is refreshed after every change, whatever the length.
    fragment.updateSaveButton();
  }
}
