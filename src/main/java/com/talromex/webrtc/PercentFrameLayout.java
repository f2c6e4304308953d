/*
 * Places children inside one frame rectangle whose position and size are percentages of this view,
 * and centres each child that is not gone in that frame. onMeasure takes the size offered by the
 * parent and limits each child to the frame size. onLayout then computes the frame and centres
 * every child by its measured size. With the default percentages the frame covers the whole view.
 */
package com.talromex.webrtc;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class PercentFrameLayout extends ViewGroup {
   /**
    * Whole-number percentages of this view's size. Every constructor sets left and top to 0 and
    * width and height to 100.
    */
   private int heightPercent;
   private int leftPercent;
   private int topPercent;
   private int widthPercent;

   public PercentFrameLayout(Context context) {
      super(context);
      this.leftPercent = 0;
      this.topPercent = 0;
      this.widthPercent = 100;
      this.heightPercent = 100;
   }

   public PercentFrameLayout(Context context, AttributeSet attrs) {
      super(context, attrs);
      this.leftPercent = 0;
      this.topPercent = 0;
      this.widthPercent = 100;
      this.heightPercent = 100;
   }

   public PercentFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
      this.leftPercent = 0;
      this.topPercent = 0;
      this.widthPercent = 100;
      this.heightPercent = 100;
   }

   protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
      int width = right - left;
      int height = bottom - top;
      // Integer arithmetic truncates, so 50 percent of a 333-pixel width gives 166. With the
      // defaults, a 1000x600 view gets a 1000x600 frame.
      int frameWidth = this.widthPercent * width / 100;
      int frameHeight = this.heightPercent * height / 100;
      int frameLeft = left + this.leftPercent * width / 100;
      int frameTop = top + this.topPercent * height / 100;

      for(int index = 0; index < this.getChildCount(); ++index) {
         View child = this.getChildAt(index);
         // 8 is View.GONE. Gone children get no position, while invisible children are still laid
         // out.
         if(child.getVisibility() != 8) {
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            // Centring offset within the frame. For a frame at 0,0 of 1000x600 and a 400x300
            // child, the offsets are 300 and 150, so the child spans 300 to 700 across. A child
            // wider than the frame gets a negative offset and overhangs both sides equally.
            int offsetX = (frameWidth - childWidth) / 2;
            int offsetY = (frameHeight - childHeight) / 2;
            child.layout(frameLeft + offsetX, frameTop + offsetY, frameLeft + offsetX + childWidth, frameTop + offsetY + childHeight);
         }
      }

   }

   protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
      // getDefaultSize returns the spec size for AT_MOST and EXACTLY specs. The 1073741824 below
      // is MeasureSpec.EXACTLY.
      int width = getDefaultSize(Integer.MAX_VALUE, widthMeasureSpec);
      int height = getDefaultSize(Integer.MAX_VALUE, heightMeasureSpec);
      this.setMeasuredDimension(MeasureSpec.makeMeasureSpec(width, 1073741824), MeasureSpec.makeMeasureSpec(height, 1073741824));
      // Integer.MIN_VALUE is MeasureSpec.AT_MOST, so each child may be at most the frame size. For
      // example, a child may be at most 500 pixels wide in a 1000-pixel view at 50 percent width.
      int childWidthSpec = MeasureSpec.makeMeasureSpec(width * this.widthPercent / 100, Integer.MIN_VALUE);
      int childHeightSpec = MeasureSpec.makeMeasureSpec(height * this.heightPercent / 100, Integer.MIN_VALUE);

      for(int index = 0; index < this.getChildCount(); ++index) {
         View child = this.getChildAt(index);
         if(child.getVisibility() != 8) {
            child.measure(childWidthSpec, childHeightSpec);
         }
      }

   }

   /**
    * Returning false shows pressed state on children at once, since this container does not
    * scroll.
    */
   public boolean shouldDelayChildPressedState() {
      return false;
   }
}
