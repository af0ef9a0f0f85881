/*
 * Drives the change-of-ownership window end to end through Gui. Each test gets a fresh frame, sets
 * document fields on the event thread, presses buttons, double-clicks rows of the available-goods
 * tree and answers the dialogs that follow. Results are read back as document contents, field
 * messages and rows flattened to strings such as "84713000 - CN|150|15". The frame, page and
 * document are shared through the fields set in open(), and close() disposes the frame after each
 * test.
 */
package un.asyint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.TableModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import so.kernel.client.DesktopMain;
import so.kernel.core.Document;
import so.swing.tabletree.KTableTree;

import un.asyint.chgowner.client.VP_ChangeOwnership;

public class ChangeOwnershipTest {

	private DesktopMain frame;
	private VP_ChangeOwnership page;
	private Document doc;

	@Before
	public void open() throws Exception {
		frame = Gui.open("un.asyint.chgowner.client.VD_ChangeOwnership", "Request Transfer", null);
		page = Gui.find(frame, VP_ChangeOwnership.class, p -> true);
		doc = page.getDocument();
	}

	@After
	public void close() throws Exception {
		Gui.edt(() -> {
			frame.dispose();
			return null;
		});
	}

	/**
	 * Setting contents on the event thread lets the field rules it fires run there too.
	 */
	private void set(String path, Object value) throws Exception {
		Gui.edt(() -> doc.getData(path).tryToSetContent(value));
	}

	/** Presses a button of the window, which may show a dialog. */
	private void press(String text) throws Exception {
		AbstractButton button = Gui.find(frame, AbstractButton.class, b -> text.equals(b.getText()));
		// invokeLater keeps the test thread free when the click opens a modal dialog, which a
		// later answer() or ok() then closes; idle() first lets the queued events run.
		Gui.later(button::doClick);
		Gui.idle();
	}

	private String messages(String path) {
		return doc.getData(path).getMessages().toString();
	}

	private void searchWarehouse() throws Exception {
		set("NOW.CMP.COD", "C001");
		set("TYP.WHS.COD", "WHS01");
		press("Search");
	}

	/** Double clicks a row of the available goods and answers the quantity asked. */
	private void pick(int row, String quantity) throws Exception {
		KTableTree table = page.getCurrentGoodsTable();
		Rectangle cell = table.getCellRect(row, 0, true);
		// A synthetic MOUSE_CLICKED with click count 2, five pixels inside the first cell, is what
		// MouseAdapterAvailableGoods treats as a double click; answer() then types the quantity
		// into the input dialog.
		Gui.later(() -> table.dispatchEvent(new MouseEvent(table, MouseEvent.MOUSE_CLICKED, 0, 0, cell.x + 5, cell.y + 5, 2, false)));
		Gui.answer(quantity, JOptionPane.OK_OPTION);
	}

	/**
	 * Joins the chosen columns of each row with "|"; BigDecimal values drop trailing zeros and
	 * print plainly, so 2500.00 reads 2500, other values are trimmed, and null gives "null".
	 */
	private static List<String> rows(TableModel model, int... columns) {
		List<String> rows = new ArrayList<>();
		for (int row = 0; row < model.getRowCount(); row++) {
			StringBuilder text = new StringBuilder();
			for (int column : columns) {
				Object value = model.getValueAt(row, column);
				text.append(text.length() > 0 ? "|" : "").append(value instanceof BigDecimal
					? ((BigDecimal) value).stripTrailingZeros().toPlainString() : String.valueOf(value).trim());
			}
			rows.add(text.toString());
		}
		return rows;
	}

	/**
	 * Available goods as label|weight|units.
	 */
	private List<String> tree() {
		return rows(page.getCurrentGoodsModel(), 0, 1, 2);
	}

	/**
	 * Selected goods as reference|units|weight, the model columns 2, 4 and 3 in that order.
	 */
	private List<String> selectedGoods() {
		return rows(page.getSelectedGoodsTable().getModel(), 2, 4, 3);
	}

	@Test
	public void opensAndFindsTheGoodsOfAnOwnerInAWarehouse() throws Exception {
		assertEquals(Date.from(LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toInstant()), doc.de("DAT").getContent());
		// Defaults: search by warehouse (2) with the declaration fields disabled, and delay by
		// days (2).
		assertEquals(2, doc.ds("TYP").de("COD").getContent());
		assertFalse(doc.getData("TYP.SAD.CUO").isEnabled());
		assertEquals("delay by days", 2, doc.getData("CHG.DEL.TYP").getContent());

		searchWarehouse();
		// The owner row has no quantities; each tariff shows its totals above its transactions, so
		// 84713000 adds 100+50=150 weight and 10+5=15 units.
		assertEquals(List.of("C001 - ALPHA TRADING SARL|null|null", "72081000 - UA|2500|null",
			"2024 CUO01 C1234 - Item: 2|2500|null", "84713000 - CN|150|15", "2024 CUO01 C1234 - Item: 1|100|10",
			"2025 CUO01 C56 - Item: 2|50|5"), tree());
	}

	@Test
	public void searchTypesAndCompanyNames() throws Exception {
		set("TYP.WHS.COD", "WHS01");
		// By declaration sets TYP.COD to 1, enables the SAD reference fields and disables and
		// empties the warehouse code set just before.
		press("By declaration");
		assertEquals(1, doc.ds("TYP").de("COD").getContent());
		assertTrue(doc.getData("TYP.SAD.CUO").isEnabled());
		assertFalse(doc.getData("TYP.WHS.COD").isEnabled());
		assertNull(doc.getData("TYP.WHS.COD").getContent());
		press("By warehouse");
		assertEquals(2, doc.ds("TYP").de("COD").getContent());
		assertFalse(doc.getData("TYP.SAD.CUO").isEnabled());

		set("NOW.CMP.COD", "C001");
		assertTrue("free-text declarant without sign-in", doc.getData("DEC.COD").getComponent() instanceof JTextField);
		set("DEC.COD", "D001");
		set("CHG.CMP.COD", "C003");
		assertEquals("ALPHA TRADING SARL", doc.getData("NOW.CMP.NAM").getContent());
		assertEquals("DELTA CUSTOMS BROKERS", doc.getData("DEC.NAM").getContent());
		// C003 is unknown, so its name stays null and the code field carries the error.
		assertNull(doc.getData("CHG.CMP.NAM").getContent());
		assertEquals("[Company is not valid]", messages("CHG.CMP.COD"));
	}

	@Test
	public void declarantIsChosenFromTheSignedInCodes() throws Exception {
		// The frame is reopened with signin.codes set, and clearing it in finally keeps it from
		// reaching later tests, which expect the free-text declarant.
		close();
		System.setProperty("signin.codes", "D001,D002");
		try {
			open();
		} finally {
			System.clearProperty("signin.codes");
		}
		JComboBox<?> box = (JComboBox<?>) doc.getData("DEC.COD").getComponent();
		assertTrue(box.isShowing());
		assertEquals(List.of("D001", "D002"), List.of(box.getItemAt(0), box.getItemAt(1)));
		Gui.edt(() -> {
			box.setSelectedItem("D001");
			return null;
		});
		assertEquals("DELTA CUSTOMS BROKERS", doc.getData("DEC.NAM").getContent());
		Gui.edt(() -> {
			box.setSelectedItem("D002");
			return null;
		});
		// D002 is offered but matches no company, so the name is emptied and the code gets the
		// error.
		assertNull(doc.getData("DEC.NAM").getContent());
		assertEquals("[Company is not valid]", messages("DEC.COD"));
	}

	@Test
	public void searchRefusesIncompleteCriteriaAndAsksBeforeClearingGoods() throws Exception {
		press("Search");
		assertEquals("[Current owner code is needed, please, select a company]", messages("NOW.CMP.COD"));
		set("NOW.CMP.COD", "C001");
		// Once the owner is set its message is gone and the missing warehouse is reported instead.
		press("Search");
		assertEquals("[Warehouse code is needed, please, select a warehouse]", messages("TYP.WHS.COD"));
		assertEquals("[]", messages("NOW.CMP.COD"));

		press("By declaration");
		set("TYP.SAD.CUO", "CUO01");
		set("TYP.SAD.SER", "C");
		set("TYP.SAD.NBR", 1234);
		press("Search");
		// Office, serial and number are set, so the missing year is flagged on TYP.SAD.YER.
		assertEquals("[SAD reference incomplete, please, fill the empty fields]", messages("TYP.SAD.YER"));
		set("TYP.SAD.YER", 2023);
		press("Search");
		assertEquals("There is no entries with the criteria specified", Gui.ok());

		set("TYP.SAD.YER", 2024);
		press("Search");
		// By declaration, tariff 84713000 shows only item 1 of C1234, 100|10, without the 2025 C56
		// item seen in the warehouse search.
		assertEquals(List.of("C001 - ALPHA TRADING SARL|null|null", "72081000 - UA|2500|null",
			"2024 CUO01 C1234 - Item: 2|2500|null", "84713000 - CN|100|10", "2024 CUO01 C1234 - Item: 1|100|10"), tree());
		// Picking 4 units of item 1 takes 4×10=40 weight; Cancel on the clean-up question keeps
		// that line and the lowered tariff 100-40=60, 10-4=6.
		pick(4, "4");
		press("Search");
		assertTrue(Gui.answer(null, JOptionPane.CANCEL_OPTION).startsWith("The system will clean selected goods. You have 1"));
		assertEquals(List.of("2024 CUO01 C1234 - 1|4|40"), selectedGoods());
		assertEquals("84713000 - CN|60|6", tree().get(3));
		press("Search");
		// OK clears the selection and puts the 4 units back on the tariff.
		Gui.ok();
		assertEquals(List.of(), selectedGoods());
		assertEquals("84713000 - CN|100|10", tree().get(3));
	}

	@Test
	public void picksPartOfATariffAcrossItsTransactionsOldestFirst() throws Exception {
		searchWarehouse();
		// 12 units are drawn oldest declaration first: all 10 units and 100 weight of the 2024
		// item, then 2 from the 2025 item at 50/5=10 weight a unit, so 20; the tariff falls to
		// 150-120=30 and 15-12=3.
		pick(3, "12");
		assertEquals(List.of("2024 CUO01 C1234 - 1|10|100", "2025 CUO01 C56 - 2|2|20"), selectedGoods());
		assertEquals(List.of("84713000 - CN|30|3", "2024 CUO01 C1234 - Item: 1|0|0", "2025 CUO01 C56 - Item: 2|30|3"),
			tree().subList(3, 6));
	}

	@Test
	public void picksGoodsCountedByWeightOnly() throws Exception {
		searchWarehouse();
		// Steel has no units, so the quantity is weight: 1000 from the tariff row, then 500 from
		// its item 2 row. The selection merges both into one 1500 line and leaves 2500-1500=1000.
		pick(1, "1000");
		pick(2, "500");
		assertEquals(List.of("2024 CUO01 C1234 - 2|null|1500"), selectedGoods());
		assertEquals(List.of("72081000 - UA|1000|null", "2024 CUO01 C1234 - Item: 2|1000|null"), tree().subList(1, 3));
	}

	@Test
	public void refusesQuantitiesThatCannotBeTaken() throws Exception {
		searchWarehouse();
		// Each refusal shows a dialog and changes nothing: text that is not a number, zero, and
		// 10.5 units against a balance of 10, printed with two decimals.
		pick(4, "ten");
		assertEquals("The input: \"ten\" is not a valid number", Gui.ok());
		pick(4, "0");
		assertEquals("Quantity should be greater than zero", Gui.ok());
		pick(4, "10.5");
		assertEquals("There is not enough balance. You are requesting 10.50 out of 10.00", Gui.ok());
		assertEquals(List.of(), selectedGoods());
		assertEquals("2024 CUO01 C1234 - Item: 1|100|10", tree().get(4));
	}

	@Test
	public void deleteKeyRemovesTheSelectedGoods() throws Exception {
		searchWarehouse();
		pick(4, "1");
		pick(1, "10");
		JTable table = page.getSelectedGoodsTable();
		Gui.edt(() -> {
			table.setRowSelectionInterval(0, 0);
			return null;
		});
		// With row 0, the item 1 pick, selected, a synthetic Delete press asks for confirmation
		// and leaves only the 10-weight steel line.
		Gui.later(() -> table.dispatchEvent(new KeyEvent(table, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_DELETE, KeyEvent.CHAR_UNDEFINED)));
		assertEquals("Delete selected items?", Gui.ok());
		assertEquals(List.of("2024 CUO01 C1234 - 2|null|10"), selectedGoods());
	}

	@Test
	public void requestsTheTransferAndCloses() throws Exception {
		searchWarehouse();
		// Two lines from tariff 84713000 plus one steel line come from declarations C1234 and C56,
		// giving Total goods 3 and 2 declarations affected; the frame closes once the request
		// succeeds.
		pick(3, "12");
		pick(1, "100");
		set("CHG.CMP.COD", "C002");
		set("CHG.DEL.DAY", 30);
		press("Request Transfer");
		assertEquals("Request Transfer is done.\nGoods transferred to: C002 - BETA IMPORTS LTD\nTotal goods: 3\n"
			+ "Number of declaration affected: 2", Gui.ok());
		assertFalse(frame.isDisplayable());
	}

	@Test
	public void requestIsRefusedUntilVerified() throws Exception {
		// An empty request fails every check of VerifyDocumentData; the delay type defaults to
		// days, so that error falls on CHG.DEL.DAY.
		press("Request Transfer");
		assertEquals("[New owner code is needed, please, select a company]", messages("CHG.CMP.COD"));
		assertEquals("[No goods selected, please, select the goods to transfer]", messages("CHG.GDS"));
		assertEquals("[Delay number of days is needed]", messages("CHG.DEL.DAY"));

		searchWarehouse();
		pick(4, "1");
		set("CHG.CMP.COD", "C003");
		set("CHG.DEL.DAY", 30);
		press("Request Transfer");
		// With the rest filled, the invalid new owner C003 is the single message left, and the
		// window stays open.
		assertEquals(List.of("Company is not valid"), doc.allMessages());
		assertTrue(frame.isDisplayable());
	}
}
