/*
 * Captures the generic type List<CorphbInfo> as a Gson TypeToken, so a JSON array can be parsed
 * into a typed list.
 */
package com.talromex.cloud.contacts;

import com.google.gson.reflect.TypeToken;
import com.talromex.entity.CorphbInfo;

import java.util.List;

class CardBoxTypeToken
  extends TypeToken<List<CorphbInfo>>
{
  final CardBoxActivity activity;
  
  CardBoxTypeToken(CardBoxActivity activity)
  {
    this.activity = activity;
  }
}
