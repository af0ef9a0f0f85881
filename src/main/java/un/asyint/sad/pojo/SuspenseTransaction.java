/*
 * Holds the goods of one SAD item held by a company. The identity fields (office, registration
 * year, serial and number, item, instance id, tariff and country) are set once in the constructor.
 * GoodsTransferComparator sorts on four of them: year, number, instance id and item.
 */
package un.asyint.sad.pojo;

import java.math.BigDecimal;

/**
 * Goods of a SAD item held by a company under a suspense regime, with the balance of weight and
 * supplementary units still held.
 */
public class SuspenseTransaction {

	private String companyCode;
	private String sadOfficeCode;
	private int sadRegistrationYear;
	private String sadRegistrationSerial;
	private int sadRegistrationNumber;
	private int sadItemNumber;
	private int sadInstanceID;
	private String tariffCode;
	private String countryCode;
	private BigDecimal weight;
	private BigDecimal supplementaryUnits;

	/**
	 * Arguments come in field order; the BigDecimal balances are stored as given, and either may
	 * be null.
	 */
	public SuspenseTransaction(String companyCode, String sadOfficeCode, int sadRegistrationYear,
			String sadRegistrationSerial, int sadRegistrationNumber, int sadItemNumber, int sadInstanceID,
			String tariffCode, String countryCode, BigDecimal weight, BigDecimal supplementaryUnits) {
		this.companyCode = companyCode;
		this.sadOfficeCode = sadOfficeCode;
		this.sadRegistrationYear = sadRegistrationYear;
		this.sadRegistrationSerial = sadRegistrationSerial;
		this.sadRegistrationNumber = sadRegistrationNumber;
		this.sadItemNumber = sadItemNumber;
		this.sadInstanceID = sadInstanceID;
		this.tariffCode = tariffCode;
		this.countryCode = countryCode;
		this.weight = weight;
		this.supplementaryUnits = supplementaryUnits;
	}

	public String getCompanyCode() {
		return companyCode;
	}

	public String getSadOfficeCode() {
		return sadOfficeCode;
	}

	public int getSadRegistrationYear() {
		return sadRegistrationYear;
	}

	public String getSadRegistrationSerial() {
		return sadRegistrationSerial;
	}

	public int getSadRegistrationNumber() {
		return sadRegistrationNumber;
	}

	public int getSadItemNumber() {
		return sadItemNumber;
	}

	public int getSadInstanceID() {
		return sadInstanceID;
	}

	public String getTariffCode() {
		return tariffCode;
	}

	public String getCountryCode() {
		return countryCode;
	}

	public BigDecimal getWeight() {
		return weight;
	}

	/**
	 * Weight and supplementary units are the only fields with setters, so the balance can be
	 * lowered in place while the identity of the transaction stays fixed.
	 */
	public void setWeight(BigDecimal weight) {
		this.weight = weight;
	}

	public BigDecimal getSupplementaryUnits() {
		return supplementaryUnits;
	}

	public void setSupplementaryUnits(BigDecimal supplementaryUnits) {
		this.supplementaryUnits = supplementaryUnits;
	}
}
