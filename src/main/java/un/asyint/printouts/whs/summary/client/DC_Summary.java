package un.asyint.printouts.whs.summary.client;

import javax.swing.table.TableModel;

import so.kernel.client.ClientDocument;
import so.kernel.core.KernelEvent;
import so.kernel.core.KernelEventConstants;
import so.kernel.core.Rule;

import un.asyint.chgowner.client.rules.R_GetCompany;
import un.asyint.printouts.whs.summary.D_Summary;

/**
 * Wires the rules of the warehouse summary parameters: the names shown beside the warehouse and
 * company codes.
 */
public class DC_Summary extends ClientDocument
{
	void initRules(D_Summary doc)
	{
		// The warehouse name comes from the reference table that the warehouse list is read from.
		TableModel warehouses = doc.htModel("UN_WHS_TAB", 0);
		doc.ds("WHS").de("COD").addRule(new Rule() {
			protected void apply(KernelEvent e) {
				String name = null;
				for (int row = 0; row < warehouses.getRowCount(); row++)
					if (warehouses.getValueAt(row, 0).equals(e.getDataField().getContent()))
						name = (String) warehouses.getValueAt(row, 1);
				doc.ds("WHS").de("NAM").tryToSetContent(name);
			}
		}, KernelEventConstants.DATA_CHANGED);
		doc.ds("CMP").de("COD").addRule(new R_GetCompany(), KernelEventConstants.DATA_CHANGED);
	}
}
