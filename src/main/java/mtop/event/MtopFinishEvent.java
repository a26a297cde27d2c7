package mtop.event;

import mtop.core.domain.MtopResponse;

/**
 * this is the parameter of the callback function for FinishListener.onFinished(MtopFinishEvent, Object)
 * it is a object of the result when receive when finished result callback
 */
public class MtopFinishEvent extends MtopEvent {

    /**
     * the result of  when received with the mtop finished
     */
    public MtopResponse mtopResponse;

    /**
     * The response is stored as given, even null; the field is public, so callers can also replace
     * it later.
     */
    public MtopFinishEvent(MtopResponse mtopResponse){
        this.mtopResponse=mtopResponse;
    }

    public MtopResponse getMtopResponse(){
        return this.mtopResponse;
    }

    @Override
    public String toString() {
        return "MtopFinishEvent [mtopResponse" + mtopResponse + "]";
    }
}
