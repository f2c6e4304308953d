/*
 * A chart axis formatter that treats each x value as an index into the fragment's dailyBills and
 * labels it with that bill's formatted date.
 */
package com.talromex.cloud.home_page.manager;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.talromex.util.DateUtil;

class DateAxisFormatter implements IAxisValueFormatter {

    final CheckReportFragment fragment;

    DateAxisFormatter(CheckReportFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        // The cast truncates, so 2.7 labels bill 2.
        return DateUtil.formatBillDate(fragment.
                dailyBills.get((int) value).
                getDate());
    }

}
