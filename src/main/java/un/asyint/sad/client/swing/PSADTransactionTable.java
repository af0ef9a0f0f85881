package un.asyint.sad.client.swing;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

import un.client.swing.KTable;

/**
 * Transactions table of a suspense declaration. The last model column holds the instance id of
 * the declaration that did each transaction: rows done by this declaration are shown in
 * COLOR_SAME_SAD, rows done by other declarations in COLOR_OTHER_SAD.
 */
public class PSADTransactionTable extends KTable
{
	public static final Color COLOR_SAME_SAD = new Color(255, 250, 190);
	public static final Color COLOR_OTHER_SAD = new Color(200, 225, 255);

	private int instanceID;

	public PSADTransactionTable(Font font, int rowHeight, boolean transparent, int instanceID)
	{
		super(font, rowHeight, transparent);
		this.instanceID = instanceID;
	}

	public Component prepareRenderer(TableCellRenderer renderer, int row, int column)
	{
		Component item = super.prepareRenderer(renderer, row, column);
		
		if (!isRowSelected(row))
		{
			TableModel model = getModel();
			Object id = model.getValueAt(convertRowIndexToModel(row), model.getColumnCount() - 1);
			boolean sameSAD = id instanceof Number && ((Number)id).intValue() == instanceID;
			item.setBackground(sameSAD ? COLOR_SAME_SAD : COLOR_OTHER_SAD);
		}
		
		return item;
	}
}
