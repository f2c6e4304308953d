/*
 * Turns a failed meeting-status request into a toast on the adapter's context. A ResponseThrowable
 * shows its server-supplied message field; any other exception shows its own message.
 */
package com.talromex.adapter;

import com.talromex.http.ResponseThrowable;
import com.talromex.util.ToastUtil;

import io.reactivex.functions.Consumer;

class ErrorConsumer implements Consumer<Throwable> {
    final MeetingHistoryAdapter adapter;

    ErrorConsumer(MeetingHistoryAdapter adapter){
        this.adapter = adapter;
    }
    @Override
    public void accept(Throwable e){
        if(e instanceof ResponseThrowable){
            ToastUtil.showMessage(adapter.context,((ResponseThrowable)e).message);
        }
        else{
            ToastUtil.showMessage(adapter.context,e.getMessage());
        }
    }
}
