// Stand-in for the host framework's facets: a text component, its text read and shown through a format.
package so.kernel.core.client.facets;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.text.Format;

import javax.swing.JTextField;
import javax.swing.text.JTextComponent;

import so.kernel.core.Data;
import so.kernel.core.VisualFacet;

public class VisualFacetJTextField extends VisualFacet<JTextComponent> {

	private final Format format;

	public VisualFacetJTextField(Data data, JTextComponent component) {
		this(data, component, null);
	}

	public VisualFacetJTextField(Data data, JTextComponent component, Format format) {
		super(data, component);
		this.format = format;
	}

	public Class<?> getValueClass() {
		return String.class;
	}

	/** The content for a text that is not empty; throws where the text is not valid. */
	protected Object parse(String text) throws Exception {
		return format == null ? text : format.parseObject(text);
	}

	protected void show(Object value) {
		String text = value == null ? "" : String.valueOf(value);
		try {
			text = format == null || value == null ? text : format.format(value);
		} catch (IllegalArgumentException e) {
			// shown as it is
		}
		if (!text.equals(component.getText())) {
			component.setText(text);
		}
	}

	protected void listen() {
		if (component instanceof JTextField) {
			((JTextField) component).addActionListener(e -> commit());
		}
		component.addFocusListener(new FocusAdapter() {
			public void focusLost(FocusEvent e) {
				commit();
			}
		});
	}

	/** Stores the text entered; a text that is not valid is replaced by the content. */
	private void commit() {
		String text = component.getText().trim();
		try {
			data.tryToSetContent(text.isEmpty() ? null : parse(text));
		} catch (Exception e) {
			// the content stays
		}
		show(data.getContent());
	}
}
