// Stand-in for the host framework's utilities: reads numbers with a named format.
package un.globalConfig.util;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.ParsePosition;

import so.kernel.core.DataField;

import un.kernel.client.FormatDictionary;

public class GlobalConfigUtilities {

	/** The number that the whole text holds; throws where it holds none. */
	public static BigDecimal getBigDecimal(String text, String format) throws ParseException {
		ParsePosition position = new ParsePosition(0);
		Object number = FormatDictionary.getInstance().getNumericFormat(format).parseObject(text.trim(), position);
		if (number == null || position.getIndex() < text.trim().length()) {
			throw new ParseException(text, position.getIndex());
		}
		return (BigDecimal) number;
	}

	/** The field's number as the format shows it, or the default where it has none. */
	public static BigDecimal getBigDecimal(DataField field, String format, BigDecimal defaultValue) {
		DecimalFormat numbers = FormatDictionary.getInstance().getNumericFormat(format);
		try {
			return getBigDecimal(numbers.format(field.getContent()), format);
		} catch (Exception e) {
			return defaultValue;
		}
	}
}
