/*
 * A chart axis formatter that shows values as whole numbers by truncating toward zero, so 3.9
 * shows as "3" and -0.5 as "0".
 */
package com.talromex.cloud.home_page.manager;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

class IntAxisFormatter implements IAxisValueFormatter {

    final CheckReportFragment fragment;

    IntAxisFormatter(CheckReportFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        return String.valueOf((int) value);
    }
}
