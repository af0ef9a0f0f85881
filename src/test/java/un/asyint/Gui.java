package un.asyint;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Predicate;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import so.kernel.client.DesktopMain;

/**
 * Drives the windows as a user would: opens them as the start does, runs actions on the event
 * thread and answers the dialogs they show.
 */
public class Gui {

	public static DesktopMain open(String visualClass, String operation, String file) throws Exception {
		return edt(() -> DesktopMain.open(visualClass, operation, file));
	}

	public static <T> T edt(Callable<T> action) throws Exception {
		AtomicReference<T> result = new AtomicReference<>();
		AtomicReference<Exception> failure = new AtomicReference<>();
		SwingUtilities.invokeAndWait(() -> {
			try {
				result.set(action.call());
			} catch (Exception e) {
				failure.set(e);
			}
		});
		if (failure.get() != null) {
			throw failure.get();
		}
		return result.get();
	}

	/** Runs an action that may show a modal dialog. */
	public static void later(Runnable action) {
		SwingUtilities.invokeLater(action);
	}

	/** Waits until the event thread is done with what it was given. */
	public static void idle() throws Exception {
		for (int i = 0; i < 3; i++) {
			SwingUtilities.invokeAndWait(() -> { });
		}
	}

	@SuppressWarnings("unchecked")
	public static <T extends Component> T find(Container in, Class<T> type, Predicate<T> test) {
		for (Component c : in.getComponents()) {
			if (type.isInstance(c) && test.test((T) c)) {
				return (T) c;
			}
			T found = c instanceof Container ? find((Container) c, type, test) : null;
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/**
	 * Waits for the dialog shown, answers it with the input (if any) and the option, and returns
	 * its message.
	 */
	public static String answer(Object input, int option) throws Exception {
		for (int i = 0; i < 200; i++) {
			for (Window window : Window.getWindows()) {
				JOptionPane pane = window instanceof JDialog && window.isShowing()
					? find(window, JOptionPane.class, p -> true) : null;
				if (pane != null) {
					edt(() -> {
						if (input != null) {
							pane.setInputValue(input);
						}
						pane.setValue(option);
						return null;
					});
					idle();
					return String.valueOf(pane.getMessage());
				}
			}
			Thread.sleep(25);
		}
		throw new AssertionError("no dialog shown");
	}

	public static String ok() throws Exception {
		return answer(null, JOptionPane.OK_OPTION);
	}
}
