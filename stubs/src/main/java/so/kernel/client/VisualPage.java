// Stand-in for the host framework's pages: a panel showing part of a document through facets.
package so.kernel.client;

import javax.swing.JPanel;

import so.kernel.core.DataField;
import so.kernel.core.DataSet;
import so.kernel.core.Document;
import so.kernel.core.VisualFacet;

public abstract class VisualPage extends JPanel {

	private Document document;

	public Document getDocument() {
		return document;
	}

	/** Binds the page to the document: its facets, then its rules. */
	public void bind(Document document) {
		this.document = document;
		initFacets();
		initRules();
	}

	public abstract void initFacets();

	public abstract void initRules();

	public void addVisualFacet(VisualFacet<?> facet) {
		facet.bind();
	}

	public DataSet ds(String name) {
		return document.ds(name);
	}

	public DataField de(String name) {
		return document.de(name);
	}
}
