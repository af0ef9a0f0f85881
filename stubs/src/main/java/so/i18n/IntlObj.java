// Stand-in for the host framework's translations: every text is shown as it is written.
package so.i18n;

public class IntlObj {

	public static String createMessage(String bundle, String text) {
		return text;
	}
}
