// Stand-in for the host framework's document kernel: fired when the server has done an operation.
package so.kernel.core.events;

import so.kernel.core.AbstractOperation;
import so.kernel.core.Document;
import so.kernel.core.KernelEvent;
import so.kernel.core.KernelEventConstants;
import so.kernel.core.TransactionEvent;

public class OperationDoneEvent extends KernelEvent {

	private final AbstractOperation finalAction;
	private final TransactionEvent serverEvent;

	public OperationDoneEvent(Document document, AbstractOperation finalAction, TransactionEvent serverEvent) {
		super(KernelEventConstants.OPERATION_DONE, document);
		this.finalAction = finalAction;
		this.serverEvent = serverEvent;
	}

	public AbstractOperation getFinalAction() {
		return finalAction;
	}

	public TransactionEvent getServerEvent() {
		return serverEvent;
	}
}
