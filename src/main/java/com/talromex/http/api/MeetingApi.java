/*
 * Declares meeting calls to submit, update, hold, cancel, fetch attendees, submit attendees, and
 * read the password and status. Each is a POST of a caller-built body to MainServlet, and each
 * emits either the parsed reply or an error. Nothing in the interface ties these calls into a
 * sequence, so callers must order them.
 */
package com.talromex.http.api;

import com.annotation.base.BaseBean;
import com.talromex.entity.mvpResponse.AttendeeList;
import com.talromex.entity.mvpResponse.HoldConference;
import com.talromex.entity.mvpResponse.MeetingPassword;
import com.talromex.entity.mvpResponse.MeetingStatus;

import okhttp3.RequestBody;

public interface MeetingApi {
    @retrofit2.http.POST("MainServlet")
    io.reactivex.Observable<BaseBean> submitMeeting(@retrofit2.http.Body RequestBody param);

    @retrofit2.http.POST("MainServlet")
    io.reactivex.Observable<BaseBean> updateMeeting(@retrofit2.http.Body RequestBody param);

    /**
     * holdConference returns a typed HoldConference, whereas submit, update and cancel return only
     * BaseBean.
     */
    @retrofit2.http.POST("MainServlet")
    io.reactivex.Observable<HoldConference> holdConference(@retrofit2.http.Body RequestBody param);

    @retrofit2.http.POST("MainServlet")
    io.reactivex.Observable<BaseBean> cancelMeeting(@retrofit2.http.Body RequestBody param);

    @retrofit2.http.POST("MainServlet")
    io.reactivex.Observable<AttendeeList> getAttendeeList(@retrofit2.http.Body RequestBody param);

    @retrofit2.http.POST("MainServlet")
    io.reactivex.Observable<BaseBean> submitAttendee(@retrofit2.http.Body RequestBody param);

    /**
     * Password and status come from separate requests, so reading both costs two round trips.
     */
    @retrofit2.http.POST("MainServlet")
    io.reactivex.Observable<MeetingPassword> getMeetingPassword(@retrofit2.http.Body RequestBody param);

    @retrofit2.http.POST("MainServlet")
    io.reactivex.Observable<MeetingStatus> getMeetingStatus(@retrofit2.http.Body RequestBody param);
}
