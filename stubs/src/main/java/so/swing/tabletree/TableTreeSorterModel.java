// Stand-in for the host framework's tree table: the nodes below the root as rows, first column indented.
package so.swing.tabletree;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.table.AbstractTableModel;
import javax.swing.tree.TreeNode;

public class TableTreeSorterModel extends AbstractTableModel {

	private final Node root;
	private final String[] columnNames;
	private final Class<?>[] columnClasses;
	private final boolean[] editable;

	public TableTreeSorterModel(TableTreeData root, String[] columnNames, Class<?>[] columnClasses, boolean[] editable) {
		this.root = root;
		this.columnNames = columnNames;
		this.columnClasses = columnClasses;
		this.editable = editable;
	}

	public Object getRoot() {
		return root;
	}

	public Node addMainNode(Object[] values) {
		return addChildNode(root, values);
	}

	public Node addChildNode(Node parent, Object[] values) {
		Node node = new Node(values);
		parent.add(node);
		fireTableDataChanged();
		return node;
	}

	/** The nodes below the root, in tree order. */
	List<Node> nodes() {
		List<Node> nodes = new ArrayList<>();
		for (TreeNode node : Collections.list(root.preorderEnumeration())) {
			if (node != root) {
				nodes.add((Node) node);
			}
		}
		return nodes;
	}

	public int getRowCount() {
		return nodes().size();
	}

	public int getColumnCount() {
		return columnNames.length;
	}

	public String getColumnName(int column) {
		return columnNames[column];
	}

	public Class<?> getColumnClass(int column) {
		return columnClasses[column];
	}

	public boolean isCellEditable(int row, int column) {
		return editable[column];
	}

	public Object getValueAt(int row, int column) {
		Node node = nodes().get(row);
		Object value = node.getValueAt(column);
		return column == 0 ? "    ".repeat(node.getLevel() - 1) + value : value;
	}
}
