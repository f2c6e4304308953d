/*
 * Captures List<Corpinhb> as a Gson TypeToken, so a JSON array can be deserialized into that
 * generic list type.
 */
package com.talromex.cloud;

import com.google.gson.reflect.TypeToken;
import com.talromex.entity.Corpinhb;

import java.util.List;

/** 公司通讯录返回结果 */
class CorpinhbListToken2 extends TypeToken<List<Corpinhb>> {
	final AttendEnterContactFragment sideBar;

    CorpinhbListToken2(AttendEnterContactFragment sideBar) {
        this.sideBar = sideBar;
    }
}
