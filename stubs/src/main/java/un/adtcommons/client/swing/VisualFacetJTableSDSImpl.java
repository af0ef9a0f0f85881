// Stand-in for the host framework's facets: a sub data set table with number formats and joined columns.
package un.adtcommons.client.swing;

import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.swing.JTable;

import so.kernel.core.Data;
import so.kernel.core.DataSet;
import so.kernel.core.VisualFacet;
import so.kernel.core.client.facets.VisualFacetJTableSDS;

import un.client.swing.NumberTableCellRenderer;
import un.kernel.client.FormatDictionary;

public class VisualFacetJTableSDSImpl extends VisualFacetJTableSDS {

	private final Map<Integer, String> numericFormats;
	private final Map<Integer, List<String>> concatenations;

	public VisualFacetJTableSDSImpl(Data data, JTable table, String[] columnNames, Object[] dataNames,
			VisualFacet[] facets, boolean editable, boolean sort, Map<Integer, String> numericFormats) {
		this(data, table, columnNames, dataNames, facets, editable, sort, numericFormats, null, null, null);
	}

	public VisualFacetJTableSDSImpl(Data data, JTable table, String[] columnNames, Object[] dataNames,
			VisualFacet[] facets, boolean editable, boolean sort, Map<Integer, String> numericFormats,
			Object unused1, Object unused2, Map<Integer, List<String>> concatenations) {
		super(data, table, columnNames, dataNames, facets, editable, sort);
		this.numericFormats = numericFormats;
		this.concatenations = concatenations;
	}

	protected void listen() {
		super.listen();
		numericFormats.forEach((column, format) ->
			component.getColumnModel().getColumn(column).setCellRenderer(new NumberTableCellRenderer(format)));
	}

	/** A joined column shows the contents of its fields in the row, separated by spaces. */
	protected Object getValueAt(int row, int column) {
		if (concatenations == null || !concatenations.containsKey(column)) {
			return super.getValueAt(row, column);
		}
		DataSet set = (DataSet) controller.getValue(row);
		return concatenations.get(column).stream().map(set::getData).map(d -> {
			Object value = d == null ? null : d.getContent();
			return value instanceof Date ? FormatDictionary.getInstance().getDateFormat("Date").getDateFormat().format(value)
				: value == null ? "" : value.toString();
		}).collect(Collectors.joining(" "));
	}
}
