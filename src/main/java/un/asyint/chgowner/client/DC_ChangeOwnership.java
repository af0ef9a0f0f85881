/*
 * Wires the change-of-ownership document's rules to kernel events in two steps: one set needs only
 * the data document, the other also needs the visual document. Field rules are attached to single
 * data elements, reached by walking data set paths with ds and de, and fire when that element's
 * data changes.
 */
package un.asyint.chgowner.client;

import so.kernel.client.ClientDocument;
import so.kernel.core.AbstractOperation;
import so.kernel.core.DataVerifierRule;
import so.kernel.core.KernelEventConstants;

import un.asyint.chgowner.D_ChangeOwnership;
import un.asyint.chgowner.VerifyDocumentData;
import un.asyint.chgowner.client.rules.R_GetCompany;
import un.asyint.chgowner.client.rules.R_GetTransactions;
import un.asyint.chgowner.client.rules.R_OperationDone;
import un.asyint.chgowner.client.rules.R_SetType;

public class DC_ChangeOwnership extends ClientDocument {

	/*
	 * Init the rules that do not need the visual document
	 */
	void initRules(D_ChangeOwnership doc) {
		// The operation is done
		doc.addRule(new R_OperationDone(), KernelEventConstants.OPERATION_DONE);
		
		// One instance serves all three company code fields, because the rule takes the changed
		// field and its parent from the event.
		R_GetCompany ruleGetCompany = new R_GetCompany();
		
		doc.ds("NOW").ds("CMP").de("COD").addRule(ruleGetCompany, KernelEventConstants.DATA_CHANGED);
		doc.ds("CHG").ds("CMP").de("COD").addRule(ruleGetCompany, KernelEventConstants.DATA_CHANGED);
		doc.ds("DEC").de("COD").addRule(ruleGetCompany, KernelEventConstants.DATA_CHANGED);
		
		// Verification runs on every verify pass of the document, with the checks done by
		// VerifyDocumentData.
		doc.addRule(new DataVerifierRule(
			new VerifyDocumentData()), KernelEventConstants.DOCUMENT_ALWAYS_VERIFY);
	}

	/*
	 * Init the rules that need the visual document
	 */
	void initRules(D_ChangeOwnership doc, VD_ChangeOwnership vd) {
		
		// All four type selectors share one rule, which holds both the visual and the data
		// document.
		R_SetType ruleSetType = new R_SetType(vd, doc);
		
		doc.ds("TMP").ds("TYP").de("WHS").addRule(ruleSetType, KernelEventConstants.DATA_CHANGED);
		doc.ds("TMP").ds("TYP").de("SAD").addRule(ruleSetType, KernelEventConstants.DATA_CHANGED);
		doc.ds("TMP").ds("DEL").ds("TYP").de("DAY").addRule(ruleSetType, KernelEventConstants.DATA_CHANGED);
		doc.ds("TMP").ds("DEL").ds("TYP").de("DAT").addRule(ruleSetType, KernelEventConstants.DATA_CHANGED);
		
		AbstractOperation operation = doc.getStartedOperation();
		
		// The transaction search rule is added only when a started operation exists and compares
		// equal to one of these three names; otherwise nothing is registered for event 1044.
		if(operation != null && (operation.equals("Request Transfer") || operation.equals("Assess") || operation.equals("Update")))
			doc.addRule(new R_GetTransactions(vd, doc), 1044);
	}

}
