/*
 * Opens the intrants window on a stored stub declaration and checks what each of its four tabs
 * shows: the formatted general fields and items, the transaction table with its amounts and row
 * colours, the write-off table and the output products.
 */
package un.asyint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.awt.Color;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.text.JTextComponent;

import org.junit.Test;

import so.kernel.client.DesktopMain;
import so.kernel.client.VisualPage;
import so.kernel.core.Document;

import un.adtcommons.client.visual.KVisualDocument;
import un.asyint.client.VP_Asst;
import un.asyint.client.VP_COP;
import un.asyint.client.VP_Gsg;
import un.asyint.sad.client.VP_SuspenseTransactions;
import un.asyint.sad.client.swing.PSADTransactionTable;

public class IntrantsTest {

	/**
	 * Reads the text the cell renderer puts on screen, after number and date formatting, rather
	 * than the model value.
	 */
	private static String shown(JTable table, int row, int column) throws Exception {
		return Gui.edt(() -> ((JLabel) table.prepareRenderer(table.getCellRenderer(row, column), row, column)).getText());
	}

	@Test
	public void showsTheStoredDeclarationInFourTabs() throws Exception {
		DesktopMain frame = Gui.open("un.asyint.client.VD_asyint", null, "stubs/data/asyint.txt");
		KVisualDocument vd = Gui.find(frame, KVisualDocument.class, v -> true);
		assertEquals("Intrants", frame.getTitle());
		assertEquals(List.of("General segment", "Transactions summary", "Write-off summary", "Output Products"),
			List.of(vd.getTitleAt(0), vd.getTitleAt(1), vd.getTitleAt(2), vd.getTitleAt(3)));

		VisualPage general = Gui.find(frame, VP_Gsg.class, p -> true);
		Document doc = general.getDocument();
		assertEquals("15/03/2024", ((JTextComponent) doc.getData("IDE.REG.DAT").getComponent()).getText());
		assertEquals("WHS02", ((JComboBox<?>) doc.getData("WHS.COD").getComponent()).getItemAt(2));
		assertFalse(doc.getData("DEC.REF.YER").getComponent().isEnabled());
		JTable items = Gui.find(general, JTable.class, t -> true);
		// Column 4 shows three decimals and column 5 two, as 3,000.000 and 0.00.
		assertEquals(List.of("2", "3,000.000", "0.00"), List.of(shown(items, 1, 0), shown(items, 1, 4), shown(items, 1, 5)));

		PSADTransactionTable transactions = Gui.find(Gui.find(frame, VP_SuspenseTransactions.class, p -> true),
			PSADTransactionTable.class, t -> true);
		assertEquals(10, transactions.getColumnCount());
		assertEquals("-1,500.00", shown(transactions, 1, 6));
		// PSADTransactionTable colours unselected rows by the instance id in the model's last
		// column, whichever column is rendered; in the stub, rows 0 and 2 come from this
		// declaration and rows 1 and 3 from others.
		List<Color> colours = Gui.edt(() -> List.of(0, 1, 2, 3).stream()
			.map(row -> transactions.prepareRenderer(transactions.getCellRenderer(row, 5), row, 5).getBackground()).toList());
		assertEquals(List.of(PSADTransactionTable.COLOR_SAME_SAD, PSADTransactionTable.COLOR_OTHER_SAD,
			PSADTransactionTable.COLOR_SAME_SAD, PSADTransactionTable.COLOR_OTHER_SAD), colours);

		JTable writeOff = Gui.find(Gui.find(frame, VP_Asst.class, p -> true), JTable.class, t -> true);
		assertEquals(List.of("20/06/2024 C 1300", "12,345,678.90", "50.000"),
			List.of(shown(writeOff, 0, 7), shown(writeOff, 0, 12), shown(writeOff, 0, 10)));
		// The write-off model reports its column classes, Integer then String, which JTable uses
		// to choose default renderers.
		assertEquals(List.of(Integer.class, String.class), List.of(writeOff.getColumnClass(0), writeOff.getColumnClass(1)));

		JTable products = Gui.find(Gui.find(frame, VP_COP.class, p -> true), JTable.class, t -> true);
		assertEquals("Steel frames", shown(products, 1, 7));
		frame.dispose();
	}
}
