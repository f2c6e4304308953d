/*
 * Serves as the adapter's check-click listener for an AttendEnterContactFragment, holding only
 * that fragment and no handling code.
 */
package com.talromex.cloud;

import com.talromex.adapter.MemberCheckAdapter;

class CorpAdapterCallback implements MemberCheckAdapter.OnCheckClickListener {
		final AttendEnterContactFragment owner;

		CorpAdapterCallback(AttendEnterContactFragment owner) {
			this.owner = owner;
		}
	}
