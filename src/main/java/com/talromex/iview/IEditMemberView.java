/*
 * Declares callbacks for a RandomPassword and a BaseBean edit result, plus the inherited
 * error(String).
 */
package com.talromex.iview;

import com.annotation.base.BaseBean;
import com.talromex.entity.mvpResponse.RandomPassword;

public interface IEditMemberView extends IBaseView {
    void getRandomPwd(RandomPassword randomPassword);
    void editMember(BaseBean baseBean);
}
