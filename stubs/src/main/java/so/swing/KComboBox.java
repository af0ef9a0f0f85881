// Stand-in for the host framework's Swing library: its combo box, a plain JComboBox here.
package so.swing;

import javax.swing.JComboBox;

public class KComboBox extends JComboBox<Object> {
}
