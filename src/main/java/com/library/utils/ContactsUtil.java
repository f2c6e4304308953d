package com.library.utils;

import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 读取手机通讯录。
 */
public class ContactsUtil {

    /** 每个联系人最多取的号码数 */
    private static final int MAX_PHONES = 3;

    /**
     * 手机通讯录中的联系人，每人一行 "姓名#号码[#号码2[#号码3]]"；未授权或读取失败时为空数组。
     */
    public static String[] getPhoneContacts(Context context) {
        Map<String, List<String>> phones = new LinkedHashMap<>();
        Map<String, String> names = new LinkedHashMap<>();
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                    new String[]{ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
                            ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                            ContactsContract.CommonDataKinds.Phone.NUMBER},
                    null, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID);
            while (cursor != null && cursor.moveToNext()) {
                String id = cursor.getString(0);
                String name = cursor.getString(1);
                String number = cursor.getString(2);
                if (TextUtils.isEmpty(number)) {
                    continue;
                }
                number = number.replace(" ", "").replace("-", "");
                if (TextUtils.isEmpty(name)) {
                    name = number;
                }
                List<String> list = phones.get(id);
                if (list == null) {
                    list = new ArrayList<>();
                    phones.put(id, list);
                    names.put(id, name.replace("#", ""));
                }
                if (list.size() < MAX_PHONES && !list.contains(number)) {
                    list.add(number);
                }
            }
        } catch (SecurityException e) {
            return new String[0];
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        String[] result = new String[phones.size()];
        int i = 0;
        for (Map.Entry<String, List<String>> entry : phones.entrySet()) {
            StringBuilder line = new StringBuilder(names.get(entry.getKey()));
            for (String number : entry.getValue()) {
                line.append('#').append(number);
            }
            result[i++] = line.toString();
        }
        return result;
    }
}
