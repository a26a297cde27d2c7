/*
 * Progress event holding a description and two int counts, size and total, which the constructor
 * sets and the getters read.
 */
package mtop.event;

/**
 * Mtop传输进度事件
 */
public class MtopProgressEvent extends MtopEvent {
    /**
     * call desc
     */
    String desc;
    int size;
    /**
     * Stored as given; a caller working out a fraction as size/total must handle a total of zero.
     */
    int total;

    public MtopProgressEvent(String desc, int size, int total) {
        this.desc = desc;
        this.size = size;
        this.total = total;
    }

    public String getDesc() {
        return desc;
    }

    public int getSize() {
        return size;
    }

    public int getTotal() {
        return total;
    }

    @Override
    public String toString() {
        return "MtopProgressEvent [desc=" + desc + ", size=" + size + ", total=" + total + "]";
    }
}
