/*
 * Reacts to each edit of the card field. It switches the confirm button's background depending on
 * whether the text is empty, and for fax entries it removes every character other than digits and
 * hyphens.
 */
package com.talromex.cloud.me;

import android.text.Editable;
import android.text.TextWatcher;

import com.talromex.util.ScreenUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

class CardEditTextWatcher implements TextWatcher {
  final CardDetalEditInfoActivity activity;

  CardEditTextWatcher(CardDetalEditInfoActivity activity) {
    this.activity = activity;
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {
  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {
    String str = s.toString();
    if (!ScreenUtils.isNotEmpty(str)) {
      activity.tvSure.setBackground(activity.getResources().getDrawable(R.drawable.shape2_bg));
    } else {
      activity.tvSure.setBackground(activity.getResources().getDrawable(R.drawable.shape_bg));
    }
    if (activity.editType.equals("fax")) {
      String regEx = "[^-0-9]";
      Pattern pattern = Pattern.compile(regEx);
      Matcher matcher = pattern.matcher(str);
      String rightStr = matcher.replaceAll("").trim();
      // The text is rewritten only when filtering changed it, because setText runs this watcher
      // again and an unconditional rewrite would repeat. For example, "12a3" becomes "123" with
      // the cursor placed at 3.
      if (!str.equals(rightStr)) {
        activity.etEditCard.setText(rightStr);
        activity.etEditCard.setSelection(rightStr.length());
      }
    }
  }

  @Override
  public void afterTextChanged(Editable s) {
  }
}
