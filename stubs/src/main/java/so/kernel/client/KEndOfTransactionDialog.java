// Stand-in for the host framework's client side: the modal dialog that ends a transaction.
package so.kernel.client;

import java.awt.Frame;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

public class KEndOfTransactionDialog extends JDialog {

	public KEndOfTransactionDialog(Frame owner, String text) {
		super(owner, "End of transaction", true);
		JOptionPane pane = new JOptionPane(text, JOptionPane.INFORMATION_MESSAGE);
		pane.addPropertyChangeListener(JOptionPane.VALUE_PROPERTY, e -> dispose());
		setContentPane(pane);
		pack();
		setLocationRelativeTo(owner);
	}
}
