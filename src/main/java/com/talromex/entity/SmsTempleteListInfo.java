/*
 * One SMS template entry: add time, content text, scene description, and two ints, status and
 * validation. No constructor is declared, so an instance starts with null strings and zero ints
 * and is filled through setters. The class gives no meaning to any status or validation value.
 */
package com.talromex.entity;

public class SmsTempleteListInfo {

    private String addTime;
    private String content;
    private String scenedesc;
    private int status;
    private int validation;

    public String getAddTime() {
        return addTime;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getScenedesc() {
        return scenedesc;
    }

    public void setScenedesc(String scenedesc) {
        this.scenedesc = scenedesc;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getValidation() {
        return validation;
    }

    public void setValidation(int validation) {
        this.validation = validation;
    }
}
