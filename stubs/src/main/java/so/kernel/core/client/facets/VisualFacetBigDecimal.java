// Stand-in for the host framework's facets: a text field holding BigDecimal values.
package so.kernel.core.client.facets;

import javax.swing.JTextField;

import so.kernel.core.Data;

public class VisualFacetBigDecimal extends VisualFacetJTextField {

	public VisualFacetBigDecimal(Data data, JTextField field) {
		super(data, field);
	}

	public Class<?> getValueClass() {
		return java.math.BigDecimal.class;
	}
}
