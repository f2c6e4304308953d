/*
 * Orders Corpinhb entries by initial, with "#" placed after every letter. Example: initials B, #,
 * A sort as A, B, #.
 */
package com.talromex.cloud;

import com.talromex.entity.Corpinhb;

import java.util.Comparator;

class CorpinhbNameComparator implements Comparator<Corpinhb> {
		final CustomManageEnterFragment fragment;

		CorpinhbNameComparator(
				CustomManageEnterFragment customManageEnterFragment) {
			fragment = customManageEnterFragment;
		}

		@Override
		public int compare(Corpinhb first, Corpinhb second) {
			// Entries with the same initial fall back to String.compareTo on user names, which is
			// case-sensitive.
			if (first.getInitial().equals(second.getInitial())) {
				return first.getUserName().compareTo(second.getUserName());
			} else {
				if ("#".equals(first.getInitial())) {
					return 1;
				} else if ("#".equals(second.getInitial())) {
					return -1;
				}
				return first.getInitial().compareTo(second.getInitial());
			}
		}
	}
