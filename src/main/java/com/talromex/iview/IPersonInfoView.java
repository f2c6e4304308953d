/*
 * Declares three callbacks. getPersonInfo and getMessagePersonInfo both take a PersonInfo, while
 * setUserSelfAvatar takes a BaseBean.
 */
package com.talromex.iview;

import com.annotation.base.BaseBean;
import com.talromex.entity.mvpResponse.PersonInfo;

public interface IPersonInfoView extends IBaseView  {
    void getPersonInfo(PersonInfo personInfo);
    void setUserSelfAvatar(BaseBean baseBean);
    void getMessagePersonInfo(PersonInfo personInfo);
}
