/*
 * Turns a failed talk-status request into a toast on the owning adapter's context. It shows the
 * server message carried by a ResponseThrowable, or otherwise the throwable's own message.
 */
package com.talromex.adapter;

import com.talromex.http.ResponseThrowable;
import com.talromex.util.ToastUtil;

import io.reactivex.functions.Consumer;

class StatusErrorConsumer implements Consumer<Throwable> {

    final AttendeeAdapter owner;

    StatusErrorConsumer(AttendeeAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        if (throwable instanceof ResponseThrowable) {
            ToastUtil.showToast(owner.context, ((ResponseThrowable) throwable).message);
        } else {
            ToastUtil.showToast(owner.context, throwable.getMessage());
        }
    }
}
