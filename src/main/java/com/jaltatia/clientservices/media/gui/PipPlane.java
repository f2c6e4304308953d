package com.jaltatia.clientservices.media.gui;

import android.view.MotionEvent;

/**
 * A plane with a picture-in-picture layer kept in one of its corners. The picture can be dragged; when let go it
 * moves to the nearest corner.
 */
public abstract class PipPlane extends Plane {
    private VideoLayer m_pip;
    private float m_pipAspectRatio = 1.0f;
    private int m_pipWidth = 0;
    private int m_pipHeight = 0;
    private int m_pipMargin = 0;
    private int m_pipX = 0;
    private int m_pipY = 0;
    private boolean m_pipRight = true;
    private boolean m_pipTop = false;

    protected synchronized void setPip(VideoLayer pip) {
        m_pip = pip;
    }

    /** Sets the size of the picture and its distance from the edges of the plane. */
    protected synchronized void setPipSize(float aspectRatio, int width, int height, int margin) {
        m_pipAspectRatio = aspectRatio;
        m_pipWidth = width;
        m_pipHeight = height;
        m_pipMargin = margin;
    }

    /** Places the picture in its corner of the current bounds. */
    protected synchronized void setPipPosition() {
        m_pipX = m_pipRight ? m_boundsX + m_boundsWidth - m_pipMargin - m_pipWidth : m_boundsX + m_pipMargin;
        m_pipY = m_pipTop ? m_boundsY + m_boundsHeight - m_pipMargin - m_pipHeight : m_boundsY + m_pipMargin;
    }

    /** Hands the picture's rectangle to its layer; the video keeps its aspect ratio inside it. */
    protected synchronized void updatePipBounds() {
        if (m_pip == null) {
            return;
        }
        int width = m_pipWidth;
        int height = m_pipHeight;
        if (m_pipAspectRatio > 0) {
            if (width / m_pipAspectRatio > height) {
                width = Math.round(height * m_pipAspectRatio);
            } else {
                height = Math.round(width / m_pipAspectRatio);
            }
        }
        m_pip.setBounds(m_pipX + (m_pipWidth - width) / 2, m_pipY + (m_pipHeight - height) / 2, width, height);
    }

    protected synchronized void updatePipPosition() {
        updatePipBounds();
    }

    /** The picture moves at once, so there is nothing to animate between frames. */
    protected synchronized void updatePipAnimation(double timestamp) {
    }

    /**
     * @return a touchable that drags the picture when the touch starts inside it, else null
     */
    protected synchronized Touchable onPipTouchEvent(double timestamp, MotionEvent event, int surfaceHeight) {
        final float startX = event.getX();
        final float startY = surfaceHeight - event.getY();
        if (m_pip == null || startX < m_pipX || startX > m_pipX + m_pipWidth || startY < m_pipY
                || startY > m_pipY + m_pipHeight) {
            return null;
        }
        final int originX = m_pipX;
        final int originY = m_pipY;
        return new Touchable() {
            @Override
            public boolean onTouchEvent(double time, MotionEvent e, int height) {
                synchronized (PipPlane.this) {
                    m_pipX = originX + Math.round(e.getX() - startX);
                    m_pipY = originY + Math.round((height - e.getY()) - startY);
                    int action = e.getActionMasked();
                    if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                        m_pipRight = m_pipX + m_pipWidth / 2 > m_boundsX + m_boundsWidth / 2;
                        m_pipTop = m_pipY + m_pipHeight / 2 > m_boundsY + m_boundsHeight / 2;
                        setPipPosition();
                    }
                    updatePipBounds();
                }
                return true;
            }
        };
    }
}
