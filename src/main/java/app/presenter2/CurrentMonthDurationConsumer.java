/*
 * Success callback for a CheckReportPresenter request. It passes the received MonthDurationInfo
 * unchanged to the presenter's view through its getCurrentMonthDurationInfo method.
 */
package app.presenter2;

import com.talromex.entity.mvpResponse.MonthDurationInfo;

import io.reactivex.functions.Consumer;

class CurrentMonthDurationConsumer implements Consumer<MonthDurationInfo> {
    final CheckReportPresenter presenter;

    CurrentMonthDurationConsumer(CheckReportPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(MonthDurationInfo monthDurationInfo) {
        presenter.view.getCurrentMonthDurationInfo(monthDurationInfo);
    }
}
