// Stand-in for the host framework's client side: the base of the classes that wire a document's rules.
package so.kernel.client;

public class ClientDocument {
}
