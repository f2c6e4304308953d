/*
 * Response bean holding a list of BlacklistInfo entries, reachable both directly and through its
 * getter and setter.
 */
package com.talromex.entity.mvpResponse;

import com.annotation.base.BaseBean;
import com.talromex.entity.BlacklistInfo;

import java.util.List;

public class BlackList extends BaseBean {
    public List<BlacklistInfo> getBlacklist() {
        return blacklist;
    }

    public void setBlacklist(List<BlacklistInfo> blacklist) {
        this.blacklist = blacklist;
    }

    /**
     * Starts as null, so check it before iterating.
     */
    public List<BlacklistInfo> blacklist;
}
