/*
 * Builds the parameter form for a warehouse or company summary printout: a report-type choice,
 * warehouse and company code fields each with a name field beside it, and a validity date range.
 * initVisualControls places the labels and fields, and initFacets binds every field to a data
 * element of the D_Summary document. initRules disables the name fields and hooks RPT.TYP, so each
 * change of report type runs enablewhsorcmp, which turns the date pair on or off.
 */
package un.asyint.printouts.whs.summary.client;

import so.i18n.IntlObj;
import so.kernel.client.elf.ElfField;
import so.kernel.core.KernelEvent;
import so.kernel.core.KernelEventConstants;
import so.kernel.core.Rule;

import un.adtcommons.client.visual.AWVisualTemplate;
import un.asyint.printouts.whs.summary.C_Summary;
import un.asyint.printouts.whs.summary.D_Summary;

public class VP_Summary extends AWVisualTemplate implements C_Summary
{
	private static final long serialVersionUID = 1L;
	/**
	 * Fields come from the shared elfFieldPool, and only the report type is a combo box. They are
	 * transient, so Java serialization skips them.
	 */
	private transient ElfField Fbx_RptTyp = elfFieldPool.getKComboBox();
	private transient ElfField Fcx_WhsCod = elfFieldPool.getElfField();
	private transient ElfField Fld_WhsNam = elfFieldPool.getElfField();
	private transient ElfField Fcx_CmpCod = elfFieldPool.getElfField();
	private transient ElfField Fld_CmpNam = elfFieldPool.getElfField();
	private transient ElfField Fcx_Cmpbeg = elfFieldPool.getElfField();
	private transient ElfField Fld_Cmpend = elfFieldPool.getElfField();
	
	public VP_Summary()
	{
		super("asyint",538,290);
		initVisualControlsI18n();
	}
	public void initVisualControls() 
	{
		addTitleStripeAndFlag(0,0,538,25,lng("Warehouse Summary"));
		
		int visualControlX=FIRST_CONTROL_X+LEFT_PADDING;
		int visualControlY=FIRST_CONTROL_Y+PADDING;
		
		// The height fits eight rows. The last field sits at row 7 and is 20 high, so PADDING plus
		// 7 row spaces plus 20 plus BOTTOM_PADDING reaches its bottom edge. The width covers the
		// 170 offset of the second column plus the 340-wide name fields.
		int heightofTitledBorder=PADDING+7*VERTICAL_LABEL_FIELD_SPACE+20+BOTTOM_PADDING;
		int widthOfTitledBorder=LEFT_PADDING+170+340+RIGHT_PADDING;
		addTitledBorder(FIRST_CONTROL_X,FIRST_CONTROL_Y,widthOfTitledBorder,heightofTitledBorder,lng("Parameters"));
		
		// Labels go on rows 0, 2, 4 and 6, and each label's field sits on the odd row just below
		// it. The second column starts 170 to the right.
		add(visualControlX,visualControlY,150,20,lng("Report Type"));
		add(visualControlX,visualControlY+2*VERTICAL_LABEL_FIELD_SPACE,150,20,lng("Warehouse Code"));
		add(visualControlX,visualControlY+4*VERTICAL_LABEL_FIELD_SPACE,150,20,lng("Company Code"));
		add(visualControlX,visualControlY+6*VERTICAL_LABEL_FIELD_SPACE,80,20,lng("Valid From"));
		add(visualControlX+170,visualControlY+6*VERTICAL_LABEL_FIELD_SPACE,80,20,lng("Valid To"));
		add(visualControlX,visualControlY+VERTICAL_LABEL_FIELD_SPACE,150,20,Fbx_RptTyp,lng("Report Type"));
		add(visualControlX,visualControlY+3*VERTICAL_LABEL_FIELD_SPACE,150,20,Fcx_WhsCod,lng("Warehouse Code"));
		add(visualControlX+170,visualControlY+3*VERTICAL_LABEL_FIELD_SPACE,340,20,Fld_WhsNam,lng("Warehouse Name"));
		add(visualControlX,visualControlY+5*VERTICAL_LABEL_FIELD_SPACE,150,20,Fcx_CmpCod,lng("Company Code"));
		add(visualControlX+170,visualControlY+5*VERTICAL_LABEL_FIELD_SPACE,340,20,Fld_CmpNam,lng("Company Name"));
		add(visualControlX,visualControlY+7*VERTICAL_LABEL_FIELD_SPACE,150,20,Fcx_Cmpbeg,lng("Valid From"));
		add(visualControlX+170,visualControlY+7*VERTICAL_LABEL_FIELD_SPACE,150,20,Fld_Cmpend,lng("Valid To"));
		
	}
	public void initFacets() 
	{
		D_Summary doc;
		doc=(D_Summary)getDocument();
		
		addFacetChoice(Fbx_RptTyp,ds("RPT").de("TYP"),new String[]{"Company Summary","WareHouse Summary"});
		addFacetHistorize(Fcx_WhsCod,ds("WHS").de("COD"),doc.htModel("UN_WHS_TAB",0),"WHS_CODNAM");
		addFacetText(Fld_WhsNam,ds("WHS").de("NAM"),"UN35");
		addFacetTextHistory(Fcx_CmpCod,ds("CMP").de("COD"),"CmpCod","history_Fcx_CmpCod");
		addFacetText(Fld_CmpNam,ds("CMP").de("NAM"),"CmpNam");
		addFacetDate(Fcx_Cmpbeg,ds("CMP").de("BEG"),"Date");
		addFacetDate(Fld_Cmpend,ds("CMP").de("END"),"Date");

	}
	public void initRules()
	{
		// Both name fields are disabled from the start, and nothing in this class enables them
		// again.
		Fld_WhsNam.setEnabled(false);
		Fld_CmpNam.setEnabled(false);
		// Choosing the report type enables or disables the validity dates.
		ds("RPT").de("TYP").addRule(new Rule() {
			protected void apply(KernelEvent e) { enablewhsorcmp(e.getDataField().getInt(-1)); }
		}, KernelEventConstants.DATA_CHANGED);
	}
	/**
	 * Type 1 disables both dates and empties BEG and END, so no earlier range stays in the
	 * document. Type 0 enables the dates again and keeps their content. Any other value, such as
	 * the -1 passed to getInt in the rule, changes nothing.
	 */
	public void enablewhsorcmp(int typ)
	{
		D_Summary doc=(D_Summary)getDocument();
		if(typ==1)
		{
			Fcx_Cmpbeg.setEnabled(false);
			Fld_Cmpend.setEnabled(false);
			doc.ds("CMP").de("BEG").tryToSetContent(null);
			doc.ds("CMP").de("END").tryToSetContent(null);
		}
		else if(typ==0)
		{
			Fcx_Cmpbeg.setEnabled(true);
			Fld_Cmpend.setEnabled(true);
		}
			
	}
	private static String lng(String property)
	{
		return IntlObj.createMessage("un.asyint", property);
	}

}
