package com.talromex.cloud;

import com.talromex.entity.CorphbInfo;

import java.util.Comparator;

class InitialComparator implements Comparator<CorphbInfo> {
    final EnterpriseGroupActivity activity;

    InitialComparator(EnterpriseGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public int compare(CorphbInfo o1, CorphbInfo o2) {
        if (o1.getInitial().equals(o2.getInitial())) {
            return o1.getUserName().compareTo(o2.getUserName());
        } else if ("#".equals(o1.getInitial())) {
            return 1;
        } else if ("#".equals(o2.getInitial())) {
            return -1;
        } else {
            return o1.getInitial().compareTo(o2.getInitial());
        }
    }
}
