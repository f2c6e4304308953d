/*
 * Orders CorphbInfo entries by initial, then by user name. Entries whose initial is "#" sort after
 * every lettered group.
 */
package com.talromex.cloud.home_page.manager;

import com.talromex.entity.CorphbInfo;

import java.util.Comparator;

class CorphbInfoComparator implements Comparator<CorphbInfo> {
  final ExtSettingBindPhoneActivity activity;

  CorphbInfoComparator(ExtSettingBindPhoneActivity activity) {
    this.activity = activity;
  }

  @Override
  public int compare(CorphbInfo obj1, CorphbInfo obj2) {
    int result;
    // Equal initials, including two "#" entries, fall back to user name order. A null initial on
    // obj1 throws NullPointerException here.
    if (obj1.getInitial().equals(obj2.getInitial())) {
      result = obj1.getUserName().compareTo(obj2.getUserName());
    } else {
      // For example, "#" against "B" returns 1, so "#" ends up last; "A" against "C" uses plain
      // string order and returns a negative value.
      if ("#".equals(obj1.getInitial())) {
        return 1;
      }
      if ("#".equals(obj2.getInitial())) {
        return -1;
      }
      result = obj1.getInitial().compareTo(obj2.getInitial());
    }
    return result;
  }
}
