// Stand-in for the host framework's document kernel: the server's answer to a request.
package so.kernel.core;

public class TransactionEvent {

	private final DataSet result;

	public TransactionEvent(DataSet result) {
		this.result = result;
	}

	public DataSet getResult() {
		return result;
	}

	public DataSet getDataSet() {
		return result;
	}
}
