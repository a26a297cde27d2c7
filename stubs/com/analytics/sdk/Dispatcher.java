// Stand-in for the com.analytics SDK's Dispatcher: hands a failed task its error callback.
package com.analytics.sdk;

import com.analytics.sdk.task.CollectorTask;

public class Dispatcher {
    public static void callOnError(CollectorTask task) {
        task.onError();
    }
}
