// Stand-in for the host framework's visual document: the forms of a document, one tab each.
package un.adtcommons.client.visual;

import javax.swing.JTabbedPane;

import so.kernel.client.VisualForm;
import so.kernel.client.VisualPage;
import so.kernel.core.Document;

public class KVisualDocument extends JTabbedPane {

	private String title;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void initializeForms() {
	}

	public void addForm(VisualForm form) {
		form.initializePages();
		addTab(form.getTitle(), form);
	}

	public VisualForm currentSelectedForm() {
		return (VisualForm) getSelectedComponent();
	}

	/** Binds every page of every form to the document. */
	public void bind(Document document) {
		for (int i = 0; i < getTabCount(); i++) {
			for (VisualPage page : ((VisualForm) getComponentAt(i)).getPages()) {
				page.bind(document);
			}
		}
	}
}
