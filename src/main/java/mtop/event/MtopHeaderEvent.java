package mtop.event;

import java.util.Map;

/**
 * this is the parameter of the onHeader callback
 * it carries the response code and the response headers
 */
public class MtopHeaderEvent extends MtopEvent {

    /**
     * the response code
     */
    private int code;

    private Map header;

    /**
     * The header map is kept by reference, not copied, so later changes by its owner show through
     * getHeader.
     */
    public MtopHeaderEvent(int code,Map header) {
        this.code=code;
        this.header=header;
    }

    public Map getHeader() {
        return header;
    }

    public int getCode() {
        return code;
    }

    @Override
    public String toString() {
        return "MtopHeaderEvent [code=" + code + ", header=" + header + "]";
    }
}
