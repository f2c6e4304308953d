package com.talromex.widget;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The letter index bar: touching it reports the letter under the finger, and the letter let go. */
@RunWith(RobolectricTestRunner.class)
public class LetterBarTest {

    private static void touch(LetterBar bar, int action, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, 5, y, 0);
        bar.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void touchingALetterReportsItAndBelowTheEndReportsTheLast() {
        LetterBar bar = new LetterBar(RuntimeEnvironment.getApplication());
        bar.layout(0, 0, 20, 270); // 27 rows of 10 px: A..Z, #
        final List<String> events = new ArrayList<>();
        bar.setOnLetterChangeListener(new LetterBar.OnLetterChangeListener() {
            @Override public void onLetterChanged(String letter) { events.add("changed " + letter); }
            @Override public void onLetterReleased(String letter) { events.add("released " + letter); }
        });

        // y 25 lies in row 25 / 10 = 2, the third letter, C.
        touch(bar, MotionEvent.ACTION_DOWN, 25);
        // y 400 is below the 270 px bar, so it clamps to the last row, #.
        touch(bar, MotionEvent.ACTION_MOVE, 400);
        // Lifting reports the last letter without repeating "changed", since the letter didn't
        // change.
        touch(bar, MotionEvent.ACTION_UP, 400);

        assertEquals("[changed C, changed #, released #]", events.toString());
    }
}
