/*
 * When the login dialog asks to retry, reruns the owner's fragment search with the same keyword,
 * keyword type, search flag and extra.
 */
package com.talromex.cloud.attend;

import com.talromex.util.DialogUtil;

class RetryLoginCallback implements DialogUtil.RetryListener {

  final SearchResponseCallback owner;

  RetryLoginCallback(SearchResponseCallback owner) {
    this.owner = owner;
  }

  @Override
  public void onRetry() {
    owner.fragment.searchPeople(owner.keyword, owner.keywordType,
        owner.isSearch, owner.keywordExtra);
  }
}
