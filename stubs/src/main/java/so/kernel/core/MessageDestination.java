// Stand-in for the host framework's document kernel: what a rule's message can be put on.
package so.kernel.core;

public interface MessageDestination {

	void addMessage(String text, int kind);
}
