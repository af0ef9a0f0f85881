// Stand-in for the host framework's format dictionary: the named number and date formats.
package un.kernel.client;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Map;

import so.swing.i18n.format.DateFormatProxy;

public class FormatDictionary {

	private static final FormatDictionary INSTANCE = new FormatDictionary();

	private static final Map<String, String> NUMBERS = Map.of("WGT", "#,##0.000", "NETMASS", "#,##0.000",
		"SUP", "#,##0.00", "OthCurVal", "#,##0.00", "NMU", "#,##0.00", "Pack_Nbr", "#,##0",
		"Nbr_of_Items", "#,##0", "INT", "0", "~####", "0");

	public static FormatDictionary getInstance() {
		return INSTANCE;
	}

	/** The number format of that name; any other name gets a general one. */
	public DecimalFormat getNumericFormat(String name) {
		DecimalFormat format = new DecimalFormat(NUMBERS.getOrDefault(name, "#,##0.##"), DecimalFormatSymbols.getInstance(Locale.US));
		format.setParseBigDecimal(true);
		return format;
	}

	/** Every date format is day/month/year here. */
	public DateFormatProxy getDateFormat(String name) {
		SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy");
		format.setLenient(false);
		return new DateFormatProxy(format);
	}
}
