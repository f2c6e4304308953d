package com.talromex.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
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
 * 年、月、日、时、分五列滚轮的日期时间选择对话框，可选范围为 [开始时间, 结束时间]（yyyy-MM-dd HH:mm）。
 * 某一列改了值，它后面各列的可选值按范围重排；确定时把选中的时间（yyyy-MM-dd HH:mm）交给 ResultHandler。
 */
public class CustomDateALLPicker {

    /** 选中结果。 */
    public interface ResultHandler {
        void handle(String time);

        void cancel();
    }

    private static final String FORMAT = "yyyy-MM-dd HH:mm";

    final ResultHandler resultHandler;
    final Dialog datePickerDialog;
    final Calendar selectedCalendar = Calendar.getInstance();
    private final Calendar startCalendar = Calendar.getInstance();
    private final Calendar endCalendar = Calendar.getInstance();

    int selectedYear;
    int selectedMonth;
    int selectedDay;
    int selectedHour;

    private final TextView titleText;
    private final DatePickerView yearPicker;
    private final DatePickerView monthPicker;
    private final DatePickerView dayPicker;
    private final DatePickerView hourPicker;
    private final DatePickerView minutePicker;

    public CustomDateALLPicker(Context context, ResultHandler resultHandler, String startDate, String endDate) {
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
        TextView cancelText = button(context, "取消");
        titleText = button(context, "");
        TextView confirmText = button(context, "确定");
        bar.addView(cancelText, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(titleText, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 2));
        bar.addView(confirmText, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        content.addView(bar);

        LinearLayout wheels = new LinearLayout(context);
        int wheelHeight = (int) (200 * context.getResources().getDisplayMetrics().density);
        yearPicker = wheel(context, wheels, wheelHeight, new AllPickerYearListener(this));
        monthPicker = wheel(context, wheels, wheelHeight, new AllPickerMonthListener(this));
        dayPicker = wheel(context, wheels, wheelHeight, new AllPickerDayListener(this));
        hourPicker = wheel(context, wheels, wheelHeight, new AllPickerHourListener(this));
        minutePicker = wheel(context, wheels, wheelHeight, new AllPickerMinuteListener(this));
        content.addView(wheels);

        datePickerDialog = bottomDialog(context, content);
        datePickerDialog.setOnCancelListener(new AllPickerCancelListener(this));
        cancelText.setOnClickListener(new AllPickerDismissListener(this));
        confirmText.setOnClickListener(new AllPickerConfirmListener(this));
    }

    /** 底部弹出、占满宽度的对话框（两种日期选择器共用）。 */
    static Dialog bottomDialog(Context context, View content) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(content);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return dialog;
    }

    static TextView button(Context context, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        return view;
    }

    static DatePickerView wheel(Context context, LinearLayout parent, int height,
                                DatePickerView.ScrollValueListener listener) {
        DatePickerView view = new DatePickerView(context);
        view.setOnSelectListener(listener);
        parent.addView(view, new LinearLayout.LayoutParams(0, height, 1));
        return view;
    }

    public void setTitle(String title) {
        titleText.setText(title);
    }

    /** 是否显示时、分两列。 */
    public void setShowTime(boolean show) {
        int visibility = show ? android.view.View.VISIBLE : android.view.View.GONE;
        hourPicker.setVisibility(visibility);
        minutePicker.setVisibility(visibility);
    }

    /** 滚轮到头后是否循环。 */
    public void setScrollable(boolean loop) {
        yearPicker.setIsLoop(loop);
        monthPicker.setIsLoop(loop);
        dayPicker.setIsLoop(loop);
        hourPicker.setIsLoop(loop);
        minutePicker.setIsLoop(loop);
    }

    /** 以给定时间（yyyy-MM-dd HH:mm 或 yyyy-MM-dd，认不出则为现在）为选中值弹出。 */
    public void show(String time) {
        selectedCalendar.setTime(Calendar.getInstance().getTime());
        if (time != null) {
            for (String pattern : new String[]{FORMAT, "yyyy-MM-dd"}) {
                try {
                    selectedCalendar.setTime(new SimpleDateFormat(pattern, Locale.CHINA).parse(time.trim()));
                    break;
                } catch (ParseException e) {
                    // try the next pattern
                }
            }
        }
        if (selectedCalendar.before(startCalendar)) {
            selectedCalendar.setTime(startCalendar.getTime());
        } else if (selectedCalendar.after(endCalendar)) {
            selectedCalendar.setTime(endCalendar.getTime());
        }
        List<String> years = range(startCalendar.get(Calendar.YEAR), endCalendar.get(Calendar.YEAR));
        yearPicker.setData(years);
        selectedYear = selectedCalendar.get(Calendar.YEAR);
        yearPicker.setSelected(String.valueOf(selectedYear));
        updateMonthList();
        datePickerDialog.show();
    }

    static List<String> range(int from, int to) {
        List<String> values = new ArrayList<>();
        for (int i = from; i <= to; i++) {
            values.add(i < 10 ? "0" + i : String.valueOf(i));
        }
        return values;
    }

    private boolean atStart(int... fields) {
        for (int field : fields) {
            if (selectedCalendar.get(field) != startCalendar.get(field)) {
                return false;
            }
        }
        return true;
    }

    private boolean atEnd(int... fields) {
        for (int field : fields) {
            if (selectedCalendar.get(field) != endCalendar.get(field)) {
                return false;
            }
        }
        return true;
    }

    /** 重排一列：可选值为 [from, to]，选中值超出时取最近的一端。 */
    private int refresh(DatePickerView picker, int field, int from, int to, int offset) {
        picker.setData(range(from + offset, to + offset));
        int value = Math.min(Math.max(selectedCalendar.get(field), from), to);
        selectedCalendar.set(field, value);
        picker.setSelected(range(value + offset, value + offset).get(0));
        return value;
    }

    void updateMonthList() {
        int from = atStart(Calendar.YEAR) ? startCalendar.get(Calendar.MONTH) : 0;
        int to = atEnd(Calendar.YEAR) ? endCalendar.get(Calendar.MONTH) : 11;
        int day = selectedCalendar.get(Calendar.DAY_OF_MONTH);
        selectedCalendar.set(Calendar.DAY_OF_MONTH, 1);
        selectedMonth = refresh(monthPicker, Calendar.MONTH, from, to, 1);
        selectedCalendar.set(Calendar.DAY_OF_MONTH, Math.min(day, selectedCalendar.getActualMaximum(Calendar.DAY_OF_MONTH)));
        monthPicker.post(new AllPickerDaysRefreshTask(this));
    }

    void updateDayList() {
        int from = atStart(Calendar.YEAR, Calendar.MONTH) ? startCalendar.get(Calendar.DAY_OF_MONTH) : 1;
        int to = atEnd(Calendar.YEAR, Calendar.MONTH) ? endCalendar.get(Calendar.DAY_OF_MONTH)
                : selectedCalendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        selectedDay = refresh(dayPicker, Calendar.DAY_OF_MONTH, from, to, 0);
        dayPicker.post(new AllPickerRefreshTask(this));
    }

    void updateHourList() {
        boolean start = atStart(Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH);
        boolean end = atEnd(Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH);
        selectedHour = refresh(hourPicker, Calendar.HOUR_OF_DAY, start ? startCalendar.get(Calendar.HOUR_OF_DAY) : 0,
                end ? endCalendar.get(Calendar.HOUR_OF_DAY) : 23, 0);
        hourPicker.post(new AllPickerUpdateTask(this));
    }

    void updateMinuteList() {
        boolean start = atStart(Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH, Calendar.HOUR_OF_DAY);
        boolean end = atEnd(Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH, Calendar.HOUR_OF_DAY);
        refresh(minutePicker, Calendar.MINUTE, start ? startCalendar.get(Calendar.MINUTE) : 0,
                end ? endCalendar.get(Calendar.MINUTE) : 59, 0);
    }

    /** 选中的日期变了（年、月、日）：标题不变，选中值已在 selectedCalendar 中。 */
    void onDateChanged() {
        selectedYear = selectedCalendar.get(Calendar.YEAR);
        selectedMonth = selectedCalendar.get(Calendar.MONTH);
        selectedDay = selectedCalendar.get(Calendar.DAY_OF_MONTH);
    }
}
