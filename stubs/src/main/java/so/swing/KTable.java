// Stand-in for the host framework's Swing library: its table, a plain JTable here.
package so.swing;

import javax.swing.JTable;

public class KTable extends JTable {
}
