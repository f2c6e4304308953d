/*
 * Declares callbacks for a BaseBean bind result and a CheckExtNoInfo, plus the inherited
 * error(String).
 */
package com.talromex.iview;

import com.annotation.base.BaseBean;
import com.talromex.entity.mvpResponse.CheckExtNoInfo;

public interface IExtSettingOneView extends IBaseView  {
    void bindPhone(BaseBean baseBean);

    void checkExtNo(CheckExtNoInfo checkExtNoInfo);
}
