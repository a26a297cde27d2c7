package mtop.event;

/**
 * marker interface of every Mtop callback listener
 */
public interface MtopListener {
}
