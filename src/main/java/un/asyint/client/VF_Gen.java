/*
 * Form titled General segment, translated through IntlObj under the un.asyint key, holding a
 * single VP_Gsg page built in initializePages.
 */
package un.asyint.client;

import so.i18n.IntlObj;
import so.kernel.client.VisualForm;

import un.asyint.C_asyint;

public class VF_Gen extends VisualForm implements C_asyint
{
	//_______________________________________________________________________________________________
	public VF_Gen()
	{
		super(lng("General segment"));
	}
	public void initializePages()
	{
		addPage(new VP_Gsg());
	}
	public static	String 		lng(String property) { return IntlObj.createMessage("un.asyint",property); }
}
