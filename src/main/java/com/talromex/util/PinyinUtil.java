/*
 * Returns the uppercase index letter used to sort a name. It returns "#" for null, empty or
 * digit-led strings. Otherwise it takes the first letter of the first PinyinDictionary entry for
 * the string's first character.
 */
package com.talromex.util;

import android.text.TextUtils;

import java.util.ArrayList;

public class PinyinUtil {

	public static String getSortLetter(String str) {

		String letter = "#";
		if (TextUtils.isEmpty(str)) {
			return letter;
		}
		String c = str.toLowerCase().charAt(0) + "";
		if (Character.isDigit(c.charAt(0))) {
			return letter;
		} else {
			ArrayList<PinyinDictionary.PinyinEntry> list = PinyinDictionary.getInstance()
				.lookup(str.substring(0, 1));
			if (list != null && list.size() > 0) {
				String pinyin = list.get(0).pinyin;
				if (pinyin.length() > 0) {
					char firstChar = pinyin.substring(0, 1).toLowerCase()
						.charAt(0);
					// Only an a to z pinyin initial is used. A missing entry, empty pinyin or any
					// other first character leaves "#".
					if (firstChar >= 'a' && firstChar <= 'z') {
						letter = pinyin.substring(0, 1).toUpperCase();
					}
				}
			}
		}
		return letter;
	}

}
