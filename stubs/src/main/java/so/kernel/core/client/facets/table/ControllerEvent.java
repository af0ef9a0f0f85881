// Stand-in for the host framework's table facets: a change of a controller's rows.
package so.kernel.core.client.facets.table;

import java.util.EventObject;

public class ControllerEvent extends EventObject {

	public ControllerEvent(Object source) {
		super(source);
	}
}
