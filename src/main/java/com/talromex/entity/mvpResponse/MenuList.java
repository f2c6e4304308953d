/*
 * Response bean wrapping a list of MenuListInfo entries and declaring Java serialization.
 */
package com.talromex.entity.mvpResponse;

import com.annotation.base.BaseBean;

import java.io.Serializable;
import java.util.List;

public class MenuList extends BaseBean implements Serializable {
    /**
     * Serializing a MenuList also needs this list and every element reachable from it to be
     * Serializable.
     */
    List<MenuListInfo> menuList;

    public List<MenuListInfo> getMenuList() {
        return menuList;
    }

    public void setMenuList(List<MenuListInfo> menuList) {
        this.menuList = menuList;
    }
}
