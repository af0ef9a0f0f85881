package un.asyint.chgowner;

import so.i18n.IntlObj;
import so.kernel.core.DataField;
import so.kernel.core.DataSet;
import so.kernel.core.KNumberedSubDataSet;
import so.kernel.core.KernelEvent;
import so.kernel.core.Rule;

/**
 * Verifies a request before it goes to the server: new owner, goods and delay are needed.
 */
public class VerifyDocumentData extends Rule {

	protected void apply(KernelEvent e) {
		DataSet chg = e.getDocument().ds("CHG");

		if ("".equals(chg.ds("CMP").de("COD").getString("").trim())) {
			setError(chg.ds("CMP").de("COD"), lng("New owner code is needed, please, select a company"), e);
		}
		if (((KNumberedSubDataSet) chg.ds("GDS")).countDocuments() == 0) {
			setError(chg.ds("GDS"), lng("No goods selected, please, select the goods to transfer"), e);
		}
		// The delay is a date when it is by date, otherwise a number of days.
		boolean byDate = chg.ds("DEL").de("TYP").getInt(0) == C_ChangeOwnership.TYPE.BY_DATE.getType();
		DataField delay = byDate ? chg.ds("DEL").de("DAT") : chg.ds("DEL").de("DAY");
		if (delay.getContent() == null) {
			setError(delay, lng(byDate ? "Delay date is needed" : "Delay number of days is needed"), e);
		}
	}

	private static String lng(String in) {
		return IntlObj.createMessage("un.asyint", in);
	}
}
