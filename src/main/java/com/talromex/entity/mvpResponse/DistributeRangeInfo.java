/*
 * Holds a list of CorpFrameWork entries that is both public and reachable through accessors.
 */
package com.talromex.entity.mvpResponse;

import com.annotation.base.BaseBean;
import com.talromex.entity.CorpFrameWork;

import java.util.List;

public class DistributeRangeInfo extends BaseBean {
	
	/**
	 * Null until assigned, so check it before iterating.
	 */
	public List<CorpFrameWork> corpFrameWorkList;

    public List<CorpFrameWork> getCorpFrameWorkList() {
        return corpFrameWorkList;
    }

    public void setCorpFrameWorkList(List<CorpFrameWork> corpFrameWorkList) {
        this.corpFrameWorkList = corpFrameWorkList;
    }
}
