package com.talromex.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ListPickerDialogTest {

    @Test
    public void pickingAnOptionReportsItAndClosesThePopup() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final List<Object> picked = new ArrayList<Object>();
        ListPickerDialog dialog = new ListPickerDialog(activity);
        dialog.setItems("转接方式", Arrays.asList("顺振", "同振"));
        dialog.setListener(new ListPickerDialog.OnOptionSelectedListener() {
            @Override
            public void onOptionSelected(View view, String item) {
                picked.add(view);
                picked.add(item);
            }
        });
        dialog.show(activity.getWindow().getDecorView());
        // Showing the popup dims the window to alpha 0.5; the delta of 0 means an exact match.
        assertEquals(0.5f, activity.getWindow().getAttributes().alpha, 0f);

        // Clicks the second option, 同振.
        dialog.itemViews[1].performClick();

        // The listener receives the clicked view itself together with its item text.
        assertSame(dialog.itemViews[1], picked.get(0));
        assertEquals("同振", picked.get(1));
        assertFalse(dialog.popupWindow.isShowing());
        // Closing the popup restores full alpha.
        assertEquals(1f, activity.getWindow().getAttributes().alpha, 0f);
    }
}
