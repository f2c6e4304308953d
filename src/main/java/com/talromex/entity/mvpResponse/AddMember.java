package com.talromex.entity.mvpResponse;

import com.annotation.base.BaseBean;

/** 添加成员的回复：新成员的 userId。 */
public class AddMember extends BaseBean {
    private String userId;

    public String getUserId() {
        return userId;
    }
}
