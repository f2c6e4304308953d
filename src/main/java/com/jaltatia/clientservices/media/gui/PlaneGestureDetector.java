/*
 * Adapts Android's GestureDetector to a plane listener, forwarding each gesture callback and
 * adding an end-of-scroll notification. onTouchEvent flips y against the surface height before
 * feeding the detector, then restores it. While a scroll runs, copies of its first and latest
 * events are kept in scrollingInfo. On ACTION_UP these copies go to onScrollEnded and are
 * recycled; a consumed fling or ACTION_CANCEL discards them without that call. Double-tap
 * callbacks go straight from the detector to the listener.
 */
package com.jaltatia.clientservices.media.gui;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;

public class PlaneGestureDetector implements GestureDetector.OnGestureListener, Touchable
{
    final GestureDetector detector;
    final PlaneGestureListener listener;
    /**
     * Null whenever no scroll is in progress; volatile makes a write on one thread visible to
     * readers on others.
     */
    volatile ScrollingInfo scrollingInfo;
    
    class ScrollingInfo
    {
        MotionEvent firstEvent;
        MotionEvent lastEvent;
        
        /**
         * Copies are taken with MotionEvent.obtain so they stay valid after the caller's events
         * are recycled; each copy must be released through recycle().
         */
        ScrollingInfo(MotionEvent firstEvent, MotionEvent lastEvent)
        {
            this.firstEvent = MotionEvent.obtain(firstEvent);
            this.lastEvent = MotionEvent.obtain(lastEvent);
        }
        
        void recycle()
        {
            this.firstEvent.recycle();
            this.lastEvent.recycle();
        }
        
        /**
         * Only the last event changes during a scroll, and the old copy is recycled before it is
         * replaced.
         */
        void update(MotionEvent lastEvent)
        {
            this.lastEvent.recycle();
            this.lastEvent = MotionEvent.obtain(lastEvent);
        }
    }
    
    public PlaneGestureDetector(Context context, PlaneGestureListener listener)
    {
        detector = new GestureDetector(context, this);
        detector.setOnDoubleTapListener(listener);
        this.listener = listener;
    }
    
    public boolean isLongpressEnabled()
    {
        return detector.isLongpressEnabled();
    }

    @Override
    public boolean onDown(MotionEvent e)
    {
        return listener.onDown(e);
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY)
    {
        // A fling the listener consumes ends the scroll without onScrollEnded, so the ACTION_UP
        // check later finds no scrollingInfo.
        boolean consumed = listener.onFling(e1, e2, velocityX, velocityY);
        if (consumed)
        {
            if (scrollingInfo != null)
            {
                scrollingInfo.recycle();
                scrollingInfo = null;
            }
        }
        return consumed;
    }

    @Override
    public void onLongPress(MotionEvent e)
    {
        listener.onLongPress(e);
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY)
    {
        // The first scroll callback of a gesture creates the record; later ones only refresh the
        // last event and keep the original first one.
        if (scrollingInfo == null)
        {
            scrollingInfo = new ScrollingInfo(e1, e2);
        }
        else
        {
            scrollingInfo.update(e2);
        }
        
        return listener.onScroll(e1, e2, distanceX, distanceY);
    }

    @Override
    public void onShowPress(MotionEvent e)
    {
        listener.onShowPress(e);
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e)
    {
        return listener.onSingleTapUp(e);
    }

    @Override
    public boolean onTouchEvent(double timestamp, MotionEvent event, int surfaceHeight)
    {
        float ox = event.getX();
        float oy = event.getY();
        
        // Puts the origin at the bottom: y 100 on a 1920-high surface becomes 1820. The original
        // location is restored afterwards because the event object belongs to the caller.
        event.setLocation(ox, surfaceHeight - oy);
        boolean consumed = detector.onTouchEvent(event);
        event.setLocation(ox, oy);
        
        // Checked after the detector has run, so a fling consumed on this same ACTION_UP has
        // already cleared it.
        if (scrollingInfo != null)
        {
            int action = event.getActionMasked();
            if (action == MotionEvent.ACTION_UP)
            {
                listener.onScrollEnded(scrollingInfo.firstEvent, scrollingInfo.lastEvent);
                scrollingInfo.recycle();
                scrollingInfo = null;
            }
            else if (action == MotionEvent.ACTION_CANCEL)
            {
                scrollingInfo.recycle();
                scrollingInfo = null;
            }
        }
        
        return consumed;
    }
    
    public void setIsLongpressEnabled(boolean isLongpressEnabled)
    {
        detector.setIsLongpressEnabled(isLongpressEnabled);
    }
}
