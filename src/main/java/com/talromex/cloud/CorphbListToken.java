/*
 * Captures List<CorphbInfo> as a Gson TypeToken, so a JSON array can be deserialized into that
 * generic list type.
 */
package com.talromex.cloud;

import com.google.gson.reflect.TypeToken;
import com.talromex.entity.CorphbInfo;

import java.util.List;

/** 通讯录列表类型 */
class CorphbListToken extends TypeToken<List<CorphbInfo>> {
	final AttendEnterContactFragment sideBar;

    CorphbListToken(AttendEnterContactFragment sideBar) {
        this.sideBar = sideBar;
    }
}
