/*
 * Success callback for getCorphbTransinfo that forwards the GetCorphbTransInfo response unchanged
 * to the CallSettingPresenter's view.
 */
package app.presenter2;

import com.talromex.entity.mvpResponse.GetCorphbTransInfo;

import io.reactivex.functions.Consumer;

class CorphbTransInfoConsumer implements Consumer<GetCorphbTransInfo> {
    final CallSettingPresenter este;

    CorphbTransInfoConsumer(CallSettingPresenter este) {
        this.este = este;
    }

    @Override
    public void accept(GetCorphbTransInfo conferenceStatus) {
        (este.view).getCorphbTransinfo(conferenceStatus);
    }
}
