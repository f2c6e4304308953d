/*
 * Gson TypeToken subclass that captures List<Corpinhb>, so that JSON can be read into a typed list
 * of that entity.
 */
package com.talromex.cloud;

import com.google.gson.reflect.TypeToken;
import com.talromex.entity.Corpinhb;

import java.util.List;

class CorpinhbListToken extends TypeToken<List<Corpinhb>> {
    final AttendCustomContactFragment fragment;

    CorpinhbListToken(AttendCustomContactFragment attendCustomContactFragment) {
        this.fragment = attendCustomContactFragment;
    }
}
