package mtop.event;

/**
 * base class of the listeners that the SDK itself provides
 */
public abstract class BaseMtopListener implements MtopListener {
}
