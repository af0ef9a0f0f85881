// Stand-in for the host desktop: opens one document in a window with its operation button and messages.
package so.kernel.client;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GraphicsEnvironment;
import java.awt.Rectangle;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import so.kernel.core.AbstractOperation;
import so.kernel.core.DataSet;
import so.kernel.core.Document;
import so.kernel.core.KNumberedSubDataSet;
import so.kernel.core.KernelEvent;
import so.kernel.core.KernelEventConstants;
import so.kernel.core.Rule;
import so.kernel.core.TransactionEvent;
import so.kernel.core.events.OperationDoneEvent;

import standin.Server;
import un.adtcommons.client.visual.KVisualDocument;

/**
 * Opens one document in a window from the name of a visual class: it makes the D_ document of that
 * name in the package without .client, starts the operation, loads the PATH=value file and sets
 * USR_OWNER from the signin.codes property. A DC_ class beside the visual class, when there is
 * one, gets initRules(document) before the view binds and initRules(document, view) after. The
 * window lists the document's messages in red, and its operation button fires
 * DOCUMENT_ALWAYS_VERIFY and calls Server only when no message remains. A DO_CLOSE rule disposes
 * the window.
 */
public class DesktopMain extends JFrame {

	private static DesktopMain sharedInstance;

	/** The main window, or null before one opens. */
	public static DesktopMain sharedInstance() {
		return sharedInstance;
	}

	/** Arguments: the VD_ or VP_ class, then the operation and the document file, if any. */
	public static void main(String[] args) {
		SwingUtilities.invokeLater(() -> {
			try {
				open(args[0], args.length > 1 ? args[1] : null, args.length > 2 ? args[2] : null);
			} catch (Exception e) {
				e.printStackTrace();
				System.exit(1);
			}
		});
	}

	/** Opens the window of a visual class on its document (package less ".client", D_ for VD_/VP_). */
	public static DesktopMain open(String visualClass, String operation, String file) throws Exception {
		Class<?> visual = Class.forName(visualClass);
		String name = visual.getSimpleName().substring(3);
		String documentPackage = visual.getPackageName().replaceAll("\\.client$", "");
		Document document = (Document) Class.forName(documentPackage + ".D_" + name).getDeclaredConstructor().newInstance();
		document.startOperation(operation);
		if (file != null) {
			load(document, file);
		}
		// Sign-in stand-in: the signed-in declarant's codes, -Dsignin.codes=D001,D002
		String codes = System.getProperty("signin.codes");
		if (codes != null) {
			document.add("USR_OWNER").tryToSetContent(codes.split(","));
		}
		Object rules = null;
		try {
			rules = Class.forName(visual.getPackageName() + ".DC_" + name).getDeclaredConstructor().newInstance();
		} catch (ClassNotFoundException e) {
			// no rules beside the visual class
		}
		initRules(rules, document);
		Object view = visual.getDeclaredConstructor().newInstance();
		KVisualDocument vd;
		if (view instanceof KVisualDocument) {
			vd = (KVisualDocument) view;
			vd.initializeForms();
		} else {
			vd = new KVisualDocument();
			vd.setTitle(visual.getSimpleName());
			VisualForm form = new VisualForm(visual.getSimpleName());
			vd.addForm(form);
			form.addPage((VisualPage) view);
		}
		vd.bind(document);
		initRules(rules, document, vd);
		sharedInstance = new DesktopMain(document, vd);
		sharedInstance.setVisible(true);
		return sharedInstance;
	}

	/** Runs the DC_ class's initRules that takes these arguments. */
	private static void initRules(Object rules, Object... arguments) throws Exception {
		for (Method method : rules == null ? new Method[0] : rules.getClass().getDeclaredMethods()) {
			if (method.getName().equals("initRules") && method.getParameterCount() == arguments.length) {
				method.setAccessible(true);
				method.invoke(rules, arguments);
			}
		}
	}

	/** Lines PATH=value; a number after a sub data set's name is its row, made as needed. */
	private static void load(Document document, String file) throws Exception {
		for (String line : Files.readAllLines(Paths.get(file))) {
			if (!line.contains("=")) {
				continue;
			}
			String[] names = line.substring(0, line.indexOf('=')).trim().split("\\.");
			String text = line.substring(line.indexOf('=') + 1).trim();
			DataSet set = document;
			for (int i = 0; i < names.length - 1; i++) {
				if (set instanceof KNumberedSubDataSet) {
					KNumberedSubDataSet rows = (KNumberedSubDataSet) set;
					int row = Integer.parseInt(names[i]);
					while (rows.countDocuments() < row) {
						rows.addDocument(rows.createSubDocument());
					}
					set = rows.getDocument(row);
				} else {
					set = set.seg(names[i]);
				}
			}
			set.add(names[names.length - 1]).tryToSetContent(text.isEmpty() ? null
				: text.matches("\\d\\d/\\d\\d/\\d{4}") ? new SimpleDateFormat("dd/MM/yyyy").parse(text)
				: text.matches("-?(0|[1-9]\\d{0,8})") ? (Object) Integer.valueOf(text)
				: text.matches("-?\\d*\\.\\d+") ? new BigDecimal(text) : text);
		}
	}

	private DesktopMain(Document document, KVisualDocument vd) {
		super(vd.getTitle());
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		JLabel status = new JLabel(" ");
		status.setForeground(Color.RED);
		document.addPropertyChangeListener(e -> {
			if ("Messages".equals(e.getPropertyName())) {
				status.setText(" " + String.join("   ", document.allMessages()));
			}
		});
		JPanel bottom = new JPanel(new BorderLayout());
		bottom.add(status);
		AbstractOperation operation = document.getStartedOperation();
		if (operation != null) {
			JButton button = new JButton(operation.getName());
			button.addActionListener(e -> doOperation(document, operation));
			bottom.add(button, BorderLayout.EAST);
		}
		add(vd);
		add(bottom, BorderLayout.SOUTH);
		document.addRule(new Rule() {
			protected void apply(KernelEvent event) {
				dispose();
			}
		}, KernelEventConstants.DO_CLOSE);
		pack();
		Rectangle screen = GraphicsEnvironment.getLocalGraphicsEnvironment().getMaximumWindowBounds();
		setSize(Math.min(getWidth(), screen.width), Math.min(getHeight(), screen.height));
		setLocationRelativeTo(null);
	}

	/** Verifies the document; where no field has a message, the server does the operation. */
	private void doOperation(Document document, AbstractOperation operation) {
		document.fire(new KernelEvent(KernelEventConstants.DOCUMENT_ALWAYS_VERIFY, document));
		if (document.allMessages().isEmpty()) {
			TransactionEvent answer = new TransactionEvent(Server.operation(document));
			document.fire(new OperationDoneEvent(document, operation, answer));
		}
	}
}
