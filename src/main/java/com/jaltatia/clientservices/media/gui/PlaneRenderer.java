/*
 * Draws the current plane on a GLSurfaceView render thread and routes touches to it. Every plane
 * ever passed to setPlane is kept in m_planes, so surface create and size events reach all of
 * them. The stored surface size lets a plane added after the surface exists be set up at once.
 * Only the plane in m_plane is drawn and receives touches. The list lock guards the list and the
 * surface size, and the object lock guards the current plane.
 */
package com.jaltatia.clientservices.media.gui;

import android.annotation.SuppressLint;
import android.opengl.GLSurfaceView;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class PlaneRenderer implements GLSurfaceView.Renderer, View.OnTouchListener
{
    /**
     * Only grows; a plane that has been swapped out still receives surface events.
     */
    private List<Plane> m_planes = new ArrayList<Plane>(2);
    private Plane m_plane = null;
    private int m_surfaceWidth = 0;
    private int m_surfaceHeight = 0;
    
    public PlaneRenderer()
    {
    }
    
    synchronized public Plane getPlane()
    {
        return m_plane;
    }
    
    @Override
    public void onDrawFrame(GL10 gl)
    {
        gl.glClearColor(0, 0, 0, 1);
        gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
        
        double timestamp = Plane.time();
        
        // Read through the synchronized getter so a concurrent setPlane is seen as a whole.
        Renderable renderable = getPlane();
        if (renderable != null)
        {
            renderable.onDrawFrame(timestamp);
        }
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height)
    {
        gl.glViewport(0, 0, width, height);
        
        synchronized(m_planes)
        {
            m_surfaceWidth = width;
            m_surfaceHeight = height;
            
            for (Plane plane : m_planes)
            {
                plane.onSurfaceChanged(m_surfaceWidth, m_surfaceHeight);
                // Bounds always cover the whole surface from the origin.
                plane.setBounds(0, 0, m_surfaceWidth, m_surfaceHeight);
            }
        }
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config)
    {
        synchronized(m_planes)
        {
            for (Plane plane : m_planes)
            {
                plane.onSurfaceCreated();
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event)
    {
        double timestamp = Plane.time();
        Touchable touchable = getPlane();
        // m_surfaceHeight stays 0 until the first surface change. With no current plane, the touch
        // is reported as not consumed.
        return touchable != null ? touchable.onTouchEvent(timestamp, event, m_surfaceHeight) : false;
    }
    
    synchronized public void setPlane(Plane plane)
    {
        if (m_plane != null)
        {
            // The previous plane is hidden first; passing the same plane again hides it and then
            // shows it again.
            m_plane.setVisibility(false);
        }
        
        if (plane != null)
        {
            synchronized(m_planes)
            {
                // A plane already in the list skips setup, because it has been receiving surface
                // events through the list.
                if (!m_planes.contains(plane))
                {
                    m_planes.add(plane);
                    
                    // Both sizes being positive means onSurfaceChanged has run, so the new plane
                    // gets create, size and bounds in the same order the callbacks use.
                    if ((m_surfaceWidth > 0) && (m_surfaceHeight > 0))
                    {
                        plane.onSurfaceCreated();
                        plane.onSurfaceChanged(m_surfaceWidth, m_surfaceHeight);
                        plane.setBounds(0, 0, m_surfaceWidth, m_surfaceHeight);
                    }
                }
            }
            
            plane.setVisibility(true);
        }
        
        m_plane = plane;
    }
}
