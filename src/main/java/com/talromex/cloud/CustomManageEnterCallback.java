/*
 * Handles the contact-list response for CustomManageEnterFragment. Code "000" replaces the
 * fragment's contacts and groups and rebuilds its list, and code "006" opens a login dialog with a
 * DeferredActionCallback built on this callback. Any other code, and any failed request, leave the
 * fragment unchanged.
 */
package com.talromex.cloud;

import com.talromex.entity.BaseResponse;
import com.talromex.http.HttpCallback;
import com.talromex.util.DialogUtil;

import java.util.ArrayList;

class CustomManageEnterCallback implements HttpCallback {
		final CustomManageEnterFragment fragment;
		final String keyword;
		final String entId;
		final boolean isRefresh;
		final String pageToken;

		CustomManageEnterCallback(
				CustomManageEnterFragment customManageEnterFragment,
				String keyword, String entId, boolean isRefresh,
				String pageToken) {
			fragment = customManageEnterFragment;
			this.keyword = keyword;
			this.entId = entId;
			this.isRefresh = isRefresh;
			this.pageToken = pageToken;
		}

		@Override
		public void onSuccess(BaseResponse response) {
			if ("000".equals(response.respCode)) {
				// All three lists are cleared before the response's lists replace them. Null lists
				// from the response become empty lists so that setupList can iterate over them.
				fragment.contacts.clear();
				fragment.spareList.clear();
				fragment.displayList.clear();

				fragment.contacts = response.corpinhbList;
				fragment.groups = response.corpinhbGroup;

				if (fragment.contacts == null) {
					fragment.contacts = new ArrayList<>();
				}

				if (fragment.groups == null) {
					fragment.groups = new ArrayList<>();
				}
				fragment.setupList();
			} else if ("006".equals(response.respCode)) {
				DialogUtil.login(fragment.getActivity(),
						new DeferredActionCallback(this));
			}
		}

		@Override
		public void onFailure() {
		}
	}
