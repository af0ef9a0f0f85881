package un.client.swing;

import so.kernel.core.DataSet;
import so.kernel.core.SubDataSet;
import so.kernel.core.VisualFacet;
import so.kernel.core.client.facets.table.ColumnInfo;

public class SubDataSetTableFacetController extends DataSetTableFacetController
{
	public SubDataSetTableFacetController(String[] name, Object[] titles)
	{
		super(name, titles);
	}

	public SubDataSetTableFacetController(String[] name, Object[] titles, VisualFacet[] facets)
	{
		super(name, titles, facets);
	}


	public SubDataSetTableFacetController(String[] name, Object[] titles, VisualFacet[] facets, boolean[] readOnly)
	{
		super(name, titles, facets, readOnly);
	}

	public SubDataSetTableFacetController(String[] name, Object[] titles, VisualFacet[] facets, boolean[] readOnly, boolean any)
	{
		super(name, titles, facets, readOnly,any);
	}

	public SubDataSetTableFacetController(String[] name, Object[] titles, VisualFacet[] facets, boolean readOnly, boolean any)
	{
		super(name, titles, facets, readOnly,any);
	}

	public SubDataSetTableFacetController(ColumnInfo[] column)
	{
		super(column);
	}

	public SubDataSetTableFacetController(ColumnInfo[] column, int rowSize)
	{
		super(column,rowSize);
	}


	/**
	 * Accepts null or a SubDataSet, and only when the base check also accepts it;
	 * getCurrentDataSet casts to SubDataSet on that basis.
	 */
	public boolean supportData(Object object)
	{
		return super.supportData(object) && ((object instanceof SubDataSet) || (object==null));
	}
	protected DataSet getCurrentDataSet()
	{
		// A current data set that is not a SubDataSet throws ClassCastException here.
		SubDataSet set=(SubDataSet)super.getCurrentDataSet();
		// Null stays null; otherwise the result of getAll() is returned in place of the subset
		// itself.
		return set!=null? (DataSet)set.getAll():null;
	}
}
