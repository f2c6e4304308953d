package com.talromex.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The year-and-month picker: the wheels set the month handed on; "clear" tells both callbacks. */
@RunWith(RobolectricTestRunner.class)
public class CustomDatePickerTest {

    /**
     * One pass covers both paths: picking a month, then clearing with no preset value.
     */
    @Test
    public void theWheelsPickTheMonthAndClearCancels() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> results = new ArrayList<>();
        CustomDatePicker picker = new CustomDatePicker(activity, new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) {
                results.add(time);
            }

            @Override
            public void cancel() {
                results.add("cancel");
            }
        }, "1900-01-01 00:00", "2200-01-01 00:00");
        picker.setCancelCallback(new CustomDatePicker.CancelCallback() {
            @Override
            public void onCancel() {
                results.add("cleared");
            }
        });

        // Only year and month change below, so the day and time come from the value shown here.
        picker.show("2026-12-10 09:30");
        new DatePickerYearListener(picker).onValueSelected("2025");
        new DatePickerMonthListener(picker).onValueSelected("02");
        new DatePickerConfirmListener(picker).onClick(null);
        // The day goes to 01 while the time 09:30 stays: the wheels set only year and month.
        assertEquals("2025-02-01 09:30", results.get(0));

        picker.show(null);
        new DatePickerConfirmOkListener(picker).onClick(null);
        // Idling the main looper lets posted callbacks run before the order is checked.
        shadowOf(Looper.getMainLooper()).idle();
        // On clear, the cancel callback ("cleared") runs before the handler's cancel ("cancel").
        assertEquals(List.of("2025-02-01 09:30", "cleared", "cancel"), results);
    }
}
