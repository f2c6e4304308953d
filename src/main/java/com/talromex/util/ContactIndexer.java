package com.talromex.util;

import com.talromex.dbbean.CorphInfoBean;
import com.talromex.entity.Corpinhb;
import com.talromex.entity.CorphbInfo;
import com.talromex.util.contact.ContactSorter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 联系人按拼音首字母分组：排序后在每个新首字母前插入一条只带字母的标题行。
 */
public class ContactIndexer {

    /** 标题行：userId、userName 为空，firstChar 为字母 */
    public static List<CorphbInfo> groupCorphbInfoByInitial(List<CorphbInfo> contacts) {
        List<CorphbInfo> sorted = ContactSorter.sort(new ArrayList<>(contacts));
        List<CorphbInfo> grouped = new ArrayList<>();
        String last = "";
        for (CorphbInfo info : sorted) {
            String letter = PinyinUtil.getSortLetter(info.getUserName());
            info.setFirstChar(letter);
            if (!last.equals(letter)) {
                grouped.add(new CorphbInfo(letter));
                last = letter;
            }
            grouped.add(info);
        }
        return grouped;
    }

    /** 标题行：userId 为空，firstChar 为字母 */
    public static List<CorphInfoBean> groupCorphInfoBeansByInitial(List<CorphInfoBean> contacts) {
        List<CorphInfoBean> sorted = ContactSorter.sort(new ArrayList<>(contacts));
        List<CorphInfoBean> grouped = new ArrayList<>();
        String last = "";
        for (CorphInfoBean bean : sorted) {
            String letter = PinyinUtil.getSortLetter(bean.getUserName());
            bean.setFirstChar(letter);
            if (!last.equals(letter)) {
                CorphInfoBean header = new CorphInfoBean();
                header.setFirstChar(letter);
                grouped.add(header);
                last = letter;
            }
            grouped.add(bean);
        }
        return grouped;
    }

    /** 标题行：new Corpinhb(字母, 0)；联系人行 type 为 1 */
    public static List<Corpinhb> groupCorpinhbByInitial(List<Corpinhb> customers) {
        List<Corpinhb> sorted = new ArrayList<>(customers);
        for (Corpinhb corpinhb : sorted) {
            corpinhb.setInitial(PinyinUtil.getSortLetter(corpinhb.getUserName()));
        }
        Collections.sort(sorted, new Comparator<Corpinhb>() {
            @Override
            public int compare(Corpinhb o1, Corpinhb o2) {
                if (o1.getInitial().equals(o2.getInitial())) {
                    return String.valueOf(o1.getUserName()).compareTo(String.valueOf(o2.getUserName()));
                } else if ("#".equals(o1.getInitial())) {
                    return 1;
                } else if ("#".equals(o2.getInitial())) {
                    return -1;
                }
                return o1.getInitial().compareTo(o2.getInitial());
            }
        });
        List<Corpinhb> grouped = new ArrayList<>();
        String last = "";
        for (Corpinhb corpinhb : sorted) {
            if (!last.equals(corpinhb.getInitial())) {
                grouped.add(new Corpinhb(corpinhb.getInitial(), 0));
                last = corpinhb.getInitial();
            }
            corpinhb.setType(1);
            grouped.add(corpinhb);
        }
        return grouped;
    }
}
