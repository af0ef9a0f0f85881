/*
 * Form with a localized caption that holds one page, the output-products table page VP_COP.
 */
package un.asyint.client;

import so.i18n.IntlObj;
import so.kernel.client.VisualForm;

import un.asyint.C_asyint;

public class VF_COP extends VisualForm implements C_asyint
{
	//_______________________________________________________________________________________________
	public VF_COP()
	{
		super(lng("Output Products"));
	}
	public void initializePages()
	{
		addPage(new VP_COP());
	}
	/**
	 * Looks up a caption key in the un.asyint message group.
	 */
	public static	String 		lng(String property) { return IntlObj.createMessage("un.asyint",property); }
}
