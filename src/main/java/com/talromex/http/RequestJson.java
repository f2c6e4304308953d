package com.talromex.http;

import org.json.JSONException;

/**
 * PampJsonRequests 的旧名。
 */
public class RequestJson {

    public static String conferenceStatus(String sessionId, String conferenceNo) throws JSONException {
        return PampJsonRequests.buildConferenceStatus(sessionId, conferenceNo);
    }
}
