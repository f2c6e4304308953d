/*
 * Declares one callback, deleteMember, that delivers a BaseBean; errors come through the inherited
 * error(String).
 */
package com.talromex.iview;

import com.annotation.base.BaseBean;

public interface IDeleteMemberView extends IBaseView {
    void deleteMember(BaseBean baseBean);
}
