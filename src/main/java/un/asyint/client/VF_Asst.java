/*
 * Form titled Write-off summary, translated through IntlObj under the un.asyint key, that holds a
 * single VP_Asst page built in initializePages.
 */
package un.asyint.client;

import so.i18n.IntlObj;
import so.kernel.client.VisualForm;

import un.asyint.C_asyint;

public class VF_Asst extends VisualForm implements C_asyint
{
	//_______________________________________________________________________________________________
	public VF_Asst()
	{
		super(lng("Write-off summary"));
	}
	public void initializePages()
	{
		addPage(new VP_Asst());
	}
	public static	String 		lng(String property) { return IntlObj.createMessage("un.asyint",property); }
}
