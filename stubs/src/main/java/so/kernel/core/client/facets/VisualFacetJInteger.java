// Stand-in for the host framework's facets: a text field holding Integer values.
package so.kernel.core.client.facets;

import javax.swing.JTextField;

import so.kernel.core.Data;

public class VisualFacetJInteger extends VisualFacetJTextField {

	public VisualFacetJInteger(Data data, JTextField field) {
		super(data, field);
	}

	public Class<?> getValueClass() {
		return Integer.class;
	}
}
