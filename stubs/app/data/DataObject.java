// Stand-in for the bundled SDK's app.data.DataObject: marks a plain data holder.
package app.data;

public interface DataObject {
}
