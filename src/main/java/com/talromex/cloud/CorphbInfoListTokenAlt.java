/*
 * A second Gson TypeToken subclass. It captures List<CorphbInfo>, so that JSON can be read into a
 * typed list.
 */
package com.talromex.cloud;

import com.google.gson.reflect.TypeToken;
import com.talromex.entity.CorphbInfo;

import java.util.List;

class CorphbInfoListTokenAlt extends TypeToken<List<CorphbInfo>> {
    final AttendCustomContactFragment fragment;

    CorphbInfoListTokenAlt(AttendCustomContactFragment attendCustomContactFragment) {
        this.fragment = attendCustomContactFragment;
    }
}
