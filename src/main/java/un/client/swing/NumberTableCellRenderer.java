package un.client.swing;

import java.text.Format;

import un.kernel.client.FormatDictionary;

/**
 * Cell Renderer number.
 */
public class NumberTableCellRenderer extends PatternTableCellRenderer
{
	/**
	 * Class constructor
	 * 
	 * @param pattern the name of pattern
	 */
	public NumberTableCellRenderer(String pattern)
	{
		super(pattern);
	}
	
	/**
	 * Class constructor
	 * 
	 * @param rendererModifier the renderer modifier
	 * @param pattern the name of pattern
	 */
	public NumberTableCellRenderer(RendererModifier rendererModifier, String pattern)
	{
		super(rendererModifier, pattern);
		
		// Only this constructor right-aligns numbers.
		this.setHorizontalAlignment(DefaultTableCellRenderer.RIGHT);
	}
	
	/**
	 * Get format
	 */
	protected Format getFormat(String pattern)
	{
		// The pattern is a key into FormatDictionary and is looked up again on every cell render.
		return FormatDictionary.getInstance().getNumericFormat(pattern);
	}
}
