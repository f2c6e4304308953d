package com.talromex.util.contact;

import android.content.Context;
import android.text.TextUtils;

import com.library.utils.ContactsUtil;
import com.talromex.dbbean.CorphInfoBean;
import com.talromex.entity.CorphbInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 在手机通讯录中按姓名或号码查找联系人。
 */
public class LocalContactSearcher {

    /** 姓名或号码含 keyword 的手机联系人（无 userId），每个号码依次放入 mobilePhone / mobilePhone2 / mobilePhone3 */
    public static List<CorphInfoBean> search(Context context, String keyword) {
        List<CorphInfoBean> result = new ArrayList<>();
        if (TextUtils.isEmpty(keyword)) {
            return result;
        }
        for (String line : ContactsUtil.getPhoneContacts(context)) {
            String[] values = line.split("#");
            if (values.length < 2) {
                continue;
            }
            boolean matched = values[0].contains(keyword);
            for (int i = 1; i < values.length && !matched; i++) {
                matched = values[i].contains(keyword);
            }
            if (!matched) {
                continue;
            }
            CorphInfoBean bean = new CorphInfoBean();
            bean.setUserName(values[0]);
            bean.setMobilePhone(values[1]);
            if (values.length > 2) {
                bean.setMobilePhone2(values[2]);
            }
            if (values.length > 3) {
                bean.setMobilePhone3(values[3]);
            }
            result.add(bean);
        }
        return result;
    }

    /** 列表中姓名、拼音、手机号或分机号含 keyword 的成员（没有 userId 的字母标题行除外） */
    public static List<CorphbInfo> search(List<CorphbInfo> list, String keyword) {
        List<CorphbInfo> result = new ArrayList<>();
        if (list == null || TextUtils.isEmpty(keyword)) {
            return result;
        }
        for (CorphbInfo info : list) {
            if (TextUtils.isEmpty(info.getUserId())) {
                continue;
            }
            if ((info.getUserName() != null && info.getUserName().contains(keyword))
                    || (info.getPinYinName() != null && info.getPinYinName().toLowerCase().contains(keyword.toLowerCase()))
                    || (info.getMobilePhone() != null && info.getMobilePhone().contains(keyword))
                    || (info.getExtNo() != null && info.getExtNo().contains(keyword))) {
                result.add(info);
            }
        }
        return result;
    }
}
