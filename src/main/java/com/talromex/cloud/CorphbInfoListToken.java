/*
 * Gson TypeToken subclass that captures the generic type List<CorphbInfo>, so that JSON can be
 * read into a typed list.
 */
package com.talromex.cloud;

import com.google.gson.reflect.TypeToken;
import com.talromex.entity.CorphbInfo;

import java.util.List;

class CorphbInfoListToken extends TypeToken<List<CorphbInfo>> {
    final AttendCustomContactFragment fragment;

    CorphbInfoListToken(AttendCustomContactFragment attendCustomContactFragment) {
        this.fragment = attendCustomContactFragment;
    }
}
