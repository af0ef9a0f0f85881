// Stand-in for the host framework's Swing library: a named date format.
package so.swing.i18n.format;

import java.text.DateFormat;

public class DateFormatProxy {

	private final DateFormat dateFormat;

	public DateFormatProxy(DateFormat dateFormat) {
		this.dateFormat = dateFormat;
	}

	public DateFormat getDateFormat() {
		return dateFormat;
	}
}
