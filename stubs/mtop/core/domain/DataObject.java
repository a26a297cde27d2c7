// Stand-in for the mtop SDK's DataObject: marks a plain data holder.
package mtop.core.domain;

public interface DataObject {
}
