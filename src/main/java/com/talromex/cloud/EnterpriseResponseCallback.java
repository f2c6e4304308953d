/*
 * Applies the server reply to an enterprise directory request. The sub-group and user lists are
 * cleared first, so any other reply code leaves them empty. Code "000" either shows search results
 * in the contact list, marking online users when there are results, or replaces sub-groups and
 * users and redraws the group list. Code "006" opens a login dialog whose retry action receives
 * this whole callback.
 */
package com.talromex.cloud;

import android.view.View;

import com.talromex.adapter.CorpUserAdapter;
import com.talromex.entity.BaseResponse;
import com.talromex.entity.CorphbInfo;
import com.talromex.http.HttpCallback;
import com.talromex.util.DialogUtil;

import java.util.ArrayList;
import java.util.List;

class EnterpriseResponseCallback implements HttpCallback {
	final EnterpriseGroupActivity activity;
	final boolean isSearch;
	final String keyword;
	final String corpCode;
	final String deptCode;

	EnterpriseResponseCallback(EnterpriseGroupActivity activity,
			boolean isSearch, String keyword, String corpCode, String deptCode) {
		this.activity = activity;
		this.isSearch = isSearch;
		this.keyword = keyword;
		this.corpCode = corpCode;
		this.deptCode = deptCode;
	}

	@Override
	public void onError() {
	}

	@Override
	public void onResponse(final BaseResponse response) {
		activity.subGroups.clear();
		activity.allUsers.clear();
		if ("000".equals(response.respCode)) {
			if (isSearch) {
				List<CorphbInfo> userResult = response.corphbList;
				if (userResult == null) {
					// A null result becomes an empty list, so the adapter is always given a list.
					activity.members = new ArrayList<CorphbInfo>();
				} else {
					activity.members = userResult;
					activity.markOnlineUsers();
				}
				CorpUserAdapter clientAdapter = new CorpUserAdapter(
						activity,
						activity. members);
				activity.lvContacts.setAdapter(clientAdapter);
			} else {
				activity.subGroups = response.corpFrameWorkList;
				activity.allUsers = response.corphbList;
				// The letter bar appears only when at least one user came back; it is not hidden
				// again here.
				if (activity.allUsers != null && activity.allUsers.size() > 0) {
					activity.letterBar.setVisibility(View.VISIBLE);
				}
				// A null sub-group list is replaced with an empty one before showGroupList runs;
				// allUsers can stay null.
				if (activity.subGroups == null) {
					activity. subGroups = new ArrayList<>();
				}
				activity.showGroupList();
			}
		} else if ("006".equals(response.respCode)) {
			DialogUtil.login(activity, new RetryLoginAction(this));
		}
	}
}
