/*
 * Sets the document's title, registers four forms in a fixed order, then sizes the window to fit
 * once every form has been added.
 */
package un.asyint.client;

import un.adtcommons.client.visual.KVisualDocument;
import un.asyint.C_asyint;

public class VD_asyint extends KVisualDocument implements C_asyint
{
	//__________________________________________________________________________________________________
	public VD_asyint()
	{
		super();
		setTitle("Intrants");
	}
	public void initializeForms()
	{
		addForm(new VF_Gen());
		addForm(new VF_asyint());
		addForm(new VF_Asst());
		addForm(new VF_COP());

		setSize(getPreferredSize());
	}
}
