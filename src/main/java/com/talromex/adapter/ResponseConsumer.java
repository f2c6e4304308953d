/*
 * RxJava consumer for an API response, shown through the attendee adapter's context. Response code
 * "000" shows a success toast; any other code shows the server's description, or nothing when that
 * description is empty.
 */
package com.talromex.adapter;

import android.text.TextUtils;

import com.annotation.base.BaseBean;
import com.talromex.util.ToastUtil;

import io.reactivex.functions.Consumer;

class ResponseConsumer implements Consumer<BaseBean> {
    final AttendeeAdapter adapter;

    ResponseConsumer(AttendeeAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void accept(BaseBean baseBean) {
        if (baseBean.getRespCode().equals("000")) {
            ToastUtil.show(adapter.context, "操作成功");
        } else {
            if (!TextUtils.isEmpty(baseBean.getRespDesc())) {
                ToastUtil.show(adapter.context, baseBean.getRespDesc());
            }
        }
    }
}
