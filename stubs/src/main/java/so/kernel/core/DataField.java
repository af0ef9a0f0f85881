// Stand-in for the host framework's document kernel: a field of a document.
package so.kernel.core;

public class DataField extends Data {

	public DataField() {
		this(null, null);
	}

	public DataField(String name, Object content) {
		super(name);
		super.tryToSetContent(content);
	}

	/** The finder (lookup) of the field is not part of this stand-in. */
	public void setAttachedFinder(Object finder) {
	}

	Data copy() {
		return new DataField(getName(), null);
	}
}
