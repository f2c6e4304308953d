package com.jaltatia.clientservices.calllog;

import java.util.List;

/**
 * <p>
 * Service providing access to and synchronization of the call log
 * </p>
 */
public interface CallLogService {
    /**
     * <p>
     * Add a listener
     * </p>
     * 
     * @param listener
     *            Listener to add to the service
     */
    void addListener(CallLogServiceListener listener);

    /**
     * <p>
     * Retrieve call log items from the service
     * </p>
     * 
     * @return List of the call log items
     */
    List<CallLogItem> getCallLogItems();

    /**
     * <p>
     * Removes all call logs
     * </p>
     * 
     * @param completionHandler
     *            Completion handler to be notified of success or failure
     */
    void removeAllCallLogs(CallLogCompletionHandler completionHandler);

    /**
     * <p>
     * Removes the given call logs
     * </p>
     * 
     * @param logItems
     *            Call log items to remove
     * @param completionHandler
     *            Completion handler to be notified of success or failure
     */
    void removeCallLogs(List<CallLogItem> logItems, CallLogCompletionHandler completionHandler);

    /**
     * <p>
     * Removes a listener
     * </p>
     * 
     * @param listener
     *            Listener to remove from the service
     */
    void removeListener(CallLogServiceListener listener);

    /**
     * <p>
     * Re-synchronizes the Call logs.
     * </p>
     * 
     * @param completionHandler
     *            Completion handler to be notified of success or failure
     */
    void resynchronizeCallLogs(CallLogCompletionHandler completionHandler);

}
