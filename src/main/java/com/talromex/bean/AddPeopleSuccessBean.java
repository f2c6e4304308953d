package com.talromex.bean;

import java.io.Serializable;

/** 刚添加的成员（姓名、userId），带到分机分配页。 */
public class AddPeopleSuccessBean implements Serializable {
    private String name;
    private String userId;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
