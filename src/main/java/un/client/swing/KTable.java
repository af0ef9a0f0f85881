package un.client.swing;

import java.util.Date;

import javax.swing.table.TableCellRenderer;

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
}
