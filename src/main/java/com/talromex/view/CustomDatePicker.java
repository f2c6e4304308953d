package com.talromex.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * 年、月两列滚轮的选择对话框，年份范围取自 [开始时间, 结束时间]（yyyy-MM-dd HH:mm）。
 * 确定时把选中月份的时间（yyyy-MM-dd HH:mm）交给 ResultHandler；“清除”先告诉 CancelCallback，再让 ResultHandler 取消。
 */
public class CustomDatePicker {

    /** 选中结果。 */
    public interface ResultHandler {
        void handle(String time);

        void cancel();
    }

    /** 点了“清除”。 */
    public interface CancelCallback {
        void onCancel();
    }

    private static final String FORMAT = "yyyy-MM-dd HH:mm";

    final ResultHandler resultHandler;
    CancelCallback cancelCallback;
    final Dialog datePickerDialog;
    final Calendar selectedCalendar = Calendar.getInstance();
    private final Calendar startCalendar = Calendar.getInstance();
    private final Calendar endCalendar = Calendar.getInstance();

    int selectedYear;
    int selectedMonth;

    private final TextView titleText;
    private final DatePickerView yearPicker;
    private final DatePickerView monthPicker;

    public CustomDatePicker(Context context, ResultHandler resultHandler, String startDate, String endDate) {
        this.resultHandler = resultHandler;
        SimpleDateFormat format = new SimpleDateFormat(FORMAT, Locale.CHINA);
        try {
            startCalendar.setTime(format.parse(startDate.trim()));
            endCalendar.setTime(format.parse(endDate.trim()));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        LinearLayout bar = new LinearLayout(context);
        TextView clearText = CustomDateALLPicker.button(context, "清除");
        titleText = CustomDateALLPicker.button(context, "");
        TextView confirmText = CustomDateALLPicker.button(context, "确定");
        bar.addView(clearText, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(titleText, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 2));
        bar.addView(confirmText, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        content.addView(bar);

        LinearLayout wheels = new LinearLayout(context);
        int height = (int) (200 * context.getResources().getDisplayMetrics().density);
        yearPicker = CustomDateALLPicker.wheel(context, wheels, height, new DatePickerYearListener(this));
        monthPicker = CustomDateALLPicker.wheel(context, wheels, height, new DatePickerMonthListener(this));
        content.addView(wheels);

        datePickerDialog = CustomDateALLPicker.bottomDialog(context, content);
        datePickerDialog.setOnCancelListener(new DatePickerCancelListener(this));
        clearText.setOnClickListener(new DatePickerConfirmOkListener(this));
        confirmText.setOnClickListener(new DatePickerConfirmListener(this));
    }

    public void setTitle(String title) {
        titleText.setText(title);
    }

    public void setCancelCallback(CancelCallback cancelCallback) {
        this.cancelCallback = cancelCallback;
    }

    /** 滚轮到头后是否循环。 */
    public void setIsLoop(boolean loop) {
        yearPicker.setIsLoop(loop);
        monthPicker.setIsLoop(loop);
    }

    /** 以给定时间（yyyy-MM-dd HH:mm，认不出则为现在）所在的年月为选中值弹出。 */
    public void show(String time) {
        selectedCalendar.setTime(Calendar.getInstance().getTime());
        if (time != null) {
            try {
                selectedCalendar.setTime(new SimpleDateFormat(FORMAT, Locale.CHINA).parse(time.trim()));
            } catch (ParseException e) {
                // stays at now
            }
        }
        List<String> years = CustomDateALLPicker.range(startCalendar.get(Calendar.YEAR), endCalendar.get(Calendar.YEAR));
        List<String> months = CustomDateALLPicker.range(1, 12);
        selectedYear = selectedCalendar.get(Calendar.YEAR);
        selectedMonth = selectedCalendar.get(Calendar.MONTH);
        yearPicker.setData(years);
        yearPicker.setSelected(String.valueOf(selectedYear));
        monthPicker.setData(months);
        monthPicker.setSelected(months.get(selectedMonth));
        datePickerDialog.show();
    }
}
