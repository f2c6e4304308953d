package com.talromex.util.contact;

import com.talromex.dbbean.CorphInfoBean;
import com.talromex.entity.CallInfo;
import com.talromex.entity.CorphbInfo;
import com.talromex.util.PinyinUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 联系人列表排序：按姓名拼音首字母（"#" 排在最后），首字母相同按姓名；通话记录按日期分组。
 */
public class ContactSorter {

    /** 按首字母排序 CorphInfoBean / CorphbInfo 列表（就地排序），返回同一列表 */
    public static <T> List<T> sort(List<T> contacts) {
        if (contacts == null) {
            return null;
        }
        Collections.sort(contacts, new Comparator<T>() {
            @Override
            public int compare(T o1, T o2) {
                String name1 = nameOf(o1);
                String name2 = nameOf(o2);
                String l1 = PinyinUtil.getSortLetter(name1);
                String l2 = PinyinUtil.getSortLetter(name2);
                if (l1.equals(l2)) {
                    return name1.compareTo(name2);
                } else if ("#".equals(l1)) {
                    return 1;
                } else if ("#".equals(l2)) {
                    return -1;
                }
                return l1.compareTo(l2);
            }
        });
        return contacts;
    }

    /**
     * 通话记录按日期分组：日期变化处插入一条分组记录；lastCallDate 为上一页最后一条的日期（同日不再插入）。
     */
    public static List<CallInfo> sortCallList(List<CallInfo> callInfos, String lastCallDate) {
        List<CallInfo> groupedCallInfos = new ArrayList<>();
        for (CallInfo callInfo : callInfos) {
            String callDate = callInfo.getStartTime().split(" ")[0];

            if (groupedCallInfos.size() == 0) {
                if (callDate != null && !callDate.equals(lastCallDate)) {
                    groupedCallInfos.add(new CallInfo(true, callInfo.getStartTime()));
                }
            } else {
                String groupCallDate = groupedCallInfos.get(groupedCallInfos.size() - 1).getStartTime().split(" ")[0];

                // 日期不同的CallInfo之间插入一个分组
                if (!groupCallDate.equals(callDate)) {
                    groupedCallInfos.add(new CallInfo(true, callInfo.getStartTime()));
                }
            }

            groupedCallInfos.add(callInfo);
        }

        return groupedCallInfos;
    }

    private static String nameOf(Object item) {
        String name = null;
        if (item instanceof CorphInfoBean) {
            name = ((CorphInfoBean) item).getUserName();
        } else if (item instanceof CorphbInfo) {
            name = ((CorphbInfo) item).getUserName();
        }
        return name == null ? "" : name;
    }
}
