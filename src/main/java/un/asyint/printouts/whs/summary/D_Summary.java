package un.asyint.printouts.whs.summary;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Date;

import so.kernel.core.Document;

/**
 * Parameters of the warehouse summary printout: report type (RPT.TYP, 0 company summary, 1
 * warehouse summary), warehouse, company and the validity dates of the company summary. DAT is
 * today, the date the company code is checked at.
 */
public class D_Summary extends Document
{
	public D_Summary()
	{
		fields("DAT", "RPT.TYP", "WHS.COD", "WHS.NAM", "CMP.COD", "CMP.NAM", "CMP.BEG", "CMP.END");
		de("DAT").tryToSetContent(Date.from(LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toInstant()));
	}
}
