// Stand-in for the host framework's tree table: a row of the tree, holding one value a column.
package so.swing.tabletree;

import javax.swing.tree.DefaultMutableTreeNode;

public class Node extends DefaultMutableTreeNode {

	private final Object[] values;

	public Node(Object[] values) {
		this.values = values;
	}

	public Object[] getValues() {
		return values;
	}

	public Object getValueAt(int column) {
		return values[column];
	}

	public void setValueAt(int column, Object value) {
		values[column] = value;
	}
}
