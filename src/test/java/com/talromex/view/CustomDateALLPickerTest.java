package com.talromex.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The year-to-minute date picker: wheels keep the choice inside its range, confirm hands the time on, cancel says so. */
@RunWith(RobolectricTestRunner.class)
public class CustomDateALLPickerTest {

    /**
     * Handed-on times in order, with "cancel" for each cancellation.
     */
    private final List<String> results = new ArrayList<>();
    private CustomDateALLPicker picker;

    @Before
    public void open() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The range runs from the given start to 2020-03-10 08:00.
        picker = new CustomDateALLPicker(activity, new CustomDateALLPicker.ResultHandler() {
            @Override
            public void handle(String time) {
                results.add(time);
            }

            @Override
            public void cancel() {
                results.add("cancel");
            }
        }, "2020-01-15 10:30   10000000000", "2020-03-10 08:00");
        picker.show("2020-01-20 09:00");
        // The dialog appears through the main looper, so each show and wheel change is followed by
        // idle().
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void confirm() {
        // Confirm is driven through its listener directly, with no view.
        new AllPickerConfirmListener(picker).onClick(null);
    }

    @Test
    public void confirmHandsOnThePickedTimeAndLaterWheelsFollowTheRange() {
        confirm();
        assertEquals("2020-01-20 09:00", results.get(0));
        assertTrue(!picker.datePickerDialog.isShowing());

        picker.show("2020-01-20 09:00");
        idle();
        // After switching to March, the day resets to 01 and the time stays 09:00.
        new AllPickerMonthListener(picker).onValueSelected("03");
        idle();
        confirm();
        assertEquals("2020-03-01 09:00", results.get(1));

        picker.show("2020-03-01 09:00");
        idle();
        // On the last day, 09:00 would be past the range end, so the time falls back to 08:00.
        new AllPickerDayListener(picker).onValueSelected("10");
        idle();
        confirm();
        assertEquals("2020-03-10 08:00", results.get(2)); // the last day ends at 08:00
    }

    @Test
    public void aTimeOutsideTheRangeStartsAtItsEdgeAndCancellingReportsIt() {
        // A time before the range opens at its start, 2020-01-15 10:30.
        picker.show("2019-06-01 12:00");
        idle();
        confirm();
        assertEquals("2020-01-15 10:30", results.get(0));

        // show(null) still opens the picker; cancelling it calls the handler's cancel().
        picker.show(null);
        idle();
        picker.datePickerDialog.cancel();
        idle();
        assertEquals("cancel", results.get(1));
    }
}
