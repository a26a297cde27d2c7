/*
 * Runs one CollectorTask's error callback on a separate thread, so Dispatcher.callOnError happens
 * off the caller's thread.
 */
package com.a.a.collector;

import com.analytics.sdk.Dispatcher;
import com.analytics.sdk.task.CollectorTask;
import com.a.a.util.SunflowerLogger;

public class CollectorThread extends Thread {
    private CollectorTask pendingTask;

    public CollectorThread(CollectorTask pendingTask) {
        this.pendingTask = pendingTask;
    }

    private void dispatch() {
        Dispatcher.callOnError(pendingTask);
    }

    @Override
    public void run() {
        // Any Exception is caught and logged with logError, which writes even when verbose logging
        // is off.
        try {
            dispatch();
        } catch (Exception e) {
            SunflowerLogger.logError("Collector", "call onError error:" + e);
        }
    }
}
