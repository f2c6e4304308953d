package com.jaltatia.clientservices.provider.systemeventsmonitor;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.jaltatia.clientservices.base.App;

/**
 * Provides a way for the Client Services library to tell the native Ozeki code 
 * when the application becomes visible or stops being visible to the user.
 */
@SuppressWarnings("unused") // Members are accessed by the native code.
class SystemEventsMonitorImpl implements Application.ActivityLifecycleCallbacks
{
    /**
     * A pause followed by a resume within 5000 ms sends nothing to the native side, for example
     * when moving between two activities of the app. Only five seconds without a resume produces a
     * "not visible" report.
     */
    private static final long DELAY_BEFORE_REPORTING_NOT_VISIBLE_MS = 5000; 
    
    /**
     * Storage handle used by the native code.
     */
    private long mNativeStorage;
    
    
    /**
     * Used to postpone a notification about the guarantee that this application is no longer visible to the user.
     */
    private final Handler mNotVisibleDelayHandler = new Handler(Looper.getMainLooper());  
    
    /**
     * Pending task that reports the application as no longer visible.
     */
    private Runnable mNotVisibleNotifier;
    
    /**
     * True when application is visible to the user.
     */
    private boolean mVisible = true;
   
    /**
     * Schedules the "not visible" notification after a delay of 5 seconds.
     */
    private void notifyNotVisible()
    {
        Log.println(Log.WARN, "JaltatiaClientServices", "SystemEventsMonitorImpl.startNotVisibleNotifier()");
        // mVisible starts as true. The guard stops repeated pauses from stacking timers and posts
        // nothing once "not visible" has been reported. There is no locking, because the lifecycle
        // callbacks and mNotVisibleDelayHandler both run on the main thread.
        if ((mVisible) && (mNotVisibleNotifier == null))
        {
            // Arrange to notify of "not visible" after delay.
            mNotVisibleNotifier = new Runnable()
            {
                @Override
                public void run()
                {
                    Log.println(Log.WARN, "JaltatiaClientServices", "SystemEventsMonitorImpl.mNotVisibleNotifier.run(): App is no longer visible");
                    // The state is updated before the native call. A later resume then sees
                    // mVisible false and reports visible, and the cleared notifier lets the next
                    // pause schedule again.
                    mVisible = false;
                    mNotVisibleNotifier = null;
                    nativeNotifyApplicationNotVisible();
                }
            };
            mNotVisibleDelayHandler.postDelayed(mNotVisibleNotifier, DELAY_BEFORE_REPORTING_NOT_VISIBLE_MS);
        }
    }

    /**
     * Cancels any pending "not visible" notification and reports visibility if needed.
     */
    private void notifyVisible()
    {
        Log.println(Log.WARN, "JaltatiaClientServices", "SystemEventsMonitorImpl.notifyVisible()");
        
        // Cancel the pending notification about not visibility if there is one.
        Runnable notVisibleNotifier = mNotVisibleNotifier;
        if (notVisibleNotifier != null)
        {
            // This cancels the task only if it has not run yet. If it already ran, mVisible is
            // false and the block below sends the matching "visible" report.
            mNotVisibleDelayHandler.removeCallbacks(notVisibleNotifier);
            mNotVisibleNotifier = null;
        }
        
        // Report visibility if the application was reported as not visible.
        if (!mVisible)
        {
            mVisible = true;
            nativeNotifyApplicationVisible();
        }
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState)
    {
        Log.println(Log.WARN, "JaltatiaClientServices", "SystemEventsMonitorImpl.onActivityCreated()");
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public void onActivityDestroyed(Activity activity)
    {
        Log.println(Log.WARN, "JaltatiaClientServices", "SystemEventsMonitorImpl.onActivityDestroyed()");
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public void onActivityPaused(Activity activity)
    {
        Log.println(Log.WARN, "JaltatiaClientServices", "SystemEventsMonitorImpl.onActivityPaused()");
        // A pause, not a stop, starts the delay, so the five seconds count from the moment the
        // activity leaves the foreground.
        notifyNotVisible();
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public void onActivityResumed(Activity activity)
    {
        Log.println(Log.WARN, "JaltatiaClientServices", "SystemEventsMonitorImpl.onActivityResumed()");
        notifyVisible();
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState)
    {
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public void onActivityStarted(Activity activity)
    {
        Log.println(Log.WARN, "JaltatiaClientServices", "SystemEventsMonitorImpl.onActivityStarted()");
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public void onActivityStopped(Activity activity)
    {
        Log.println(Log.WARN, "JaltatiaClientServices", "SystemEventsMonitorImpl.onActivityStopped()");
    }
    
    /**
     * Start system event monitoring.
     */
    void start()
    {
        Log.println(Log.WARN, "JaltatiaClientServices", "SystemEventsMonitorImpl.start()");
        // Registering twice gives each callback twice. The guards in notifyNotVisible and
        // notifyVisible make the second delivery have no further effect.
        App.get().registerActivityLifecycleCallbacks(this);
    }

    /**
     * Stop system event monitoring.
     */
    void stop()
    {
        Log.println(Log.WARN, "JaltatiaClientServices", "SystemEventsMonitorImpl.stop()");
        // This does not remove a task already posted to mNotVisibleDelayHandler, so it can still
        // run and call nativeNotifyApplicationNotVisible after stop.
        App.get().unregisterActivityLifecycleCallbacks(this);
    }
    
    /**
     * Notify the native Ozeki layer that this application is no longer visible by the user. 
     */
    private native void nativeNotifyApplicationNotVisible();
    
    /**
     * Notify the native Ozeki layer that this application is visible by the user.
     */
    private native void nativeNotifyApplicationVisible();
}
