package un.asyint.chgowner;

/**
 * Constants of the change of ownership.
 */
public interface C_ChangeOwnership {

	/**
	 * Search types (stored in TYP.COD) and delay types (stored in CHG.DEL.TYP).
	 */
	enum TYPE {
		BY_DECLARATION(1), BY_WAREHOUSE(2), BY_DATE(1), BY_DAYS(2);

		private final int type;

		TYPE(int type) {
			this.type = type;
		}

		public int getType() {
			return type;
		}
	}
}
