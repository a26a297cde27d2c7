/*
 * Runnable that passes a network response's code and headers to the adapter's header listener as
 * an MtopHeaderEvent, along with the given context.
 */
package mtop.event;

import mtop.common.log.SdkLog;
import mtop.network.domain.NetworkResponse;

/**
 * a task to call the adapter's header listener with the response code and headers
 *
 */
class HeaderTask implements Runnable {

    final NetworkListenerAdapter adapter;
    final NetworkResponse source;
    final Object context;

    HeaderTask(NetworkListenerAdapter adapter,NetworkResponse source,Object context){
        this.adapter=adapter;
        this.source=source;
        this.context=context;
    }

    @Override
    public void run() {
        try {
            // The listener is read when the task runs, not when it is built, so a null listener at
            // that moment means nothing happens.
            if (adapter.headerListener != null) {
                adapter.headerListener.onHeader(new MtopHeaderEvent(source.code(),source.headers()),context);
            }
        } catch (Throwable t) {
            // Any error from the listener or from reading the response is logged here and never
            // thrown out of run.
            SdkLog.e("mtopsdk.NetworkListenerAdapter", "onHeader failed.", t);
        }
    }

}
