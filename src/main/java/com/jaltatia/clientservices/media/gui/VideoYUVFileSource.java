/*
 * Plays frames from a file through native code: the constructor creates the native object, start
 * runs the native run on one new thread, and stop signals it before joining.
 */
package com.jaltatia.clientservices.media.gui;

public class VideoYUVFileSource extends VideoSource implements Runnable
{
    Thread m_thread;
    
    public VideoYUVFileSource(String path, int width, int height, int milliseconds)
    {
        createNativeObject(path, width, height, milliseconds);
    }
    
    public void start()
    {
        if (m_thread == null)
        {
            m_thread = new Thread(this);
            m_thread.start();
        }
    }
    
    public void stop()
    {
        signal();
        // Join is retried after an interruption, so stop returns only after the thread has ended.
        while (m_thread != null)
        {
            try { m_thread.join(); m_thread = null; } catch (InterruptedException e) { e.printStackTrace(); }
        }
    }

    private native void createNativeObject(String path, int width, int height, int milliseconds);
    
    public native void run();
    
    public native void signal();
}
