// Stand-in for the host framework's document kernel: asks the window of the document to close.
package so.kernel.core.events;

import so.kernel.core.Document;
import so.kernel.core.KernelEvent;
import so.kernel.core.KernelEventConstants;

public class DoCloseEvent extends KernelEvent {

	public DoCloseEvent(Document document) {
		super(KernelEventConstants.DO_CLOSE, document);
	}
}
