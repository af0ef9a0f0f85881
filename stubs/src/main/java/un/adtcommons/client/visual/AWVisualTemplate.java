// Stand-in for the host framework's page template: labels, fields and borders placed by coordinates.
package un.adtcommons.client.visual;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.ParseException;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.UIManager;
import javax.swing.table.TableModel;

import so.kernel.client.VisualPage;
import so.kernel.client.elf.ElfField;
import so.kernel.core.DataField;
import so.kernel.core.KernelEvent;
import so.kernel.core.client.facets.VisualFacetJComboBox;
import so.kernel.core.client.facets.VisualFacetJTextField;
import so.swing.KComboBox;

import un.globalConfig.util.GlobalConfigUtilities;
import un.kernel.client.FormatDictionary;

public abstract class AWVisualTemplate extends VisualPage {

	protected final ElfField.Pool elfFieldPool = new ElfField.Pool();

	protected AWVisualTemplate(String bundle, int width, int height) {
		setLayout(null);
		setPreferredSize(new Dimension(width, height));
	}

	public abstract void initVisualControls();

	/** The size given, or more where the components reach further. */
	public Dimension getPreferredSize() {
		Dimension size = super.getPreferredSize();
		for (Component component : getComponents()) {
			size.width = Math.max(size.width, component.getX() + component.getWidth());
			size.height = Math.max(size.height, component.getY() + component.getHeight());
		}
		return size;
	}

	public void initVisualControlsI18n() {
		initVisualControls();
	}

	public Font getDefaultJLabelFont() {
		return UIManager.getFont("Label.font");
	}

	public void addTitleStripe(int x, int y, int width, int height, String title) {
		JLabel stripe = new JLabel(" " + title);
		stripe.setOpaque(true);
		stripe.setBackground(new Color(0, 91, 57));
		stripe.setForeground(Color.WHITE);
		stripe.setFont(getDefaultJLabelFont().deriveFont(Font.BOLD, 14f));
		add(x, y, width, height, stripe);
	}

	public void addTitleStripeAndFlag(int x, int y, int width, int height, String title) {
		addTitleStripe(x, y, width, height, title);
	}

	public void addTitledBorder(int x, int y, int width, int height, String title) {
		JPanel border = new JPanel();
		border.setOpaque(false);
		border.setBorder(BorderFactory.createTitledBorder(title));
		add(x, y, width, height, border);
		setComponentZOrder(border, getComponentCount() - 1);
	}

	public void add(int x, int y, int width, int height, String label) {
		add(x, y, width, height, new JLabel(label));
	}

	/** The text labels a radio button or check box, and is the tool tip of any component. */
	public void add(int x, int y, int width, int height, Component component, String text) {
		if (component instanceof JToggleButton) {
			((JToggleButton) component).setText(text);
		}
		((JComponent) component).setToolTipText(text);
		add(x, y, width, height, component);
	}

	public void add(int x, int y, int width, int height, Component component) {
		component.setBounds(x, y, width, height);
		add(component);
	}

	/** Text formats are only hints here: the text is stored as it is typed. */
	public void addFacetText(ElfField field, DataField data, String format) {
		addVisualFacet(new VisualFacetJTextField(data, field.setEditor(new JTextField())));
	}

	public void addFacetTextHistory(ElfField field, DataField data, String format, String history) {
		addFacetText(field, data, format);
	}

	public void addFacetMemo(ElfField field, DataField data, String format) {
		JTextArea area = field.setEditor(new JTextArea());
		area.setLineWrap(true);
		area.setBorder(UIManager.getBorder("TextField.border"));
		addVisualFacet(new VisualFacetJTextField(data, area));
	}

	/** The content is a java.util.Date. */
	public void addFacetDate(ElfField field, DataField data, String format) {
		addVisualFacet(new VisualFacetJTextField(data, field.setEditor(new JTextField()),
			FormatDictionary.getInstance().getDateFormat(format).getDateFormat()));
	}

	public void addFacetNumeric(ElfField field, DataField data, String format) {
		addFacetNumber(field, data, format, false);
	}

	public void addFacetNumericPositive(ElfField field, DataField data, String format) {
		addFacetNumber(field, data, format, true);
	}

	/** The content is an Integer where the format has no decimals, else a BigDecimal. */
	private void addFacetNumber(ElfField field, DataField data, String format, boolean positive) {
		DecimalFormat numbers = FormatDictionary.getInstance().getNumericFormat(format);
		JTextField text = field.setEditor(new JTextField());
		text.setHorizontalAlignment(JTextField.RIGHT);
		addVisualFacet(new VisualFacetJTextField(data, text, numbers) {
			protected Object parse(String input) throws Exception {
				BigDecimal number = GlobalConfigUtilities.getBigDecimal(input, format);
				if (positive && number.signum() < 0) {
					throw new ParseException(input, 0);
				}
				return numbers.getMaximumFractionDigits() == 0 ? (Object) number.intValueExact() : number;
			}
		});
	}

	/** Offers the codes of the reference table; any other code may be typed. */
	public void addFacetHistorize(ElfField field, DataField data, TableModel table, String format) {
		KComboBox box = field.setEditor(new KComboBox());
		box.setEditable(true);
		Object[] codes = new Object[table.getRowCount() + 1];
		codes[0] = "";
		for (int row = 0; row < table.getRowCount(); row++) {
			codes[row + 1] = table.getValueAt(row, 0);
		}
		addVisualFacet(new VisualFacetJComboBox(data, box, true, codes));
	}

	/** The content is the index of the choice. */
	public void addFacetChoice(ElfField field, DataField data, String[] choices) {
		addVisualFacet(new VisualFacetJComboBox(data, field.setEditor(new KComboBox()), false, choices));
	}

	/** Pressing the button fires its event code on the document. */
	public void addFacetButton(ElfField field, String label, int eventCode) {
		JButton button = field.setEditor(new JButton(label));
		button.addActionListener(e -> getDocument().fire(new KernelEvent(eventCode, getDocument())));
	}
}
