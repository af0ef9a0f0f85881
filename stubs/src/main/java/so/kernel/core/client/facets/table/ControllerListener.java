// Stand-in for the host framework's table facets: told when a controller's rows change.
package so.kernel.core.client.facets.table;

import java.util.EventListener;

public interface ControllerListener extends EventListener {

	void updateModel(ControllerEvent event);
}
