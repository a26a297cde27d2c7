package mtop.event;

import mtop.core.domain.MtopResponse;

/**
 * this is the parameter of the callback function for CacheListener.onCached
 * it is a object of the result when receive a cache data
 */
public class MtopCacheEvent extends MtopFinishEvent {

    /**
     * Carries a cached response in the same mtopResponse field that a finish event uses.
     */
    public MtopCacheEvent(MtopResponse mtopResponse) {
        super(mtopResponse);
    }

    @Override
    public String toString() {
        return "MtopCacheEvent [mtopResponse=" + mtopResponse + "]";
    }
}
