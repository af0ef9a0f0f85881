// Stand-in for the host framework's fields: a place on a page that takes the editor its facet gives it.
package so.kernel.client.elf;

import java.awt.BorderLayout;

import javax.swing.JComponent;
import javax.swing.JPanel;

import so.swing.KComboBox;

public class ElfField extends JPanel {

	private JComponent editor;

	public ElfField(JComponent editor) {
		super(new BorderLayout());
		setOpaque(false);
		setEditor(editor);
	}

	public <T extends JComponent> T setEditor(T editor) {
		if (this.editor != null) {
			remove(this.editor);
		}
		this.editor = editor;
		add(editor);
		editor.setToolTipText(getToolTipText());
		editor.setEnabled(isEnabled());
		return editor;
	}

	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		editor.setEnabled(enabled);
	}

	/** Where a page takes its fields from. */
	public static class Pool {

		public ElfField getElfField() {
			return new ElfField(new javax.swing.JTextField());
		}

		public ElfField getKComboBox() {
			return new ElfField(new KComboBox());
		}
	}
}
