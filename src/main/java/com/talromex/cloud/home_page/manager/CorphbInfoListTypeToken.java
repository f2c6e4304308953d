/*
 * Subclasses Gson's TypeToken so that the generic List<CorphbInfo> type survives erasure and can
 * be read back when deserializing.
 */
package com.talromex.cloud.home_page.manager;

import com.google.gson.reflect.TypeToken;
import com.talromex.entity.CorphbInfo;

import java.util.List;

class CorphbInfoListTypeToken extends TypeToken<List<CorphbInfo>> {
  final BlackListInfoDetialActivity activity;

  CorphbInfoListTypeToken(BlackListInfoDetialActivity activity) {
    this.activity = activity;
  }
}
