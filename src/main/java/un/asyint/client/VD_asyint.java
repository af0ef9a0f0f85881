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
	/**
	 * Forms are added in this order, and sizing comes last so the preferred size accounts for all
	 * four forms.
	 */
	public void initializeForms()
	{
		VF_Gen gen = new VF_Gen();
		addForm(gen);

		VF_asyint itm = new VF_asyint();
		addForm(itm);

		VF_Asst asst = new VF_Asst();
		addForm(asst);

		VF_COP cop = new VF_COP();
		addForm(cop);

		setSize(getPreferredSize());
	}
}
