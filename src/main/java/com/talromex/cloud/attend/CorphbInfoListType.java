/*
 * Gson type token for List<CorphbInfo>, so JSON arrays parse into typed contacts; the stored
 * fragment is never read here.
 */
package com.talromex.cloud.attend;

import com.google.gson.reflect.TypeToken;
import com.talromex.entity.CorphbInfo;

import java.util.List;

class CorphbInfoListType extends TypeToken<List<CorphbInfo>> {
    final MeetingVideoFragment fragment;

    CorphbInfoListType(MeetingVideoFragment fragment1) {
        this.fragment = fragment1;
    }
}
