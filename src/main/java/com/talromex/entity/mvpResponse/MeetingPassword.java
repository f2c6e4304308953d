/*
 * Holds one public password string.
 */
package com.talromex.entity.mvpResponse;

import com.annotation.base.BaseBean;

public class MeetingPassword extends BaseBean {
	public String password;
}
