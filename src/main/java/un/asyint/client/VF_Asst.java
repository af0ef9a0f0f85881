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
		VP_Asst page = new VP_Asst();
		addPage(page);
	}
	public static	String 		lng(String property) { return IntlObj.createMessage("un.asyint",property); }
}
