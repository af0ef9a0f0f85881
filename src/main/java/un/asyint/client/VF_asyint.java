/*
 * Form titled Transactions summary, translated through IntlObj under the un.asyint key, whose
 * single page is the VP_SuspenseTransactions page of the suspense declaration package.
 */
package un.asyint.client;

import so.i18n.IntlObj;
import so.kernel.client.VisualForm;

import un.asyint.C_asyint;
import un.asyint.sad.client.VP_SuspenseTransactions;

public class VF_asyint extends VisualForm implements C_asyint
{
	//_______________________________________________________________________________________________
	public VF_asyint()
	{
		super(lng("Transactions summary"));
	}
	public void initializePages()
	{
		addPage(new VP_SuspenseTransactions());
	}
	public static	String 		lng(String property) { return IntlObj.createMessage("un.asyint",property); }
}
