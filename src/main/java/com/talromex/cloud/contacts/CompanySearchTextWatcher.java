/*
 * Reacts to each edit of the company contacts search box by reloading lists through the fragment's
 * presenter. A blank query shows the four section views again (visibility 0 is VISIBLE) and
 * requests lists 1 and 2 with an empty keyword; any other query clears the old search results,
 * hides those views (8 is GONE) and searches both lists by keyword.
 */
package com.talromex.cloud.contacts;

import android.text.Editable;
import android.text.TextWatcher;

import com.talromex.util.LogUtil;

class CompanySearchTextWatcher
  implements TextWatcher
{
  final CompanyContactsFragment fragment;
  
  CompanySearchTextWatcher(CompanyContactsFragment fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public void afterTextChanged(Editable editable)
  {
    LogUtil.debug("afterTextChanged", "afterTextChanged   " + editable.toString());
    // Trimming makes a box holding only spaces count as blank, so it restores the default lists
    // instead of searching.
    if ("".equals(editable.toString().trim()))
    {
      fragment.emplayerLine.setVisibility(0);
      fragment.cardLine.setVisibility(0);
      fragment.rlCardBox.setVisibility(0);
      fragment.rlEmplayer.setVisibility(0);
      fragment.contactsPresenter.searchCorphb(2, "", "4", true, "0");
      fragment.contactsPresenter.searchCorphb(1, "", "4", true, "0");
      return;
    }
    fragment.searchResults.clear();
    fragment.emplayerLine.setVisibility(8);
    fragment.cardLine.setVisibility(8);
    fragment.rlCardBox.setVisibility(8);
    fragment.rlEmplayer.setVisibility(8);
    // The keyword is sent trimmed, so " ann " is searched as "ann".
    fragment.contactsPresenter.searchCorphb(1, editable.toString().trim(), "3", true, "");
    fragment.contactsPresenter.searchCorphb(2, editable.toString().trim(), "3", true, "");
  }
  
  @Override
  public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {}
  
  @Override
  public void onTextChanged(CharSequence sequence, int start, int before, int count) {}
}
