/*
 * Declares one POST to MainServlet that returns the meeting list as MeetingList.
 */
package com.talromex.http.api;

import com.talromex.entity.mvpResponse.MeetingList;

import okhttp3.RequestBody;

public interface MeetingListApi {
    @retrofit2.http.POST("MainServlet")
    io.reactivex.Observable<MeetingList> getMeetingList(@retrofit2.http.Body RequestBody param);
}
