package un.client.swing;

import java.awt.Component;

import javax.swing.JTable;

/**
 * Interface to modify a Table cell renderer.
 */
public interface RendererModifier
{
	/**
	 * Modify the cell renderer before showing object.
	 */
	public void modify(Component item, JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column);
}
