// Stand-in for the host framework's document kernel: a rule that runs on an event.
package so.kernel.core;

public abstract class Rule {

	protected abstract void apply(KernelEvent event);

	/** A message that stays until the content changes or it is cleared. */
	public void setError(MessageDestination destination, String text) {
		destination.addMessage(text, KernelEventConstants.IMPOSSIBLE_EVENT);
	}

	/** A message that stays until the next event of the same code. */
	public void setError(MessageDestination destination, String text, KernelEvent event) {
		destination.addMessage(text, event.getCode());
	}

	public MessageDestination getList(MessageDestination[] destinations) {
		return (text, kind) -> {
			for (MessageDestination destination : destinations) {
				destination.addMessage(text, kind);
			}
		};
	}
}
