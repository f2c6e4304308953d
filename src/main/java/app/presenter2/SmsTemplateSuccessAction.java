/*
 * Success consumer that passes the SmsTempleteList reply unchanged to the view's
 * getSmsTemplateList of CallCardPresenter.
 */
package app.presenter2;

import com.talromex.entity.mvpResponse.SmsTempleteList;

import io.reactivex.functions.Consumer;

class SmsTemplateSuccessAction implements Consumer<SmsTempleteList> {
    final CallCardPresenter presenter;

    SmsTemplateSuccessAction(CallCardPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(SmsTempleteList smsTempleteList) {
        presenter.view.getSmsTemplateList(smsTempleteList);

    }
}
