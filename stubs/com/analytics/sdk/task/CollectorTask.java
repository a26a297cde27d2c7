// Stand-in for the com.analytics SDK's CollectorTask: a collecting task with an error callback.
package com.analytics.sdk.task;

public interface CollectorTask {
    void onError();
}
