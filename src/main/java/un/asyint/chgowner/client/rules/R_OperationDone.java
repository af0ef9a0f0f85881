/*
 * Shows a summary once an operation finishes, then closes the document. It reads the declaration
 * and goods counts from the server event's EVENT_RESULT_DATASET and takes the new owner's code and
 * name from the CHG company fields. It formats four translated lines, shows them in an
 * end-of-transaction dialog, and fires a close event on the document.
 */
package un.asyint.chgowner.client.rules;

import java.text.MessageFormat;

import so.i18n.IntlObj;
import so.kernel.client.DesktopMain;
import so.kernel.client.KEndOfTransactionDialog;
import so.kernel.core.DataSet;
import so.kernel.core.Document;
import so.kernel.core.KernelEvent;
import so.kernel.core.Rule;
import so.kernel.core.events.DoCloseEvent;
import so.kernel.core.events.OperationDoneEvent;

import un.kernel.client.KEndOfTransactionDialogDisplayer;

public class R_OperationDone extends Rule {

	@Override
	public void apply(KernelEvent e) {
		OperationDoneEvent ev = (OperationDoneEvent) e;
		String operationName = ev.getFinalAction().getName();
		
		Document doc = ev.getDocument();
		DataSet result = ev.getServerEvent().getDataSet();
		
		// Both counts stay 1 when the result data set or its SAD or GDS element is missing, and 1
		// is also the default passed to getInt.
		int totalSADs = 1;
		int totalGoods = 1;
		
		if(result.ds("EVENT_RESULT_DATASET") != null){
			if(result.ds("EVENT_RESULT_DATASET").de("SAD") != null)
				totalSADs = result.ds("EVENT_RESULT_DATASET").de("SAD").getInt(1);
			if(result.ds("EVENT_RESULT_DATASET").de("GDS") != null)
				totalGoods = result.ds("EVENT_RESULT_DATASET").de("GDS").getInt(1);
		}
		
		String newOwnerCode = doc.ds("CHG").ds("CMP").de("COD").getContentString();
		String newOwnerName = doc.ds("CHG").ds("CMP").de("NAM").getContentString();
		
		StringBuilder sb = new StringBuilder();
		sb.append(operationName).append(" ").append(lng("is done.")).append("\n");
		sb.append(MessageFormat.format(lng("Goods transferred to: {0} - {1}"), newOwnerCode, newOwnerName)).append("\n");
		sb.append(MessageFormat.format(lng("Total goods: {0}"), totalGoods)).append("\n");
		sb.append(MessageFormat.format(lng("Number of declaration affected: {0}"), totalSADs));
		
		KEndOfTransactionDialog dlg = new KEndOfTransactionDialog(DesktopMain.sharedInstance(), sb.toString());
		KEndOfTransactionDialogDisplayer.showKEndOfTransaction(dlg);
		// Closing comes last, after the message has been built from the document's own fields.
		ev.getDocument().fire(new DoCloseEvent(ev.getDocument()));

	}
	
    /**
     * Messages here come from the un.asyacc bundle, not un.asyint as in the other rules.
     */
    public static String lng(String p) {
        return IntlObj.createMessage("un.asyacc", p);
    }

}
