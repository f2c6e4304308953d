package com.talromex.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The page dots: one dot a page, the current page's dot drawn selected. */
@RunWith(RobolectricTestRunner.class)
public class IndicatorViewTest {

    /**
     * Drawable resource ids of the two dot states. They must equal the generated R values and
     * change when resources are regenerated.
     */
    private static final int SELECTED = 2131165311;
    private static final int PLAIN = 2131165310;

    private static int art(View dot) {
        return shadowOf(dot.getBackground()).getCreatedFromResId();
    }

    @Test
    public void movingToAPageSelectsItsDotAndClearsTheOldOne() {
        IndicatorView dots = new IndicatorView(RuntimeEnvironment.getApplication());
        // A new count starts with the first dot selected.
        dots.setCount(3);
        assertEquals(3, dots.getChildCount());
        assertEquals(SELECTED, art(dots.getChildAt(0)));
        assertEquals(PLAIN, art(dots.getChildAt(2)));

        dots.setSelected(0, 2);
        assertEquals(PLAIN, art(dots.getChildAt(0)));
        assertEquals(SELECTED, art(dots.getChildAt(2)));
    }
}
