/*
 * Success callback for PbxSettingPresenter.loadPbxSettings. It passes the MenuList reply unchanged
 * to view.getMenuList, with no checks on its contents.
 */
package app.presenter2;

import com.talromex.entity.mvpResponse.MenuList;

import io.reactivex.functions.Consumer;

class PbxSettingMenuConsumer implements Consumer<MenuList> {
    final PbxSettingPresenter presenter;

    PbxSettingMenuConsumer(PbxSettingPresenter pbxSettingPresenter) {
        this.presenter = pbxSettingPresenter;
    }

    @Override
    public void accept(MenuList menuList) {
        this.presenter.view.getMenuList(menuList);
    }
}
