package un.client.swing;

import java.math.BigDecimal;
import java.text.Format;

/**
 * Class pattern.
 * Renderer di default con pattern di formattazione.
 */
public abstract class PatternTableCellRenderer extends DefaultTableCellRenderer
{
	/**
	 * Pattern
	 */
	private String pattern;

	/**
	 * Class constructor
	 * 
	 * @param pattern the name of pattern
	 */
	public PatternTableCellRenderer(String pattern)
	{
		this(null, pattern);
	}

	
	/**
	 * Class constructor
	 * 
	 * @param rendererModifier the renderer modifier
	 * @param pattern the name of pattern
	 */
	public PatternTableCellRenderer(RendererModifier rendererModifier, String pattern)
	{
		super(rendererModifier);
		
		this.pattern = pattern;
	}

	/**
	 * Set value in a cell.
	 */
	public void setValue(Object value)
	{
		// The format is fetched on each render rather than stored in the renderer.
		Format formatter = getFormat(pattern);
		
		// Non-blank strings are parsed as BigDecimal before formatting, so every digit is kept.
		// For example, "12345678.9" stays 12345678.9. If parsing or formatting throws, the raw
		// text is shown.
		if (value instanceof String && ((String)value).trim().length() > 0)
		{
			try
			{
				setText(formatter.format(new BigDecimal(((String)value).trim())));
			}
			catch (Exception e)
			{
				setText((String)value);
			}
		}
		else
		{
			// null and blank strings show as empty. Other values go straight to the formatter,
			// which throws if it cannot format that type.
			setText((value == null || (value instanceof String && ((String)value).trim().length() == 0)) ? "" : formatter.format(value));
		}
	}
	
	/**
	 * Get formatter
	 */
	protected abstract Format getFormat(String pattern);
}
