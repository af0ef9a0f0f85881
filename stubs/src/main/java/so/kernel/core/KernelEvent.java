// Stand-in for the host framework's document kernel: an event on a document or one of its data.
package so.kernel.core;

public class KernelEvent {

	private final int code;
	private final Data source;

	public KernelEvent(int code, Data source) {
		this.code = code;
		this.source = source;
	}

	public int getCode() {
		return code;
	}

	public DataField getDataField() {
		return (DataField) source;
	}

	public Document getDocument() {
		return source.getDocument();
	}
}
