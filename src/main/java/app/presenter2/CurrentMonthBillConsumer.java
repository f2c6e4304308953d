/*
 * Forwards a MonthBillList from the Rx success path, unchanged, to the CheckReportPresenter view's
 * getCurrentMonthBillList method.
 */
package app.presenter2;

import com.talromex.entity.mvpResponse.MonthBillList;

import io.reactivex.functions.Consumer;

class CurrentMonthBillConsumer implements Consumer<MonthBillList> {
    final CheckReportPresenter presenter;

    CurrentMonthBillConsumer(CheckReportPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(MonthBillList monthBillList) {
        presenter.view.getCurrentMonthBillList(monthBillList);
    }
}
