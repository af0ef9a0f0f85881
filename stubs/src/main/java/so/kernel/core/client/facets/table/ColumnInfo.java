// Stand-in for the host framework's table facets: what a table column shows and allows.
package so.kernel.core.client.facets.table;

import so.kernel.core.VisualFacet;

public class ColumnInfo {

	private final String columnName;
	private final Object dataName;
	private final VisualFacet visualFacet;
	private final boolean editable;
	private final boolean sortable;

	public ColumnInfo(String columnName, Object dataName, VisualFacet visualFacet, boolean editable, boolean sortable) {
		this.columnName = columnName;
		this.dataName = dataName;
		this.visualFacet = visualFacet;
		this.editable = editable;
		this.sortable = sortable;
	}

	public String getColumnName() {
		return columnName;
	}

	public Object getDataName() {
		return dataName;
	}

	public VisualFacet getVisualFacet() {
		return visualFacet;
	}

	public boolean isEditable() {
		return editable;
	}

	public boolean isSortable() {
		return sortable;
	}
}
