/*
 * Adapts the parent table controller to SubDataSet data. supportData narrows the accepted objects
 * to SubDataSet instances or null, and getCurrentDataSet hands the parent whatever the current
 * sub-data-set's getAll returns instead of the sub-data-set itself. The constructors only forward
 * their arguments to the parent.
 */
package un.client.swing;

import so.kernel.core.DataSet;
import so.kernel.core.SubDataSet;
import so.kernel.core.VisualFacet;
import so.kernel.core.client.facets.table.ColumnInfo;

public class SubDataSetTableFacetController extends DataSetTableFacetController
{
	public SubDataSetTableFacetController(String[] columnNames, Object[] dataNames)
	{
		super(columnNames, dataNames);
	}

	public SubDataSetTableFacetController(String[] columnNames, Object[] dataNames, VisualFacet[] facets)
	{
		super(columnNames, dataNames, facets);
	}


	public SubDataSetTableFacetController(String[] columnNames, Object[] dataNames, VisualFacet[] facets, boolean[] editables)
	{
		super(columnNames, dataNames, facets, editables);
	}

	public SubDataSetTableFacetController(String[] columnNames, Object[] dataNames, VisualFacet[] facets, boolean[] editables, boolean sort)
	{
		super(columnNames, dataNames, facets, editables,sort);
	}

	public SubDataSetTableFacetController(String[] columnNames, Object[] dataNames, VisualFacet[] facets, boolean editable, boolean sort)
	{
		super(columnNames, dataNames, facets, editable,sort);
	}

	public SubDataSetTableFacetController(ColumnInfo[] columns)
	{
		super(columns);
	}

	public SubDataSetTableFacetController(ColumnInfo[] columns, int rowSize)
	{
		super(columns,rowSize);
	}


	/**
	 * Both checks must pass, so a DataSet that is not a SubDataSet is rejected even when the
	 * parent would accept it, while null is allowed through here.
	 */
	public boolean supportData(Object object)
	{
		return super.supportData(object) && ((object instanceof SubDataSet) || (object==null));
	}
	protected DataSet getCurrentDataSet()
	{
		SubDataSet set=(SubDataSet)super.getCurrentDataSet();
		// A null current set returns null without calling getAll. Otherwise the getAll result is
		// cast to DataSet, so a result of another type throws ClassCastException.
		return set!=null? (DataSet)set.getAll():null;
	}
}
