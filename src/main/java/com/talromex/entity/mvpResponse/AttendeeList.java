/*
 * BaseBean subclass exposing a public list of Attendee entries, null until something assigns it.
 */
package com.talromex.entity.mvpResponse;

import com.annotation.base.BaseBean;
import com.talromex.entity.Attendee;

import java.util.List;

public class AttendeeList extends BaseBean {
	
	public List<com.talromex.entity.Attendee> attendees;
	
}
