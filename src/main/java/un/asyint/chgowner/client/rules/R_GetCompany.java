/*
 * Resolves a company code into its name whenever a code field changes. The sibling NAM field is
 * cleared, the trimmed code is looked up through the reference service's company verifier as of
 * the document's DAT date, and then either the name is written back or an error is set on the code
 * field.
 */
package un.asyint.chgowner.client.rules;

import java.util.Date;

import so.i18n.IntlObj;
import so.kernel.core.DataField;
import so.kernel.core.Document;
import so.kernel.core.KernelEvent;
import so.kernel.core.Rule;

import un.asyref.services.AWReferenceService;
import un.asyref.services.spi.AWCompanyVerifier;

public class R_GetCompany extends Rule {

	protected void apply(KernelEvent e) {
		DataField f = e.getDataField();
		Document document = f.getDocument();
		DataField nam = f.getParent().de("NAM");
		// Clearing first means a blank or invalid code leaves no stale name behind.
		nam.tryToSetContent(null);
				
		String code = f.getString("").trim();
		if ("".equals(code)) {
			return;
		}
		Date when = (Date) document.de("DAT").getContent();
		AWReferenceService services = AWReferenceService.getInstance();
		AWCompanyVerifier verifier = services.getCompanyVerifier();
		AWCompanyVerifier.CompanyInfo company = verifier.getCompany(code, when);
		if (company == null || !company.isCompanyExist()) {
			setError(f, lng("Company is not valid"));
			return;
		}
		String name = company.getCompanyName();
		nam.tryToSetContent(name);
	}

	private static String lng(String in) {
		return IntlObj.createMessage("un.asyint", in);
	}

}
