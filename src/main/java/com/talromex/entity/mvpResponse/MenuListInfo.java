/*
 * Serializable value holder for one menu entry. It has string fields for ids, name, type, status,
 * order, default flag and date text, plus a Menu object and lists of MenuListTimes and
 * MenuListDaysInfo. Every field sits behind a plain getter and setter. Setters store the given
 * references as they are, so lists passed in stay shared with the caller, and later changes to
 * them show through here.
 */
package com.talromex.entity.mvpResponse;

import com.talromex.bean.Menu;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape; adding or removing
 * members changes it and makes streams written before the change unreadable.
 */
public class MenuListInfo implements Serializable {
    private String entId;
    private String menuId;
    private String menuName;
    private String menuType;
    private String menuStatus;
    /**
     * Held as text rather than a number, so any numeric comparison needs parsing first.
     */
    private String order;
    private String defaultMenuFlag;
    private String dateDesc;
    private Menu menu;
    /**
     * Both lists are null until set.
     */
    private List<MenuListTimes> times;
    private List<MenuListDaysInfo> days;

    public String getDateDesc() {
        return dateDesc;
    }

    public List<MenuListDaysInfo> getDays() {
        return days;
    }

    public String getDefaultMenuFlag() {
        return defaultMenuFlag;
    }

    public String getEntId() {
        return entId;
    }

    public Menu getMenu() {
        return menu;
    }

    public String getMenuId() {
        return menuId;
    }

    public String getMenuName() {
        return menuName;
    }

    public String getMenuStatus() {
        return menuStatus;
    }

    public String getMenuType() {
        return menuType;
    }

    public String getOrder() {
        return order;
    }

    public List<MenuListTimes> getTimes() {
        return times;
    }

    public void setDateDesc(String dateDesc) {
        this.dateDesc = dateDesc;
    }

    public void setDays(List<MenuListDaysInfo> days) {
        this.days = days;
    }

    public void setDefaultMenuFlag(String defaultMenuFlag) {
        this.defaultMenuFlag = defaultMenuFlag;
    }

    public void setEntId(String entId) {
        this.entId = entId;
    }

    public void setMenu(Menu menu) {
        this.menu = menu;
    }

    public void setMenuId(String menuId) {
        this.menuId = menuId;
    }

    public void setMenuName(String menuName) {
        this.menuName = menuName;
    }

    public void setMenuStatus(String menuStatus) {
        this.menuStatus = menuStatus;
    }

    public void setMenuType(String menuType) {
        this.menuType = menuType;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    public void setTimes(List<MenuListTimes> times) {
        this.times = times;
    }
}
