// Stand-in for the host framework's table facets: what gives a table facet its rows and columns.
package so.kernel.core.client.facets.table;

import javax.swing.table.AbstractTableModel;

import so.kernel.core.VisualFacet;

public interface TableFacetController {

	int getRowSize();

	int getColumnSize();

	String getColumnAt(int column);

	VisualFacet getVisualFacet(int column);

	Object getValue(int row);

	Object getValue(int column, int row);

	boolean isEditable(int column);

	boolean setValue(int column, int row, Object value);

	void setData(Object data);

	void setParent(AbstractTableModel model);

	void addControllerListener(ControllerListener listener);
}
