package mtop.event;

import mtop.common.log.LogLevel;
import mtop.common.log.SdkLog;
import mtop.core.domain.MtopResponse;

/**
 * responsible for the callback function onCached logic when receive the response result.
 */
public class DefaultMtopListener extends BaseMtopListener implements CacheListener{
    private static final String TAG = "mtopsdk.DefaultMtopListener";
    /**
     * default implementation for  MtopCacheEvent
     * logging the response info
     */
    @Override
    public void onCached(MtopCacheEvent event,Object handler) {
        if(event!=null){
            MtopResponse response=event.getMtopResponse();
            // Checking the debug level first avoids building the response string when debug
            // logging is off; a null event or response is silently ignored.
            if(response!=null && SdkLog.isLogEnable(LogLevel.DebugEnable)){
                SdkLog.d(TAG, "[onCached]"+response.toString());
            }
        }
    }
}
