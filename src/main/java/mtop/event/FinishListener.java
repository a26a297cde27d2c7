package mtop.event;

/**
 * this is the callback function for the  Mtop finished event
 * when the mtop receive the result finished will call the callback
 */
public interface FinishListener extends MtopListener {
    /**
     * when the finished callback
     * @param event the finish event holding the response
     * @param handler the context object passed along with the callback
     */
    public void onFinished(MtopFinishEvent event,Object handler);

}
