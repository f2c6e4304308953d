/*
 * Keeps an in-memory list of call log entries and passes call log events on to registered
 * listeners. Events arrive as arrays through the private handlers, which copy them into lists and
 * pass them to this object's own listener methods with itself as the source. Those methods first
 * update the list (add, remove or replace) and then notify every listener. Remove and
 * resynchronize requests go to native methods together with a completion handler. The status
 * handlers report the result through that handler's onSuccess or onError.
 */
package com.jaltatia.clientservices.calllog.impl;

import com.jaltatia.clientservices.calllog.CallLogCompletionHandler;
import com.jaltatia.clientservices.calllog.CallLogItem;
import com.jaltatia.clientservices.calllog.CallLogService;
import com.jaltatia.clientservices.calllog.CallLogServiceListener;
import com.jaltatia.clientservices.calllog.CallLogServiceOperationStatus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class CallLogServiceImpl implements CallLogService,
        CallLogServiceListener {

    /**
     * Set to 0 in the constructor; no Java method here reads it.
     */
    private long nativeStorage;
    /**
     * Copy-on-write set: adding a listener twice keeps one entry. Notification loops iterate over
     * a snapshot, so a listener may add or remove listeners during a callback without a
     * ConcurrentModificationException.
     */
    private final Set<CallLogServiceListener> listeners;
    /**
     * Local copy of the entries, changed only by the added, removed, resynchronized and loaded
     * callbacks.
     */
    private final List<CallLogItem> callLogItems;

    public CallLogServiceImpl() {
        nativeStorage = 0;
        listeners = new CopyOnWriteArraySet<CallLogServiceListener>();
        callLogItems = new ArrayList<CallLogItem>();
    }

    /***************************************************************************
     * Native Handlers
     **************************************************************************/
    private void onNativeCallLogServiceAllCallLogItemsRemovedStatus(CallLogCompletionHandler handler, CallLogServiceOperationStatus status) {
        // A null handler means no completion callback, and any status other than SUCCESS is
        // reported as onError.
        if (handler != null) {
            if (status == CallLogServiceOperationStatus.SUCCESS) {
                handler.onSuccess();
            } else {
                handler.onError();
            }
        }
    }

    private void onNativeCallLogServiceCallLogItemsAdded(CallLogItem[] items) {
        // Arrays.asList gives a fixed-size view of the array, so the items are copied into an
        // independent ArrayList; a null array throws NullPointerException here.
        List<CallLogItem> itemList = new ArrayList<CallLogItem>(Arrays.asList(items));
        onCallLogServiceCallLogItemsAdded(this, itemList);
    }

    private void onNativeCallLogServiceCallLogItemsRemoved(CallLogItem[] items) {
        List<CallLogItem> itemList = new ArrayList<CallLogItem>(Arrays.asList(items));
        onCallLogServiceCallLogItemsRemoved(this, itemList);
    }

    private void onNativeCallLogServiceCallLogItemsRemovedStatus(CallLogCompletionHandler handler, CallLogServiceOperationStatus status) {
        if (handler != null) {
            if (status == CallLogServiceOperationStatus.SUCCESS) {
                handler.onSuccess();
            } else {
                handler.onError();
            }
        }
    }

    /**
     * A failed resynchronization leaves the local list and the listeners untouched; only the
     * handler hears of it.
     */
    private void onNativeCallLogServiceCallLogItemsResynchronizationFailed(CallLogCompletionHandler handler) {
        if (handler != null) {
            handler.onError();
        }
    }

    private void onNativeCallLogServiceCallLogItemsResynchronizationSucceeded(CallLogCompletionHandler handler, CallLogItem[] items) {
        // The handler is told of success before the local list is replaced, so getCallLogItems
        // called from onSuccess still returns the previous entries.
        if (handler != null) {
            handler.onSuccess();
        }

        List<CallLogItem> itemList = new ArrayList<CallLogItem>(Arrays.asList(items));
        onCallLogServiceCallLogItemsResynchronized(this, itemList);
    }

    private void onNativeCallLogServiceCallLogItemsUpdated(CallLogItem[] items) {
        List<CallLogItem> itemList = new ArrayList<CallLogItem>(Arrays.asList(items));
        onCallLogServiceCallLogItemsUpdated(this, itemList);
    }

    /**
     * A load failure changes nothing locally; the listeners are only notified.
     */
    private void onNativeCallLogServiceLoadFailed() {
        onCallLogServiceLoadFailed(this);
    }

    /**
     * The loaded array becomes the whole local list.
     */
    private void onNativeCallLogServiceLoaded(CallLogItem[] items) {
        List<CallLogItem> itemList = new ArrayList<CallLogItem>(Arrays.asList(items));
        onCallLogServiceLoaded(this, itemList);
    }

    /***************************************************************************
     * CallLogService
     **************************************************************************/

    @Override
    public void addListener(CallLogServiceListener listener) {
        listeners.add(listener);
    }

    @Override
    public List<CallLogItem> getCallLogItems() {
        // Read-only view that reflects later changes made by the callbacks.
        return Collections.unmodifiableList(callLogItems);
    }

    @Override
    public void removeAllCallLogs(CallLogCompletionHandler handler) {
        // Nothing in the local list changes here; it changes only when a removal callback runs.
        nativeRemoveAllCallLogs(handler);
    }

    @Override
    public void removeCallLogs(List<CallLogItem> callLogItems, CallLogCompletionHandler handler) {
        // The parameter shadows the field of the same name, so this converts the caller's list,
        // not the local copy, into an array; a null list throws NullPointerException.
        nativeRemoveCallLogs(callLogItems.toArray(new CallLogItem[callLogItems.size()]), handler);
    }

    @Override
    public void removeListener(CallLogServiceListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void resynchronizeCallLogs(CallLogCompletionHandler handler) {
        // On success the resynchronized entries replace the local list; on failure only the
        // handler is told.
        nativeResynchronizeCallLogs(handler);
    }

    /***************************************************************************
     * private native methods
     **************************************************************************/
    private native void nativeRemoveAllCallLogs(CallLogCompletionHandler handler);

    private native void nativeRemoveCallLogs(CallLogItem[] callLogItems, CallLogCompletionHandler handler);

    private native void nativeResynchronizeCallLogs(CallLogCompletionHandler handler);

    /***************************************************************************
     * CallLogServiceListener
     **************************************************************************/

    @Override
    public void onCallLogServiceCallLogItemsAdded(CallLogService callLogService, List<CallLogItem> addedItems) {
        // The local list is updated before listeners run, so a listener that calls getCallLogItems
        // sees the added entries; addAll keeps duplicates.
        callLogItems.addAll(addedItems);

        for (CallLogServiceListener listener : listeners) {
            listener.onCallLogServiceCallLogItemsAdded(callLogService, addedItems);
        }
    }

    @Override
    public void onCallLogServiceCallLogItemsRemoved(CallLogService callLogService, List<CallLogItem> removedItems) {
        // removeAll drops every local entry equal to any removed item, using CallLogItemImpl's
        // field-by-field equals for items of that class.
        callLogItems.removeAll(removedItems);

        for (CallLogServiceListener listener : listeners) {
            listener.onCallLogServiceCallLogItemsRemoved(callLogService, removedItems);
        }
    }

    @Override
    public void onCallLogServiceCallLogItemsResynchronized(CallLogService callLogService, List<CallLogItem> updatedItems) {
        // Clearing first makes the new entries replace the old list rather than extend it.
        callLogItems.clear();
        callLogItems.addAll(updatedItems);

        for (CallLogServiceListener listener : listeners) {
            listener.onCallLogServiceCallLogItemsResynchronized(callLogService, updatedItems);
        }
    }

    @Override
    public void onCallLogServiceCallLogItemsUpdated(CallLogService callLogService, List<CallLogItem> updatedItems) {

        // Updated items are passed to listeners without touching the local list.
        for (CallLogServiceListener listener : listeners) {
            listener.onCallLogServiceCallLogItemsUpdated(callLogService, updatedItems);
        }
    }

    @Override
    public void onCallLogServiceLoadFailed(CallLogService callLogService) {
        for (CallLogServiceListener listener : listeners) {
            listener.onCallLogServiceLoadFailed(callLogService);
        }
    }

    @Override
    public void onCallLogServiceLoaded(CallLogService callLogService, List<CallLogItem> initialItems) {
        // Uses the same replace-then-notify order as resynchronization.
        callLogItems.clear();
        callLogItems.addAll(initialItems);

        for (CallLogServiceListener listener : listeners) {
            listener.onCallLogServiceLoaded(callLogService, initialItems);
        }
    }

}
