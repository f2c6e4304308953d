/*
 * Declares a single callback, addResult, that delivers a BaseBean; errors come through the
 * inherited error(String).
 */
package com.talromex.iview;

import com.annotation.base.BaseBean;

public interface ICallCardTemplateView extends IBaseView  {
    void addResult(BaseBean baseBean);
}
