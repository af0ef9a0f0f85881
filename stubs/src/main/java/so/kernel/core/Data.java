// Stand-in for the host framework's document kernel: a node of a document with content, rules and messages.
package so.kernel.core;

import java.awt.Color;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Consumer;

import javax.swing.JComponent;
import javax.swing.UIManager;

public abstract class Data implements MessageDestination {

	private final String name;
	DataSet parent;
	private Object content;
	private boolean enabled = true;
	private JComponent component;
	private final List<Object[]> rules = new ArrayList<>();
	private final Map<String, Integer> messages = new LinkedHashMap<>();
	private final PropertyChangeSupport changes = new PropertyChangeSupport(this);

	protected Data(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public DataSet getParent() {
		return parent;
	}

	public Document getDocument() {
		Data root = this;
		while (root.parent != null) {
			root = root.parent;
		}
		return root instanceof Document ? (Document) root : null;
	}

	/** A copy of this node's structure, without content. */
	abstract Data copy();

	/** Runs the action on this node and on every node below it. */
	void walk(Consumer<Data> action) {
		action.accept(this);
	}

	public Object getContent() {
		return content;
	}

	/** Stores the content, fires "Content" here and on the parents, then the DATA_CHANGED rules. */
	public boolean tryToSetContent(Object value) {
		Object old = content;
		if (Objects.equals(old, value)) {
			return true;
		}
		content = value;
		clearMessages();
		fireUpwards("Content", old, value);
		fire(new KernelEvent(KernelEventConstants.DATA_CHANGED, this));
		return true;
	}

	public String getString(String defaultValue) {
		return content == null ? defaultValue : String.valueOf(content);
	}

	public String getContentString() {
		return getString(null);
	}

	public int getInt(int defaultValue) {
		Integer value = getContentInteger();
		return value == null ? defaultValue : value;
	}

	public Integer getContentInteger() {
		if (content instanceof Number) {
			return ((Number) content).intValue();
		}
		try {
			return content == null ? null : new BigDecimal(content.toString().trim()).intValue();
		} catch (NumberFormatException e) {
			return null;
		}
	}

	public void addRule(Rule rule, int eventCode) {
		rules.add(new Object[] {eventCode, rule});
	}

	/** Runs the rules registered here for the event's code. */
	public void fire(KernelEvent event) {
		for (Object[] rule : new ArrayList<>(rules)) {
			if ((Integer) rule[0] == event.getCode()) {
				((Rule) rule[1]).apply(event);
			}
		}
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
		if (component != null) {
			component.setEnabled(enabled);
		}
	}

	public boolean isEnabled() {
		return enabled;
	}

	public JComponent getComponent() {
		return component;
	}

	public void setComponent(JComponent component) {
		this.component = component;
		component.setEnabled(enabled);
	}

	public void addMessage(String text, int kind) {
		messages.put(text, kind);
		messagesChanged();
	}

	public List<String> getMessages() {
		return new ArrayList<>(messages.keySet());
	}

	public void clearMessages(int kind) {
		if (messages.values().removeIf(k -> k == kind)) {
			messagesChanged();
		}
	}

	void clearMessages() {
		if (!messages.isEmpty()) {
			messages.clear();
			messagesChanged();
		}
	}

	/** Marks the component of a field with messages and tells the listeners up to the document. */
	private void messagesChanged() {
		if (component != null) {
			component.setBackground(messages.isEmpty() ? UIManager.getColor("TextField.background") : Color.PINK);
		}
		fireUpwards("Messages", null, null);
	}

	/** Tells a change of this data to its listeners and to those of its parents. */
	void fireUpwards(String property, Object old, Object value) {
		PropertyChangeEvent event = new PropertyChangeEvent(this, property, old, value);
		for (Data d = this; d != null; d = d.parent) {
			d.changes.firePropertyChange(event);
		}
	}

	public void addPropertyChangeListener(PropertyChangeListener listener) {
		changes.addPropertyChangeListener(listener);
	}

	public void removePropertyChangeListener(PropertyChangeListener listener) {
		changes.removePropertyChangeListener(listener);
	}
}
