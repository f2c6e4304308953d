package com.talromex.receiver.activity;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * Process-wide holder. The reference is weak, so the held activity can still be garbage collected.
 */
public class WeakActivityHolder {
    private static WeakActivityHolder instance;
    private WeakReference<Activity> activityRef;
    private WeakActivityHolder(){

    }

    public synchronized static WeakActivityHolder getInstance(){
        if (instance == null){
            instance = new WeakActivityHolder();
        }
        return instance;
    }

   /**
    * Replaces any earlier reference without finishing it.
    */
   public void setActivity(Activity activity){
        activityRef = new WeakReference<>(activity);
    }

    public Activity getActivity(){
        if (activityRef == null) {
           return null;
       }
        if (activityRef.get() == null) {
            return null;
        }
       return activityRef.get();
    }

    /**
     * Finishes at most once. The reference is dropped afterwards, so later calls do nothing until
     * setActivity runs again.
     */
    public void finishActivity(){
        if (activityRef != null && activityRef.get() != null){
            activityRef.get().finish();
            activityRef.clear();
            activityRef = null;
        }

    }
}
