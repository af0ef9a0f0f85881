/*
 * Builds and drives a Swing screen for a goods change-of-ownership request. It lays out search
 * criteria (by declaration or by warehouse), the current owner, the declarant, a tree of available
 * suspense goods, the selected-goods table, the new owner, the delay and a reference, and binds
 * each control to document elements through facets. initVisualControls must run before initFacets,
 * because the facets use tables created during layout. A quantity chosen in the goods tree goes
 * from processSelectedGoods to addSelectedGoods, which drains the node's transactions in
 * comparator order. It updates the tree totals and merges the moved amounts into CHG.GDS
 * subdocuments through addGoodsToDataSet.
 */
package un.asyint.chgowner.client;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import javax.swing.ButtonGroup;
import javax.swing.JOptionPane;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.table.TableColumnModel;

import so.i18n.IntlObj;
import so.kernel.client.DesktopMain;
import so.kernel.client.elf.ElfField;
import so.kernel.core.AbstractOperation;
import so.kernel.core.DataField;
import so.kernel.core.DataSet;
import so.kernel.core.Document;
import so.kernel.core.KNumberedSubDataSet;
import so.kernel.core.KNumberedSubDocument;
import so.kernel.core.KernelEventConstants;
import so.kernel.core.SubDataSet;
import so.kernel.core.VisualFacet;
import so.kernel.core.client.facets.VisualFacetBigDecimal;
import so.kernel.core.client.facets.VisualFacetJComboBox;
import so.kernel.core.client.facets.VisualFacetJRadioButton;
import so.kernel.core.client.facets.VisualFacetJTextField;
import so.kernel.core.interfaces.DocumentInterface;
import so.swing.KComboBox;
import so.swing.KOptionPane;
import so.swing.tabletree.KTableTree;
import so.swing.tabletree.Node;
import so.swing.tabletree.TableTreeData;
import so.swing.tabletree.TableTreeSorterModel;

import un.client.swing.KTable;
import un.client.swing.NumberTableCellRenderer;
import un.adtcommons.client.swing.VisualFacetJTableSDSImpl;
import un.adtcommons.client.visual.AWVisualTemplate;
import un.asyint.chgowner.C_ChangeOwnership;
import un.asyint.chgowner.D_ChangeOwnership;
import un.asyint.chgowner.client.rules.GoodsTransferComparator;
import un.asyint.sad.pojo.SuspenseTransaction;
import un.globalConfig.util.GlobalConfigUtilities;
import un.kernel.util.AWUtil;

/**
 * The controls are transient and come from the inherited field pool; their values live in the
 * document, reached through the facets set up in initFacets.
 */
public class VP_ChangeOwnership  extends AWVisualTemplate {
	private static final long serialVersionUID = 1L;

	// spacing constants for the visual template
	private static int VERTICAL_BORDER_SPACE = 20;
	private static int PADDING = 20;
	private static int BOTTOM_PADDING = 10;

	/**
	 * Declarant code chooser used instead of the declarantCode text field when the document offers
	 * a list of owner codes; both sit at the same bounds and initFacets hides one of them.
	 */
	private transient KComboBox Fcx_DecCodBox = new KComboBox();

	// Search criteria (search type)
	private transient ButtonGroup typeGroup = new ButtonGroup();
	/**
	 * In typeGroup with byWarehouse, so at most one search type is selected; each radio is bound
	 * to a TMP.TYP flag element.
	 */
	private transient JRadioButton byDeclaration = new JRadioButton();
	private transient JRadioButton byWarehouse = new JRadioButton();

	// Search criteria (SAD search)
	private transient ElfField sadOffice = elfFieldPool.getElfField();
	private transient ElfField sadYear = elfFieldPool.getElfField();
	private transient ElfField sadSerial = elfFieldPool.getElfField();
	private transient ElfField sadNumber = elfFieldPool.getElfField();

	// Search criteria (warehouse search)
	private transient ElfField warehouse = elfFieldPool.getElfField();

	// Search criteria (owner)
	private transient ElfField currentOwnerCode = elfFieldPool.getElfField();
	private transient ElfField currentOwnerName = elfFieldPool.getElfField();

	/**
	 * Bound to the inherited search button facet in initFacets.
	 */
	private transient ElfField searchButton = elfFieldPool.getElfField();

	// New owner
	private transient ElfField newOwnerCode = elfFieldPool.getElfField();
	private transient ElfField newOwnerName = elfFieldPool.getElfField();

	private transient ElfField declarantCode = elfFieldPool.getElfField();
	private transient ElfField declarantName = elfFieldPool.getElfField();

	// Available suspense goods classified with the appropriate tree
	private transient KTableTree currentGoodsTable;
	/**
	 * Sorter model of the available-goods tree; nodes carry weight, supplementary units and the
	 * transaction in their value array.
	 */
	private transient TableTreeSorterModel currentGoodsModel;

	// Selected goods as a table
	private transient KTable selectedGoodsTable;

	// Delay group & fields
	private transient ButtonGroup delayGroup = new ButtonGroup();
	/**
	 * Delay radios share delayGroup; initRules selects by-days and disables by-date.
	 */
	private transient JRadioButton delayByDate = new JRadioButton();
	private transient JRadioButton delayByDays = new JRadioButton();
	private transient ElfField delayDays = elfFieldPool.getElfField();
	private transient ElfField delayDate = elfFieldPool.getElfField();
	private transient ElfField requestedDate = elfFieldPool.getElfField();
	private transient ElfField reference = elfFieldPool.getElfField();

	/**
	 * The 950 by 700 size matches the 950-wide title stripe drawn in initVisualControls.
	 */
	public VP_ChangeOwnership( ) {
		super( "asyint", 950, 700);
		initVisualControlsI18n();
	}

	public void initVisualControls() {
		// Running y offset for each bordered section. Each section advances it by PADDING, its
		// content height, BOTTOM_PADDING and VERTICAL_BORDER_SPACE, e.g. 60 + 20 + 105 + 10 + 20 =
		// 215 for Available Goods and 215 + 20 + 200 + 10 + 20 = 465 for Changes.
		int criteriaLocation = 60;

		addTitleStripeAndFlag( 0, 0, 950, 25, lng("Goods - Change of Ownership") );
		add(20, 35, 200, 20, lng("Request on"));
		add(240, 35, 90, 20, requestedDate, lng("Request date"));

		// Search criteria - part I
		addTitledBorder(10, criteriaLocation, 485, PADDING + 105 + BOTTOM_PADDING, lng("Search Criteria"));
		addTitledBorder(500, criteriaLocation, 405, PADDING + 105 + BOTTOM_PADDING, lng("Declarant/Broker"));

		add(20,  criteriaLocation + PADDING, 150, 20, byDeclaration, lng("By declaration"));
		add(200, criteriaLocation + PADDING, 60, 20, sadOffice, lng("SAD customs office"));
		add(270, criteriaLocation + PADDING, 50, 20, sadYear, lng("SAD registration year"));
		add(330, criteriaLocation + PADDING, 20, 20, sadSerial, lng("SAD registration serial"));
		add(360, criteriaLocation + PADDING, 80, 20, sadNumber, lng("SAD registration number"));

		add(20,  criteriaLocation + PADDING + 25, 150, 20, byWarehouse, lng("By warehouse"));
		add(200,  criteriaLocation + PADDING + 25, 110, 20, warehouse, lng("Warehouse code"));

		typeGroup.add(byDeclaration);
		typeGroup.add(byWarehouse);

		add(20, criteriaLocation + PADDING + 55, 150, 20, lng("Current owner"));
		add(520, criteriaLocation + PADDING + 15, 150, 20, declarantCode , lng("Declarant code"));
		// Placed on top of declarantCode at the same bounds; initFacets makes exactly one of the
		// two visible.
		add(520, criteriaLocation + PADDING + 15, 150, 20, Fcx_DecCodBox, lng("Declarant code"));

		add(520, criteriaLocation + PADDING + 40, 300, 20, declarantName, lng("Declarant name"));
		add(20, criteriaLocation + PADDING + 75, 150, 20, currentOwnerCode, lng("Company code"));
		add(180, criteriaLocation + PADDING + 75, 260, 20, currentOwnerName, lng("Company name"));

		add(460, criteriaLocation + PADDING + 75, 30, 30, searchButton, lng("Find entries"));

		// Available Goods
		criteriaLocation = criteriaLocation + PADDING + 105 + BOTTOM_PADDING + VERTICAL_BORDER_SPACE;

		addTitledBorder(10, criteriaLocation, 895, PADDING + 200 + BOTTOM_PADDING, lng("Available Goods"));
		initGoodsTable();

		// initGoodsTable must have run, or the scroll pane would wrap a null table.
		JScrollPane sp = new JScrollPane(currentGoodsTable);
		add(20, criteriaLocation + PADDING, 870, 200, sp);

		// Request parameters - new owner
		criteriaLocation = criteriaLocation + PADDING + 200 + BOTTOM_PADDING + VERTICAL_BORDER_SPACE;

		addTitledBorder(10, criteriaLocation, 895, PADDING + 255 + BOTTOM_PADDING, lng("Changes"));

		add(20, criteriaLocation + PADDING, 200, 20, lng("New owner"));
		add(20, criteriaLocation + PADDING + 20, 150, 20, newOwnerCode, lng("Company code"));
		add(180, criteriaLocation + PADDING + 20, 300, 20, newOwnerName, lng("Company name"));
		add(20, criteriaLocation + PADDING + 40, 870, 20, lng("Goods requested for transfer of ownership"));

		// Creates selectedGoodsTable lazily; initFacets later reads the field directly, so this
		// call must come first.
		sp = new JScrollPane( getSelectedGoodsTable());
		add(20, criteriaLocation + PADDING + 60, 870, 120, sp);

		// Request Parameters - Delay
		add(20, criteriaLocation + PADDING + 190, 200, 20, lng("Delay") );
		add(20, criteriaLocation + PADDING + 210, 200, 20, delayByDate, lng("By date"));
		add(230, criteriaLocation + PADDING + 210, 100, 20, delayDate, lng("Valid to"));

		add(20, criteriaLocation + PADDING + 235, 200, 20, delayByDays, lng("By number of days"));
		add(230, criteriaLocation + PADDING + 235, 100, 20, delayDays, lng("Number of days (from now)"));

		delayGroup.add(delayByDate);
		delayGroup.add(delayByDays);

		add(400, criteriaLocation + PADDING + 215, 450, 20, lng("Declarant reference") );
		add(400, criteriaLocation + PADDING + 235, 450, 20, reference, lng("Declarant reference") );
	}

	/**
	 * Initialize the goods table
	 */
	private void initGoodsTable() {
		// The fourth column carries the SuspenseTransaction of each node; it is hidden from view
		// but stays in the model, where addSelectedGoods reads it as values[3].
		String[] columnNames = {
				lng("Owner's Goods / Details"), lng("Weight"), lng("Supplementary Unit"), "SuspenseSAD"
		};

		Class<?>[] columnClasses = {
				String.class, Double.class, Double.class, SuspenseTransaction.class
		};

		boolean[] isColumnEditable = {false, false, false, false};

		// Starts with an empty TableTreeData; the rows are supplied to this model elsewhere.
		currentGoodsModel = new TableTreeSorterModel(new TableTreeData(), columnNames, columnClasses, isColumnEditable);

		currentGoodsTable = new KTableTree(currentGoodsModel);
		currentGoodsTable.getTableHeader().setReorderingAllowed(false);
		// Hides the root so the owner groups appear as top-level rows.
		currentGoodsTable.getTree().setRootVisible(false);

		// Disable multiple selection
		currentGoodsTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

		// Mouse events on the tree go to a listener that is given this screen.
		currentGoodsTable.addMouseListener(new MouseAdapterAvailableGoods(this));
		TableColumnModel columnModel = currentGoodsTable.getColumnModel();

		// The "NETMASS" format matches the pattern processSelectedGoods uses to show and parse
		// weights.
		NumberTableCellRenderer netmassRenderer = new NumberTableCellRenderer("NETMASS");
		netmassRenderer.setHorizontalAlignment(SwingConstants.RIGHT);
		columnModel.getColumn(1).setCellRenderer(netmassRenderer);

		// align supplementary units to the right
		NumberTableCellRenderer supRenderer = new NumberTableCellRenderer("SUP");
		supRenderer.setHorizontalAlignment(SwingConstants.RIGHT);
		columnModel.getColumn(2).setCellRenderer(supRenderer);

		// remove transactions column
		currentGoodsTable.removeColumn(columnModel.getColumn(3));

		// adjust columns size
		columnModel.getColumn(0).setPreferredWidth(550);
		columnModel.getColumn(1).setPreferredWidth(150);
		columnModel.getColumn(2).setPreferredWidth(150);
	}

	/**
	 * Set Facets
	 */
	public void initFacets() {
		// Binds each control to a document element, in the order the screen shows them.
		D_ChangeOwnership doc = (D_ChangeOwnership) getDocument();

		// Set Facets
		addFacetDate( requestedDate, de("DAT"), "Date" );

		addVisualFacet( new VisualFacetJRadioButton( ds("TMP").ds("TYP").de("SAD"), byDeclaration));
		addVisualFacet( new VisualFacetJRadioButton( ds("TMP").ds("TYP").de("WHS"), byWarehouse));

		addFacetHistorize( sadOffice, ds("TYP").ds("SAD").de("CUO"),
				doc.htModel("UN_CUO_TAB", 0), "CUO_CODNAM" );

		addFacetNumericPositive( sadYear, ds("TYP").ds("SAD").de("YER"), "~####" );
		addFacetText( sadSerial, ds("TYP").ds("SAD").de("SER"), "UN1" );
		addFacetNumericPositive( sadNumber, ds("TYP").ds("SAD").de("NBR"), "INT" );

		addFacetHistorize( warehouse, ds("TYP").ds("WHS").de("COD"),
				doc.htModel("UN_WHS_TAB", 0), "WHS_CODNAM" );

		addFacetText( currentOwnerCode, ds("NOW").ds("CMP").de("COD"), "CmpCod");
		addFacetText( currentOwnerName, ds("NOW").ds("CMP").de("NAM"), "X135");

		// A non-empty list of owner codes, with DEC.COD editable, makes the declarant code a combo
		// box and detaches its finder; otherwise a plain text facet is used and the combo is
		// hidden.
		String[] owner = (String[])doc.de("USR_OWNER").getContent();

		if (owner != null && owner.length > 0 && ds("DEC").de("COD").isEnabled()) {
			addVisualFacet( new VisualFacetJComboBox( ds("DEC").de("COD"),
					Fcx_DecCodBox, true, owner ) );

			ds("DEC").de("COD").setAttachedFinder(null);
			declarantCode.setVisible(false);
		} else {
			addFacetText( declarantCode, ds("DEC").de("COD"), "DecCod");
			Fcx_DecCodBox.setVisible(false);
		}

		addFacetText( declarantName, ds("DEC").de("NAM"), "X135");

		// Registers the search button with the inherited button facet under the name "Search".
		addFacetButton( searchButton, "Search", 1044);

		addFacetText( newOwnerCode, ds("CHG").ds("CMP").de("COD"), "CmpCod");
		addFacetText( newOwnerName, ds("CHG").ds("CMP").de("NAM"), "X135");

		// Selected goods
		String[] columnNames = {
				lng("Goods Description"), lng("Country"), lng("Document"), lng("Weight"), lng("Supplementary Units")
		};

		// Paths inside each CHG.GDS subdocument, in the same order as the column names above;
		// addGoodsToDataSet fills these same paths.
		Object[] dataNames = {
				"HSC.COD", "CTY.COD", "DOC.REF", "QTY.WGT", "QTY.SUP"
		};

		DataSet goods = doc.ds("CHG").ds("GDS");

		VisualFacet<?>[] visualFacet = {
				new VisualFacetJTextField(goods, new JTextField()), new VisualFacetJTextField(goods, new JTextField()),
				new VisualFacetJTextField(goods, new JTextField()), new VisualFacetBigDecimal(goods, new JTextField()),
				new VisualFacetBigDecimal(goods, new JTextField())
		};

		// Keys are column indices: 3 is weight and 4 is supplementary units, matching the two
		// BigDecimal facets.
		HashMap<Integer, String> numericFormats = new HashMap<Integer, String>();
		numericFormats.put(3, "WGT");
		numericFormats.put(4, "SUP");

		// Wrap the goods data set in a data field for the table facet
		DataField goodsField = new DataField("GDS", goods);

		addVisualFacet( new VisualFacetJTableSDSImpl(goodsField, selectedGoodsTable, columnNames,
				dataNames, visualFacet, false, false, numericFormats, null, null, null));

		// Customize columns
		int[] columnsWidth = {200, 100, 200, 100, 100};
		int[] columnsAlignment = {SwingConstants.LEFT, SwingConstants.CENTER, SwingConstants.LEFT,
				SwingConstants.RIGHT, SwingConstants.RIGHT, SwingConstants.RIGHT};

		selectedGoodsTable.customizeTable(columnsWidth, columnsAlignment);

		// The delay radios are bound to flag elements under TMP.DEL.TYP, separate from the stored
		// delay type in CHG.DEL.TYP.
		addVisualFacet( new VisualFacetJRadioButton(ds("TMP").ds("DEL").ds("TYP").de("DAT"), delayByDate ));
		addFacetDate( delayDate, ds("CHG").ds("DEL").de("DAT"), "Date");

		addVisualFacet( new VisualFacetJRadioButton(ds("TMP").ds("DEL").ds("TYP").de("DAY"), delayByDays ));
		addFacetNumericPositive( delayDays, ds("CHG").ds("DEL").de("DAY"), "INT");

		addFacetText( reference, ds("CHG").de("REF"), "UN70" );
	}

	/**
	 * Set rules to the visual parameters any operation.
	 */
	public void initRules() {
		// Owner names, like the request date, are display-only on this screen.
		currentOwnerName.setEnabled(false);
		newOwnerName.setEnabled(false);
		requestedDate.setEnabled(false);

		// Only the by-days delay can be chosen, which matches getDelayType always returning
		// BY_DAYS.
		delayByDays.setSelected(true);
		delayByDate.setSelected(false);
		delayByDate.setEnabled(false);

		Document doc = getDocument();
		AbstractOperation startedOperation = doc.getStartedOperation();

		// For these operations the stored search type is set to by warehouse and the stored delay
		// type to by days, as the screen offers.
		if (startedOperation != null && (
				startedOperation.equals("Request Transfer") || startedOperation.equals("Assess") || startedOperation.equals("Update") )
		) {
			doc.ds("TYP").de("COD").tryToSetContent(C_ChangeOwnership.TYPE.BY_WAREHOUSE.getType());
			doc.ds("CHG").ds("DEL").de("TYP").tryToSetContent(C_ChangeOwnership.TYPE.BY_DAYS.getType());
		}

		// A search type of 0 leaves both search radio flags as they are; otherwise the matching
		// TMP.TYP flag is set so the radio shows the stored type.
		int type = doc.ds("TYP").de("COD").getInt(0);

		if (type != 0) {
			if (type == C_ChangeOwnership.TYPE.BY_DECLARATION.getType()) {
				doc.ds("TMP").ds("TYP").de("SAD").tryToSetContent(true);
			} else if (type == C_ChangeOwnership.TYPE.BY_WAREHOUSE.getType()) {
				doc.ds("TMP").ds("TYP").de("WHS").tryToSetContent(true);
			}
		}

		type = doc.ds("CHG").ds("DEL").de("TYP").getInt(0);

		// The delay flags are forced to by-days whatever type is stored in the document.
		doc.ds("TMP").ds("DEL").ds("TYP").de("DAT").tryToSetContent( false );
		doc.ds("TMP").ds("DEL").ds("TYP").de("DAY").tryToSetContent( true );

		// Runs after the flags are set so that field states follow the current radio selection.
		enableSearchFields();
		enableDelayFields();
	}

	/**
	 * Enable/disable data fields of search criteria
	 */
	public void enableSearchFields() {
		// The SAD number parts that apply only to a search by declaration.
		DataField[] sadFields = {ds("TYP").ds("SAD").de("CUO"), ds("TYP").ds("SAD").de("YER"),
				ds("TYP").ds("SAD").de("SER"), ds("TYP").ds("SAD").de("NBR")};
		DataField[] warehouseFields = {ds("TYP").ds("WHS").de("COD")};

		// Fields of the unselected criterion are cleared before being disabled, so stale values of
		// the other search type are not kept. With neither radio selected, every criterion field
		// ends up empty and disabled.
		for (DataField field : sadFields) {
			if (!byDeclaration.isSelected()) {
				field.tryToSetContent(null);
			}
			field.setEnabled(byDeclaration.isSelected());
		}

		for (DataField field : warehouseFields) {
			if (!byWarehouse.isSelected()) {
				field.tryToSetContent(null);
			}
			field.setEnabled(byWarehouse.isSelected());
		}
	}

	/**
	 * Enable/disable data fields for the delay
	 */
	public void enableDelayFields() {
		// The date field is editable only for a by-date delay. Otherwise its content is cleared
		// and its IMPOSSIBLE_EVENT messages are removed, so an earlier validation message does not
		// stay on a field the user cannot edit.
		ds("CHG").ds("DEL").de("DAT").setEnabled( delayByDate.isSelected());
		if (!delayByDate.isSelected()) {
			ds("CHG").ds("DEL").de("DAT").tryToSetContent(null);
			ds("CHG").ds("DEL").de("DAT").clearMessages(KernelEventConstants.IMPOSSIBLE_EVENT);
		}
	}

	/**
	 * Prompt a dialog box asking how much goods  you want to transfer
	 * @param node selected node of the available goods tree
	 */
	public void processSelectedGoods(Node node) {
		// Nothing happens without a selected node.
		if (node == null) {
			return;
		}

		// Columns 1 and 2 are read as BigDecimal even though the model declares them Double, so
		// nodes must hold BigDecimal values there.
		Object[] values = node.getValues();
		BigDecimal weight = (BigDecimal) values[1];
		BigDecimal sup = (BigDecimal) values[2];

		BigDecimal pivotQuantity = null;
		BigDecimal pivotWeight = null;
		String pattern = null;
		String message = null;

		// A node with supplementary units is transferred by units, with weight following
		// proportionally; a node without them is transferred by weight alone.
		boolean isSUP = sup != null;

		if (isSUP) {
			pattern = "SUP";
			message = lng("Please, specify how many supplementary units (out of {0}) you want to transfer");

			pivotQuantity = sup;
			pivotWeight = weight;

		} else {
			pattern = "NETMASS";
			message = lng("Please, specify how much weight (out of {0}) you want to transfer");
			// In weight mode pivotWeight stays null. addSelectedGoods and addGoodsToDataSet only
			// read the weight argument in supplementary-unit mode.
			pivotQuantity = weight;
		}

		message = MessageFormat.format(message, AWUtil.getFormatNumber(pivotQuantity, pattern));

		String title = lng("Transfer goods");

		// Cancelling or entering nothing returns without changes.
		String input = KOptionPane.showInputDialog(DesktopMain.sharedInstance(), message, title, JOptionPane.QUESTION_MESSAGE );

		if (input == null || "".equals(input)) {
			return;
		}

		BigDecimal quantity = BigDecimal.ZERO;

		try {
			// Parsed with the same pattern used to show the available amount, so the expected
			// format matches the prompt.
			quantity = GlobalConfigUtilities.getBigDecimal(input, pattern);
		} catch ( Exception ex ) {
			KOptionPane.showMessageDialog(DesktopMain.sharedInstance(),
					MessageFormat.format(lng("The input: \"{0}\" is not a valid number"), input ));
			return;
		}

		// Zero and negative amounts are rejected.
		if (quantity.compareTo( BigDecimal.ZERO ) <= 0) {
			KOptionPane.showMessageDialog(DesktopMain.sharedInstance(),
					MessageFormat.format(lng("Quantity should be greater than zero"), input ));
			return;
		}

		// BigDecimal.compareTo returns 1 when greater, so this rejects any request above the
		// available amount; equal amounts are accepted.
		if (quantity.compareTo( pivotQuantity ) == 1) {
			message = lng("There is not enough balance. You are requesting {0} out of {1}");
			KOptionPane.showMessageDialog(DesktopMain.sharedInstance(),
					MessageFormat.format(message, AWUtil.getFormatNumber(quantity, pattern),
							AWUtil.getFormatNumber( pivotQuantity, pattern ) ) );
			return;
		}

		// the proportional weight only applies when transferring supplementary units
		if (isSUP) {
			// Weight per unit is rounded to three decimals and then scaled. E.g. weight 100, units
			// 30, request 10 gives 3.333 × 10 = 33.330. It then passes through a DataField so it
			// takes the NETMASS numeric format.
			pivotWeight = (weight.divide(sup, 3, RoundingMode.HALF_UP)).multiply(quantity);
			DataField pivotField = new DataField();
			pivotField.tryToSetContent( pivotWeight);
			pivotWeight = GlobalConfigUtilities.getBigDecimal( pivotField, "NETMASS", BigDecimal.ZERO);
		}
		addSelectedGoods( node, quantity, pivotWeight, isSUP );
	}

	/**
	 * From the transactions tree node, create instances to add to the selected goods
	 * @param node where to detect transactions under it
	 */
	private void addSelectedGoods( Node node, BigDecimal quantity, BigDecimal weightOut, boolean isSUP ) {
		// Transactions are visited in GoodsTransferComparator order. Transactions the comparator
		// treats as equal share one map entry, and a later put replaces its node.
		Map<SuspenseTransaction, Node> transactions = new TreeMap<SuspenseTransaction, Node>( new GoodsTransferComparator());
		int childCount = node.getChildCount();

		// A leaf is its own single transaction; a group contributes only its direct children.
		if (childCount == 0) {
			Object[] values = node.getValues();
			SuspenseTransaction transaction = (SuspenseTransaction) values[3];
			transactions.put(transaction, node);

		} else {
			for (int i = 0; i < childCount; i++) {
				Node childNode = (Node) node.getChildAt(i);
				Object[] values = childNode.getValues();
				SuspenseTransaction transaction = (SuspenseTransaction) values[3];
				transactions.put(transaction, childNode);
			}
		}

		Set<Map.Entry<SuspenseTransaction, Node>> entrySet = transactions.entrySet();

		BigDecimal remaining = quantity;
		BigDecimal remainingWeight = weightOut;
		BigDecimal tQuantity = null;

		// Drains transactions in order until the request is met. E.g. a weight request of 50 over
		// transactions of 30 and 40 takes all 30 from the first, leaving 20, then 20 from the
		// second, which keeps 20, and the loop stops.
		for (Map.Entry<SuspenseTransaction, Node> entry : entrySet) {
			SuspenseTransaction transaction = entry.getKey();
			tQuantity = isSUP ? transaction.getSupplementaryUnits() : transaction.getWeight();

			// When remaining equals the transaction's quantity, the else branch takes it. The
			// transaction ends at zero and the loop stops. A drained transaction gives all of its
			// weight, the last one the rest of the weight computed for the quantity.
			if (remaining.compareTo( tQuantity) > 0) {
				remaining = remaining.subtract(tQuantity);
				BigDecimal tWeight = transaction.getWeight();
				// In unit mode a fully drained transaction's weight leaves remainingWeight, so the
				// last transaction receives only the balance of the proportional weight.
				remainingWeight = isSUP ? remainingWeight.subtract(tWeight) : remainingWeight;

				if (isSUP) {
					transaction.setSupplementaryUnits( BigDecimal.ZERO );
				}
				transaction.setWeight( BigDecimal.ZERO );

				addGoodsToDataSet( transaction, tQuantity, tWeight, isSUP );
			} else {
				if (isSUP) {
					transaction.setSupplementaryUnits(transaction.getSupplementaryUnits().subtract( remaining ));
					transaction.setWeight(transaction.getWeight().subtract( remainingWeight ));
				} else {
					transaction.setWeight(transaction.getWeight().subtract( remaining ));
				}

				addGoodsToDataSet( transaction, remaining, remainingWeight, isSUP );
				remaining = BigDecimal.ZERO;
			}

			// Writes the new balances back into the transaction's tree node so the table shows
			// what is still available.
			if (isSUP) {
				entry.getValue().setValueAt(2, transaction.getSupplementaryUnits());
				entry.getValue().setValueAt(1, transaction.getWeight());
			} else {
				entry.getValue().setValueAt(1, transaction.getWeight());
			}

			if (remaining.compareTo( BigDecimal.ZERO) == 0) {
				break;
			}
		}

		// Update parent node after the transaction
		Node parentNode = childCount > 0 ? node : (Node)node.getParent();

		// The group total is reduced by the whole requested quantity, and its weight by the
		// computed weight. For a leaf pick, the group is the leaf's parent.
		if (isSUP) {
			parentNode.setValueAt( 2, ((BigDecimal)parentNode.getValueAt(2)).subtract( quantity ));
			parentNode.setValueAt( 1, ((BigDecimal)parentNode.getValueAt(1)).subtract( weightOut ));
		} else {
			parentNode.setValueAt( 1, ((BigDecimal)parentNode.getValueAt(1)).subtract( quantity ));
		}

		// Refreshes the tree so the changed node values are repainted.
		currentGoodsTable.getTree().updateUI();
	}

	/**
	 * Updates the goods collection moving the quantity specified from the original SAD
	 * into the goods in Request
	 * @param t SuspenseTransaction object
	 * @param quantity how much value to extract
	 * @param weight how much weight to associate
	 * @param isSUP flag indicating to use SUP or WEIGHT
	 */
	public void addGoodsToDataSet( SuspenseTransaction t, BigDecimal quantity, BigDecimal weight, boolean isSUP  ) {
		// Subdocuments are numbered from 1, so the search runs from 1 to countDocuments inclusive.
		Document doc = getDocument();
		KNumberedSubDataSet gds = (KNumberedSubDataSet)doc.ds("CHG").ds("GDS");
		int totalGoods = gds.countDocuments();
		DataSet goods = null;

		for (int i = 1; i <= totalGoods; i++) {
			KNumberedSubDocument candidate = gds.getDocument(i);

			// A line is identified by SAD instance ID and item number. Picking goods of the same
			// item again adds to the existing line instead of creating a duplicate.
			if (candidate.ds("DOC").de("INSTANCE_ID").getInt(0) == t.getSadInstanceID()
					&& candidate.ds("DOC").ds("SAD").de("ITM").getInt(0) == t.getSadItemNumber()) {
				goods = candidate;
				break;
			}
		}

		if (goods == null) {
			goods = gds.createSubDocument();
			goods.ds("DOC").de("INSTANCE_ID").tryToSetContent(t.getSadInstanceID());
			goods.ds("DOC").ds("SAD").de("ITM").tryToSetContent(t.getSadItemNumber());

			// Reference reads year, office, then serial and number joined without a space, then "
			// - " and the item number.
			StringBuilder sb = new StringBuilder();
			sb.append(t.getSadRegistrationYear()).append(" ");
			sb.append(t.getSadOfficeCode()).append(" ");
			sb.append(t.getSadRegistrationSerial());
			sb.append(t.getSadRegistrationNumber()).append(" - ");
			sb.append(t.getSadItemNumber());

			goods.ds("DOC").de("REF").tryToSetContent(sb.toString());
			goods.ds("CMP").de("COD").tryToSetContent(t.getCompanyCode());
			goods.ds("HSC").de("COD").tryToSetContent(t.getTariffCode());
			goods.ds("CTY").de("COD").tryToSetContent(t.getCountryCode());
			gds.addDocument((DocumentInterface) goods);
		}

		if (isSUP) {
			// Empty quantity fields read as zero, so a new line starts from the first transferred
			// amount.
			BigDecimal sup = GlobalConfigUtilities.getBigDecimal(goods.ds("QTY").de("SUP"), "SUP", BigDecimal.ZERO);
			goods.ds("QTY").de("SUP").tryToSetContent(sup.add(quantity));

			BigDecimal lineWeight = GlobalConfigUtilities.getBigDecimal(goods.ds("QTY").de("WGT"), "NETMASS", BigDecimal.ZERO);
			goods.ds("QTY").de("WGT").tryToSetContent(lineWeight.add(weight));
		} else {
			// In weight mode only the weight grows; the weight argument is not used.
			BigDecimal lineWeight = GlobalConfigUtilities.getBigDecimal(goods.ds("QTY").de("WGT"), "NETMASS", BigDecimal.ZERO);
			goods.ds("QTY").de("WGT").tryToSetContent(lineWeight.add(quantity));
		}
	}

	/**
	 * Returns null when neither search radio is selected.
	 */
	public C_ChangeOwnership.TYPE getSearchType() {
		if (byDeclaration.isSelected()) {
			return C_ChangeOwnership.TYPE.BY_DECLARATION;
		} else if (byWarehouse.isSelected()) {
			return C_ChangeOwnership.TYPE.BY_WAREHOUSE;
		}

		return null;
	}

	/**
	 * Always by days, since initRules leaves by-date disabled.
	 */
	public C_ChangeOwnership.TYPE getDelayType() {
		return C_ChangeOwnership.TYPE.BY_DAYS;
	}

	/**
	 * Created once and reused. Pressing Delete in the table asks to remove the selected rows.
	 */
	public KTable getSelectedGoodsTable() {
		if (selectedGoodsTable == null) {
			selectedGoodsTable = new KTable(getDefaultJLabelFont(), 20, true);
			selectedGoodsTable.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					if (e.getKeyCode() == KeyEvent.VK_DELETE) {
						deleteSelectedGoods(selectedGoodsTable.getSelectedRows());
					}
				}
			});
		}

		return selectedGoodsTable;
	}

	/**
	 * Method used to delete entries from the selected goods
	 * @param selectedGoods entries to delete
	 */
	public void deleteSelectedGoods(int[] selectedGoods) {
		// JOptionPane.OK_OPTION and YES_OPTION share the same value, so pressing OK confirms the
		// deletion.
		int answer = KOptionPane.showConfirmDialog(DesktopMain.sharedInstance(),
				lng("Delete selected items?"), lng("Confirmation"), JOptionPane.OK_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE);

		if (answer == JOptionPane.YES_OPTION) {
			SubDataSet gds = (SubDataSet)super.getDocument().ds("CHG").ds("GDS");

			// Deleting from the highest selected index down keeps the lower indices pointing at
			// the same rows. An empty selection still shows the prompt but deletes nothing.
			for (int index = selectedGoods.length - 1; index >= 0; index--) {
				gds.deleteDocument((DocumentInterface) gds.getAllAt(selectedGoods[index]));
			}
		}
	}

	private static String lng(String property) {
		// Text is looked up in the "un.asyint" message set through IntlObj.
		return IntlObj.createMessage("un.asyint", property);
	}

	public KTableTree getCurrentGoodsTable() {
		return currentGoodsTable;
	}

	public TableTreeSorterModel getCurrentGoodsModel() {
		return currentGoodsModel;
	}
}
