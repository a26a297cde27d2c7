// Stand-in for the mtop SDK's UserUnit: the user's unit tag carried by a request.
package mtop.core.unit;

import java.io.Serializable;

public class UserUnit implements Serializable {
}
