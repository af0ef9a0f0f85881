// Stand-in for the host framework's document kernel: a sub data set whose rows carry keys.RNK (1, 2, ...).
package so.kernel.core;

import so.kernel.core.interfaces.DocumentInterface;

public class KNumberedSubDataSet extends SubDataSet {

	public KNumberedSubDataSet(String name) {
		super(name);
	}

	public int countDocuments() {
		return rows.size();
	}

	/** The row of that number, counted from 1. */
	public KNumberedSubDocument getDocument(int number) {
		return rows.get(number - 1);
	}

	/** An empty row of this set's structure, not yet added. */
	public KNumberedSubDocument createSubDocument() {
		KNumberedSubDocument row = copyInto(new KNumberedSubDocument());
		row.parent = this;
		return row;
	}

	public void addDocument(DocumentInterface row) {
		rows.add((KNumberedSubDocument) row);
		modified();
	}

	void modified() {
		for (int i = 0; i < rows.size(); i++) {
			rows.get(i).seg("keys").add("RNK").tryToSetContent(i + 1);
		}
		super.modified();
	}
}
