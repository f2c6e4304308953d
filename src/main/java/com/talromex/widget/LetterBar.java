/*
 * Vertical index bar that draws A to Z and "#" evenly down its padded height. A touch converts the
 * y position to a slot index and highlights that letter. While the finger is down or moving, the
 * listener gets onLetterChanged and a background fill is drawn. On up or cancel it gets
 * onLetterReleased and the highlight clears. Colours and text size come from the LetterBar
 * styleable by index.
 */
package com.talromex.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.eric.letterbar.R;

public class LetterBar extends View {
    private static final String[] LETTERS = new String[] {"A", "B", "C", "D", "E",
            "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R",
            "S", "T", "U", "V", "W", "X", "Y", "Z", "#" };

    private final Paint paint;
    private int textColor = 0xff000000;
    private int highlightColor = 0xffff0000;
    private int backgroundColor = 0x00000000;
    private float textSize = spToPx(14);

    /**
     * -1 means no letter is highlighted; it is reset to -1 on release.
     */
    private int selectedIndex = -1;
    private boolean touching = false;
    private OnLetterChangeListener listener;

    public LetterBar(Context context) {
        this(context, null);
    }

    public LetterBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LetterBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.LetterBar);
        if (a != null) {
            // Index 1 is the text colour, 3 the highlight, 0 the text size and 2 the background.
            textColor = a.getColor(1, textColor);
            highlightColor = a.getColor(3, highlightColor);
            textSize = a.getDimensionPixelSize(0, (int)textSize);
            backgroundColor = a.getColor(2, backgroundColor);
            a.recycle();
        }
        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(textColor);
        paint.setTextSize(textSize);
        paint.setAntiAlias(true);
    }

    private float spToPx(int sp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (touching) {
            paint.setColor(backgroundColor);
            canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
        }

        final int height = getHeight() - getPaddingTop() - getPaddingBottom();
        // Integer division leaves any remainder unused at the bottom; a height of 540 gives 27
        // slots of 20 px.
        final int singleHeight = height / LETTERS.length;

        final Paint.FontMetricsInt fontMetricsInt = paint.getFontMetricsInt();
        // Moves the baseline so the glyph box is centred in its slot. With top -20 and bottom 5,
        // offset = 25/2 - 5 = 7 px below the slot centre.
        final int offset = (fontMetricsInt.bottom - fontMetricsInt.top) / 2 - fontMetricsInt.bottom;

        for (int i = 0; i < LETTERS.length; i++) {
            // The colour is set again for every letter because the background fill above changes
            // the shared paint.
            final float xPos = getWidth() / 2 - paint.measureText(LETTERS[i]) / 2;
            final int yPos = getPaddingTop() + (singleHeight * i) + (singleHeight / 2) + offset;

            if (selectedIndex == i) {
                paint.setColor(highlightColor);
                canvas.drawText(LETTERS[i], xPos, yPos, paint);
            } else {
                paint.setColor(textColor);
                canvas.drawText(LETTERS[i], xPos, yPos, paint);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The width is the measured width of "M" plus horizontal padding.
        setMeasuredDimension(getPaddingLeft() + getPaddingRight() + (int)paint.measureText("M"), heightMeasureSpec);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        final int height = getHeight() - getPaddingTop() - getPaddingBottom();
        // With a height of 540, no top padding and y = 100, this is 100/540*27 = 5, which is "F".
        // Touches above or below the bar are clamped to the first or last slot.
        selectedIndex = (int)((event.getY() - getPaddingTop()) / height * LETTERS.length);

        if (selectedIndex < 0) {
            selectedIndex = 0;
        }
        if (selectedIndex >= LETTERS.length) {
            selectedIndex = LETTERS.length - 1;
        }

        // Taken before the switch, so the release callback reports the letter under the finger
        // before selectedIndex returns to -1.
        final String selectedLetter = LETTERS[selectedIndex];
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                touching = true;
                if (listener != null && !TextUtils.isEmpty(selectedLetter)) {
                    listener.onLetterChanged(selectedLetter);
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                selectedIndex = -1;
                touching = false;
                if (listener != null) {
                    listener.onLetterReleased(selectedLetter);
                }
                invalidate();
                return true;
            // Consumes every other action too, so the view keeps receiving the rest of the
            // gesture.
            default:
                return true;
        }
    }

    public void setOnLetterChangeListener(final OnLetterChangeListener listener) {
        this.listener = listener;
    }

    public interface OnLetterChangeListener {
        void onLetterChanged(final String letter);
        void onLetterReleased(final String letter);
    }
}
