package com.talromex.http.api;

import com.annotation.base.BaseBean;
import com.talromex.entity.mvpResponse.CallList;
import com.talromex.entity.mvpResponse.ChildDeptAndMember;

import okhttp3.RequestBody;

public interface CallRecordApi {
    @retrofit2.b.l("MainServlet")
    io.reactivex.n<ChildDeptAndMember> getChildDeptAndMember(@retrofit2.b.a_2 RequestBody param);

    @retrofit2.b.l("MainServlet")
    io.reactivex.n<CallList> getCallList(@retrofit2.b.a_2 RequestBody param);

    @retrofit2.b.l("MainServlet")
    io.reactivex.n<CallList> queryCallList(@retrofit2.b.a_2 RequestBody param);

    @retrofit2.b.l("MainServlet")
    io.reactivex.n<BaseBean> submitCallRecord(@retrofit2.b.a_2 RequestBody param);
}
