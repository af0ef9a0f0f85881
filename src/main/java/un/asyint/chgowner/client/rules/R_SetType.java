package un.asyint.chgowner.client.rules;

import so.kernel.client.VisualPage;
import so.kernel.core.KernelEvent;
import so.kernel.core.Rule;

import un.asyint.chgowner.D_ChangeOwnership;
import un.asyint.chgowner.client.VD_ChangeOwnership;
import un.asyint.chgowner.client.VP_ChangeOwnership;

/**
 * When a search or delay radio is chosen, stores the search type in TYP.COD and the delay type in
 * CHG.DEL.TYP, and enables only the fields of the chosen criteria.
 */
public class R_SetType extends Rule {

	private VD_ChangeOwnership vd;
	private D_ChangeOwnership doc;

	public R_SetType(VD_ChangeOwnership vd, D_ChangeOwnership doc) {
		this.vd = vd;
		this.doc = doc;
	}

	protected void apply(KernelEvent e) {
		VisualPage selectedPage = vd.currentSelectedForm().getSelectedPage();
		// A radio that is deselected changes nothing: the one selected in its place does.
		if (VP_ChangeOwnership.class.isInstance(selectedPage) && Boolean.TRUE.equals(e.getDataField().getContent())) {
			VP_ChangeOwnership vp = (VP_ChangeOwnership) selectedPage;

			if (vp.getSearchType() != null) {
				doc.ds("TYP").de("COD").tryToSetContent(vp.getSearchType().getType());
			}
			doc.ds("CHG").ds("DEL").de("TYP").tryToSetContent(vp.getDelayType().getType());

			vp.enableSearchFields();
			vp.enableDelayFields();
		}
	}
}
