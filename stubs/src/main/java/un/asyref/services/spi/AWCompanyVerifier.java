// Stand-in for the host framework's reference service: tells whether a company exists at a date.
package un.asyref.services.spi;

import java.util.Date;

public interface AWCompanyVerifier {

	CompanyInfo getCompany(String code, Date date);

	/** A company that exists has a name. */
	class CompanyInfo {

		private final String companyName;

		public CompanyInfo(String companyName) {
			this.companyName = companyName;
		}

		public boolean isCompanyExist() {
			return companyName != null;
		}

		public String getCompanyName() {
			return companyName;
		}
	}
}
