/*
 * Declares menu callbacks. Besides the inherited error(String), getMenuList and exchangeMenuOrder
 * each have their own error callback that takes a message, while changeMenuStatus has none.
 */
package com.talromex.iview;

import com.annotation.base.BaseBean;
import com.talromex.entity.mvpResponse.MenuList;

public interface IChangeMenuStatusView extends IBaseView {
    void getMenuList(MenuList menuList);
    void changeMenuStatus(BaseBean baseBean);
    void exchangeMenuOrder(BaseBean baseBean);
    void getMenuListError(String message);
    void exchangeMenuOrderError(String message);
}
