package un.client.swing;

import java.awt.Font;
import java.util.Date;

import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

/**
 * Tabella di Uni3.
 * Comprende i renderer:
 * <li> per le date
 * <li> per i numeri
 */
public class KTable extends so.swing.KTable
{
	public KTable()
	{
		// No renderer modifier is applied.
		this(null);	
	}
	
	public KTable(RendererModifier rendererModifier)
	{
		// One number renderer instance is shared by the Double, Float and Integer columns. The
		// pattern string is passed on as a format name to FormatDictionary.
		TableCellRenderer rendererNumber = new NumberTableCellRenderer(rendererModifier, "@#, ###..##");
		
		setDefaultRenderer(String.class, new DefaultTableCellRenderer(rendererModifier));
		setDefaultRenderer(Double.class, rendererNumber);
		setDefaultRenderer(Float.class, rendererNumber);
		setDefaultRenderer(Integer.class, rendererNumber);
		setDefaultRenderer(Date.class, new DateTableCellRenderer(rendererModifier, "Date"));
	}
	
	/**
	 * Table with font, row height, and see-through when transparent
	 */
	public KTable(Font font, int rowHeight, boolean transparent)
	{
		this();
		setFont(font);
		setRowHeight(rowHeight);
		setOpaque(!transparent);
	}
	
	/**
	 * Preferred width and horizontal alignment per column, as far as each array reaches. The
	 * alignment goes on the column's DefaultTableCellRenderer, a new one where it has none.
	 */
	public void customizeTable(int[] widths, int[] alignments)
	{
		for (int i = 0; i < getColumnCount(); i++)
		{
			TableColumn column = getColumnModel().getColumn(i);
			if (i < widths.length)
			{
				column.setPreferredWidth(widths[i]);
			}
			if (i < alignments.length)
			{
				if (!(column.getCellRenderer() instanceof DefaultTableCellRenderer))
				{
					column.setCellRenderer(new DefaultTableCellRenderer(null));
				}
				((DefaultTableCellRenderer)column.getCellRenderer()).setHorizontalAlignment(alignments[i]);
			}
		}
	}
}
