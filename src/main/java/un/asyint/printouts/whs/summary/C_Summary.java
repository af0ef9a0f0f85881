package un.asyint.printouts.whs.summary;

/**
 * Layout of the warehouse summary parameters: where the first control goes, the paddings of the
 * border, and the height of a label or field row.
 */
public interface C_Summary
{
	int FIRST_CONTROL_X = 4;
	int FIRST_CONTROL_Y = 35;
	int PADDING = 20;
	int LEFT_PADDING = 10;
	int RIGHT_PADDING = 10;
	int BOTTOM_PADDING = 10;
	int VERTICAL_LABEL_FIELD_SPACE = 25;
}
