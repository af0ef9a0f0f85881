// Stand-in for the host framework's document kernel: a document, its operation, server calls and tables.
package so.kernel.core;

import java.util.List;

import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableModel;

import standin.Server;

public class Document extends DataSet {

	private AbstractOperation startedOperation;

	public AbstractOperation getStartedOperation() {
		return startedOperation;
	}

	public void startOperation(String name) {
		startedOperation = name == null || name.isEmpty() ? null : new AbstractOperation(name);
	}

	/** Clears the messages that the last event of this code left, then runs its rules. */
	public void fire(KernelEvent event) {
		walk(d -> d.clearMessages(event.getCode()));
		super.fire(event);
	}

	public TransactionEvent applyMiddleEvent(int code, DataSet data) {
		return new TransactionEvent(Server.middleEvent(code, data));
	}

	/** The reference table of that name: code and name rows, sorted by the column. */
	public TableModel htModel(String table, int column) {
		List<String[]> rows = Server.read(table + ".csv");
		rows.sort((a, b) -> a[column].compareTo(b[column]));
		return new DefaultTableModel(rows.toArray(new Object[0][]), new Object[] {"code", "name"});
	}
}
