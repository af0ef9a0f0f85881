package un.client.swing;

import java.text.Format;

import so.swing.i18n.format.DateFormatProxy;

import un.kernel.client.FormatDictionary;

/**
 * Cell Renderer date.
 */
public class DateTableCellRenderer extends PatternTableCellRenderer
{
	/**
	 * Class constructor
	 * 
	 * @param pattern the name of pattern
	 */
	public DateTableCellRenderer(String pattern)
	{
		super(pattern);
	}
	
	/**
	 * Class constructor
	 * 
	 * @param rendererModifier the renderer modifier
	 * @param pattern the name of pattern
	 */
	public DateTableCellRenderer(RendererModifier rendererModifier, String pattern)
	{
		super(rendererModifier, pattern);
		
		// Only this constructor right-aligns the cell; the one-argument constructor keeps the
		// default alignment.
		this.setHorizontalAlignment(DefaultTableCellRenderer.RIGHT);
	}
	
	/**
	 * Get format
	 */
	protected Format getFormat(String pattern)
	{
		// This assumes the dictionary returns a DateFormatProxy for the pattern; any other type
		// fails the cast.
		return ((DateFormatProxy)FormatDictionary.getInstance().getDateFormat(pattern)).getDateFormat(); 
	}
}
