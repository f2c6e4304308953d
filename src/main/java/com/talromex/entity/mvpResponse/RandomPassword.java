package com.talromex.entity.mvpResponse;

import com.annotation.base.BaseBean;

/** 后台生成的随机密码。 */
public class RandomPassword extends BaseBean {
    private String password;

    public String getPassword() {
        return password;
    }
}
