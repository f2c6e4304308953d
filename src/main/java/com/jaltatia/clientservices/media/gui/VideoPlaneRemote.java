/*
 * Shows the remote party's video inside this plane, scaled to fit the plane's bounds with its
 * aspect ratio kept and centred, and turns touches on it into VideoPlaneListener events. When the
 * attached VideoLayerRemote reports a frame size, the report is moved to the main thread, the
 * aspect ratio is updated and the video rectangle is recomputed and pushed to the layer with
 * setBounds; bounds and position changes recompute it too. Drawing and surface events are
 * forwarded to the layer, and the last surface size is kept so a layer attached later still
 * receives it. Touches pass through the gesture detector, whose callbacks turn points into
 * percentages of the video rectangle.
 */
package com.jaltatia.clientservices.media.gui;

import android.content.Context;
import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.MotionEvent;

/**
* This is a special kind of plane that can be used to display video received from the remote party (has more properties than a regular video plane)
*/
public class VideoPlaneRemote extends Plane
{
    protected VideoLayerRemote m_remoteVideoLayer;
    protected VideoPlaneListener m_videoPlaneListener;
    
    /**
     * Set on each ACTION_DOWN to the handler that claimed the gesture; while it is null, the rest
     * of that gesture is ignored.
     */
    private Touchable m_touchable = null;
    

    /**
     * Plane gesture listener
     */
    private PlaneGestureListener m_planeGestureListener = new PlaneGestureAdapter()
    {
        // Gives the touch as a percentage of the video rectangle with y measured from the bottom,
        // or null when no video size is known yet or the touch falls outside the video. Example:
        // rectangle at (0,0) sized 200x100 and a touch at (50,20) gives (25,80).
        private Point getNormalizedPoint(MotionEvent event)
        {
            Point result = null;
            if (m_remoteVideoWidth > 0 && m_remoteVideoHeight > 0)
            {
                int x = Math.round(100.f * (event.getX() - m_remoteVideoX) / m_remoteVideoWidth);
                int y = Math.round(100.f * (event.getY() - m_remoteVideoY) / m_remoteVideoHeight);
                // Touches in the letterbox bars around the video fail this check, so they produce
                // no tap or drag event.
                if (x >= 0 && x <= 100 && y >= 0 && y <= 100)
                    result = new Point(x, 100 - y);
            }
            return result;
        }

        @Override
        public boolean onDoubleTap(MotionEvent event)
        {
            Point normalizedPoint = getNormalizedPoint(event);
            if (normalizedPoint != null && m_videoPlaneListener != null)
                m_videoPlaneListener.onVideoPlaneDoubleTap(normalizedPoint);
            return true;
        }

        @Override
        public boolean onDown(MotionEvent event)
        {
            return true;
        }

        @Override
        public void onLongPress(MotionEvent event)
        {
            if (m_videoPlaneListener != null)
                m_videoPlaneListener.onVideoPlaneLongPress();
        }

        @Override
        public void onScrollEnded(MotionEvent downEvent, MotionEvent endEvent)
        {
            // A drag is reported only when both its start and its end lie inside the video
            // rectangle.
            Point normalizedDownPoint = getNormalizedPoint(downEvent);
            if (normalizedDownPoint != null)
            {
                Point normalizedEndPoint = getNormalizedPoint(endEvent);
                if (normalizedEndPoint != null)
                {
                    if (m_videoPlaneListener != null)
                        m_videoPlaneListener.onVideoPlaneDragAndDrop(normalizedDownPoint, normalizedEndPoint);
                }
            }
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent event)
        {
            if (m_videoPlaneListener != null)
                m_videoPlaneListener.onVideoPlaneSingleTap();
            return true;
        }
    };

    private PlaneGestureDetector m_planeGestureDetector;
    
    /**
     * Bound to the main looper so that posted work runs on the main thread, whatever thread posts
     * it.
     */
    protected Handler m_mainHandler = new Handler(Looper.getMainLooper());
    
    /**
     * Remote video layer listener
     */
    protected VideoLayerListener m_remoteVideoLayerListener = new VideoLayerListener()
    {
        @Override
        public void onVideoFrameSizeChanged(final int width, final int height)
        {
            // Posting means the size change runs on the main thread, not on the thread that calls
            // the listener.
            m_mainHandler.post(new Runnable()
            {
                @Override
                public void run()
                {
                    Log.d("VideoLayerRemote", "onVideoFrameSizeChanged(" + width + ", " + height + ")");
                    setRemoteVideoSize(width, height);
                }
            });
        }
    };

    /**
     * Assumed to be 16:9 until the first frame size arrives, so the video rectangle can be laid
     * out before any video is received.
     */
    protected float m_remoteVideoAspectRatio = 16.f / 9.f;
    protected int m_remoteVideoX = 0;
    protected int m_remoteVideoY = 0;
    /**
     * These stay zero until setRemoteVideoRect runs, and getNormalizedPoint ignores touches until
     * then.
     */
    protected int m_remoteVideoWidth = 0;
    protected int m_remoteVideoHeight = 0;
    
    protected int m_surfaceWidth = 0;
    protected int m_surfaceHeight = 0;

    /**
     * VideoPlaneRemote constructor
     */
    public VideoPlaneRemote(Context context)
    {
        // The detector calls back into m_planeGestureListener, so touch handling works from
        // construction on.
        m_planeGestureDetector = new PlaneGestureDetector(context, m_planeGestureListener);
    }
     
    @Override
    protected synchronized void onBoundsChanged()
    {
        setRemoteVideoRect();
    }

    /**
     * draw remote video on current GLSurface
     */
    @Override
    public synchronized void onDrawFrame(double interval)
    {
        if (m_remoteVideoLayer != null)
            m_remoteVideoLayer.onDrawFrame(interval);
    }

    @Override
    protected synchronized void onPositionChanged()
    {
        setRemoteVideoRect();
    }

    /**
     * store the new surface size and pass it to the remote video layer
     */
    @Override
    public synchronized void onSurfaceChanged(int width, int height)
    {
        // Kept so that setRemoteVideoLayer can give a layer attached later the current surface
        // size.
        m_surfaceWidth = width;
        m_surfaceHeight = height;

        if (m_remoteVideoLayer != null)
            m_remoteVideoLayer.onSurfaceChanged(width, height);
    }

    /**
     * pass surface creation to the remote video layer
     */
    @Override
    public synchronized void onSurfaceCreated()
    {
        if (m_remoteVideoLayer != null)
            m_remoteVideoLayer.onSurfaceCreated();
    }

    @Override
    protected synchronized void onVisibilityChanged()
    {
        // no action
    }

    /**
     * Forward touch event to touch controls
     */
    @Override
    public boolean onTouchEvent(double currentTime, MotionEvent event, int index)
    {
        boolean result = false;
        // Only a down event can choose the handler; moves and ups go to whichever handler claimed
        // that down, or are dropped.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN)
        {
            if (m_planeGestureDetector.onTouchEvent(currentTime, event, index))
            {
                m_touchable = m_planeGestureDetector;
                result = true;
            }
            else
                m_touchable = null;
        }
        else if (m_touchable != null)
            result = m_touchable.onTouchEvent(currentTime, event, index);
        return result;
    }

    /**
     * Set remote video layer
     */
    public synchronized void setRemoteVideoLayer(VideoLayerRemote remoteVideoLayer)
    {
        // unset old remote video layer
        if (m_remoteVideoLayer != null)
            m_remoteVideoLayer.setListener(null);
        
        // initialize the new remote video layer
        if (remoteVideoLayer != null)
        {
            // The layer may be attached after the surface was sized, so it gets the stored size
            // here; before any surface size exists this step is skipped.
            if (m_surfaceWidth > 0 && m_surfaceHeight > 0)
                remoteVideoLayer.onSurfaceChanged(m_surfaceWidth, m_surfaceHeight);
            remoteVideoLayer.setListener(m_remoteVideoLayerListener);
        }
        
        // set new remote video layer
        m_remoteVideoLayer = remoteVideoLayer;
    }
    
    protected synchronized void setRemoteVideoRect()
    {
        m_remoteVideoWidth = m_boundsWidth;
        m_remoteVideoHeight = m_boundsHeight;
        // Fits the video inside the bounds: if the video is narrower than the bounds, the height
        // is kept and the width shrunk, otherwise the reverse. Example: bounds 1000x500 with
        // m_boundsAspectRatio 2.0 and video 16:9 give a width of 889 and a height of 500.
        if (m_remoteVideoAspectRatio < m_boundsAspectRatio)
            m_remoteVideoWidth = Math.round(m_remoteVideoHeight * m_remoteVideoAspectRatio);
        else
            m_remoteVideoHeight = Math.round(m_remoteVideoWidth / m_remoteVideoAspectRatio);
        // Centres the video; in the example above x is m_boundsX plus (1000 - 889) / 2, which is
        // 55.
        m_remoteVideoX = m_boundsX + (m_boundsWidth - m_remoteVideoWidth) / 2;
        m_remoteVideoY = m_boundsY + (m_boundsHeight - m_remoteVideoHeight) / 2;
        
        // With no layer attached, only the rectangle used for touches is updated.
        if (m_remoteVideoLayer != null)
            m_remoteVideoLayer.setBounds(m_remoteVideoX, m_remoteVideoY, m_remoteVideoWidth, m_remoteVideoHeight);
    }
    
    /**
     * Set remote video size
     */
    public synchronized void setRemoteVideoSize(int newWidth, int newHeight)
    {
        int width = newWidth;
        int height = newHeight;
        // calculate new video aspect ratio
        m_remoteVideoAspectRatio = (float) width / height;
        
        // Treat 11:9 frames as 4:3
        if (m_remoteVideoAspectRatio == 1760.f / 1440.f)
        {
            // A 176x144 frame has ratio 11:9, so here width becomes 176 * 12 / 11 = 192, and
            // 192x144 is 4:3.
            m_remoteVideoAspectRatio = 4.f / 3.f;
            width = width * 12 / 11;
        }
        
        // The listener receives the width after any 4:3 correction, not the raw frame width.
        if (m_videoPlaneListener != null)
            m_videoPlaneListener.onVideoPlaneSize(width, height);

        setRemoteVideoRect();
    }
    
    /**
     * Set @ref VideoPlaneListener so that important video plane events can be handled.
     */
    public synchronized void setVideoPlaneListener(VideoPlaneListener videoPlaneListener)
    {
        m_videoPlaneListener = videoPlaneListener;
    }
}
