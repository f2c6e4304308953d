package com.talromex.widget;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import org.xmlpull.v1.XmlPullParser;

/**
 * Stand-in art: the app's button images are missing, so a button that shows by its image alone and that the code
 * shows, hides or swaps gets this image, a shape (android:drawable) with its word (android:text) over it; the word
 * goes with the image. Used from res/drawable as &lt;drawable class="com.talromex.widget.WordShapeDrawable" .../&gt;.
 */
public class WordShapeDrawable extends Drawable {

    private static final String ANDROID = "http://schemas.android.com/apk/res/android";

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Drawable shape;
    private String word = "";

    /**
     * Both attributes must be resource references. A missing one yields 0, and loading resource 0
     * throws Resources.NotFoundException. This drawable only works once inflated from XML; before
     * that, shape is null.
     */
    @Override
    public void inflate(Resources r, XmlPullParser parser, AttributeSet attrs, Resources.Theme theme) {
        shape = r.getDrawable(attrs.getAttributeResourceValue(ANDROID, "drawable", 0), theme);
        word = r.getString(attrs.getAttributeResourceValue(ANDROID, "text", 0));
        paint.setColor(Color.WHITE);
        paint.setTextAlign(Paint.Align.CENTER);
        // 10 scaled pixels, so the word follows the user's font size: with scaledDensity 2 it is
        // 20 px.
        paint.setTextSize(10 * r.getDisplayMetrics().scaledDensity);
    }

    @Override
    public int getIntrinsicWidth() {
        // Size comes from the shape alone; the word never widens the drawable.
        return shape.getIntrinsicWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return shape.getIntrinsicHeight();
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        // The shape fills the whole bounds; the word is centred on the same bounds in draw.
        shape.setBounds(bounds);
    }

    @Override
    public void draw(Canvas canvas) {
        shape.draw(canvas);
        Rect bounds = getBounds();
        // Shifting the baseline by minus (ascent + descent) / 2 centres the glyph box vertically.
        // With ascent -10 and descent 3, the baseline sits 3.5 px below centre.
        canvas.drawText(word, bounds.exactCenterX(), bounds.exactCenterY() - (paint.ascent() + paint.descent()) / 2, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        // Alpha fades both shape and word; the colour filter below tints only the shape, so the
        // word stays white.
        shape.setAlpha(alpha);
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        shape.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
