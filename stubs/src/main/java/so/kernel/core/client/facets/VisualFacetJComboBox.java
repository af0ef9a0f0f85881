// Stand-in for the host framework's facets: a combo box whose content is the chosen text, or else its index.
package so.kernel.core.client.facets;

import javax.swing.JComboBox;

import so.kernel.core.Data;
import so.kernel.core.VisualFacet;

public class VisualFacetJComboBox extends VisualFacet<JComboBox<Object>> {

	private final boolean byText;

	public VisualFacetJComboBox(Data data, JComboBox<Object> box, boolean byText, Object[] items) {
		super(data, box);
		this.byText = byText;
		for (Object item : items) {
			box.addItem(item);
		}
	}

	protected void show(Object value) {
		if (byText && value != null) {
			component.setSelectedItem(value);
		} else {
			component.setSelectedIndex(value == null ? -1 : ((Number) value).intValue());
		}
	}

	protected void listen() {
		component.addActionListener(e -> {
			Object item = component.getSelectedItem();
			int index = component.getSelectedIndex();
			String text = item == null ? "" : item.toString().trim();
			data.tryToSetContent(byText ? (text.isEmpty() ? null : text) : (index < 0 ? null : (Object) index));
		});
	}
}
