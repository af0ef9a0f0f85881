// Stand-in for the host framework's document kernel: a row of a sub data set.
package so.kernel.core.interfaces;

public interface DocumentInterface {
}
