package com.talromex.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/** A wheel column: dragging up a row moves to the next value, which it reports once it has settled. */
@RunWith(RobolectricTestRunner.class)
public class DatePickerViewTest {

    private static MotionEvent touch(int action, float y) {
        long now = SystemClock.uptimeMillis();
        return MotionEvent.obtain(now, now, action, 50, y, 0);
    }

    @Test
    public void dragUpOneRowSettlesOnTheNextValueAndReportsIt() throws Exception {
        DatePickerView wheel = new DatePickerView(RuntimeEnvironment.getApplication());
        wheel.layout(0, 0, 100, 400);
        wheel.setData(Arrays.asList("2024", "2025", "2026"));
        wheel.setSelected("2024");
        String[] reported = {null};
        wheel.setOnSelectListener(value -> reported[0] = value);
        // A row is taken as 16 × scaledDensity × 2.4; at a scaledDensity of 1 that is 38.4 px.
        float row = 16 * wheel.getResources().getDisplayMetrics().scaledDensity * 2.4f;

        wheel.onTouchEvent(touch(MotionEvent.ACTION_DOWN, 300));
        // The drag covers 0.8 of a row (about 30.7 px at 38.4 px), so the settling has to finish
        // the move.
        wheel.onTouchEvent(touch(MotionEvent.ACTION_MOVE, 300 - row * 0.8f));
        wheel.onTouchEvent(touch(MotionEvent.ACTION_UP, 300 - row * 0.8f));
        // The value is reported only after the wheel settles, so this polls with real sleeps for
        // up to 5 s, idling the main looper each time.
        long end = System.currentTimeMillis() + 5000;
        while (reported[0] == null && System.currentTimeMillis() < end) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals("2025", reported[0]);
        assertEquals("2025", wheel.getSelected());
        // A moveLength of exactly 0 means the wheel came to rest on the row, not near it.
        assertEquals(0f, wheel.moveLength, 0f);
    }
}
