// Stand-in for the mtop SDK's MtopResponse: a response's code, headers and body bytes.
package mtop.core.domain;

import java.util.List;
import java.util.Map;

/**
 * Unlike mtop's MtopResponse, the body bytes are never parsed, so there is no retCode, api or data
 * JSON.
 */
public class MtopResponse {
    private final int responseCode;
    private final Map<String, List<String>> headerFields;
    private final byte[] bytedata;

    public MtopResponse(int responseCode, Map<String, List<String>> headerFields, byte[] bytedata) {
        this.responseCode = responseCode;
        this.headerFields = headerFields;
        this.bytedata = bytedata;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public Map<String, List<String>> getHeaderFields() {
        return headerFields;
    }

    public byte[] getBytedata() {
        return bytedata;
    }

    @Override
    public String toString() {
        return "MtopResponse [responseCode=" + responseCode + ", headerFields=" + headerFields
                + ", bytedata=" + (bytedata == null ? null : bytedata.length + " bytes") + "]";
    }
}
