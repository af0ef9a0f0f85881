/*
 * Shows an output-products stock page: Input and Output captions above one scrolling table bound
 * to the document's COP_TMP sub-dataset. Its eleven columns cover item tariff data, initial and
 * remaining quantities, and per-product type, quantity, stock and intrant quantity. getTable
 * creates the table once during initVisualControls. initFacets later binds it through
 * initMainTableFacets, which uses the table field directly and relies on that order. Column
 * labels, data paths, cell facets, widths and alignments are parallel arrays indexed by column.
 */
package un.asyint.client;

import java.awt.Color;
import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;

import so.i18n.IntlObj;
import so.kernel.core.DataField;
import so.kernel.core.SubDataSet;
import so.kernel.core.VisualFacet;
import so.kernel.core.client.facets.VisualFacetJDouble;
import so.kernel.core.client.facets.VisualFacetJInteger;
import so.kernel.core.client.facets.VisualFacetJTableSDS;
import so.kernel.core.client.facets.VisualFacetJTextField;

import un.client.swing.KTable;
import un.adtcommons.client.visual.AWVisualTemplate;
import un.asyint.C_asyint;
import un.asyint.D_asyint;

public class VP_COP extends AWVisualTemplate implements C_asyint
{
	private KTable         table;
	private JScrollPane    sp;
	/**
	 * Eleven widths, one per column; keep their count and order matched to columnNames and
	 * dataNames.
	 */
	private int []         table_columns  = new int [] {   40,  90,  40,  40,    90,  90,   130,  130,    90,  90,  90 };
	private int []         table_align    = new int [] { SwingConstants.RIGHT, SwingConstants.CENTER, SwingConstants.CENTER, SwingConstants.CENTER, SwingConstants.RIGHT, SwingConstants.RIGHT, SwingConstants.CENTER, SwingConstants.CENTER, SwingConstants.RIGHT, SwingConstants.RIGHT, SwingConstants.RIGHT };


	//_______________________________________________________________________________________________
	public VP_COP()
	{
		super("asyint.SUM",920,750);
		initVisualControlsI18n();
	}

	//_______________________________________________________________________________________________
	public void initVisualControls()
	{
		addTitleStripe(0,0,920,24,lng("Output Products Stock Overview"));
		add( 24,   40, 250, 18, lng("Input")  );
		add(480,   40, 250, 18, lng("Output") );
		getTable();
	}
	public KTable getTable()
	{
		// Created only on the first call, so repeated calls reuse the table and scroll pane
		// without adding them twice.
		if (table==null)
		{
			table = new KTable(getDefaultJLabelFont(),20,true);
			sp = new JScrollPane(table);
			sp.getViewport().setOpaque(false);
			sp.setOpaque(false);
			add(sp);
			// Placed below the Input and Output captions, which sit at y 40.
			sp.setBounds(20,130,900,305);
		}
		return table;
	}

	//_______________________________________________________________________________________________
	public void initFacets()
	{
		initMainTableFacets();
	}
	//_______________________________________________________________________________________________
	public void initMainTableFacets()
	{	D_asyint					doc = (D_asyint  )getDocument();
		// Each cell facet is built over this sub-dataset, and the table's DataField wraps the same
		// COP_TMP dataset.
		SubDataSet				prd = (SubDataSet) doc.ds            ("COP_TMP");
    	DataField   			dataField = new DataField ("COP_TMP"				,doc.ds("COP_TMP"));
		table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

		// Column Names
		String[] columnNames = new String[] {lng("Item"),lng("SH Code"),lng("Prec"),lng("SPC"),lng("Ini. Qty")	, lng("Rem. Qty"),lng("ECC"),lng("Type"),lng("Qty"), lng("Stock"),lng("Intrant Qty")};
		// The first six columns read ITM.* paths and the last five read COP.* paths.
		Object[] dataNames   = new Object[] {"ITM.ART",	"ITM.NB1","ITM.NB2","ITM.NB5",	"ITM.QTYI",	"ITM.QTY",	"COP.ECC", "COP.TYP","COP.QTY","COP.STO","COP.INT.QTY"};
		VisualFacet[] visualFacet      = new VisualFacet[]{	new VisualFacetJInteger(prd, new JTextField())//		Item
															, new VisualFacetJTextField(prd,new JTextField())      		// 		SH-Code
															, new VisualFacetJTextField(prd,new JTextField())      		// 		Prec
															, new VisualFacetJTextField(prd,new JTextField())      		// 		SPC
															, new VisualFacetJDouble(prd,new JTextField())					// 		Ini. Qty
															, new VisualFacetJDouble(prd,new JTextField())					// 		Rem. Qty
															, new VisualFacetJTextField(prd,new JTextField())      		// 		Ecc
															, new VisualFacetJTextField(prd,new JTextField())      		// 		Type
															, new VisualFacetJDouble(prd,new JTextField())					// 		Qty
															, new VisualFacetJDouble(prd,new JTextField())					// 		Stock
															, new VisualFacetJDouble(prd,new JTextField())					// 		Intrant Qty
															};
		// Uses the kernel table facet, with no per-column numeric format map.
		addVisualFacet(new VisualFacetJTableSDS(dataField,table,columnNames,dataNames,visualFacet,false,false));
		table.customizeTable(table_columns,table_align);
	}
	//_______________________________________________________________________________________________
	public void initRules()
	{
	}
	 /**
	  * Styles a label in bold 11-point Arial with dark green text; because setOpaque(false) is
	  * called, the black background set here is not painted.
	  */
	 public void setLabelProp(JLabel p)
	 {
	   p.setFont(new Font("Arial",Font.BOLD, 11));
	   p.setForeground(new Color(0,91,57));
	   p.setBackground(Color.black );
	   p.setOpaque(false);
	 }
	 /**
	  * Caption lookup in the un.asyint message group, following the same pattern as the other
	  * pages.
	  */
	 public static	String 		lng(String property) { return IntlObj.createMessage("un.asyint",property); }
}
