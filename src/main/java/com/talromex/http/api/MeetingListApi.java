package com.talromex.http.api;

import com.talromex.entity.mvpResponse.MeetingList;

import okhttp3.RequestBody;

public interface MeetingListApi {
    @retrofit2.b.l("MainServlet")
    io.reactivex.n<MeetingList> getMeetingList(@retrofit2.b.a_2 RequestBody param);
}
