package com.talromex.http.api;

import com.talromex.entity.mvpResponse.HistoryMonthBillList;
import com.talromex.entity.mvpResponse.LastThirtyBillList;
import com.talromex.entity.mvpResponse.MonthBillList;
import com.talromex.entity.mvpResponse.MonthDurationInfo;

import okhttp3.RequestBody;

public interface BillApi {
    @retrofit2.b.l("MainServlet")
    io.reactivex.n<MonthDurationInfo> getMonthDurationInfo(@retrofit2.b.a_2 RequestBody param);

    @retrofit2.b.l("MainServlet")
    io.reactivex.n<HistoryMonthBillList> getHistoryMonthBillList(@retrofit2.b.a_2 RequestBody param);

    @retrofit2.b.l("MainServlet")
    io.reactivex.n<MonthBillList> getMonthBillList(@retrofit2.b.a_2 RequestBody param);

    @retrofit2.b.l("MainServlet")
    io.reactivex.n<LastThirtyBillList> getLastThirtyBillList(@retrofit2.b.a_2 RequestBody param);
}
