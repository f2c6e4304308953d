/*
 * Declares two search refresh callbacks, one for CorphInfoBean rows and one for CorphbInfo rows,
 * each with an int resultCount. It has no error callback.
 */
package com.talromex.iview;

import com.talromex.dbbean.CorphInfoBean;
import com.talromex.entity.CorphbInfo;

import java.util.List;

public interface ISearchView {

    public abstract void refreshSearchInfo(List<CorphInfoBean> list, int resultCount);

    void refreshSearchCorphbInfo(List<CorphbInfo> list, int resultCount);
}
