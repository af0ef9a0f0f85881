/*
 * Searches the goods a current owner holds and loads them into the goods tree of the
 * change-of-ownership page. On its event, apply clears goods already selected after the user
 * confirms, checks the search fields for the chosen transfer type, and sends a criteria data set
 * through a middle event. It then groups the returned suspense transactions by company, then by
 * tariff and country, then by declaration item. updateAvailableGoods turns that nested map into
 * tree rows, and getTransactionKey builds each item label.
 */
package un.asyint.chgowner.client.rules;

import java.math.BigDecimal;
import java.text.MessageFormat;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import javax.swing.JOptionPane;

import so.i18n.IntlObj;
import so.kernel.client.DesktopMain;
import so.kernel.client.VisualForm;
import so.kernel.client.VisualPage;
import so.kernel.core.DataSet;
import so.kernel.core.KNumberedSubDataSet;
import so.kernel.core.KernelEvent;
import so.kernel.core.MessageDestination;
import so.kernel.core.Rule;
import so.kernel.core.TransactionEvent;
import so.kernel.core.interfaces.DocumentInterface;
import so.swing.KOptionPane;
import so.swing.tabletree.Node;
import so.swing.tabletree.TableTreeSorterModel;

import un.asyint.chgowner.C_ChangeOwnership;
import un.asyint.chgowner.D_ChangeOwnership;
import un.asyint.chgowner.client.VD_ChangeOwnership;
import un.asyint.chgowner.client.VP_ChangeOwnership;
import un.asyint.sad.pojo.SuspenseTransaction;

public class R_GetTransactions extends Rule {

	private VD_ChangeOwnership vd;
	private D_ChangeOwnership doc;

	public R_GetTransactions(VD_ChangeOwnership vd, D_ChangeOwnership doc) {
		this.vd = vd;
		this.doc = doc;
	}

	public void apply(KernelEvent e) {
		VisualForm vf = vd.currentSelectedForm();
		VisualPage selectedPage = vf.getSelectedPage();
		// Nothing happens unless the current form's selected page is the change-of-ownership page,
		// since the results go into that page's goods model.
		if (VP_ChangeOwnership.class.isInstance(selectedPage)) {
			
			VP_ChangeOwnership vp = (VP_ChangeOwnership) selectedPage;
			
			KNumberedSubDataSet gds = (KNumberedSubDataSet) doc.ds("CHG").ds("GDS");
			int totalSelectedGoods = gds.countDocuments();
			
			// With no goods selected, the dialog is skipped and the search runs straight away.
			if(totalSelectedGoods > 0){
				String message = lng("The system will clean selected goods. You have {0} selected goods already, Do you want to continue?");
				
				int answer = KOptionPane.showConfirmDialog(
						DesktopMain.sharedInstance(),
						MessageFormat.format(message, totalSelectedGoods),
						lng("Confirmation"), 
						JOptionPane.OK_CANCEL_OPTION,
						JOptionPane.QUESTION_MESSAGE);
				
				// Any answer other than OK stops here, leaving the goods and the tree unchanged.
				if(answer != JOptionPane.OK_OPTION)
					return;
				
				// Deleting from the last index down keeps the lower indexes valid while documents
				// are removed; with 3 goods it deletes at 2, then 1, then 0.
				for(int index = (totalSelectedGoods - 1); index >= 0; index--)
					gds.deleteDocument((DocumentInterface) gds.getAllAt(index));
			}
			
			// Text fields default to an empty string and are trimmed, so blank input counts as
			// empty. The SAD number and year stay null when unset, and the type defaults to 0.
			String companyCode = doc.ds("NOW").ds("CMP").de("COD").getString("").trim();
			String sadOffice   = doc.ds("TYP").ds("SAD").de("CUO").getString("").trim();
			String sadSerial   = doc.ds("TYP").ds("SAD").de("SER").getString("").trim();
			Integer sadNumber  = doc.ds("TYP").ds("SAD").de("NBR").getContentInteger();
			Integer sadYear    = doc.ds("TYP").ds("SAD").de("YER").getContentInteger();
			String warehouse   = doc.ds("TYP").ds("WHS").de("COD").getString("").trim();
			int type           = doc.ds("TYP").de("COD").getInt(0);
			String declarant   = doc.ds("DEC").de("COD").getString("").trim();
			
			if("".equals(companyCode)) {
				MessageDestination list = getList(new MessageDestination[]{doc.ds("NOW").ds("CMP").de("COD")});
				setError(list, lng("Current owner code is needed, please, select a company"), e);
				return;
			}
			// Only the declaration and warehouse types need extra fields; any other type value
			// goes on to the search with just the owner code checked.
			if(C_ChangeOwnership.TYPE.BY_DECLARATION.getType() == type) {
				if("".equals(sadOffice) || "".equals(sadSerial) || sadNumber == null || sadYear == null){
					// The error is attached to every field of the reference plus the type
					// selector, so they are all marked together.
					MessageDestination list = getList(new MessageDestination[]{
							doc.ds("TYP").ds("SAD").de("CUO"),
							doc.ds("TYP").ds("SAD").de("SER"),
							doc.ds("TYP").ds("SAD").de("NBR"),
							doc.ds("TYP").ds("SAD").de("YER"),
							doc.ds("TMP").ds("TYP").de("SAD")});
					setError(list, lng("SAD reference incomplete, please, fill the empty fields"), e);
					return;
				}
			} else if (C_ChangeOwnership.TYPE.BY_WAREHOUSE.getType() == type){
				if("".equals(warehouse)) {
					MessageDestination list = getList(new MessageDestination[]{
							doc.ds("TYP").ds("WHS").de("COD"),
							doc.ds("TMP").ds("TYP").de("WHS")});
					setError(list, lng("Warehouse code is needed, please, select a warehouse"), e);
					return;
				}
			}
			
			// Every field goes into the criteria whatever the type, so fields the type does not
			// use are sent as empty strings or null.
			DataSet criteria = new DataSet();
			criteria.seg("CMP").add("COD").tryToSetContent(companyCode);
			criteria.add("TYP").tryToSetContent(type);
			
			criteria.seg("WHS").add("COD").tryToSetContent(warehouse);
			
			criteria.seg("SAD").add("CUO").tryToSetContent(sadOffice);
			criteria.ds("SAD").add("SER").tryToSetContent(sadSerial);
			criteria.ds("SAD").add("NBR").tryToSetContent(sadNumber);
			criteria.ds("SAD").add("YER").tryToSetContent(sadYear);
			criteria.seg("DEC").add("COD").tryToSetContent(declarant);
			
			// The reply is read from the returned event's result: TRA holds the transaction list,
			// NAM a map from company code to name, and AUTH_ERR or ERR carry errors.
			TransactionEvent te = doc.applyMiddleEvent(2025, criteria);
			
			// A missing event, result or TRA element ends with a generic failure message; an
			// AUTH_ERR with content is shown to the user as it is.
			if(te == null || te.getResult() == null || te.getResult().de("TRA") == null){
				KOptionPane.showMessageDialog(DesktopMain.sharedInstance(), lng("The search could not be done. Try again. If the problem persists, contact HelpDesk"));
				return;
			} else if(te.getResult().de("AUTH_ERR") != null && te.getResult().de("AUTH_ERR").getContent() != null){
				KOptionPane.showMessageDialog(DesktopMain.sharedInstance(), te.getResult().de("AUTH_ERR").getContent());
				return;
			}
			final List<SuspenseTransaction> list = (List<SuspenseTransaction>) te.getResult().de("TRA").getContent();
			// An empty or null list is reported as an unknown error when ERR is present, or
			// otherwise as no matching entries.
			if(list != null && !list.isEmpty()) {
				Map<String, String> companyNames = (Map<String, String>) te.getResult().de("NAM").getContent();
				
				// TreeMaps keep companies, tariffs and items sorted by their label strings, and
				// that fixes the order of the tree rows.
				Map<String, Map<String, Object[]>> map = new TreeMap();
				Object[] tariffInfo = null; //[0] BigDecimal = weight, [1] BigDecimal = Supplementary Units, [2] TreeMap = Transactions
				TreeMap<String, Object[]> mapTransactions = null;
				Map<String, Object[]> mapCompany = null;
				String rootCompany;
				String rootTariff;
				String traCompanyCode;
				String traCompanyName;
				
				for(SuspenseTransaction t : list) {
					traCompanyCode = t.getCompanyCode();
					traCompanyName = companyNames.get(traCompanyCode);
					
					// A company missing from the name map still gets a row, labelled with its code
					// followed by null.
					rootCompany = traCompanyCode + " - " + traCompanyName;
					mapCompany = map.get(rootCompany);
					if(mapCompany == null){
						mapCompany = new TreeMap();
						map.put(rootCompany, mapCompany);
					}
					
					// Supplementary units must not be null, or compareTo throws. Goods counted by
					// weight only leave the supplementary unit column empty.
					boolean isSUP = t.getSupplementaryUnits().compareTo(BigDecimal.ZERO) > 0;
					
					rootTariff = t.getTariffCode() + " - " + t.getCountryCode();
					tariffInfo = mapCompany.get(rootTariff);
					if(tariffInfo == null){
						// The units total starts at zero only if the first transaction for this
						// tariff has positive units; a later transaction without them sets the
						// total to null.
						tariffInfo = new Object[]{ BigDecimal.ZERO, isSUP ? BigDecimal.ZERO : null, new TreeMap() };
						mapCompany.put(rootTariff, tariffInfo);
					}
					
					
					//Accumulate total values per tariff
					tariffInfo[1] = isSUP ? ((BigDecimal)tariffInfo[1]).add(t.getSupplementaryUnits()) : null;
					// Weights add up per tariff. Transactions weighing 10 and 5 with 2 and 3 units
					// give a tariff row of weight 15 and 5 units.
					tariffInfo[0] = ((BigDecimal)tariffInfo[0]).add(t.getWeight());
					
					//Add transactions
					mapTransactions = (TreeMap<String, Object[]>) tariffInfo[2];
					
					String key = getTransactionKey(t);
					// The key from getTransactionKey still holds the {0} placeholder, which
					// MessageFormat fills with the item number. Two transactions with the same
					// reference and item share a key, and the later one replaces the earlier.
					key = MessageFormat.format(key, t.getSadItemNumber());
					// A leaf row holds the label, the weight, the units or null, and the
					// transaction itself as the last column.
					Object[] info = new Object[]{ key, t.getWeight(), isSUP ? t.getSupplementaryUnits() : null, t };
					mapTransactions.put(key, info);
				}
				
				// The page model is rebuilt only when transactions were found; otherwise the tree
				// is left as it was.
				updateAvailableGoods(vp.getCurrentGoodsModel(), map);
			} else if(te.getResult().de("ERR") != null)
				KOptionPane.showMessageDialog(DesktopMain.sharedInstance(), lng("The search could not be done due to an unknown error. Try again. If the problem persists, contact HelpDesk"));
			  else
				KOptionPane.showMessageDialog(DesktopMain.sharedInstance(), lng("There is no entries with the criteria specified"));
		}
	}

	/**
	 * Replaces the whole tree. The root's children are removed first, then one main node is added
	 * per company, a child per tariff with its weight and units totals, and a leaf per
	 * transaction. Each row is a four-column array of label, weight, units and transaction, and
	 * group rows leave the columns they do not use null.
	 */
	private void updateAvailableGoods(TableTreeSorterModel currentGoodsModel, Map<String, Map<String, Object[]>> map) {
		Node root = (Node) currentGoodsModel.getRoot();
		root.removeAllChildren();
		
		// An empty or null map leaves the tree with no rows.
		if(map == null || map.isEmpty())
			return;
		
		Set<String> companyKeys = map.keySet();
		
		for(String company : companyKeys){
			Node companyNode = currentGoodsModel.addMainNode(new Object[]{company, null, null, null});
			Map<String, Object[]> goodsMap = map.get(company);
			Set<String> goodsKeys = goodsMap.keySet();
			for(String goods : goodsKeys){
				Object[] goodsInfo = goodsMap.get(goods);
				Node goodsNode = currentGoodsModel.addChildNode(companyNode, new Object[]{goods, goodsInfo[0], goodsInfo[1], null});
				TreeMap<String, Object[]> mapTransactions = (TreeMap<String, Object[]>) goodsInfo[2]; //Key = description as string, Object[] = [description, weight, quantity, transaction]
				Set<String> transactionKeys = mapTransactions.keySet();
				for(String transaction : transactionKeys)
					currentGoodsModel.addChildNode(goodsNode, mapTransactions.get(transaction));
			}
		}
	}

	/**
	 * Builds year, office, serial and number, then the translated Item label. Year Y, office CUO1,
	 * serial C and number 42 give "Y CUO1 C42 - Item: {0}", because serial and number are joined
	 * without a space; the caller fills in the item number.
	 */
	private String getTransactionKey(SuspenseTransaction transaction) {
		StringBuilder sb = new StringBuilder();
		
		sb.append(transaction.getSadRegistrationYear()).append(" ");
		sb.append(transaction.getSadOfficeCode()).append(" ");
		sb.append(transaction.getSadRegistrationSerial()).append(transaction.getSadRegistrationNumber()).append(" - ");
		sb.append(lng("Item: {0}"));
		
		return sb.toString();
	}

	private static String lng(String in) {
		return IntlObj.createMessage("un.asyint", in);
	}
}
