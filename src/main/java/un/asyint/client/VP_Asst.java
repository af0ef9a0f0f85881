/*
 * Shows a write-off summary page: two section captions above a scrolling table whose rows come
 * from the document's DECL sub-dataset, one row per item with its previous-declaration data and
 * the quantities written off. initVisualControls lays out the captions and, through getTable,
 * creates the table once. initFacets then binds it in initMainTableFacets, which reads the table
 * field directly and so depends on that earlier step. Column labels, data paths, cell facets,
 * widths and alignments are parallel arrays indexed by column.
 */
package un.asyint.client;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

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
import so.kernel.core.client.facets.VisualFacetJTextField;

import un.client.swing.KTable;
import un.adtcommons.client.swing.VisualFacetJTableSDSImpl;
import un.adtcommons.client.visual.AWVisualTemplate;
import un.asyint.C_asyint;
import un.asyint.D_asyint;

public class VP_Asst extends AWVisualTemplate implements C_asyint
{
	private KTable         table;
	private JScrollPane    sp;
	/**
	 * Pixel widths per column; its 13 entries must stay in step with the 13 column names and data
	 * paths.
	 */
	private int []         table_columns  = new int [] {   40,  70,  40,  40,    30,   100,   50,  100,  30,    90,  100,  100,  100 };
	private int []         table_align    = new int [] { SwingConstants.RIGHT, SwingConstants.CENTER, SwingConstants.CENTER, SwingConstants.CENTER, SwingConstants.CENTER, SwingConstants.RIGHT, SwingConstants.CENTER, SwingConstants.CENTER, SwingConstants.RIGHT, SwingConstants.RIGHT, SwingConstants.RIGHT, SwingConstants.RIGHT, SwingConstants.RIGHT };


	//_______________________________________________________________________________________________
	public VP_Asst()
	{
		super("asyint.SUM",920,750);
		initVisualControlsI18n();
	}

	//_______________________________________________________________________________________________
	public void initVisualControls()
	{
		addTitleStripeAndFlag(0,0,945,24,lng("Write-off summary"));
		addTitledBorder(10,45,910,450,"");
		add( 24,  80, 250, 20	,lng("Previous declaration"));
		add(295,  80, 250, 20	,lng("Write-off declaration")	);
		getTable();
	}
	public KTable getTable()
	{
		// Created only on the first call, so later calls return the same table and the scroll pane
		// is added to the page only once.
		if (table==null)
		{
			table = new KTable(getDefaultJLabelFont(),20,true);
			sp = new JScrollPane(table);
			// Both the viewport and the scroll pane are made non-opaque so the page background
			// shows behind the rows.
			sp.getViewport().setOpaque(false);
			sp.setOpaque(false);
			add(sp);
			sp.setBounds(21,180,880,305);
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
		// Every cell facet is built over this DECL sub-dataset, and the table's DataField, named
		// DEC, wraps the same dataset.
		SubDataSet				decl  = (SubDataSet) doc.ds            ("DECL");
    	DataField   			dataField = new DataField ("DEC"				,doc.ds("DECL"));
		table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

		// Column Names
		String[] columnNames = new String[] {lng("Itm"),lng("HS Code"),lng("Prec"),lng("Tsc"),lng("Orig."), lng("Ref. Value"),lng("Office"), lng("Registration"), lng("Itm"), lng("Qty. Written-off"),lng("Kgs. Written-off"),lng("S.U. Written-off")	,lng("Ref. Value")	};
		Object[] dataNames   = new Object[] {"TAR.HSC.ART"   ,"TAR.HSC.NB1"   ,"TAR.HSC.NB2","TAR.HSC.NB5", "GDS.ORG.CTY"  , "VAL.PRC"      ,"IDE.CUO.COD"   , "IDE"  					 , "ARC" ,	"PCK.NBR"            , "VIT.WGT.NET"          , "SUP.QTY"              		, "VAL.CUR"  };
		VisualFacet[] visualFacet      = new VisualFacet[]{new VisualFacetJInteger(decl, new JTextField()),new VisualFacetJTextField(decl,new JTextField()),new VisualFacetJTextField(decl,new JTextField()),new VisualFacetJTextField(decl,new JTextField()),new VisualFacetJTextField(decl,new JTextField()),new VisualFacetJDouble(decl,new JTextField()),new VisualFacetJTextField(decl,new JTextField()),new VisualFacetJTextField(decl,new JTextField()),new VisualFacetJInteger(decl, new JTextField()),new VisualFacetJDouble(decl,new JTextField()),new VisualFacetJDouble(decl,new JTextField()),new VisualFacetJDouble(decl, new JTextField()),new VisualFacetJDouble(decl, new JTextField())};
		HashMap<Integer, String> numericFormats = new HashMap<Integer,String>();
		// Keys are zero-based column indexes: 12 and 5 are the two reference-value columns
		// (VAL.CUR and VAL.PRC), 11 is supplementary units, 10 is net weight and 9 is package
		// count.
		numericFormats.put(12,"OthCurVal");
		numericFormats.put(11,"SUP");
		numericFormats.put(10,"WGT");
		numericFormats.put(9, "Pack_Nbr");
		numericFormats.put(5, "OthCurVal");
		Map<Integer, List<String>> concatenations = new HashMap<Integer, List<String>>();
		List<String> fieldsToConcatenate = new ArrayList<String>();
		fieldsToConcatenate.add("IDE.REG.DAT");
		fieldsToConcatenate.add("IDE.REG.SER");
		fieldsToConcatenate.add("IDE.REG.NBR");
		// Column 7 ("Registration", path IDE) is given the registration date, serial and number
		// fields, in that order, as its concatenation list.
		concatenations.put(7, fieldsToConcatenate);
		addVisualFacet(new VisualFacetJTableSDSImpl(dataField,table,columnNames,dataNames,visualFacet,false,false,numericFormats,null,null,concatenations));
		// Widths and alignments are applied after the table facet is attached, using the arrays
		// declared at the top of the class.
		table.customizeTable(table_columns,table_align);
	}
	//_______________________________________________________________________________________________
	public void initRules()
	{
	}
	public static	String 		lng(String property) { return IntlObj.createMessage("un.asyint",property); }
}
