/*
 * Holds a public status string and a public message string.
 */
package com.talromex.entity.mvpResponse;

import com.annotation.base.BaseBean;

public class CheckExtNoInfo extends BaseBean {
	public String status;
	public String message;
}
