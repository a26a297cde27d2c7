package mtop.event;

import java.util.Map;

import mtop.network.domain.ResponseBody;

/**
 * MTOP底层网络请求返回的原始数据实体
 */
public class RawResponse {

    /**
     * HTTP返回码
     */
    public int responseCode;
    /**
     * HTTP返回数据头
     */
    public Map headers;
    /**
     * HTTP返回内容
     */
    public ResponseBody body;

    /**
     * @param responseCode HTTP返回码
     * @param headers HTTP返回数据头
     * @param body HTTP返回内容
     */
    public RawResponse(int responseCode,Map headers,ResponseBody body) {
        // All three values are stored as given with no checks, so headers and body may be null.
        this.responseCode=responseCode;
        this.headers=headers;
        this.body=body;
    }
}
