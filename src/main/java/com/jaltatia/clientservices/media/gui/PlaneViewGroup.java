/*
 * Hosts a GLSurfaceView that shows PlaneRenderer output, inset by adjustable margins. onStart
 * builds the surface view and renderer only when the chooser reported ES 2, and onStop removes
 * them. The plane set here is remembered, so a later onStart hands it to the new renderer.
 * setPlane switches rendering to continuous when a plane is present and to on-demand when none is.
 * Methods that touch the surface view share the object lock.
 */
package com.jaltatia.clientservices.media.gui;

import android.content.Context;
import android.graphics.PixelFormat;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.view.ViewGroup;

public class PlaneViewGroup extends ViewGroup
{
    private GLSurfaceView m_glSurfaceView;
    private int m_marginTop;
    private int m_marginLeft;
    private int m_marginRight;
    private int m_marginBottom;
    private PlaneEGLConfigChooser m_eglConfigChooser = new PlaneEGLConfigChooser();
    /**
     * Taken from the chooser's class-level probe; a value of 1 makes onStart do nothing, so no
     * surface view ever appears.
     */
    private final int m_eglContextClientVersion = m_eglConfigChooser.getEGLContextClientVersion();
    private PlaneRenderer m_planeRenderer;
    private Plane m_plane;

    public PlaneViewGroup(Context context)
    {
        super(context);
    }
    
    public PlaneViewGroup(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }
    
    public PlaneViewGroup(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }
    
    synchronized public Plane getPlane()
    {
        return m_plane;
    }
    
    @Override
    synchronized protected void onLayout(boolean changed, int l, int t, int r, int b)
    {
        if (m_glSurfaceView != null)
        {
            // Coordinates are relative to this group; a 1000-wide group with left 10 and right 30
            // places the child from x 10 to 970.
            m_glSurfaceView.layout(m_marginLeft, m_marginTop, (r - l) - m_marginRight, (b - t) - m_marginBottom);
        }
    }
    
    synchronized protected void onPause()
    {
        if (m_glSurfaceView != null)
        {
            m_glSurfaceView.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
        }
    }
    
    synchronized protected void onResume()
    {
        if (m_glSurfaceView != null)
        {
            m_glSurfaceView.setRenderMode(GLSurfaceView.RENDERMODE_CONTINUOUSLY);
        }
    }
    
    synchronized public void onStart()
    {
        if ((m_glSurfaceView == null) && (m_eglContextClientVersion >= 2))
        {
            m_planeRenderer = new PlaneRenderer();
            m_planeRenderer.setPlane(m_plane);
            
            MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            layoutParams.setMargins(10, 20, 30, 40);
            
            m_glSurfaceView = new GLSurfaceView(getContext());
            // GLSurfaceView requires the client version and config chooser to be set before
            // setRenderer, so this order must hold.
            m_glSurfaceView.getHolder().setFormat(PixelFormat.RGB_888);
            m_glSurfaceView.setEGLContextClientVersion(m_eglContextClientVersion);
            m_glSurfaceView.setEGLConfigChooser(m_eglConfigChooser);
            m_glSurfaceView.setRenderer(m_planeRenderer);
            m_glSurfaceView.setOnTouchListener(m_planeRenderer);
            m_glSurfaceView.setLayoutParams(layoutParams);
            
            // Index 0 places the surface view below any other children.
            addView(m_glSurfaceView, 0);
            requestLayout();
        }
    }
    
    synchronized public void onStop()
    {
        if (m_glSurfaceView != null)
        {
            removeView(m_glSurfaceView);
            m_glSurfaceView = null;
            // The renderer goes with the view, but m_plane stays so the next onStart restores it.
            m_planeRenderer = null;
        }
    }
    
    public void setMargins(int left, int top, int right, int bottom)
    {
        m_marginTop = top;
        m_marginLeft = left;
        m_marginRight = right;
        m_marginBottom = bottom;
        
        // New margins take effect on the layout pass that requestLayout schedules.
        requestLayout();
    }
    
    synchronized public void setPlane(Plane plane)
    {
        // Before onStart there is no renderer, so the plane is only stored and passed on when
        // onStart builds one.
        if (m_planeRenderer != null)
        {
            m_planeRenderer.setPlane(plane);
        }
        
        // With a plane the view redraws continuously; with null it redraws only on request, and
        // the requestRender below draws one frame that is just cleared to black.
        if (plane != null)
        {
            onResume();
        }
        else
        {
            onPause();
        }
        
        if (m_glSurfaceView != null)
        {
            m_glSurfaceView.requestRender();
        }
        
        m_plane = plane;
    }
}
