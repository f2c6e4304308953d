/*
 * Chooses an EGL framebuffer configuration for a GLSurfaceView and reports which OpenGL ES client
 * version the device can host. A static initializer runs once when the class loads. It initializes
 * the default EGL display and counts configs that have at least 4-bit RGB and support ES 2
 * rendering, and that count fixes the shared version at 2 or 1. chooseConfig then tries a fixed
 * order of channel sizes and renderable types. It returns the first config whose channel sizes
 * match exactly, or null when none does.
 */
package com.jaltatia.clientservices.media.gui;

import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;

public class PlaneEGLConfigChooser implements GLSurfaceView.EGLConfigChooser
{
    private static final int EGL_OPENGL_ES_BIT = 0x0001;
    private static final int EGL_OPENGL_ES2_BIT = 0x0004;
    /**
     * Shared by every instance and written only by the static block: 2 when at least one matching
     * ES 2 config exists, otherwise 1.
     */
    private static int EGLContextClientVersion;
    
    /**
     * Key/value pairs ended by EGL_NONE; eglChooseConfig treats the size values as minimums, so
     * exact matching is done separately.
     */
    private static int[] getAttribList(int red, int green, int blue, int alpha, int renderableType)
    {
        return new int[] {
            EGL10.EGL_RED_SIZE, red,
            EGL10.EGL_GREEN_SIZE, green,
            EGL10.EGL_BLUE_SIZE, blue,
            EGL10.EGL_ALPHA_SIZE, alpha,
            EGL10.EGL_RENDERABLE_TYPE, renderableType,
            EGL10.EGL_NONE
        };
    }
    
    static
    {
        int[] version = new int[2];
        int[] num_config = new int[1];
        int[] attrib_list = getAttribList(4, 4, 4, 0, EGL_OPENGL_ES2_BIT);
        
        EGL10 egl = (EGL10)EGLContext.getEGL();
        EGLDisplay display = egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);
        
        egl.eglInitialize(display, version);
        // A null config array with size 0 makes this call only report the number of matches in
        // num_config.
        egl.eglChooseConfig(display, attrib_list, null, 0, num_config);
        // A count of zero or less yields version 1; a count of 3 yields 2.
        EGLContextClientVersion = num_config[0] <= 0 ? 1 : 2;
    }

    @Override
    public EGLConfig chooseConfig(EGL10 egl, EGLDisplay display)
    {
        EGLConfig config;
        
        // Preference order is RGB888 without alpha, RGBA8888, then RGB565 on ES 2, then RGB565 on
        // ES 1; the first non-null result wins, and null is returned if all four fail.
        config = chooseConfig(egl, display, 8, 8, 8, 0, EGL_OPENGL_ES2_BIT);
        if (config == null)
        {
            config = chooseConfig(egl, display, 8, 8, 8, 8, EGL_OPENGL_ES2_BIT);
            if (config == null)
            {
                config = chooseConfig(egl, display, 5, 6, 5, 0, EGL_OPENGL_ES2_BIT);
                if (config == null)
                {
                    config = chooseConfig(egl, display, 5, 6, 5, 0, EGL_OPENGL_ES_BIT);
                }
            }
        }
        
        return config;
    }
    
    public int getEGLContextClientVersion()
    {
        return EGLContextClientVersion;
    }
    
    private EGLConfig chooseConfig(EGL10 egl, EGLDisplay display, int red, int green, int blue, int alpha, int renderableType)
    {
        int[] attrib_list = getAttribList(red, green, blue, alpha, renderableType);
        int[] num_config = new int[1];
        
        // The first call only counts matches so the array can be sized; the second fills it. A
        // count of 0 gives an empty array, and the loop falls through to null.
        egl.eglChooseConfig(display, attrib_list, null, 0, num_config);
        EGLConfig[] config = new EGLConfig[num_config[0]];
        egl.eglChooseConfig(display, attrib_list, config, config.length, num_config);
        
        int[] value = new int[1];
        // EGL may return configs with larger sizes than requested, so each candidate must match
        // red, green, blue and alpha exactly; asking for 8,8,8,0 skips an 8,8,8,8 config. A failed
        // attribute query also skips the config.
        for (EGLConfig c : config)
        {
            if (egl.eglGetConfigAttrib(display, c, EGL10.EGL_RED_SIZE, value))
            {
                if (value[0] == red)
                {
                    if (egl.eglGetConfigAttrib(display, c, EGL10.EGL_GREEN_SIZE, value))
                    {
                        if (value[0] == green)
                        {
                            if (egl.eglGetConfigAttrib(display, c, EGL10.EGL_BLUE_SIZE, value))
                            {
                                if (value[0] == blue)
                                {
                                    if (egl.eglGetConfigAttrib(display, c, EGL10.EGL_ALPHA_SIZE, value))
                                    {
                                        if (value[0] == alpha)
                                        {
                                            return c;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        
        return null;
    }
}
