// Stand-in for the host framework's document kernel: a row of a numbered sub data set.
package so.kernel.core;

import so.kernel.core.interfaces.DocumentInterface;

public class KNumberedSubDocument extends DataSet implements DocumentInterface {
}
