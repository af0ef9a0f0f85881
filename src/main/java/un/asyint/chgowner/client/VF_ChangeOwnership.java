/*
 * Form for the change of ownership, titled through IntlObj under the un.asyint key, whose single
 * page is a VP_ChangeOwnership created in initializePages.
 */
package un.asyint.chgowner.client;

import so.i18n.IntlObj;
import so.kernel.client.VisualForm;

/**
 * The one form of the change of ownership.
 */
public class VF_ChangeOwnership extends VisualForm {

	private static final long serialVersionUID = 1L;

	public VF_ChangeOwnership() {
		super(lng("Change of Ownership"));
	}

	public void initializePages() {
		addPage(new VP_ChangeOwnership());
	}

	private static String lng(String property) {
		return IntlObj.createMessage("un.asyint", property);
	}
}
