/*
 * When DialogUtil reports a retry, repeats the CorpListCallback's request by calling loadContacts
 * again with the same query text, sort order, reload flag and filter text.
 */
package com.talromex.cloud;

import com.talromex.util.DialogUtil;

class RetryRequestCallback implements DialogUtil.RetryListener {
		final CorpListCallback holder;

		RetryRequestCallback(CorpListCallback corpListCallback) {
			holder = corpListCallback;
		}

		@Override
		public void onRetry() {
			holder.fragment.loadContacts(holder.queryText, holder.sortOrder,
					holder.reload, holder.filterText);
		}
	}
