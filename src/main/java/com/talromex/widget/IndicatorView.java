/*
 * Draws a horizontal row of small dot views for a page indicator. setCount rebuilds the row and
 * marks dot 0 with the selected background. setSelected moves the selection by swapping two
 * backgrounds. Dot size and spacing are converted from dp once, in the constructor, and setCount
 * must run before setSelected because it creates the dot list.
 */
package com.talromex.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.talromex.util.ScreenUtils;

import java.util.ArrayList;

public class IndicatorView extends LinearLayout{
    private Context context;

    /**
     * Changing these dp values after construction has no effect, since the pixel sizes are
     * computed only in the constructor.
     */
    private int dotSizeDp = 6;
    private int dotSize;
    private int dotSpacingDp = 15;
    private int dotSpacing;
    private ArrayList<View> dots;

    public IndicatorView(Context context) {
        this(context, null);
    }

    public IndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;

        dotSize = ScreenUtils.dpToPx(context, dotSizeDp);
        dotSpacing = ScreenUtils.dpToPx(context, dotSpacingDp);
    }

    /**
     * Removes the old children first, and a count of 0 leaves the row empty. Spacing is a left
     * margin on every dot except the first, so with count 3 the row is 6+15+6+15+6 = 48 dp wide.
     */
    public void setCount(int count) {
        dots = new ArrayList<View>();
        removeAllViews();

        for (int i = 0; i < count; i++) {
            View dot = new View(context);

            LayoutParams params = new LayoutParams(dotSize, dotSize);
            // Sets the margin between dots.
            if (i != 0) {
                params.leftMargin = dotSpacing;
            }

            dot.setLayoutParams(params);
            if(i==0) {
                // selected dot
                dot.setBackgroundResource(2131165311);
            } else {
                dot.setBackgroundResource(2131165310);
            }

            dots.add(dot);
            addView(dot);
        }
    }

    /**
     * Clears the dot at oldPosition and selects the dot at newPosition.
     */
    public void setSelected(int oldPosition, int newPosition) {
        // Negative or equal positions reset both to 0. Positions at or beyond the dot count make
        // ArrayList.get throw.
        if (oldPosition < 0 || newPosition < 0 || newPosition == oldPosition) {
            newPosition = oldPosition = 0;
        }

        // When both positions are 0, the later setBackgroundResource call wins, so dot 0 keeps the
        // second background.
        View oldIndicator = dots.get(oldPosition);

        // Set the new selected state.
        dots.get(newPosition).setBackgroundResource(2131165311);

        // Cancel the old selected state.
        oldIndicator.setBackgroundResource(2131165310);
    }
}
