/*
 * Success callback for a CheckReportPresenter request. It hands the received MonthBillList
 * unchanged to the presenter's view through getCurrentMonthBillList.
 */
package app.presenter2;

import com.talromex.entity.mvpResponse.MonthBillList;

import io.reactivex.functions.Consumer;

class CurrentMonthBillConsumer2 implements Consumer<MonthBillList> {
    final CheckReportPresenter presenter;

    CurrentMonthBillConsumer2(CheckReportPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(MonthBillList monthBillList) {
        presenter.view.getCurrentMonthBillList(monthBillList);
    }
}
