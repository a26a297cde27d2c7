package mtop.event;

/**
 * base class of the events that Mtop hands to its listeners
 */
public abstract class MtopEvent {
}
