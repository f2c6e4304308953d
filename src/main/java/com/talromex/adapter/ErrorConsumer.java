package com.talromex.adapter;

import com.talromex.http.ResponseThrowable;
import com.talromex.util.MessageUtil;

import io.reactivex.functions.Consumer;

class ErrorConsumer implements Consumer<Throwable> {
    final MeetingHistoryAdapter adapter;

    ErrorConsumer(MeetingHistoryAdapter adapter){
        this.adapter = adapter;
    }
    @Override
    public void accept(Throwable e){
        if(e instanceof ResponseThrowable){
            MessageUtil.showMessage(adapter.context,((ResponseThrowable)e).message);
        }
        else{
            MessageUtil.showMessage(adapter.context,e.getMessage());
        }
    }
}
