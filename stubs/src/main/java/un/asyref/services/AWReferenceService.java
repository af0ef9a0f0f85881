// Stand-in for the host framework's reference service: answers from the companies of stubs/data/.
package un.asyref.services;

import java.text.SimpleDateFormat;
import java.util.Date;

import standin.Server;
import un.asyref.services.spi.AWCompanyVerifier;

public class AWReferenceService {

	private static final AWReferenceService INSTANCE = new AWReferenceService();

	public static AWReferenceService getInstance() {
		return INSTANCE;
	}

	/** A company exists where its code is known and the date lies in its validity (open where empty). */
	public AWCompanyVerifier getCompanyVerifier() {
		return (code, date) -> {
			SimpleDateFormat days = new SimpleDateFormat("dd/MM/yyyy");
			for (String[] company : Server.read("companies.csv")) {
				try {
					if (company[0].equals(code) && (date == null
							|| (company[2].isEmpty() || !date.before(days.parse(company[2])))
							&& (company[3].isEmpty() || !date.after(days.parse(company[3]))))) {
						return new AWCompanyVerifier.CompanyInfo(company[1]);
					}
				} catch (java.text.ParseException e) {
					throw new IllegalStateException(e);
				}
			}
			return new AWCompanyVerifier.CompanyInfo(null);
		};
	}
}
