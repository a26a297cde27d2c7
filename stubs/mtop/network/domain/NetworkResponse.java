// Stand-in for the mtop SDK's NetworkResponse: status code, headers and body of a network answer.
package mtop.network.domain;

import java.util.List;
import java.util.Map;

public class NetworkResponse {
    private final int code;
    private final Map<String, List<String>> headers;
    private final ResponseBody body;

    public NetworkResponse(int code, Map<String, List<String>> headers, ResponseBody body) {
        this.code = code;
        this.headers = headers;
        this.body = body;
    }

    public int code() {
        return code;
    }

    public Map<String, List<String>> headers() {
        return headers;
    }

    public ResponseBody body() {
        return body;
    }
}
