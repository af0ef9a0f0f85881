// Stand-in for the host framework's document kernel: a data set holding a row structure and rows.
package so.kernel.core;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import so.kernel.core.interfaces.DocumentInterface;

public class SubDataSet extends DataSet {

	final List<KNumberedSubDocument> rows = new ArrayList<>();

	public SubDataSet(String name) {
		super(name);
	}

	/** The set whose positions are the rows. */
	public Object getAll() {
		return this;
	}

	/** The row at a position, counted from 0. */
	public Object getAllAt(int position) {
		return rows.get(position);
	}

	public Object getDataPos(int position) {
		return getAllAt(position);
	}

	public int sizePos() {
		return rows.size();
	}

	public void deleteDocument(DocumentInterface row) {
		rows.remove(row);
		modified();
	}

	void modified() {
		clearMessages();
		fireUpwards("ModifySubDataSet", null, null);
	}

	void walk(Consumer<Data> action) {
		super.walk(action);
		for (Data row : new ArrayList<>(rows)) {
			row.walk(action);
		}
	}
}
