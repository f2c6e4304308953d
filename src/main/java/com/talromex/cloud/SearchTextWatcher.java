/*
 * Switches AttendEnterGroupActivity between the full contact list with its side bar and the search
 * result list as the search text changes. Empty text shows the contact list and resets the search
 * results; any other text hides it and loads users for the trimmed text in the current department.
 */
package com.talromex.cloud;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.talromex.adapter.UserListAdapter;

import java.util.ArrayList;

class SearchTextWatcher implements TextWatcher {

    final AttendEnterGroupActivity a;
    SearchTextWatcher(AttendEnterGroupActivity activity){
        this.a = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(final CharSequence s, int start, int before, int count) {

        // Clearing the text gives searchResults a new empty list and a fresh adapter, but only
        // when the list was not null.
        if(TextUtils.isEmpty(s)){
            a.contactList.setVisibility(View.VISIBLE);
            a.searchList.setVisibility(View.GONE);
            a.sideBar.setVisibility(View.VISIBLE);
            if(a.searchResults !=null){
                a.searchResults = new ArrayList<>();
                a.searchAdapter = new UserListAdapter(a, a.searchResults);
                a.searchList.setAdapter(a.searchAdapter);
            }
        }
        else{
            a.contactList.setVisibility(View.GONE);
            a.searchList.setVisibility(View.VISIBLE);
            a.sideBar.setVisibility(View.GONE);

            // Runs on every change; text of only spaces still takes this branch and sends an empty
            // keyword once trimmed.
            a.loadUserList(s.toString().trim(),"2",true,a.currentDept.getDeptCode());
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
