/*
 * Defines the data layout of an intrants declaration. It adds flat general-segment fields to the
 * instance id and transaction list inherited from D_SuspenseSAD. It then declares three numbered
 * repeating groups, RES, DECL and COP_TMP, each with its own field list.
 */
package un.asyint;

import so.kernel.core.KNumberedSubDataSet;

import un.asyint.sad.D_SuspenseSAD;

/**
 * Intrants: the declaration's general segment, its items (RES), their write-off (DECL) and the
 * output products (COP_TMP).
 */
public class D_asyint extends D_SuspenseSAD
{
	public D_asyint()
	{
		fields("IDE.CUO.COD", "IDE.CUO.NAM", "IDE.TYP.SAD", "IDE.TYP.PRC", "IDE.TYP.TRS", "IDE.REG.SER", "IDE.REG.NBR",
			"IDE.REG.DAT", "IDE.AST.SER", "IDE.AST.NBR", "IDE.AST.DAT", "PTY.NBR.ITM", "PTY.NBR.PCK", "CMP.EXP.COD",
			"CMP.EXP.NAM", "CMP.CON.COD", "CMP.CON.NAM", "CMP.GTY.NAM", "DEC.COD", "DEC.NAM", "DEC.REF.YER",
			"DEC.REF.NBR", "WHS.COD", "WHS.TIM");
		// fields(...) is chained on what add returns, so each list names fields of that new group
		// and not of the top level.
		add(new KNumberedSubDataSet("RES")).fields("TAR.HSC.NB1", "TAR.HSC.NB2", "TAR.HSC.NB5", "VIT.WGT.NETI",
			"SUP.QTYI", "VIT.WGT.NET", "SUP.QTY");
		add(new KNumberedSubDataSet("DECL")).fields("TAR.HSC.ART", "TAR.HSC.NB1", "TAR.HSC.NB2", "TAR.HSC.NB5",
			"GDS.ORG.CTY", "VAL.PRC", "IDE.CUO.COD", "IDE.REG.DAT", "IDE.REG.SER", "IDE.REG.NBR", "ARC", "PCK.NBR",
			"VIT.WGT.NET", "SUP.QTY", "VAL.CUR");
		add(new KNumberedSubDataSet("COP_TMP")).fields("ITM.ART", "ITM.NB1", "ITM.NB2", "ITM.NB5", "ITM.QTYI", "ITM.QTY",
			"COP.ECC", "COP.TYP", "COP.QTY", "COP.STO", "COP.INT.QTY");
	}
}
