package un.client.swing;

import java.awt.Component;

import javax.swing.JTable;

/**
 * Default cell renderer that lets a RendererModifier change each rendered cell.
 */
public class DefaultTableCellRenderer extends javax.swing.table.DefaultTableCellRenderer
{
	/**
	 * Renderer modifier, may be null
	 */
	private RendererModifier rendererModifier;

	/**
	 * Class constructor
	 * 
	 * @param rendererModifier the renderer modifier
	 */
	public DefaultTableCellRenderer(RendererModifier rendererModifier)
	{
		this.rendererModifier = rendererModifier;
	}

	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
	{
		Component item = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		
		if (rendererModifier != null)
		{
			rendererModifier.modify(item, table, value, isSelected, hasFocus, row, column);
		}
		
		return item;
	}
}
