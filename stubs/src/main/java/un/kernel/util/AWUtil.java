// Stand-in for the host framework's utilities: formats a number with a named format.
package un.kernel.util;

import java.math.BigDecimal;

import un.kernel.client.FormatDictionary;

public class AWUtil {

	public static String getFormatNumber(BigDecimal number, String format) {
		return FormatDictionary.getInstance().getNumericFormat(format).format(number);
	}
}
