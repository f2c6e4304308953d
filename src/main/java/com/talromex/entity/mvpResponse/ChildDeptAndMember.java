/*
 * Pairs a list of CorphbInfo entries with a list of CorpFrameWork entries.
 */
package com.talromex.entity.mvpResponse;

import com.annotation.base.BaseBean;
import com.talromex.entity.CorpFrameWork;
import com.talromex.entity.CorphbInfo;

import java.util.ArrayList;
import java.util.List;

public class ChildDeptAndMember extends BaseBean {
    public List<CorphbInfo> corphbList;//此部门下用户
    /**
     * Starts as an empty list, unlike corphbList, which starts null.
     */
    public List<CorpFrameWork> corpFrameWorkList = new ArrayList<>();//此部门下的部门
}
