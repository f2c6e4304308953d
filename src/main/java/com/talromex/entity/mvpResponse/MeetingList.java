/*
 * Holds two public lists of HistoryItem entries, both null until assigned.
 */
package com.talromex.entity.mvpResponse;

import com.annotation.base.BaseBean;
import com.talromex.entity.HistoryItem;

import java.util.List;

public class MeetingList extends BaseBean {
	
	public List<HistoryItem> history;
	public List<HistoryItem> titleHistory;
	
}
