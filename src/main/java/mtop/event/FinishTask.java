package mtop.event;

import mtop.network.domain.NetworkResponse;

/**
 * a task that hands the network response to the adapter's finish handling
 *
 */
class FinishTask implements Runnable {

    final NetworkListenerAdapter adapter;
    final NetworkResponse source;
    final Object context;

    FinishTask(NetworkListenerAdapter adapter,NetworkResponse source,Object context){
        this.adapter=adapter;
        this.source=source;
        this.context=context;
    }

    @Override
    public void run() {
        // Unlike HeaderTask, there is no catch here, so a failure in notifyFinish propagates out
        // of run.
        adapter.notifyFinish(source,context);
    }

}
