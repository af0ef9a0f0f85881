// Stand-in for the host framework's facets: a radio button whose content is whether it is selected.
package so.kernel.core.client.facets;

import javax.swing.JRadioButton;

import so.kernel.core.Data;
import so.kernel.core.VisualFacet;

public class VisualFacetJRadioButton extends VisualFacet<JRadioButton> {

	public VisualFacetJRadioButton(Data data, JRadioButton button) {
		super(data, button);
	}

	protected void show(Object value) {
		component.setSelected(Boolean.TRUE.equals(value));
	}

	protected void listen() {
		component.addItemListener(e -> data.tryToSetContent(component.isSelected()));
	}
}
