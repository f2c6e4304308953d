package com.jaltatia.clientservices.calllog;

/**
 * Receives the changes of the call log.
 */
public interface CallLogServiceListener {
    void onCallLogServiceCallLogItemsAdded(CallLogService callLogService, java.util.List<CallLogItem> addedItems);

    void onCallLogServiceCallLogItemsRemoved(CallLogService callLogService, java.util.List<CallLogItem> removedItems);

    void onCallLogServiceCallLogItemsResynchronized(CallLogService callLogService, java.util.List<CallLogItem> items);

    void onCallLogServiceCallLogItemsUpdated(CallLogService callLogService, java.util.List<CallLogItem> updatedItems);

    void onCallLogServiceLoadFailed(CallLogService callLogService);

    void onCallLogServiceLoaded(CallLogService callLogService, java.util.List<CallLogItem> items);
}
