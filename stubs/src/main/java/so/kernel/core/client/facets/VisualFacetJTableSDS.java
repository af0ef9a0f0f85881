// Stand-in for the host framework's facets: a table showing the rows of a sub data set.
package so.kernel.core.client.facets;

import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;

import so.kernel.core.Data;
import so.kernel.core.VisualFacet;
import so.kernel.core.client.facets.table.ControllerEvent;
import so.kernel.core.client.facets.table.ControllerListener;
import so.kernel.core.client.facets.table.TableFacetController;

import un.client.swing.SubDataSetTableFacetController;

public class VisualFacetJTableSDS extends VisualFacet<JTable> {

	protected final TableFacetController controller;
	private final Model model = new Model();

	/** The data's content is the sub data set to show. */
	public VisualFacetJTableSDS(Data data, JTable table, String[] columnNames, Object[] dataNames,
			VisualFacet[] facets, boolean editable, boolean sort) {
		super(data, table);
		controller = new SubDataSetTableFacetController(columnNames, dataNames, facets, editable, sort);
		controller.setParent(model);
		controller.addControllerListener(model);
	}

	protected void show(Object value) {
		controller.setData(value);
	}

	protected void listen() {
		component.setModel(model);
	}

	protected Object getValueAt(int row, int column) {
		return controller.getValue(column, row);
	}

	private class Model extends AbstractTableModel implements ControllerListener {

		public void updateModel(ControllerEvent event) {
			fireTableDataChanged();
		}

		public int getRowCount() {
			return controller.getRowSize();
		}

		public int getColumnCount() {
			return controller.getColumnSize();
		}

		public String getColumnName(int column) {
			return controller.getColumnAt(column);
		}

		public Class<?> getColumnClass(int column) {
			VisualFacet facet = controller.getVisualFacet(column);
			return facet == null ? Object.class : facet.getValueClass();
		}

		public Object getValueAt(int row, int column) {
			return VisualFacetJTableSDS.this.getValueAt(row, column);
		}

		public boolean isCellEditable(int row, int column) {
			return controller.isEditable(column);
		}

		public void setValueAt(Object value, int row, int column) {
			controller.setValue(column, row, value);
		}
	}
}
