// Stand-in for the host framework's facets: binds a data of the document to the component showing it.
package so.kernel.core;

import javax.swing.JComponent;

public abstract class VisualFacet<C extends JComponent> {

	protected final Data data;
	protected final C component;

	protected VisualFacet(Data data, C component) {
		this.data = data;
		this.component = component;
	}

	/** The class of the values, for a table column shown through this facet. */
	public Class<?> getValueClass() {
		return Object.class;
	}

	/** Shows the content in the component, and stores there what the user enters. */
	public void bind() {
		data.setComponent(component);
		data.addPropertyChangeListener(e -> {
			if ("Content".equals(e.getPropertyName())) {
				show(data.getContent());
			}
		});
		listen();
		show(data.getContent());
	}

	protected abstract void show(Object value);

	protected abstract void listen();
}
