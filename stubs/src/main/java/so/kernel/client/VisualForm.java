// Stand-in for the host framework's forms: a titled tab of a visual document, showing its page.
package so.kernel.client;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class VisualForm extends JPanel {

	private final String title;
	private final List<VisualPage> pages = new ArrayList<>();

	public VisualForm(String title) {
		super(new BorderLayout());
		this.title = title;
	}

	public String getTitle() {
		return title;
	}

	public void initializePages() {
	}

	/** The first page added is the one shown. */
	public void addPage(VisualPage page) {
		pages.add(page);
		if (pages.size() == 1) {
			add(new JScrollPane(page));
		}
	}

	public List<VisualPage> getPages() {
		return pages;
	}

	public VisualPage getSelectedPage() {
		return pages.get(0);
	}
}
