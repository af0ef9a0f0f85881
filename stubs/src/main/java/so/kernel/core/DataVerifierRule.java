// Stand-in for the host framework's document kernel: the rule that runs a document's verification.
package so.kernel.core;

public class DataVerifierRule extends Rule {

	private final Rule verifier;

	public DataVerifierRule(Rule verifier) {
		this.verifier = verifier;
	}

	protected void apply(KernelEvent event) {
		verifier.apply(event);
	}
}
