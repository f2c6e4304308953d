package com.talromex.cloud;

import com.google.gson.reflect.TypeToken;
import com.talromex.entity.CorphbInfo;

import java.util.List;

class CorpInfoTypeToken extends TypeToken<List<CorphbInfo>> {
    final AttendeeContactActivity activity;

    CorpInfoTypeToken(AttendeeContactActivity activity) {
        this.activity = activity;
    }
}
