/*
 * Holds two public int counts, each 0 until assigned.
 */
package com.talromex.entity.mvpResponse;

import com.annotation.base.BaseBean;

public class ExtPhoneAllocationInfo extends BaseBean {
	public int usedCount;
	public int unUsedCount;
	
	
}
