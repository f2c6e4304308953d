/*
 * Holds public entId and fileUrl strings and an int userLevel.
 */
package com.talromex.entity.mvpResponse;

import com.annotation.base.BaseBean;

public class DownloadInfo extends BaseBean {
	public String entId;
	public String fileUrl;
	public int userLevel;
}
