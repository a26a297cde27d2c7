// Stand-in for the mtop SDK's network ResponseBody: the bytes of a response body.
package mtop.network.domain;

public class ResponseBody {
    private final byte[] bytes;

    public ResponseBody(byte[] bytes) {
        this.bytes = bytes;
    }

    public byte[] bytes() {
        return bytes;
    }
}
