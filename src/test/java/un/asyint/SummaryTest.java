/*
 * Checks the warehouse summary parameter page opened on its own. Switching the report type toggles
 * and clears the company validity dates. Entering a warehouse or company code fills or empties the
 * name shown beside it.
 */
package un.asyint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Date;

import javax.swing.JComboBox;
import javax.swing.JTextField;

import org.junit.Test;

import so.kernel.client.DesktopMain;
import so.kernel.core.Document;

import un.asyint.printouts.whs.summary.client.VP_Summary;

public class SummaryTest {

	@Test
	public void warehouseSummaryDisablesAndEmptiesTheValidityDates() throws Exception {
		DesktopMain frame = Gui.open("un.asyint.printouts.whs.summary.client.VP_Summary", null, null);
		Document doc = Gui.find(frame, VP_Summary.class, p -> true).getDocument();
		JComboBox<?> type = (JComboBox<?>) doc.getData("RPT.TYP").getComponent();
		// A start date is set first so the switch below has something to clear.
		Gui.edt(() -> doc.getData("CMP.BEG").tryToSetContent(new Date()));

		Gui.edt(() -> {
			// Index 1 is the warehouse summary, where the validity dates do not apply, so they are
			// emptied and disabled.
			type.setSelectedIndex(1);
			return null;
		});
		assertEquals(1, doc.getData("RPT.TYP").getContent());
		assertNull(doc.getData("CMP.BEG").getContent());
		assertFalse(doc.getData("CMP.BEG").getComponent().isEnabled());
		assertFalse(doc.getData("CMP.END").getComponent().isEnabled());

		Gui.edt(() -> {
			type.setSelectedIndex(0);
			return null;
		});
		assertTrue(doc.getData("CMP.BEG").getComponent().isEnabled());
		assertTrue(doc.getData("CMP.END").getComponent().isEnabled());
		frame.dispose();
	}

	@Test
	public void showsTheWarehouseAndCompanyNames() throws Exception {
		DesktopMain frame = Gui.open("un.asyint.printouts.whs.summary.client.VP_Summary", null, null);
		Document doc = Gui.find(frame, VP_Summary.class, p -> true).getDocument();
		JComboBox<?> warehouse = (JComboBox<?>) doc.getData("WHS.COD").getComponent();
		JTextField company = (JTextField) doc.getData("CMP.COD").getComponent();
		Gui.edt(() -> {
			warehouse.setSelectedItem("WHS01");
			company.setText("C001");
			// postActionEvent commits the typed code as Enter would, so the company rule wired in
			// DC_Summary runs.
			company.postActionEvent();
			return null;
		});
		// The warehouse name is looked up in the UN_WHS_TAB rows, code in column 0 and name in
		// column 1.
		assertEquals("Central bonded warehouse", doc.getData("WHS.NAM").getContent());
		assertEquals("ALPHA TRADING SARL", doc.getData("CMP.NAM").getContent());

		Gui.edt(() -> {
			warehouse.setSelectedItem("");
			company.setText("C999");
			company.postActionEvent();
			return null;
		});
		// An empty warehouse matches no row, so the name falls back to null; the unknown C999
		// empties the company name and leaves the error on its code.
		assertNull(doc.getData("WHS.NAM").getContent());
		assertNull(doc.getData("CMP.NAM").getContent());
		assertEquals("[Company is not valid]", doc.getData("CMP.COD").getMessages().toString());
		frame.dispose();
	}
}
