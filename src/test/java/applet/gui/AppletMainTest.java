/*
 * Starts the applet's main window in both of its launch paths, through main and through init, and
 * checks what each builds: the three tabs, the help checkboxes, a showing tutorial frame and
 * whether a warning dialog appears. Each test takes the set of open windows before the start, so
 * the windows the start opened can be picked out. Swing state is read inside onEdt. A security
 * manager that refuses only clipboard access drives the warning case.
 */
package applet.gui;

import static applet.SwingTestSupport.answerDialog;
import static applet.SwingTestSupport.disposeAll;
import static applet.SwingTestSupport.findAll;
import static applet.SwingTestSupport.newWindow;
import static applet.SwingTestSupport.onEdt;
import static applet.SwingTestSupport.showingDialog;
import static applet.SwingTestSupport.waitUntil;
import static applet.SwingTestSupport.windows;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import applet.gui.frames.tutorial.TutorialFrame;

import java.awt.AWTPermission;
import java.awt.Dimension;
import java.awt.Window;
import java.security.Permission;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JTabbedPane;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/**
 * The desktop and applet starts.
 */
class AppletMainTest {

	@AfterEach
	void closeWindows() {
		// Closing every window after each test keeps one test's frames from being taken for new
		// windows in the next test.
		disposeAll();
	}

	/**
	 * Collects the titles in tab index order, so they are compared as an ordered list.
	 */
	private static List<String> tabTitles(JTabbedPane panes) {
		List<String> titles = new ArrayList<String>();
		for (int i = 0; i < panes.getTabCount(); i++) {
			titles.add(panes.getTitleAt(i));
		}
		return titles;
	}

	@Test
	void desktopStartOpensTheMainWindowWithItsTabsCheckboxesAndTheTutorial() {
		Set<Window> before = windows();
		onEdt(() -> AppletMain.main(new String[0]));
		JFrame frame = newWindow(before, JFrame.class);
		TutorialFrame tutorial = newWindow(before, TutorialFrame.class);

		onEdt(() -> {
			assertTrue(frame.isShowing());
			assertEquals(new Dimension(860, 475), frame.getSize());
			assertEquals(List.of("Interaction Matrix", "Configuration", "Simulation"),
					tabTitles(findAll(frame.getContentPane(), JTabbedPane.class).get(0)));
			List<String> boxes = new ArrayList<String>();
			for (JCheckBox box : findAll(frame.getContentPane(), JCheckBox.class)) {
				boxes.add(box.getText());
			}
			// containsAll still passes when the content pane holds other checkboxes besides these
			// four.
			assertTrue(boxes.containsAll(List.of("About the Applet", "About the Interactions", "Display F.A.Q.",
					"Display Tutorial")));
			assertTrue(tutorial.isShowing());
		});
	}

	@Test
	void appletStartBuildsTheSameContentsWithoutWarning() {
		Set<Window> before = windows();
		AppletMain applet = onEdt(() -> {
			AppletMain a = new AppletMain();
			a.init();
			return a;
		});
		onEdt(() -> {
			assertEquals(List.of("Interaction Matrix", "Configuration", "Simulation"), tabTitles(applet.getPanes()));
			assertTrue(applet.getTutorialDisplayCheckBox().isSelected());
			assertTrue(newWindow(before, TutorialFrame.class).isShowing());
			assertNull(showingDialog());
		});
	}

	@Test
	void appletStartWarnsOnceWhenTheClipboardIsDenied() {
		// Only the clipboard permission throws. Every other check returns, so the test can still
		// open windows.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission p) {
				if (p instanceof AWTPermission && "accessClipboard".equals(p.getName())) {
					throw new SecurityException("clipboard denied");
				}
			}
		});
		try {
			assertFalse(AppletMain.isSafeToUseClipboard());
			AppletMain applet = new AppletMain();
			// init runs while the dialog is answered with OK, and the dialog's text comes back for
			// checking.
			String warning = answerDialog(() -> applet.init(), null, "OK");
			assertTrue(warning.contains("impossible to drag interactions"));
			// The checkbox is polled rather than asserted at once, since it may be set only after
			// the dialog closes.
			waitUntil(() -> applet.getTutorialDisplayCheckBox().isSelected());
			// After the single warning, no further dialog may be showing.
			onEdt(() -> assertNull(showingDialog()));
		} finally {
			// Runs even when an assertion fails, so later tests keep clipboard access.
			System.setSecurityManager(null);
		}
		// With the manager removed, the same check must report the clipboard as usable again.
		assertTrue(AppletMain.isSafeToUseClipboard());
	}
}
