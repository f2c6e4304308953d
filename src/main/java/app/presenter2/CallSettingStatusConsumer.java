/*
 * Success callback for getCallBackStatus that forwards the CallBackStatus result to the
 * CallSettingPresenter's view, read from the presenter when accept runs.
 */
package app.presenter2;

import com.talromex.entity.mvpResponse.CallBackStatus;

import io.reactivex.functions.Consumer;

class CallSettingStatusConsumer implements Consumer<CallBackStatus> {
    final CallSettingPresenter este;

    CallSettingStatusConsumer(CallSettingPresenter este) {
        this.este = este;
    }

    @Override
    public void accept(CallBackStatus conferenceStatus) {
        (este.view).getCallBackStatus(conferenceStatus);
    }
}
