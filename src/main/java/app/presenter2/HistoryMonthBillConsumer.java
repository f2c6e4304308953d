/*
 * Success callback for SixMonthListPresenter.querySixMonthList. It passes the received
 * HistoryMonthBillList unchanged to the presenter's view through its monthBillList method.
 */
package app.presenter2;

import com.talromex.entity.mvpResponse.HistoryMonthBillList;

import io.reactivex.functions.Consumer;

class HistoryMonthBillConsumer implements Consumer<HistoryMonthBillList> {
    final SixMonthListPresenter presenter;

    HistoryMonthBillConsumer(SixMonthListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(HistoryMonthBillList historyMonthBillList) {
        presenter.view.monthBillList(historyMonthBillList);
    }
}
