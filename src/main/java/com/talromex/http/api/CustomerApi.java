package com.talromex.http.api;

import com.annotation.base.BaseBean;
import com.talromex.entity.mvpResponse.AddCustomResult;
import com.talromex.entity.mvpResponse.CustomList;
import com.talromex.entity.mvpResponse.Customer;

import okhttp3.RequestBody;

public interface CustomerApi {
    @retrofit2.b.l("MainServlet")
    io.reactivex.n<CustomList> getCustomList(@retrofit2.b.a_2 RequestBody param);

    @retrofit2.b.l("MainServlet")
    io.reactivex.n<Customer> getCustomer(@retrofit2.b.a_2 RequestBody param);

    @retrofit2.b.l("MainServlet")
    io.reactivex.n<BaseBean> updateCustomer(@retrofit2.b.a_2 RequestBody param);

    @retrofit2.b.l("MainServlet")
    io.reactivex.n<AddCustomResult> addCustomer(@retrofit2.b.a_2 RequestBody param);
}
