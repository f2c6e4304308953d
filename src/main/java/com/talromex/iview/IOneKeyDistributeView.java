/*
 * Declares one callback that delivers a BaseBean result; errors come through the inherited
 * error(String).
 */
package com.talromex.iview;

import com.annotation.base.BaseBean;

public interface IOneKeyDistributeView extends IBaseView  {
    void oneKeyBindPhone(BaseBean baseBean);
}
