/*
 * Handles the reply to a CustomGroupFragment contact request and keeps the request's arguments so
 * it can be replayed. On code 000 it clears indexedContacts. For a search it turns the returned
 * records into CorphbInfo rows in a new adapter with the current selections checked. Otherwise it
 * replaces contacts and groups, caches the contacts as JSON in preferences and calls setupAdapter.
 * Code 006 opens the login dialog with a retry; other codes and failures do nothing.
 */
package com.talromex.cloud.attend;

import com.google.gson.Gson;
import com.talromex.cloud.attend.adapter.AttendPeopleAdapter;
import com.talromex.entity.BaseResponse;
import com.talromex.entity.CorphbInfo;
import com.talromex.entity.Corpinhb;
import com.talromex.http.HttpCallback;
import com.talromex.util.DialogUtil;
import com.talromex.util.PreferenceUtil;

import java.util.ArrayList;

class SearchResponseCallback implements HttpCallback {

  final CustomGroupFragment fragment;
  final boolean isSearch;
  final String keyword;
  final String keywordType;
  final String keywordExtra;

  SearchResponseCallback(CustomGroupFragment fragment, boolean isSearch, String keyword,
      String keywordType, String keywordExtra) {
    this.fragment = fragment;
    this.isSearch = isSearch;
    this.keyword = keyword;
    this.keywordType = keywordType;
    this.keywordExtra = keywordExtra;
  }

  @Override
  public void onResponse(BaseResponse response) {
    if ("000".equals(response.respCode)) {
      fragment.indexedContacts.clear();
      if (isSearch) {
        // A null list becomes an empty one, so the size check and clear that follow need no null
        // test.
        fragment.allContacts = response.corpinhbList == null ? new ArrayList<Corpinhb>()
            : response.corpinhbList;
        fragment.peopleAdapter = new AttendPeopleAdapter(
            fragment.getContext());
        fragment.peopleAdapter.setLoadMoreListener(fragment);
        // With no results the new adapter is not attached, so lvSearch keeps its earlier content.
        if (fragment.allContacts != null && fragment.allContacts.size() > 0) {
          fragment.corphbInfos.clear();
          for (int i = 0; i < fragment.allContacts.size(); i++) {
            CorphbInfo corphbInfo = new CorphbInfo();
            // Only the name, the first mobile phone (as binding phone) and custId (as userId) are
            // copied.
            corphbInfo.setUserName(fragment.allContacts.get(i).getUserName());
            corphbInfo.setBindingPhone(
                fragment.allContacts.get(i).getMobilePhone1());
            corphbInfo.setUserId(fragment.allContacts.get(i).getCustId());
            fragment.corphbInfos.add(corphbInfo);
          }
          fragment.peopleAdapter.setCorphbInfos(fragment.corphbInfos);
          fragment.peopleAdapter.markChecked(fragment.selectedInfos);
          fragment.lvSearch.setAdapter(fragment.peopleAdapter);
        }
      } else {
        // The old lists are emptied in place before the references change, so anyone still holding
        // them sees them empty.
        fragment.contacts.clear();
        fragment.allContacts.clear();

        fragment.contacts = response.corpinhbList;
        fragment.groups = response.corpinhbGroup;

        if (fragment.contacts == null) {
          fragment.contacts = new ArrayList<>();
        }
        if (fragment.groups == null) {
          fragment.groups = new ArrayList<>();
        }

        Gson gs = new Gson();
        String jsonStr = gs.toJson(fragment.contacts);
        // The cached JSON reflects the null-to-empty replacement, so an empty reply stores an
        // empty array.
        PreferenceUtil.saveContactsJson(fragment.getActivity(), jsonStr);

        fragment.setupAdapter();
      }
    } else if ("006".equals(response.respCode)) {
      DialogUtil.login(fragment.getActivity(), new RetryLoginCallback(this));
    }
  }

  @Override
  public void onFailure() {
  }
}
