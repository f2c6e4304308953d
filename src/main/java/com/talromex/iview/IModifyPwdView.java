/*
 * Declares callbacks for a GetModifyPwdCode and a BaseBean. It does not extend IBaseView, so it
 * has no error callback.
 */
package com.talromex.iview;

import com.annotation.base.BaseBean;
import com.talromex.entity.mvpResponse.GetModifyPwdCode;

public interface IModifyPwdView {
    void getCode(GetModifyPwdCode getModifyPwdCode);
    void modifyPwd(BaseBean baseBean);
}
