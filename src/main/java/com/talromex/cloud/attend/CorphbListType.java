/*
 * A Gson TypeToken subclass that captures the generic type List<CorphbInfo>, so a JSON array can
 * be parsed into a contact list.
 */
package com.talromex.cloud.attend;

import com.google.gson.reflect.TypeToken;
import com.talromex.entity.CorphbInfo;

import java.util.List;

class CorphbListType extends TypeToken<List<CorphbInfo>> {
    final ChatVideoIsAcceptActivity activity;

    CorphbListType(ChatVideoIsAcceptActivity activity) {
        super();
        this.activity = activity;
    }
}
