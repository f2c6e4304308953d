package com.talromex.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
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
        TextView clearText = button(context, "清除");
        titleText = button(context, "");
        TextView confirmText = button(context, "确定");
        bar.addView(clearText, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(titleText, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 2));
        bar.addView(confirmText, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        content.addView(bar);

        LinearLayout wheels = new LinearLayout(context);
        int height = (int) (200 * context.getResources().getDisplayMetrics().density);
        yearPicker = new DatePickerView(context);
        yearPicker.setOnSelectListener(new DatePickerYearListener(this));
        wheels.addView(yearPicker, new LinearLayout.LayoutParams(0, height, 1));
        monthPicker = new DatePickerView(context);
        monthPicker.setOnSelectListener(new DatePickerMonthListener(this));
        wheels.addView(monthPicker, new LinearLayout.LayoutParams(0, height, 1));
        content.addView(wheels);

        datePickerDialog = new Dialog(context);
        datePickerDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        datePickerDialog.setContentView(content);
        Window window = datePickerDialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        datePickerDialog.setOnCancelListener(new DatePickerCancelListener(this));
        clearText.setOnClickListener(new DatePickerConfirmOkListener(this));
        confirmText.setOnClickListener(new DatePickerConfirmListener(this));
    }

    private static TextView button(Context context, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        return view;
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
        List<String> years = new ArrayList<>();
        for (int y = startCalendar.get(Calendar.YEAR); y <= endCalendar.get(Calendar.YEAR); y++) {
            years.add(String.valueOf(y));
        }
        List<String> months = new ArrayList<>();
        for (int m = 1; m <= 12; m++) {
            months.add(m < 10 ? "0" + m : String.valueOf(m));
        }
        selectedYear = selectedCalendar.get(Calendar.YEAR);
        selectedMonth = selectedCalendar.get(Calendar.MONTH);
        yearPicker.setData(years);
        yearPicker.setSelected(String.valueOf(selectedYear));
        monthPicker.setData(months);
        monthPicker.setSelected(months.get(selectedMonth));
        datePickerDialog.show();
    }
}
