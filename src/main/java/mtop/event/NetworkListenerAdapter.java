package mtop.event;

import mtop.core.domain.MtopResponse;
import mtop.network.domain.NetworkResponse;

/**
 * adapts the network layer's callbacks to the Mtop listener that a request was given:
 * the header listener gets an MtopHeaderEvent, the finish listener an MtopFinishEvent
 */
public class NetworkListenerAdapter {

    /**
     * callback for the response code and headers
     */
    public interface HeaderListener extends MtopListener {
        public void onHeader(MtopHeaderEvent event, Object handler);
    }

    HeaderListener headerListener;
    FinishListener finishListener;

    /**
     * The listener is taken as each of the callbacks that it implements.
     */
    public NetworkListenerAdapter(MtopListener listener) {
        if (listener instanceof HeaderListener) {
            headerListener = (HeaderListener) listener;
        }
        if (listener instanceof FinishListener) {
            finishListener = (FinishListener) listener;
        }
    }

    public void onHeader(NetworkResponse response, Object context) {
        new HeaderTask(this, response, context).run();
    }

    public void onFinished(NetworkResponse response, Object context) {
        new FinishTask(this, response, context).run();
    }

    void notifyFinish(NetworkResponse response, Object context) {
        if (finishListener == null) {
            return;
        }
        byte[] bytes = response.body() != null ? response.body().bytes() : null;
        MtopResponse mtopResponse = new MtopResponse(response.code(), response.headers(), bytes);
        finishListener.onFinished(new MtopFinishEvent(mtopResponse), context);
    }
}
