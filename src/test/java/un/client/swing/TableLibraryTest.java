/*
 * Tests this package's Swing table classes against the stub kernel: the number and date renderers'
 * text, KTable's per-cell modifier and layout settings, and a controller that mirrors a numbered
 * sub data set as rows. Each test builds its own objects, so no state is shared between tests.
 */
package un.client.swing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Font;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;

import javax.swing.JLabel;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableModel;

import org.junit.Test;

import so.kernel.core.KNumberedSubDataSet;
import so.kernel.core.KNumberedSubDocument;

public class TableLibraryTest {

	/**
	 * Reads back the text the renderer keeps after setValue, so formatting is checked without a
	 * table.
	 */
	private static String render(PatternTableCellRenderer renderer, Object value) {
		renderer.setValue(value);
		return renderer.getText();
	}

	@Test
	public void renderersFormatNumbersAndDatesAndShowOtherTextAsItIs() throws Exception {
		NumberTableCellRenderer number = new NumberTableCellRenderer("OthCurVal");
		// Plain digit text gains grouping and two decimals, and BigDecimal 1234.5 is padded to
		// 1,234.50. Text that is not a number comes back as it is, and blank text becomes empty.
		assertEquals("12,345,678.90", render(number, "12345678.90"));
		assertEquals("1,234.50", render(number, new BigDecimal("1234.5")));
		assertEquals("n/a", render(number, "n/a"));
		assertEquals("", render(number, " "));
		assertEquals("15/03/2024", render(new DateTableCellRenderer("Date"), new SimpleDateFormat("dd/MM/yyyy").parse("15/03/2024")));
	}

	@Test
	public void tableRendersThroughItsModifierAndTakesWidthsAndAlignments() {
		KTable table = new KTable((item, t, value, selected, focus, row, column) -> item.setForeground(row == 1 ? Color.RED : Color.BLUE));
		table.setModel(new DefaultTableModel(new Object[][] {{"a", 1.5}, {"b", 2.25}}, new Object[] {"text", "number"}) {
			public Class<?> getColumnClass(int column) {
				return column == 0 ? String.class : Double.class;
			}
		});
		JLabel cell = (JLabel) table.prepareRenderer(table.getCellRenderer(1, 1), 1, 1);
		assertEquals(Color.RED, cell.getForeground());
		assertEquals("2.25", cell.getText());

		KTable sized = new KTable(new Font("Dialog", Font.PLAIN, 11), 18, true);
		sized.setModel(table.getModel());
		sized.customizeTable(new int[] {120}, new int[] {SwingConstants.CENTER, SwingConstants.LEFT, SwingConstants.RIGHT});
		assertEquals(18, sized.getRowHeight());
		assertFalse(sized.isOpaque());
		assertEquals(120, sized.getColumnModel().getColumn(0).getPreferredWidth());
		assertEquals(SwingConstants.LEFT, ((DefaultTableCellRenderer) sized.getColumnModel().getColumn(1).getCellRenderer()).getHorizontalAlignment());
	}

	@Test
	public void controllerRefreshesOnChangesAndEditsOnlyEditableColumns() {
		KNumberedSubDataSet rows = new KNumberedSubDataSet("ROWS");
		rows.fields("CODE", "normal.CODE", "QTY");
		// A one-element array lets the listener lambda count the notifications.
		int[] updates = {0};
		SubDataSetTableFacetController readOnly = new SubDataSetTableFacetController(new String[] {"Code", "Qty"},
			new Object[] {"CODE", "QTY"}, null, new boolean[] {false, true});
		readOnly.addControllerListener(e -> updates[0]++);
		readOnly.setData(rows);

		KNumberedSubDocument row = rows.createSubDocument();
		row.getData("CODE").tryToSetContent("plain");
		// createSubDocument already sets the row's parent, so the change on the row before it is
		// added still reaches the set's listeners. That is why the count is taken only now.
		int before = updates[0];
		// Adding the row also renumbers keys.RNK and signals a modification, so only "more than
		// before" is asserted.
		rows.addDocument(row);
		assertEquals(1, readOnly.getRowSize());
		assertTrue(updates[0] > before);
		before = updates[0];
		// The row's CODE still holds "plain", so the test expects the column to read normal.CODE.
		row.getData("normal.CODE").tryToSetContent("shown");
		assertEquals("shown", readOnly.getValue(0, 0));
		assertEquals(before + 1, updates[0]);

		assertFalse(readOnly.setValue(0, 0, "typed"));
		assertEquals("shown", readOnly.getValue(0, 0));
		assertTrue(readOnly.setValue(1, 0, 7));
		assertEquals(7, row.getData("QTY").getContent());
		assertEquals(before + 2, updates[0]);

		assertFalse(readOnly.supportData("text"));
		readOnly.setData(null);
		assertEquals(0, readOnly.getRowSize());
	}
}
