// Stand-in for the host framework's document kernel: event codes.
package so.kernel.core;

public interface KernelEventConstants {

	int DATA_CHANGED = 1;
	int OPERATION_DONE = 2;
	int DOCUMENT_ALWAYS_VERIFY = 3;
	int IMPOSSIBLE_EVENT = 4;
	int DO_CLOSE = 5;
}
