package com.talromex.cloud;

import com.google.gson.reflect.TypeToken;
import com.talromex.entity.Corpinhb;

import java.util.List;

class CorpHbTypeToken extends TypeToken<List<Corpinhb>> {
    final AttendeeContactActivity activity;

    CorpHbTypeToken(AttendeeContactActivity activity) {
        this.activity = activity;
    }
}
