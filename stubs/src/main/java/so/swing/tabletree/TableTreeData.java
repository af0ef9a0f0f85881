// Stand-in for the host framework's tree table: the root of the tree's rows.
package so.swing.tabletree;

public class TableTreeData extends Node {

	public TableTreeData() {
		super(new Object[0]);
	}
}
