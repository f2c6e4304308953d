package com.jaltatia.clientservices.media.gui;

import android.os.SystemClock;

/**
 * A rectangle of a GL surface that draws itself and takes touches. Subclasses react to changes of bounds,
 * position and visibility.
 */
public abstract class Plane implements Renderable, Touchable {
    protected int m_boundsX = 0;
    protected int m_boundsY = 0;
    protected int m_boundsWidth = 0;
    protected int m_boundsHeight = 0;
    protected float m_boundsAspectRatio = 1.0f;
    protected boolean m_visible = false;

    /** @return the time base for animations and gestures, in seconds */
    public static double time() {
        return SystemClock.uptimeMillis() / 1000.0;
    }

    public synchronized void setBounds(int x, int y, int width, int height) {
        m_boundsX = x;
        m_boundsY = y;
        m_boundsWidth = width;
        m_boundsHeight = height;
        m_boundsAspectRatio = (height > 0) ? (float) width / (float) height : 1.0f;
        onBoundsChanged();
    }

    public synchronized void setPosition(int x, int y) {
        m_boundsX = x;
        m_boundsY = y;
        onPositionChanged();
    }

    public synchronized void setVisibility(boolean visible) {
        m_visible = visible;
        onVisibilityChanged();
    }

    protected abstract void onBoundsChanged();

    protected abstract void onPositionChanged();

    protected abstract void onVisibilityChanged();
}
