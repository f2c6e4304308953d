/*
 * Orders company contacts for the alphabetical list. Contacts are sorted by initial, with "#"
 * placed after every other initial, and by user name when the initials are equal. The stored
 * activity is never read by compare.
 */
package com.talromex.cloud;

import com.talromex.entity.CorphbInfo;

import java.util.Comparator;

class ContactNameComparator implements Comparator<CorphbInfo> {
	final AttendEnterGroupActivity activity;

	ContactNameComparator(AttendEnterGroupActivity activity) {
		this.activity = activity;
	}

	@Override
	public int compare(CorphbInfo obj1, CorphbInfo obj2) {
		if (obj1.getInitial().equals(obj2.getInitial())) {
			return obj1.getUserName().compareTo(obj2.getUserName());
		} else {
			// For example, "#" against "A" returns 1, so every "#" entry sinks below the lettered
			// ones.
			if ("#".equals(obj1.getInitial())) {
				return 1;
			} else if ("#".equals(obj2.getInitial())) {
				return -1;
			}
			return obj1.getInitial().compareTo(obj2.getInitial());
		}
	}

}
