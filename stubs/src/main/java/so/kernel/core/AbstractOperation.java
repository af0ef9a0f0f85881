// Stand-in for the host framework's document kernel: an operation, known by its name.
package so.kernel.core;

public class AbstractOperation {

	private final String name;

	public AbstractOperation(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	/** An operation equals its name. */
	public boolean equals(Object other) {
		return name.equals(other instanceof AbstractOperation ? ((AbstractOperation) other).name : other);
	}

	public int hashCode() {
		return name.hashCode();
	}
}
