package applet;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

/**
 * Helpers for the Swing tests: running code on the event thread, answering modal dialogs and
 * finding components and windows.
 */
public final class SwingTestSupport {

	private SwingTestSupport() {
	}

	/**
	 * Runs code on the event thread and returns its result.
	 */
	public static <T> T onEdt(Callable<T> code) {
		if (SwingUtilities.isEventDispatchThread()) {
			try {
				return code.call();
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
		}
		AtomicReference<T> result = new AtomicReference<T>();
		AtomicReference<Exception> failure = new AtomicReference<Exception>();
		try {
			SwingUtilities.invokeAndWait(() -> {
				try {
					result.set(code.call());
				} catch (Exception e) {
					failure.set(e);
				}
			});
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
		if (failure.get() != null) {
			throw new IllegalStateException(failure.get());
		}
		return result.get();
	}

	/**
	 * Runs code on the event thread.
	 */
	public static void onEdt(Runnable code) {
		onEdt(() -> {
			code.run();
			return null;
		});
	}

	/**
	 * Waits until the condition holds, checking it on the event thread; fails after 10 s.
	 */
	public static void waitUntil(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 10000;
		while (!onEdt(() -> condition.getAsBoolean())) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("condition not met in time");
			}
			pause(20);
		}
	}

	public static void pause(long ms) {
		try {
			Thread.sleep(ms);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}

	/**
	 * Starts an action that opens a modal dialog, answers the dialog and returns its message.
	 * @param input text typed in the dialog's field, or null.
	 * @param button the text of the button that closes the dialog.
	 */
	public static String answerDialog(Runnable action, String input, String button) {
		SwingUtilities.invokeLater(action);
		return answerDialog(input, button);
	}

	/**
	 * Answers the modal dialog that shows now or soon, and returns its message.
	 * @param input text typed in the dialog's field, or null.
	 * @param button the text of the button that closes the dialog.
	 */
	public static String answerDialog(String input, String button) {
		waitUntil(() -> showingDialog() != null);
		JDialog dialog = onEdt(() -> showingDialog());
		String message = onEdt(() -> {
			JOptionPane pane = find(dialog, JOptionPane.class);
			if (input != null) {
				find(dialog, JTextField.class).setText(input);
			}
			for (AbstractButton b : findAll(dialog, AbstractButton.class)) {
				if (button.equals(b.getText())) {
					b.doClick();
				}
			}
			return String.valueOf(pane.getMessage());
		});
		waitUntil(() -> !dialog.isShowing());
		return message;
	}

	/**
	 * @return the modal dialog that is showing, or null.
	 */
	public static JDialog showingDialog() {
		for (Window w : Window.getWindows()) {
			if (w instanceof JDialog && w.isShowing()) {
				return (JDialog) w;
			}
		}
		return null;
	}

	/**
	 * @return the windows that exist now.
	 */
	public static Set<Window> windows() {
		return new HashSet<Window>(Arrays.asList(Window.getWindows()));
	}

	/**
	 * @return the window of exactly the given class created since the snapshot.
	 */
	public static <T extends Window> T newWindow(Set<Window> before, Class<T> type) {
		for (Window w : Window.getWindows()) {
			if (!before.contains(w) && w.getClass() == type) {
				return type.cast(w);
			}
		}
		throw new AssertionError("no new " + type.getSimpleName());
	}

	/**
	 * Disposes every window.
	 */
	public static void disposeAll() {
		onEdt(() -> {
			for (Window w : Window.getWindows()) {
				w.dispose();
			}
		});
	}

	/**
	 * @return the first component of the given type in the container, depth first.
	 */
	public static <T extends Component> T find(Container c, Class<T> type) {
		List<T> all = findAll(c, type);
		return all.isEmpty() ? null : all.get(0);
	}

	/**
	 * @return every component of the given type in the container, depth first.
	 */
	public static <T extends Component> List<T> findAll(Container c, Class<T> type) {
		List<T> found = new ArrayList<T>();
		for (Component child : c.getComponents()) {
			if (type.isInstance(child)) {
				found.add(type.cast(child));
			}
			if (child instanceof Container) {
				found.addAll(findAll((Container) child, type));
			}
		}
		return found;
	}

	/**
	 * @return the texts of the labels and text components that are showing in the container.
	 */
	public static String shownText(Container c) {
		StringBuilder text = new StringBuilder();
		for (JLabel l : findAll(c, JLabel.class)) {
			if (l.isShowing()) {
				text.append(l.getText()).append('\n');
			}
		}
		for (JTextComponent t : findAll(c, JTextComponent.class)) {
			if (t.isShowing()) {
				text.append(t.getText()).append('\n');
			}
		}
		return text.toString();
	}
}
