/*
 * Declares blacklist callbacks, plus the inherited error(String). Two receive a BlackList, two
 * receive BaseBean results and one receives a BlackPhone. getWaitNewWorkError is a separate string
 * error path.
 */
package com.talromex.iview;

import com.annotation.base.BaseBean;
import com.talromex.entity.mvpResponse.BlackList;
import com.talromex.entity.mvpResponse.BlackPhone;

public interface IBlackView extends IBaseView  {
    void getBlack(BlackList blackList);
    void addBlack(BaseBean baseBean);
    void deleteBlack(BaseBean baseBean);
    void isInBlack(BlackPhone blackPhone);

    void getWaitBlack(BlackList blackList);

    void getWaitNewWorkError(String message);
}
