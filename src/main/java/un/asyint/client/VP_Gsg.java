/*
 * Shows the general segment of a previous declaration. Header fields for customs office,
 * declaration type, exporter, consignee, declarant, registration, assessment, user reference,
 * warehouse and guarantee sit above a per-item table of initial and remaining weights and
 * supplementary units. initVisualControls places the captions and pooled fields and creates the
 * table through getTable. initFacets then binds each field to a document data element with a named
 * format and ends by binding the table in initMainTableFacets, which reads the table field
 * directly and so needs getTable to have run. initRules only disables one field.
 */
package un.asyint.client;

import java.util.HashMap;

import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;

import so.i18n.IntlObj;
import so.kernel.client.elf.ElfField;
import so.kernel.core.DataField;
import so.kernel.core.DataSet;
import so.kernel.core.KNumberedSubDataSet;
import so.kernel.core.VisualFacet;
import so.kernel.core.client.facets.VisualFacetJDouble;
import so.kernel.core.client.facets.VisualFacetJInteger;
import so.kernel.core.client.facets.VisualFacetJTextField;

import un.client.swing.KTable;
import un.adtcommons.client.swing.VisualFacetJTableSDSImpl;
import un.adtcommons.client.visual.AWVisualTemplate;
import un.asyint.C_asyint;
import un.asyint.D_asyint;

@SuppressWarnings("serial")
public class VP_Gsg extends AWVisualTemplate implements C_asyint
{  private transient ElfField Fcx_Aa 	= elfFieldPool.getElfField	();
   private transient ElfField Fld_2a 	= elfFieldPool.getElfField	();
   private transient ElfField Fcx_1a 	= elfFieldPool.getElfField	();
   private transient ElfField Fld_1b 	= elfFieldPool.getElfField	();
   private transient ElfField Fld_1c 	= elfFieldPool.getElfField	();
   private transient ElfField Fcx_Ab 	= elfFieldPool.getElfField	();
   private transient ElfField Ftx_2b 	= elfFieldPool.getElfField	();
   private transient ElfField Fld_Ad 	= elfFieldPool.getElfField	();
   private transient ElfField Fld_Ae 	= elfFieldPool.getElfField	();
   private transient ElfField Fld_Af 	= elfFieldPool.getElfField	();
   private transient ElfField Fld_5  	= elfFieldPool.getElfField	();
   private transient ElfField Fld_6  	= elfFieldPool.getElfField	();
   private transient ElfField Fld_7a  	= elfFieldPool.getElfField	();
   private transient ElfField Fld_7b 	= elfFieldPool.getElfField	();
   private transient ElfField Fld_8a 	= elfFieldPool.getElfField	();
   private transient ElfField Ftx_8b 	= elfFieldPool.getElfField	();
   private transient ElfField Fld_14a	= elfFieldPool.getElfField	();
   private transient ElfField Ftx_14b	= elfFieldPool.getElfField	();
   private transient ElfField Fcx_49a   = elfFieldPool.getElfField	();
   private transient ElfField fld_whs_tim	= elfFieldPool.getElfField	();
   private transient ElfField Fld_Be 	= elfFieldPool.getElfField	();
   private transient ElfField Fld_Be2 	= elfFieldPool.getElfField	();
   private transient ElfField Fld_Bg 	= elfFieldPool.getElfField	();
   private transient ElfField Fld_Ba 	= elfFieldPool.getElfField	();
   private KTable             table;
   private JScrollPane        sp;
   /**
    * Eight widths for the eight item-table columns, matched in order to columnNames and dataNames.
    */
   private final int []               table_columns  = new int [] {   30,         100,         40,           40,           100,           100,          100,          100 };
   private final int []               table_align    = new int [] { SwingConstants.RIGHT, SwingConstants.CENTER, SwingConstants.CENTER, SwingConstants.CENTER, SwingConstants.RIGHT, SwingConstants.RIGHT, SwingConstants.RIGHT, SwingConstants.RIGHT };

   //_______________________________________________________________________________________________
   public VP_Gsg() { super    ("asyint.GSG",945,900); initVisualControlsI18n(); }

   //_______________________________________________________________________________________________
   public void initVisualControls()
   {
     addTitleStripeAndFlag(0,0,945,24,lng("Previous declaration - General segment"));

     // Vertical shift equal to the 24-pixel title stripe above; for example, the Items caption at
     // offset + 124 lands at y 148.
     int offset = 24;

		 add(     654, offset + 58,  260, 18, lng( "Customs Reference" ) );
		 add(     510, offset + 23,  140, 20, lng( "1             DECLARATION" ) );


		 add(     508, offset + 124,   64, 18, lng( "5 Items"       ) );
		 add(     577, offset + 124,   95, 18, lng( "6 Nbr packages") );
		 add(     678, offset + 124,  255, 18, lng( "7 Reference number"       ) );

		 add(82,     offset + 48,  174, 20, lng("2 Exporter"));
		 add(260,    offset + 48,   35, 20, lng("No."));

		 add(82 ,  offset +  168,  170, 18, lng("8 Consignee"                          ) );
		 add(260,  offset +  168,   35, 18, lng("No."                              ) );

		 add(82,   offset + 288,  170, 20, lng("14 Declarant" )                     );
		 add(260,  offset + 288,   35, 20, lng("No."   )                                    );

		 add(530,  offset + 324,  211, 18, lng("Identification of warehouse"                ) );
		 add(690,  offset + 324,  150, 20, lng("Expiry date"                 ) );

		 // Each field call gives position, size, the field and a localized text; a field sits
		 // below or beside its caption, for example the Items caption at y 148 and its count field
		 // at y 165.
		 add(654,  offset + 17,  70, 18, Fcx_Aa          ,lng("Customs clearance office - code" ));



		 add(300,  offset + 48, 198, 18, Fld_2a         ,lng("Exporter - code"                          ) );

		 add(508,  offset + 48,  40, 18, Fcx_1a           ,lng("Type of Declaration"                        ) );
		 add(554,  offset + 48,  20, 18, Fld_1b           ,lng("Declaration General Procedure code"                    ) );
		 add(582,  offset + 48,  60, 18, Fld_1c           ,lng("Type of Transit document code"           ) );

		 add(654,  offset + 38, 273, 18, Fcx_Ab,lng("Customs clearance office - name" ));

		 add(100,  offset + 72, 396, 80, Ftx_2b         ,lng("Exporter - name & address"                     ) );

		 // Registration serial, number and date share one row at offset + 73, from left to right
		 // at x 654, 675 and 803.
		 add(654,  offset + 73,  15, 18, Fld_Ad      ,lng("Registration - serial number"       ) );
		 add(675,  offset + 73, 120, 18, Fld_Ae        ,lng("Registration - number"         ) );
		 add(803,  offset + 73, 124, 18, Fld_Af        ,lng("Registration - date"                 ) );

		 add(525,  offset + 141,  30, 18, Fld_5          ,lng("Total number of items"                     ) );
		 add(597,  offset + 141,  60, 18, Fld_6           ,lng("Total number of packages"              ) );

		 add(684,  offset + 141,  64, 18, Fld_7a       ,lng("User reference - year"  ) );
		 add(762,  offset + 141, 168, 18, Fld_7b       ,lng("User reference - number" ) );

		 add(300,  offset + 168, 198, 18, Fld_8a   ,lng("Consignee - code"));

		 add(100,  offset + 192, 396, 80, Ftx_8b     ,lng("Consignee - name & address" ) );

		 add(300,  offset + 288, 196, 16, Fld_14a    ,lng("Declarant - code" ) );

		 add(100,  offset + 308, 396, 54, Ftx_14b ,lng("Declarant - name & address") );


		 add(530,  offset +  344,  135, 18, Fcx_49a     ,lng("Identification of warehouse"         ) );
		 add(690,  offset +  344,  120, 20, fld_whs_tim   ,lng("Expiry date"                 ) );

		 // Assessment serial, number and date mirror the registration row one line lower, at
		 // offset + 98.
		 add(654,  offset +  98,   15, 18, Fld_Be        ,lng("Assessment - serial number"           ) );
		 add(675,  offset +  98,  120, 18, Fld_Be2    ,lng("Assessment - number"           ) );
		 add(803,  offset +  98,  124, 18, Fld_Bg        ,lng("Assessment - date"           ) );


		 // This y is absolute rather than offset-relative, so the guarantee field sits at y 284,
		 // above the warehouse caption row at 348.
		 add(530,  284,  135, 18 , Fld_Ba,lng( "Company guaranty account - Code") );


	   getTable();

   }

   public void initMainTableFacets()
   {
      D_asyint doc = (D_asyint)getDocument();
      // Item rows come from the document's RES dataset, and the cast requires RES to be a
      // KNumberedSubDataSet.
      KNumberedSubDataSet decl = (KNumberedSubDataSet) doc.ds("RES");
      DataField dataField = new DataField ("RES" ,doc.ds("RES"));

      table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

      String[] columnNames = new String[] {lng("Itm")
    		  ,lng("HS Code")
    		  ,lng("Prec")
    		  ,lng("Tsc")
    		  ,lng("Initial weight")
    		  ,lng("Initial S.U.")
    		  ,lng("Remaining weight")
    		  ,lng("Remaining S.U.")
    		  };
      // The first path reads keys.RNK; the rest are the tariff parts, then two initial paths
      // (ending in I) and two remaining quantity paths.
      Object[] dataNames = new Object[] {"keys.RNK"
    		   ,"TAR.HSC.NB1"
    		   ,"TAR.HSC.NB2"
    		   ,"TAR.HSC.NB5"
    		   ,"VIT.WGT.NETI"
    		   ,"SUP.QTYI"
    		   ,"VIT.WGT.NET"
    		   ,"SUP.QTY"
    		   };
		VisualFacet[] visualFacet = new VisualFacet[]{new VisualFacetJInteger(decl, new JTextField()) //		Item
													, new VisualFacetJTextField(decl,new JTextField()) //		sh-code
													, new VisualFacetJTextField(decl,new JTextField())
													, new VisualFacetJTextField(decl,new JTextField())
													, new VisualFacetJDouble(decl,new JTextField())//		Initial weight
													, new VisualFacetJDouble(decl,new JTextField())//		Initial S.U.
													, new VisualFacetJDouble(decl,new JTextField())//		Remaining weight
													, new VisualFacetJDouble(decl,new JTextField())//		Remaining S.U.
												};
		// Keys are zero-based column indexes: 4 and 6 hold the initial and remaining weights, and
		// 5 and 7 the supplementary units, so each pair shares one format.
		HashMap<Integer,String> numericFormats = new HashMap<Integer,String>();
		numericFormats.put(4,"WGT");
		numericFormats.put(5,"SUP");
		numericFormats.put(6,"WGT");
		numericFormats.put(7,"SUP");
		// This constructor variant takes the format map but no concatenation list.
		addVisualFacet(new VisualFacetJTableSDSImpl(dataField,table,columnNames,dataNames,visualFacet,false,false,numericFormats));
		table.customizeTable(table_columns,table_align);
   }

   //_______________________________________________________________________________________________
   public KTable getTable()
   {
      // Built only on the first call, so the scroll pane and its caption are added once, however
      // often getTable runs.
      if (table==null)
      {
         table = new KTable(getDefaultJLabelFont(),20,true);
         sp = new JScrollPane(table);
         sp.getViewport().setOpaque(false);
         sp.setOpaque(false);
         add(sp);
         // The Summary by item caption is created together with the table, at y 404, while the
         // table itself starts lower, at y 489.
         add (4 ,  404,  150, 20, lng("Summary by item"   ));
         sp.setBounds(4,489, 900, 200);
      }
      return table;
   }

  //_______________________________________________________________________________________________
  public void initFacets()
  {	  D_asyint sad = (D_asyint)getDocument();if (sad==null) return;
      DataSet pty = ds("PTY"); pty.ds("FRM");
      DataSet nbr = pty.ds("NBR");
      // Data sets are resolved once here and reused by the bindings below; for example, ide feeds
      // the office, type, registration and assessment fields.
      DataSet ide = ds("IDE"); DataSet cuo = ide.ds("CUO");
      DataSet typ = ide.ds("TYP"); DataSet reg = ide.ds("REG");
      DataSet cmp = ds("CMP"); DataSet exp = cmp.ds("EXP"); DataSet con = cmp.ds("CON");
      DataSet dec = ds("DEC"); DataSet  ref = dec.ds("REF");

     // Each binding pairs a placed field with one data element and a format name; the office code
     // and name both come from the same CUO data set.
     addFacetText   (Fcx_Aa, cuo.de("COD")   ,"X5");
     addFacetText   (Fcx_Ab, cuo.de("NAM"), "X40");

     addFacetText   (Fcx_1a     ,typ.de("SAD"),"X4");
     addFacetText   (Fld_1b     ,typ.de("PRC"),"N1");
     addFacetText   (Fld_1c     ,typ.de("TRS"),"A5");

     // The item count uses a numeric binding with a named format, unlike the text codes above it.
     addFacetNumeric(Fld_5     ,nbr.de("ITM"),"Nbr_of_Items");

     // Exporter, consignee and declarant codes each use a history binding and pass their own
     // history name (history_2a, history_8a, history_14a) alongside the shared code format.
     addFacetTextHistory  (Fld_2a    ,exp.de("COD"),"CmpCod","history_2a");
     // Name-and-address blocks use memo bindings over the NAM element of the same party data set
     // as the code above them.
     addFacetMemo   (Ftx_2b  ,exp.de("NAM"),"CmpFulAdr");

     addFacetTextHistory  (Fld_8a  , con.de("COD"), "CmpCod","history_8a");
     addFacetMemo   (Ftx_8b, con.de("NAM")   , "CmpFulAdr");

     addFacetTextHistory  (Fld_14a, dec.de("COD"), "DecCod","history_14a");
     addFacetMemo   (Ftx_14b, dec.de("NAM")   , "DecFulAdr");

     addFacetText   (Fld_Ad, reg.de("SER"), "UN1");
     addFacetText   (Fld_Ae, reg.de("NBR"), "X11");
     addFacetDate   (Fld_Af, reg.de("DAT"), "Date");


     addFacetNumeric(Fld_6, nbr.de("PCK"), "Pack_Nbr");

     addFacetText   (Fld_7a, ref.de("YER"), "N4");
     addFacetText   (Fld_7b, ref.de("NBR"), "UX11");

     DataSet whs = ds("WHS");
     DataSet ast = ide.ds("AST");
     // The warehouse code is bound with a model the document supplies for UN_WHS_TAB (argument 0)
     // and the WHS_CODNAM setting, instead of a plain text binding.
     addFacetHistorize(Fcx_49a,  whs.de("COD"), sad.htModel("UN_WHS_TAB", 0), "WHS_CODNAM");
     addFacetDate  (fld_whs_tim	, whs.de("TIM"), "Date");
     addFacetText (Fld_Be, ast.de("SER"), "UN1");
     addFacetText (Fld_Be2, ast.de("NBR"), "X11");
     addFacetDate (Fld_Bg, ast.de("DAT"), "Date");
     // The guarantee name is read from the GTY data set under CMP, looked up inline.
     addFacetText (Fld_Ba, cmp.ds("GTY").de("NAM"), "X17" );

     // The item table is bound last, after every header field.
     initMainTableFacets();
  }

  //_______________________________________________________________________________________________
  public void initRules()
  {
    // The user reference year field is disabled, while the reference number next to it keeps its
    // state.
    Fld_7a.setEnabled(false);
  }
  /**
   * Private here, unlike the public lng helpers of the other pages, but it reads the same
   * un.asyint message group.
   */
  private static	String 		lng(String property) { return IntlObj.createMessage("un.asyint",property); }
}
