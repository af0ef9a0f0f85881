/*
 * Visual document titled Change of Ownership, with one form added when initializeForms is called.
 */
package un.asyint.chgowner.client;

import un.adtcommons.client.visual.KVisualDocument;

public class VD_ChangeOwnership extends KVisualDocument {

	private static final long serialVersionUID = 1L;

	public VD_ChangeOwnership() {
		setTitle("Change of Ownership");
	}

	public void initializeForms() {
		// only one form
		addForm(new VF_ChangeOwnership());
	}

}
