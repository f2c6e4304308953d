package com.talromex.cloud;

import com.google.gson.reflect.TypeToken;
import com.talromex.entity.CorphbInfo;

import java.util.List;

class ConvenerListToken extends TypeToken<List<CorphbInfo>> {
    final ConvenerListFragment fragment;

    ConvenerListToken(ConvenerListFragment fragment) {
        this.fragment = fragment;
    }
}
