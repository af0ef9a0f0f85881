// Stand-in for the host framework's Swing library: its option pane, Swing's own here.
package so.swing;

import javax.swing.JOptionPane;

public class KOptionPane extends JOptionPane {
}
