package un.asyint.chgowner;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Date;

import so.kernel.core.Document;
import so.kernel.core.KNumberedSubDataSet;

/**
 * Request of change of ownership: search criteria (TYP, NOW, DEC), the request (CHG) with its
 * goods lines (CHG.GDS), and the radio states (TMP). DAT is the request date, today.
 */
public class D_ChangeOwnership extends Document {

	public D_ChangeOwnership() {
		fields("DAT", "USR_OWNER", "TYP.COD", "TYP.SAD.CUO", "TYP.SAD.YER", "TYP.SAD.SER", "TYP.SAD.NBR",
				"TYP.WHS.COD", "NOW.CMP.COD", "NOW.CMP.NAM", "DEC.COD", "DEC.NAM", "CHG.CMP.COD", "CHG.CMP.NAM",
				"CHG.REF", "CHG.DEL.TYP", "CHG.DEL.DAT", "CHG.DEL.DAY", "TMP.TYP.SAD", "TMP.TYP.WHS",
				"TMP.DEL.TYP.DAY", "TMP.DEL.TYP.DAT");
		ds("CHG").add(new KNumberedSubDataSet("GDS")).fields("DOC.INSTANCE_ID", "DOC.SAD.ITM", "DOC.REF",
				"CMP.COD", "HSC.COD", "CTY.COD", "QTY.SUP", "QTY.WGT");
		de("DAT").tryToSetContent(Date.from(LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toInstant()));
	}
}
