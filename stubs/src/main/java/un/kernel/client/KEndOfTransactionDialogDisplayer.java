// Stand-in for the host framework's client side: shows the end-of-transaction dialog until it is closed.
package un.kernel.client;

import so.kernel.client.KEndOfTransactionDialog;

public class KEndOfTransactionDialogDisplayer {

	public static void showKEndOfTransaction(KEndOfTransactionDialog dialog) {
		dialog.setVisible(true);
	}
}
