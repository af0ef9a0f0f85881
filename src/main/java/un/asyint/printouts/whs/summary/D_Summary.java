package un.asyint.printouts.whs.summary;

import so.kernel.core.Document;

/**
 * Parameters of the warehouse summary printout: report type (RPT.TYP, 0 company summary, 1
 * warehouse summary), warehouse, company and the validity dates of the company summary.
 */
public class D_Summary extends Document
{
	public D_Summary()
	{
		fields("RPT.TYP", "WHS.COD", "WHS.NAM", "CMP.COD", "CMP.NAM", "CMP.BEG", "CMP.END");
	}
}
