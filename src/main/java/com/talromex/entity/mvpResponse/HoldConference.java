/*
 * Holds one public conferenceNo string.
 */
package com.talromex.entity.mvpResponse;

import com.annotation.base.BaseBean;

public class HoldConference extends BaseBean {
	public String conferenceNo;
}
