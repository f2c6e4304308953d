/*
 * Success callback for ChangeMenuStatusPresenter.loadMenuList; it passes the MenuList reply,
 * unchanged, to view.getMenuList.
 */
package app.presenter2;

import com.talromex.entity.mvpResponse.MenuList;

import io.reactivex.functions.Consumer;

class MenuListConsumer implements Consumer<MenuList> {
    final ChangeMenuStatusPresenter presenter;

    MenuListConsumer(ChangeMenuStatusPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(MenuList menuList) {
        presenter.view.getMenuList(menuList);
    }
}
