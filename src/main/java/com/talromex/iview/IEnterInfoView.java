/*
 * Declares a single callback that delivers a BaseBean result; errors come through the inherited
 * error(String).
 */
package com.talromex.iview;

import com.annotation.base.BaseBean;

public interface IEnterInfoView extends IBaseView {
    void modifyEnterpriseInfoResult(BaseBean baseBean);
}
