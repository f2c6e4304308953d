package com.talromex.http;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * PampJsonRequests 的旧名：同一批请求体，参数按调用处的顺序转给 PampJsonRequests。
 */
public class JsonBuilder {

    public static String buildMenuList(String sessionId) throws JSONException {
        return PampJsonRequests.buildMenuList(sessionId);
    }

    public static String buildChangeMenuStatus(String sessionId, String menuId, String status) throws JSONException {
        return PampJsonRequests.buildChangeMenuStatus(sessionId, status, menuId);
    }

    public static String buildExchangeMenuOrder(String sessionId, String menuId1, String menuId2) throws JSONException {
        return PampJsonRequests.buildExchangeMenuOrder(sessionId, menuId1, menuId2);
    }

    public static String buildCheckExtNo(String sessionId, String extNo) throws JSONException {
        return PampJsonRequests.buildCheckExtNo(sessionId, extNo);
    }

    public static String buildCardHolderList(String sessionId) throws JSONException {
        return PampJsonRequests.buildGetCardHolderList(sessionId);
    }

    public static String buildOneKeyDistribute(String sessionId, JSONArray array, String digitNum, String numberHeader,
                                               String recordStatus, String videoStatus, String dailoutType) throws JSONException {
        return PampJsonRequests.buildOneKeyBindPhone(sessionId, array, digitNum, numberHeader, recordStatus, videoStatus, dailoutType);
    }
}
