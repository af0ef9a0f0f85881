// Stand-in for the host framework's tree table: a table whose rows are the nodes of a tree.
package so.swing.tabletree;

import javax.swing.JTable;
import javax.swing.JTree;

public class KTableTree extends JTable {

	private final TableTreeSorterModel model;
	private final JTree tree;

	public KTableTree(TableTreeSorterModel model) {
		super(model);
		this.model = model;
		// the tree is not drawn: updating it shows the nodes' new values in the table
		tree = new JTree((Node) model.getRoot()) {
			public void updateUI() {
				super.updateUI();
				model.fireTableDataChanged();
			}
		};
	}

	public JTree getTree() {
		return tree;
	}

	/** The node shown in a row, or null. */
	public Node getNode(int row) {
		return row < 0 || row >= getRowCount() ? null : model.nodes().get(convertRowIndexToModel(row));
	}
}
