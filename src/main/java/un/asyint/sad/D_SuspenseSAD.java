package un.asyint.sad;

import so.kernel.core.Document;
import so.kernel.core.KNumberedSubDataSet;

/**
 * A declaration whose goods are held under a suspense regime: its instance (SAD.INSTANCE_ID) and
 * the transactions done on its goods (TMP.TRA), by it and by other declarations (DOC.INSTANCE_ID).
 */
public class D_SuspenseSAD extends Document
{
	public D_SuspenseSAD()
	{
		fields("SAD.INSTANCE_ID");
		seg("TMP").add(new KNumberedSubDataSet("TRA")).fields("SAD.ITM", "GDS.HSC.COD", "GDS.CTY.COD", "DOC.REF",
			"DOC.INSTANCE_ID", "OPE.SUP", "OPE.WGT", "OPE.VAL", "REM.SUP", "REM.WGT", "REM.VAL");
	}
}
