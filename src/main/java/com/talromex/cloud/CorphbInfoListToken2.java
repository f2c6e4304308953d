/*
 * A Gson TypeToken subclass that captures List<CorphbInfo> so a JSON array can be parsed into that
 * generic type. The token itself never uses the fragment it keeps.
 */
package com.talromex.cloud;

import com.google.gson.reflect.TypeToken;
import com.talromex.entity.CorphbInfo;

import java.util.List;

class CorphbInfoListToken2 extends TypeToken<List<CorphbInfo>> {
	final AttendEnterContactFragment attendEnterContactFragment;

	CorphbInfoListToken2(AttendEnterContactFragment attendEnterContactFragment) {
		this.attendEnterContactFragment = attendEnterContactFragment;
	}
}
