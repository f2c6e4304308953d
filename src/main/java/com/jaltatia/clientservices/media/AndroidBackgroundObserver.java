/*
 * Holds one process-wide flag saying whether the application is in the background, and notifies
 * registered java.util.Observer instances when it flips. The single instance is created lazily
 * through the holder-class idiom.
 */
package com.jaltatia.clientservices.media;

import java.util.Observable;

public class AndroidBackgroundObserver extends Observable {
    private boolean isInBackground = false;

    public static AndroidBackgroundObserver getInstance() {
        return BackgroundObserverHolder.instance;
    }

    public boolean getBackgroundStatus()
    {
        return isInBackground;
    }

    public void setBackgroundStatus(boolean isBackground)
    {
        // Repeated values return early, so observers are notified only on a real change.
        if (isInBackground == isBackground)
        {
            return;
        }
        isInBackground = isBackground;
        setChanged();
        notifyObservers();
    }

    private AndroidBackgroundObserver() {
    }

    private static class BackgroundObserverHolder {
        private static final AndroidBackgroundObserver instance = new AndroidBackgroundObserver();
    }
}
