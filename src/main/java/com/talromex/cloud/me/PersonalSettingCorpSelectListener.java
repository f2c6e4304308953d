/*
 * Handles picking a member in the corp dialog. It replaces personInfo with a fresh CorphbInfo
 * holding only that member's user id and type, reloads through loadSearchedPerson, then closes the
 * dialog.
 */
package com.talromex.cloud.me;

import com.talromex.adapter.CorpAdapter;
import com.talromex.dbbean.CorphInfoBean;
import com.talromex.entity.CorphbInfo;

class PersonalSettingCorpSelectListener implements CorpAdapter.CorpSelectListener {
  final PersonalSettingFragment fragment;

  PersonalSettingCorpSelectListener(PersonalSettingFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onSelect(int position) {
    // Building a new object, instead of changing the old one, means no field of the previous
    // person carries over.
    fragment.personInfo = new CorphbInfo();
    CorphInfoBean corpInfo = this.fragment.groupMembers.get(position);
    this.fragment.personInfo.setUserId(corpInfo.getUserId());
    this.fragment.personInfo.setUserType(corpInfo.getUserType());
    this.fragment.loadSearchedPerson();
    this.fragment.subCardDialog.dismiss();
  }
}
