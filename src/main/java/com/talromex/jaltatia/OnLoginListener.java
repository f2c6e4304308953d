package com.talromex.jaltatia;

import com.jaltatia.clientservices.common.SignalingServer;
import com.jaltatia.clientservices.user.User;

/**
 * SIP登录结果回调
 */
public interface OnLoginListener {

    /** 在信令服务器上注册成功 */
    void loginSuccess(User user, SignalingServer signalingServer);

    /** 注册失败（用户为空表示用户未能创建） */
    void loginFailed(User user, SignalingServer signalingServer);
}
