/*
 * Gson type token for List<CorphbInfo>, letting a JSON array be parsed into CorphbInfo objects.
 */
package com.talromex.cloud.call;

import com.google.gson.reflect.TypeToken;
import com.talromex.entity.CorphbInfo;

import java.util.List;

class CorphbListTypeToken extends TypeToken<List<CorphbInfo>> {

    final RecordActivity activity;

    CorphbListTypeToken(RecordActivity activity) {
        this.activity = activity;
    }
}
