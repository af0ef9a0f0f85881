/*
 * Shows the transactions held in the document's TMP.TRA subdataset in a table, under headers for
 * declaration entry, operation quantities and remaining quantities, with a colour legend below.
 * getTable creates the PSADTransactionTable and its scroll pane on first call. initFacets calls it
 * before binding, then ties the table to TRA through VisualFacetJTableSDSImpl and sets column
 * widths and alignment. The last column carries each row's instance ID and is hidden from view.
 */
package un.asyint.sad.client;

import java.awt.Color;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import so.i18n.IntlObj;
import so.kernel.core.DataField;
import so.kernel.core.Document;
import so.kernel.core.SubDataSet;
import so.kernel.core.VisualFacet;
import so.kernel.core.client.facets.VisualFacetBigDecimal;
import so.kernel.core.client.facets.VisualFacetJInteger;
import so.kernel.core.client.facets.VisualFacetJTextField;

import un.client.swing.DefaultTableCellRenderer;
import un.adtcommons.client.swing.VisualFacetJTableSDSImpl;
import un.adtcommons.client.visual.AWVisualTemplate;
import un.asyint.sad.D_SuspenseSAD;
import un.asyint.sad.client.swing.PSADTransactionTable;

public class VP_SuspenseTransactions extends AWVisualTemplate
{
	private static final long serialVersionUID = 1L;
	
	/**
	 * Stays null until getTable first runs, and after that the same table is reused.
	 */
	private JTable table;
	private JScrollPane sp; 
			
	public VP_SuspenseTransactions()
	{
		super("asyint.SUM", 960, 750);
		initVisualControlsI18n();
	}
	
	public void initVisualControls()
	{
		addTitleStripeAndFlag(0,0,950,24,lng("Transactions summary"));
		addTitledBorder(10,45,940,450,"");
		
		add(25,70,250,20,lng("Declaration entry"));
		add(400,70,150,20,lng("Operation quantities"));
		add(650,70,150,20,lng("Remaining quantities"));
		
		// An opaque swatch painted in COLOR_SAME_SAD serves as a colour key for the label beside
		// it. Without setOpaque(true) the background would not show.
		JButton activeGoods = new JButton();
		activeGoods.setOpaque(true);
		activeGoods.setBackground(PSADTransactionTable.COLOR_SAME_SAD);
		activeGoods.setForeground(Color.black);
		add(25, 430, 20, 20, activeGoods, lng("Transactions done by previous document"));
		add(50, 430, 600, 20, lng("Transactions done by previous document"));
		
		JButton noActiveGoods = new JButton();
		noActiveGoods.setOpaque(true);
		noActiveGoods.setBackground(PSADTransactionTable.COLOR_OTHER_SAD);
		noActiveGoods.setForeground(Color.black);
		add(25, 450, 20, 20, noActiveGoods, lng("Transactions done by other declaration to write-off previous document"));
		add(50, 450, 600, 20, lng("Transactions done by other declaration to write-off previous document"));
	}
	
	public JTable getTable()
	{
		Document document = super.getDocument();
		if (table == null)
		{
			// The instance ID comes from SAD.INSTANCE_ID, with 0 passed to getInt, and is handed
			// to the table constructor along with the label font.
			int instanceID = document.ds("SAD").de("INSTANCE_ID").getInt(0);
			table = new PSADTransactionTable(super.getDefaultJLabelFont(), 20, true, instanceID);
			sp = new JScrollPane(table);
			// The viewport and the scroll pane are both see-through, so the panel behind shows
			// around the rows.
			sp.getViewport().setOpaque(false);
			sp.setOpaque(false);
			add(sp);
			sp.setBounds(20, 150, 920, 305);
		}
		return table;
	}
	
	public void initFacets()
	{
		// Get document subdataset
		D_SuspenseSAD doc = (D_SuspenseSAD) getDocument();
		// Makes sure this.table exists before it is bound and before its column model is read
		// below.
		getTable();
		SubDataSet transactions = (SubDataSet) doc.ds("TMP").ds("TRA");
		DataField d = new DataField("TRA", doc.ds("TMP").ds("TRA"));
		// Create JTable headers names
		String[] columnNames =  { lng("Itm"),
			lng("Tariff"),
			lng("Org."),
			lng("Declaration & Item"),
			lng("S. Units"),
			lng("Weight"),
			lng("Value"),
			lng("S. Units"),
			lng("Weight"),
			lng("Value"),
			""};
					// Create registered dataName
		Object[] dataNames =  { "SAD.ITM",
				// Tariff
				"GDS.HSC.COD",
				"GDS.CTY.COD",
				"DOC.REF",
				// Operation quantities
				"OPE.SUP",
				"OPE.WGT",
				"OPE.VAL",
				// Remaining quantities
				"REM.SUP",
				"REM.WGT",
				"REM.VAL",
				"DOC.INSTANCE_ID"};
					
		// One editor facet per column, in the same order as columnNames and dataNames. Integers
		// are used for the item and the instance ID, text for tariff, origin and reference, and
		// BigDecimal for the six quantities.
		VisualFacet[] visualFacet  = { new VisualFacetJInteger(transactions,new JTextField()),
				new VisualFacetJTextField(transactions,new JTextField()),
				new VisualFacetJTextField(transactions,new JTextField()),
				new VisualFacetJTextField(transactions,new JTextField()),
				new VisualFacetBigDecimal(transactions,new JTextField()),
				new VisualFacetBigDecimal(transactions,new JTextField()),
				new VisualFacetBigDecimal(transactions,new JTextField()),
				new VisualFacetBigDecimal(transactions,new JTextField()),
				new VisualFacetBigDecimal(transactions,new JTextField()),
				new VisualFacetBigDecimal(transactions,new JTextField()),
				new VisualFacetJInteger(transactions,new JTextField())};
		// Keys are column positions. Columns 4 to 6 are OPE.SUP, OPE.WGT and OPE.VAL, and 7 to 9
		// are the same REM fields, so column 5 gets format WGT and column 9 gets NMU.
		Map<Integer, String> numericFormats = new HashMap<Integer, String>();
		numericFormats.put(4, "SUP");
		numericFormats.put(5, "WGT");
		numericFormats.put(6, "NMU");
		numericFormats.put(7, "SUP");
		numericFormats.put(8, "WGT");
		numericFormats.put(9, "NMU");
		
		addVisualFacet(new VisualFacetJTableSDSImpl(d, this.table,columnNames,dataNames,visualFacet,false,false,numericFormats, null, null, null));
		
		int[] columnsWidth = { 35,110,30,160,85,90,100,85,90,100,0};
		int[] columnsAlignment = {SwingConstants.LEFT, SwingConstants.LEFT, SwingConstants.CENTER, SwingConstants.LEFT,
				SwingConstants.RIGHT, SwingConstants.RIGHT, SwingConstants.RIGHT, 
				SwingConstants.RIGHT, SwingConstants.RIGHT, SwingConstants.RIGHT};
		TableColumnModel cm = this.table.getColumnModel();
		int totalColumn = cm.getColumnCount();
		// Each view column gets its preferred width by position. Alignment is set only where the
		// column's renderer is a DefaultTableCellRenderer.
		for (int i=0; i<totalColumn; i++)
		{
			TableColumn column = cm.getColumn(i);
			column.setPreferredWidth(columnsWidth[i]);
			
			if (DefaultTableCellRenderer.class.isInstance(column.getCellRenderer()))
			{
				((DefaultTableCellRenderer)column.getCellRenderer()).setHorizontalAlignment(columnsAlignment[i]);
			}
		}
		
		// The last column, DOC.INSTANCE_ID with width 0, is dropped from the view only.
		// JTable.removeColumn leaves the table model untouched, so its values can still be read.
		TableColumn column = cm.getColumn(totalColumn-1);
		this.table.removeColumn(column);
	}
	
	public void initRules()
	{
		
	}
	
	/**
	 * Gets the internationalized message
	 */
	public static String lng(String property) 
	{
		return IntlObj.createMessage("un.asyint", property);
	}
}
