package un.client.swing;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Vector;

import javax.swing.event.EventListenerList;
import javax.swing.table.AbstractTableModel;

import so.kernel.core.Data;
import so.kernel.core.DataSet;
import so.kernel.core.VisualFacet;
import so.kernel.core.client.facets.table.ColumnInfo;
import so.kernel.core.client.facets.table.ControllerEvent;
import so.kernel.core.client.facets.table.ControllerListener;
import so.kernel.core.client.facets.table.TableFacetController;

/**
 * Table facet controller backed by a DataSet.
 */
public class DataSetTableFacetController implements TableFacetController
{
	/**
	 * Columns info
	 */
	private Vector columns = null;
	/**
	 * Default row size
	 */
	private int defaultSize = 0;
	/**
	 * Actual data
	 */
	protected DataSet currentDataSet;
	/**
	 * Events listener manager
	 */
	@SuppressWarnings("hiding")
	private EventListenerList listenerList = null;
	/**
	 * Event
	 */
	private ControllerEvent event = null;
	/**
	 * Data listener
	 */
	private PropertyChangeListener dataListener = new PropertyChangeListener()
	{	
		// Only "Content" and "ModifySubDataSet" changes refresh the model; other property names
		// are ignored.
		public void propertyChange(PropertyChangeEvent event)
		{
			if ("Content".equals(event.getPropertyName()) || "ModifySubDataSet".equals(event.getPropertyName()))
			{
				fireUpdateModel();
			}
		}
	};
	/**
	 * parentModel
	 */
	protected AbstractTableModel parentModel = null;
	/**
	 * Create default column informations
	 */
	private static ColumnInfo[] createColumnInfo(String[] columnName, Object[] dataName, VisualFacet[] facets, boolean[] editables, boolean sort)
	{
		Vector v = new Vector();
		
		// max ends as the length of the last non-null array in this order, not the longest one.
		// Shorter arrays are padded with null or false, and longer ones are cut. For example, 3
		// column names, 2 data names and null facets give 2 columns, and the third name is
		// dropped.
		int max = 0;
		max = (columnName == null) ? max : columnName.length;
		max = (dataName == null) ? max : dataName.length;
		max = (facets == null) ? max : facets.length;
		max = (editables == null) ? max : editables.length;
		for (int i=0; i<max; i++)
		{
			String name = (columnName == null) ? null : (i >= columnName.length) ? null : columnName[i];
			Object dName = (dataName == null) ? null : (i >= dataName.length) ? null : dataName[i];
			VisualFacet facet = (facets == null) ? null : (i >= facets.length) ? null : facets[i];
			boolean editable = (editables == null) ? false :(i >= editables.length) ? false : editables[i];
			
			ColumnInfo item = new ColumnInfo(name, dName, facet, editable, sort);
			v.addElement(item);
		}
		
		return (ColumnInfo[])v.toArray(new ColumnInfo[0]);
	}
	
	/**
	 * Create default column informations
	 */
	private static ColumnInfo[] createColumnInfo(String[] columnName, Object[] dataName, VisualFacet[] facets, boolean editable, boolean sort)
	{
		// This uses the same length rule as above, with one editable flag applied to every column.
		Vector v = new Vector();
		
		int max = 0;
		max = (columnName == null) ? max : columnName.length;
		max = (dataName == null) ? max : dataName.length;
		max = (facets == null) ? max : facets.length;
		for (int i=0; i<max; i++)
		{
			String name = (columnName == null) ? null : (i >= columnName.length) ? null : columnName[i];
			Object dName = (dataName == null) ? null : (i >= dataName.length) ? null : dataName[i];
			VisualFacet facet = (facets == null) ? null : (i >= facets.length) ? null : facets[i];
			
			ColumnInfo item = new ColumnInfo(name, dName, facet, editable, sort);
			v.addElement(item);
		}
		
		return (ColumnInfo[])v.toArray(new ColumnInfo[0]);
	}
	
	/**
	 * Class constructor
	 */
	public DataSetTableFacetController(String[] columnNames, Object[] dataNames)
	{
		// Without facets, every column is read-only and unsorted.
		this(columnNames, dataNames, (VisualFacet[])null, false, false);
	}
	
	
	/**
	 * Class constructor
	 */
	public DataSetTableFacetController(String[] columnNames, Object[] dataNames, VisualFacet[] facets)
	{
		// Passing facets makes every column editable.
		this(columnNames, dataNames, facets, true, false);
	}
	
	
	/**
	 * Class constructor
	 */
	public DataSetTableFacetController(String[] columnNames, Object[] dataNames, VisualFacet[] facets, boolean[] editables)
	{
		this(columnNames, dataNames, facets, editables, false);
	}
	
	
	/**
	 * Class constructor
	 */
	public DataSetTableFacetController(String[] columnNames, Object[] dataNames, VisualFacet[] facets, boolean[] editables, boolean sort)
	{
		this(createColumnInfo(columnNames, dataNames, facets, editables, sort));
	}
	
	/**
	 * Class constructor
	 */
	public DataSetTableFacetController(String[] columnNames, Object[] dataNames, VisualFacet[] facets, boolean editable, boolean sort)
	{
		this(createColumnInfo(columnNames, dataNames, facets, editable, sort));
	}
	
	/**
	 * Class constructor
	 */
	public DataSetTableFacetController(ColumnInfo[] columns)
	{
		// The default size equals the number of columns, or 0 when columns is null.
		this(columns, (columns == null) ? 0 : columns.length);
	}
	
	/**
	 * Class constructor
	 */
	public DataSetTableFacetController(ColumnInfo[] columns, int defaultSize)
	{
		// The ColumnInfo entries are copied into this controller's own vector, so later changes to
		// the passed array do not alter the columns.
		this.columns = new Vector(0);
		this.defaultSize = 0;
		this.listenerList = new EventListenerList();
		this.event = new ControllerEvent(this);
		this.parentModel = null;
		if (columns != null)
		{
			for(int i=0; i < columns.length; i++)
			{
				this.columns.add(columns[i]);
			}
		}
		
		this.defaultSize = defaultSize;
	}
	
	/**
	 * Get a data value using row and dataName
	 * 
	 * @param dataName the dataName
	 * @param row the row
	 * @return the data value
	 */
	protected Object getValueAt(Object dataName, int row)
	{
		Data d = this.findData(dataName, row);
		Object out = null;
		
		if (d != null)
		{
			out = d.getContent();
		}
		
		return out;
	}
	
	
	/**
	 * Finds a Data by dataName and row
	 */
	protected Data findData(Object dataName, int row)
	{
		// Each row is the DataSet at that position. The result is null when no data set is
		// attached.
		DataSet doc = (DataSet)getValue(row);
		Data out = null;
		
		if (doc != null)
		{
			// Try first with the "normal." prefix
			out = doc.getData("normal." + dataName);
			if (out == null)
			{
				// Fall back to the plain data name
				out = doc.getData(dataName);
			}
		}
		
		return out;
	}
	
	/**
	 * Set a value in a ddataName at height 'row'
	 *
	 * @param dataName the dataName
	 * @param row the row
	 * @param value the value to set
	 * @return true if the value can be set
	 */
	protected boolean setValueAt(Object dataName, int row, Object value)
	{
		Data d = findData(dataName, row);
		boolean out = false;
		
		if (d != null)
		{
			// The result is false when no data matches the name; otherwise it is whatever
			// tryToSetContent reports.
			out = d.tryToSetContent(value);
		}
		
		return out;
	}
	
	/**
	 * Get the default column size
	 * 
	 * @return the default column size
	 */
	public int getDefaultColumnSize()
	{
		return this.defaultSize;
	}
	
	/**
	 * Get the number of column per row
	 * 
	 * @return the size of columns
	 */
	public int getColumnSize()
	{
		return this.columns.size();
	}
	
	/**
	 * Get a column name
	 * 
	 * @param index index of column
	 * @return the column name
	 */
	public String getColumnAt(int index)
	{
		return this.getColumn(index).getColumnName();
	}
	
	/**
	 * Get column info
	 * 
	 * @param index index of column
	 * @return column info
	 */
	public ColumnInfo getColumn(int index)
	{
		return (ColumnInfo)this.columns.elementAt(index);
	}
	
	/**
	 * Is sortable a column?
	 * 
	 * @param column the column
	 * @return return true if the column is sortable.
	 */
	public boolean isSortable(int column)
	{
		return this.getColumn(column).isSortable();
	}
	
	/**
	 * Is a value editable?
	 */
	public boolean isEditable(int column)
	{
		ColumnInfo ci = (ColumnInfo)this.columns.elementAt(column);
		return ci.isEditable();
	}
	
	/**
	 * Get the visual facet to render content
	 */
	public VisualFacet getVisualFacet(int column)
	{
		ColumnInfo ci = (ColumnInfo)this.columns.elementAt(column);
		return ci.getVisualFacet();
	}
	
	/**
	 * Get the value on row
	 * 
	 * @param row the row
	 * @return the value on row
	 */
	public Object getValue(int row)
	{
		Object out = null;
		DataSet dataSet = this.getCurrentDataSet();
		
		if (dataSet != null)
		{
			out = dataSet.getDataPos(row);
		}
		
		return out;
	}
	
	
	/**
	 * Get the content at column=column, row=row
	 * 
	 * @param column the column
	 * @param row the row
	 * @return the content
	 */
	public Object getValue(int column, int row)
	{
		return getValueAt(this.getColumn(column).getDataName(), row);
	}
	
	/**
	 * Set the value in a field
	 * 
	 * @param column the column
	 * @param row the row
	 * @param value the value to set
	 * @return true if the new value is set
	 */
	public boolean setValue(int column, int row, Object value)
	{
		ColumnInfo ci = this.getColumn(column);
		
		// Non-editable columns are refused before any data lookup.
		if (ci.isEditable() == false)
		{
			return false;
		}
		
		return setValueAt(ci.getDataName(), row, value);
	}
	
	/**
	 * Get the size of row
	 * 
	 * @return the size of row
	 */
	public int getRowSize()
	{
		int out = 0;
		DataSet dataSet = this.getCurrentDataSet();
		
		if (dataSet != null)
		{
			out = dataSet.sizePos();
		}
		
		return out;
	}
	
	/**
	 * Add a new row
	 * 
	 * @param values values to put into row
	 * @return true if a row is added
	 */
	public boolean addRow(Object[] values)
	{
		// Rows cannot be added, inserted or removed through this controller; these calls always
		// return false.
		return false;
	}

	/**
	 * Insert a new row
	 * 
	 * @param values values to put into the row
	 * @param pos the position where insert a new row
	 * @return true if a new row is inserted
	 */
	public boolean insertRow(Object[] values, int pos)
	{
		return false;
	}
	
	/**
	 * Remove a row from the model
	 * 
	 * @param row the row to remove
	 * @return true if the row is removed.
	 */
	public boolean removeRow(int row)
	{
		return false;
	}
	
	
	/**
	 * Sets datas.
	 */
	public void setData(Object data)
	{
		// The listener is detached from the previous data set first, so its later changes no
		// longer refresh this model. Passing null only detaches.
		if (this.currentDataSet != null)
		{
			this.currentDataSet.removePropertyChangeListener(this.dataListener);
		}
		
		// data must be a DataSet or null; any other type fails this cast.
		this.currentDataSet = (DataSet)data;
		
		if (this.currentDataSet != null)
		{
			this.currentDataSet.addPropertyChangeListener(this.dataListener);
		}
		
		// Listeners are notified even when the data is cleared, so the view can empty itself.
		this.fireUpdateModel();
	}
	
	/**
	 * Support datas.
	 */
	public boolean supportData(Object data)
	{
		// null is accepted so that the data can be cleared.
		return (data instanceof DataSet || data == null);
	}
	
	public void setParent(AbstractTableModel model)
	{
		parentModel = model;
	}
	
	public void addControllerListener(ControllerListener listener)
	{
		listenerList.add(ControllerListener.class, listener);
	}
	
	public void removeControllerListener(ControllerListener listener)
	{
		listenerList.remove(ControllerListener.class, listener);
	}
	
	protected void fireUpdateModel()
	{
		Object[] listeners = listenerList.getListenerList();
		
		// EventListenerList stores (class, listener) pairs. Walking back two at a time notifies
		// the most recently added listener first.
		for (int i = listeners.length-2; i>=0; i-=2)
		{
			if (listeners[i]==ControllerListener.class)
			{
				// A single event object is shared by every notification and is recreated only if
				// it is null.
				if (event == null)
				{
					event = new ControllerEvent(this);
				}
				
				((ControllerListener)listeners[i+1]).updateModel(event);
			}
		}
	}
	
	protected DataSet getCurrentDataSet()
	{
		return this.currentDataSet;
	}
}
