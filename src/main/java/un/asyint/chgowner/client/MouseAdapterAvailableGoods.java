package un.asyint.chgowner.client;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import so.swing.tabletree.KTableTree;
import so.swing.tabletree.Node;

/**
 * A double click on a tariff or transaction row of the available goods picks goods from it.
 */
public class MouseAdapterAvailableGoods extends MouseAdapter {

	private VP_ChangeOwnership vp;

	public MouseAdapterAvailableGoods(VP_ChangeOwnership vp) {
		this.vp = vp;
	}

	public void mouseClicked(MouseEvent e) {
		if (e.getClickCount() == 2) {
			KTableTree table = vp.getCurrentGoodsTable();
			Node node = table.getNode(table.rowAtPoint(e.getPoint()));

			// Company rows hold no quantities
			if (node != null && node.getValueAt(1) != null) {
				vp.processSelectedGoods(node);
			}
		}
	}
}
