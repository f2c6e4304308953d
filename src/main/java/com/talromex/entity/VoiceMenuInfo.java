/*
 * Holds one voice menu's id, name, entId, status, default flag, order, start and end time, TTS
 * text, a Menu object and one string per weekday. Every field is private, with one getter and one
 * setter that store and return values unchanged. No constructor is declared, so strings and the
 * Menu start as null and ints start as 0. Because the class implements Serializable, writing out
 * an instance also requires Menu to be serializable.
 */
package com.talromex.entity;

import com.talromex.bean.Menu;

import java.io.Serializable;

/**
 * 语音提示菜单信息
 */
public class VoiceMenuInfo  implements Serializable {

    /**
     * defaultMenuFlag and menuStatus are ints that read 0 when unset. This class attaches no
     * meaning to their values.
     */
    private int defaultMenuFlag;
    private String endTime;
    private String entId;
    /**
     * Each weekday has its own independent String field. Nothing here ties them to starTime and
     * endTime or checks their format.
     */
    private String friday;
    private Menu menu;
    private String menuId;
    private String menuName;
    private int menuStatus;
    private String monday;
    /**
     * order is a plain int that the class itself neither sorts nor compares. Duplicate or negative
     * values are stored as given.
     */
    private int order;
    private String saturday;
    /**
     * The start time field and its accessors are spelled starTime, getStarTime and setStarTime,
     * while the end time uses endTime.
     */
    private String starTime;
    private String sunday;
    private String thursday;
    /**
     * ttsContent is free text stored as given, with no length or content check here.
     */
    private String ttsContent;
    private String tuesday;
    private String wednesday;

    public int getDefaultMenuFlag() {
        return defaultMenuFlag;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getEntId() {
        return entId;
    }

    public String getFriday() {
        return friday;
    }

    /**
     * Returns the stored Menu reference, null until setMenu runs. Changes made through it affect
     * this object's menu.
     */
    public Menu getMenu() {
        return menu;
    }

    public String getMenuId() {
        return menuId;
    }

    public String getMenuName() {
        return menuName;
    }

    public int getMenuStatus() {
        return menuStatus;
    }

    public String getMonday() {
        return monday;
    }

    public int getOrder() {
        return order;
    }

    public String getSaturday() {
        return saturday;
    }

    /**
     * Returns the starTime string unchanged. Parsing it as a time and comparing it with endTime is
     * left to callers.
     */
    public String getStarTime() {
        return starTime;
    }

    public String getSunday() {
        return sunday;
    }

    public String getThursday() {
        return thursday;
    }

    public String getTtsContent() {
        return ttsContent;
    }

    public String getTuesday() {
        return tuesday;
    }

    public String getWednesday() {
        return wednesday;
    }

    public void setDefaultMenuFlag(int defaultMenuFlag) {
        this.defaultMenuFlag = defaultMenuFlag;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setEntId(String entId) {
        this.entId = entId;
    }

    public void setFriday(String friday) {
        this.friday = friday;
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

    public void setMenuStatus(int menuStatus) {
        this.menuStatus = menuStatus;
    }

    public void setMonday(String monday) {
        this.monday = monday;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public void setSaturday(String saturday) {
        this.saturday = saturday;
    }

    public void setStarTime(String starTime) {
        this.starTime = starTime;
    }

    public void setSunday(String sunday) {
        this.sunday = sunday;
    }

    public void setThursday(String thursday) {
        this.thursday = thursday;
    }

    public void setTtsContent(String ttsContent) {
        this.ttsContent = ttsContent;
    }

    public void setTuesday(String tuesday) {
        this.tuesday = tuesday;
    }

    public void setWednesday(String wednesday) {
        this.wednesday = wednesday;
    }
}
