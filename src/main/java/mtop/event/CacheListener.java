package mtop.event;

/**
 * callback interface when MTOP SDK first received  cache results will call the callback interface
 */
public interface CacheListener extends MtopListener {
    /**
     * when Mtop SDK onCached the result will call onCached
     * @param event the cache event holding the response
     * @param handler the context object passed along with the callback
     */
    public void onCached(MtopCacheEvent event,Object handler);

}
