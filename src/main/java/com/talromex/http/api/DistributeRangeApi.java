package com.talromex.http.api;

import com.talromex.entity.mvpResponse.DistributeRangeInfo;

import okhttp3.RequestBody;

public interface DistributeRangeApi {
    @retrofit2.b.l("MainServlet")
    io.reactivex.n<DistributeRangeInfo> getDistributeRangeInfo(@retrofit2.b.a_2 RequestBody param);
}
