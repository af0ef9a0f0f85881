// Stand-in for the host framework's facets: a text field holding Double values.
package so.kernel.core.client.facets;

import javax.swing.JTextField;

import so.kernel.core.Data;

public class VisualFacetJDouble extends VisualFacetJTextField {

	public VisualFacetJDouble(Data data, JTextField field) {
		super(data, field);
	}

	public Class<?> getValueClass() {
		return Double.class;
	}
}
