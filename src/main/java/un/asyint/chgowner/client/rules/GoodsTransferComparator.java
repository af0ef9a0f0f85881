package un.asyint.chgowner.client.rules;

import java.util.Comparator;

import un.asyint.sad.pojo.SuspenseTransaction;

/**
 * Orders the transactions that goods are drawn from: oldest declaration first (registration year,
 * then number), then by instance and item.
 */
public class GoodsTransferComparator implements Comparator<SuspenseTransaction> {

	public int compare(SuspenseTransaction t1, SuspenseTransaction t2) {
		return Comparator.comparingInt(SuspenseTransaction::getSadRegistrationYear)
				.thenComparingInt(SuspenseTransaction::getSadRegistrationNumber)
				.thenComparingInt(SuspenseTransaction::getSadInstanceID)
				.thenComparingInt(SuspenseTransaction::getSadItemNumber)
				.compare(t1, t2);
	}
}
