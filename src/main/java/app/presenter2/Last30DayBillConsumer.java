/*
 * Success callback for a CheckReportPresenter request. It passes the received LastThirtyBillList
 * unchanged to the presenter's view through getLast30DayBillList.
 */
package app.presenter2;

import com.talromex.entity.mvpResponse.LastThirtyBillList;

import io.reactivex.functions.Consumer;

class Last30DayBillConsumer implements Consumer<LastThirtyBillList> {
    final CheckReportPresenter presenter;

    Last30DayBillConsumer(CheckReportPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(LastThirtyBillList lastThirtyBillList) {
        presenter.view.getLast30DayBillList(lastThirtyBillList);
    }
}
