// Stand-in for the host framework's document kernel: a named set of data, reached by name or path.
package so.kernel.core;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

public class DataSet extends Data {

	private final Map<String, Data> children = new LinkedHashMap<>();

	public DataSet() {
		this(null);
	}

	public DataSet(String name) {
		super(name);
	}

	/** Adds a child, which takes its place under its name. */
	public <T extends Data> T add(T child) {
		child.parent = this;
		children.put(child.getName(), child);
		return child;
	}

	/** The field of that name, made when it is not there. */
	public DataField add(String name) {
		return children.get(name) instanceof DataField ? de(name) : add(new DataField(name, null));
	}

	/** The data set of that name, made when it is not there. */
	public DataSet seg(String name) {
		return ds(name) != null ? ds(name) : add(new DataSet(name));
	}

	/** Makes the fields of the dotted paths, with the data sets on their way. */
	public DataSet fields(String... paths) {
		for (String path : paths) {
			DataSet set = this;
			String[] names = path.split("\\.");
			for (int i = 0; i < names.length - 1; i++) {
				set = set.seg(names[i]);
			}
			set.add(names[names.length - 1]);
		}
		return this;
	}

	public DataSet ds(String name) {
		Data child = children.get(name);
		return child instanceof DataSet ? (DataSet) child : null;
	}

	public DataField de(String name) {
		Data child = children.get(name);
		return child instanceof DataField ? (DataField) child : null;
	}

	/** The data at a dotted path such as "TAR.HSC.ART", or null. */
	public Data getData(Object path) {
		Data data = this;
		for (String name : String.valueOf(path).split("\\.")) {
			data = data instanceof DataSet ? ((DataSet) data).children.get(name) : null;
		}
		return data;
	}

	/** The child at a position, counted from 0. */
	public Object getDataPos(int position) {
		return new ArrayList<>(children.values()).get(position);
	}

	public int sizePos() {
		return children.size();
	}

	Data copy() {
		return copyInto(new DataSet(getName()));
	}

	<T extends DataSet> T copyInto(T copy) {
		for (Data child : children.values()) {
			copy.add(child.copy());
		}
		return copy;
	}

	void walk(Consumer<Data> action) {
		super.walk(action);
		for (Data child : children.values()) {
			child.walk(action);
		}
	}

	/** The messages of this set and of all below it. */
	public List<String> allMessages() {
		List<String> out = new ArrayList<>();
		walk(d -> out.addAll(d.getMessages()));
		return out;
	}
}
