/*
 * A video layer whose setup and settings are handled in native code; the constructor creates the
 * native counterpart right after the base layer is built.
 */
package com.jaltatia.clientservices.media.gui;

public class VideoLayerLocal extends VideoLayer
{
    public VideoLayerLocal()
    {
        super();
        
        createNativeObject();
    }

    private native void createNativeObject();
    public native void setBorderWidth(float width);
    public native void setCornerRadius(float radius);
    public native void setHidden(boolean hidden, double animationDuration, double transitionStarted);
    public native void setMirrored(boolean mirrored);
    public native void setRotated();
}
