/*
 * Combines a main plane with a picture-in-picture local video layer on one surface. Surface, draw
 * and bounds events go to the main plane and then to the layer, so the video draws on top. Frame
 * size reports from the layer are posted to the main thread and reshape the inset to the video's
 * aspect ratio. Touches are routed per gesture: at ACTION_DOWN a shown inset gets the first claim
 * and the main plane the second, and later events go only to whichever took the down.
 */
package com.jaltatia.clientservices.media.gui;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.MotionEvent;

public class VideoPlaneLocal extends PipPlane
{
    private Plane m_plane;
    private Touchable m_touchable = null;

    protected Handler m_mainHandler = new Handler(Looper.getMainLooper());
    
    protected VideoLayerListener m_localVideoLayerListener = new VideoLayerListener()
    {
        @Override
        public void onVideoFrameSizeChanged(final int width, final int height)
        {
            // The size is applied on the main looper through the handler rather than on the
            // calling thread; the final parameters let the Runnable capture them.
            m_mainHandler.post(new Runnable()
            {
                @Override
                public void run()
                {
                    Log.d("VideoLayerLocal", "onVideoFrameSizeChanged(" + width + ", " + height + ")");
                    setLocalVideoSize(width, height);
                }
            });
        }
    };
    protected VideoLayerLocal m_localVideoLayer;
    protected boolean m_localVideoHidden = true;
    /**
     * Width over height, used until the first frame size arrives.
     */
    protected float m_localVideoAspectRatio = 16.0f / 9.0f;
    protected int m_surfaceWidth = 0;
    protected int m_surfaceHeight = 0;
    protected boolean m_runningOnTablet = false;
    protected float m_displayDensity;
    
    public VideoPlaneLocal(Context context)
    {
        super();
        
        m_displayDensity = context.getResources().getDisplayMetrics().density;
    }
    
    @Override
    protected synchronized void onBoundsChanged()
    {
        // m_plane must be set before bounds change, since this is called without a null check; the
        // same holds for onPositionChanged.
        m_plane.setBounds(m_boundsX, m_boundsY, m_boundsWidth, m_boundsHeight);
        
        // setPipBounds recomputes the inset size and position from the new bounds, and
        // updatePipBounds then applies them.
        setPipBounds();
        updatePipBounds();
    }
    
    @Override
    public synchronized void onDrawFrame(double timestamp)
    {
        // The inset animation advances before drawing, using the same timestamp as both layers.
        updatePipAnimation(timestamp);
        
        if (m_plane != null)
        {
            m_plane.onDrawFrame(timestamp);
        }
        
        // Drawn after the main plane so the local video appears over it.
        if (m_localVideoLayer != null)
        {
            m_localVideoLayer.onDrawFrame(timestamp);
        }
    }
    
    @Override
    protected synchronized void onPositionChanged()
    {
        m_plane.setPosition(m_boundsX, m_boundsY);
        
        setPipPosition();
        updatePipPosition();
    }
    
    @Override
    public synchronized void onSurfaceChanged(int width, int height)
    {
        m_surfaceWidth = width;
        m_surfaceHeight = height;
        
        if (m_plane != null)
        {
            m_plane.onSurfaceChanged(width, height);
        }

        if (m_localVideoLayer != null)
        {
            m_localVideoLayer.onSurfaceChanged(width, height);
        }
    }

    @Override
    public synchronized void onSurfaceCreated()
    {
        if (m_plane != null)
        {
            m_plane.onSurfaceCreated();
        }

        if (m_localVideoLayer != null)
        {
            m_localVideoLayer.onSurfaceCreated();
        }
    }
    
    @Override
    public boolean onTouchEvent(double timestamp, MotionEvent event, int surfaceHeight)
    {
        boolean consumed = false;
        int action = event.getActionMasked();
        
        if (action == MotionEvent.ACTION_DOWN)
        {
            // A hidden inset never takes a gesture; onPipTouchEvent returns the touchable that
            // took the down, or null.
            if (!m_localVideoHidden)
            {
                m_touchable = onPipTouchEvent(timestamp, event, surfaceHeight);
                if (m_touchable != null)
                {
                    consumed = true;
                }
            }
            
            if (!consumed)
            {
                // m_plane must be non-null here. When neither target accepts, m_touchable is
                // cleared so the rest of the gesture is ignored.
                if (m_plane.onTouchEvent(timestamp, event, surfaceHeight))
                {
                    m_touchable = m_plane;
                    consumed = true;
                }
                else
                {
                    m_touchable = null;
                }
            }
        }
        else
        {
            // Moves, ups and other events reach only the target chosen at the last down; without
            // one they are reported as not consumed.
            if ((m_touchable != null) && m_touchable.onTouchEvent(timestamp, event, surfaceHeight))
            {
                consumed = true;
            }
        }
        
        return consumed;
    }
    
    @Override
    protected synchronized void onVisibilityChanged()
    {
    }
    
    synchronized public void setLocalVideoHidden(boolean hidden)
    {
        // Uses a default animation duration of 0.5.
        setLocalVideoHidden(hidden, 0.5);
    }
    
    synchronized public void setLocalVideoLayer(VideoLayerLocal videoLayer)
    {
        if (m_localVideoLayer != null)
        {
            // Clearing the old layer's listener stops its size reports from reaching this plane.
            m_localVideoLayer.setListener(null);
        }
        
        if (videoLayer != null)
        {
            // An already sized surface is passed to the new layer at once, because the earlier
            // onSurfaceChanged did not reach it.
            if ((m_surfaceWidth > 0) && (m_surfaceHeight > 0))
            {
                videoLayer.onSurfaceChanged(m_surfaceWidth, m_surfaceHeight);
            }
            
            videoLayer.setListener(m_localVideoLayerListener);
        }
        
        m_localVideoLayer = videoLayer;
        // The base class receives the new layer, null included, and the inset bounds are applied
        // again.
        setPip(m_localVideoLayer);
        updatePipBounds();
    }
    
    synchronized public void setLocalVideoSize(int width, int height)
    {
        // 1280 by 720 gives about 1.78; a height of 0 gives an infinite or NaN ratio.
        m_localVideoAspectRatio = (float)width / (float)height;
        
        setPipBounds();
        updatePipBounds();
    }
    
    synchronized protected void setPipBounds()
    {
        int width;
        int height;
        int margin;
        
        // On tablets the inset is a square one fifth of the bounds width, at least 128, and its
        // margin grows from 8 to 20 as the width goes from 256 to 624. A width of 440 gives t =
        // 0.5, a margin of 14 and a size of 128.
        if (m_runningOnTablet)
        {
            // map bounds width [256, 624] to [0, 1.0]
            float t = Math.max(0.0f, Math.min(1.0f, (m_boundsWidth - 256) / 368.0f));
            margin = 4 + Math.round(t * 12) + 4;
            width = Math.max(128, m_boundsWidth / 5);
            height = width;
        }
        else
        {
            // Otherwise each side starts at a third of the bounds, and the width shrinks if the
            // video would be taller than that. Bounds of 1080 by 600 at 16/9 give 360 and 200;
            // 360/1.78 rounds to 203, which is over 200, so the width becomes 356.
            margin = 4 + 16;
            width = m_boundsWidth / 3;
            height = m_boundsHeight / 3;
            if (Math.round(width / m_localVideoAspectRatio) > height)
            {
                width = Math.round(height * m_localVideoAspectRatio);
            }
            // Height equals width in both branches; the aspect ratio is passed to setPipSize
            // separately.
            height = width;
        }
        
        setPipSize(m_localVideoAspectRatio, width, height, margin);
        setPipPosition();
    }
    
    synchronized public void setPlane(Plane plane)
    {
        // A plane arriving after the surface is sized gets the current size at once; only the size
        // is pushed.
        if ((plane != null) && (m_surfaceWidth > 0) && (m_surfaceHeight > 0))
        {
            plane.onSurfaceChanged(m_surfaceWidth, m_surfaceHeight);
        }
        
        m_plane = plane;
    }
    
    public void setRunningOnTablet(boolean on)
    {
        m_runningOnTablet = on;
    }
    
    synchronized public void setLocalVideoHidden(boolean hidden, double duration)
    {
        // The flag affects touch routing from the next ACTION_DOWN; the layer's change runs over
        // the given duration, starting at the current Plane.time().
        m_localVideoHidden = hidden;
        if (m_localVideoLayer != null)
        {
            m_localVideoLayer.setHidden(hidden, duration, Plane.time());
        }
    }
}
