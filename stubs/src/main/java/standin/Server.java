// Stand-in for the customs server: the search of suspense goods and the operations, over stubs/data/.
package standin;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import so.kernel.core.DataSet;
import so.kernel.core.Document;
import so.kernel.core.KNumberedSubDataSet;

import un.asyint.chgowner.C_ChangeOwnership;
import un.asyint.sad.pojo.SuspenseTransaction;

public class Server {

	public static final int SEARCH_SUSPENSE_GOODS = 2025;

	/** The rows of a file of stubs/data/, fields split at ';', comment lines and header left out. */
	public static List<String[]> read(String file) {
		try {
			List<String[]> rows = new ArrayList<>();
			for (String line : Files.readAllLines(Paths.get("stubs/data", file))) {
				if (!line.startsWith("#")) {
					rows.add(line.split(";", -1));
				}
			}
			return rows.subList(1, rows.size());
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public static DataSet middleEvent(int code, DataSet criteria) {
		if (code != SEARCH_SUSPENSE_GOODS) {
			throw new IllegalArgumentException("No middle event " + code);
		}
		DataSet answer = new DataSet();
		List<SuspenseTransaction> found = new ArrayList<>();
		try {
			String owner = criteria.ds("CMP").de("COD").getString("");
			int type = criteria.de("TYP").getInt(0);
			boolean byDeclaration = type == C_ChangeOwnership.TYPE.BY_DECLARATION.getType();
			boolean byWarehouse = type == C_ChangeOwnership.TYPE.BY_WAREHOUSE.getType();
			String warehouse = criteria.ds("WHS").de("COD").getString("");
			DataSet sad = criteria.ds("SAD");
			String sadReference = sad.de("CUO").getString("") + " " + sad.de("SER").getString("") + " "
				+ sad.de("NBR").getString("") + " " + sad.de("YER").getString("");
			// owner;warehouse;office;year;serial;number;item;instance;tariff;country;weight;sup
			for (String[] row : read("transactions.csv")) {
				SuspenseTransaction t = new SuspenseTransaction(row[0], row[2], Integer.parseInt(row[3]), row[4],
					Integer.parseInt(row[5]), Integer.parseInt(row[6]), Integer.parseInt(row[7]), row[8], row[9],
					new BigDecimal(row[10]), new BigDecimal(row[11]));
				boolean holdsGoods = t.getWeight().signum() > 0 || t.getSupplementaryUnits().signum() > 0;
				if (row[0].equals(owner) && holdsGoods
						&& (!byDeclaration || sadReference.equals(row[2] + " " + row[4] + " " + row[5] + " " + row[3]))
						&& (!byWarehouse || row[1].equals(warehouse))) {
					found.add(t);
				}
			}
			Map<String, String> names = new HashMap<>();
			for (String[] company : read("companies.csv")) {
				names.put(company[0], company[1]);
			}
			answer.add("NAM").tryToSetContent(names);
		} catch (RuntimeException e) {
			found.clear();
			answer.add("ERR").tryToSetContent(e.toString());
		}
		answer.add("TRA").tryToSetContent(found);
		return answer;
	}

	/** Does an operation on the goods of the request: answers how many lines and declarations it took. */
	public static DataSet operation(Document document) {
		KNumberedSubDataSet goods = (KNumberedSubDataSet) document.ds("CHG").ds("GDS");
		Set<Object> declarations = new HashSet<>();
		for (int i = 1; i <= goods.countDocuments(); i++) {
			declarations.add(goods.getDocument(i).ds("DOC").de("INSTANCE_ID").getContent());
		}
		DataSet answer = new DataSet();
		answer.seg("EVENT_RESULT_DATASET").add("GDS").tryToSetContent(goods.countDocuments());
		answer.ds("EVENT_RESULT_DATASET").add("SAD").tryToSetContent(declarations.size());
		return answer;
	}
}
