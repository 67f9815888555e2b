/*
 * Checks that the four help frames created by AppletMain.init follow the applet's checkboxes, and
 * that each frame shows the content picked in its own selector. Each frame is shown and hidden by
 * its checkbox, and a frame's close button hides it and unticks the box. The selectors are combo
 * boxes, the FAQ topic tree with its open/back button, and the tutorial's buttons and navigation
 * box. Every test starts a new applet in startApplet and disposes all windows afterwards in
 * closeWindows. The frames are looked up by class with newWindow against the window set taken
 * before init.
 */
package applet.controller.frames;

import static applet.SwingTestSupport.disposeAll;
import static applet.SwingTestSupport.find;
import static applet.SwingTestSupport.newWindow;
import static applet.SwingTestSupport.onEdt;
import static applet.SwingTestSupport.shownText;
import static applet.SwingTestSupport.windows;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import applet.appletModel.faq.FAQLeafNode;
import applet.gui.AppletMain;
import applet.gui.frames.AboutInteractionsFrame;
import applet.gui.frames.AppletInfosFrame;
import applet.gui.frames.FAQFrame;
import applet.gui.frames.tutorial.TutorialFrame;

import java.awt.Window;
import java.util.Set;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JTree;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The four help frames, as the applet joins them to its checkboxes.
 */
class HelpFramesTest {

	/**
	 * Applet built fresh for each test; its checkbox getters are the only way the tests reach the
	 * frames' controllers.
	 */
	private AppletMain applet;
	/**
	 * Windows that existed before init, handed to newWindow so that each frame is picked among the
	 * windows init added.
	 */
	private Set<Window> before;

	@BeforeEach
	void startApplet() {
		// The snapshot has to be taken before init runs, or the help frames it opens would already
		// be part of the set.
		before = windows();
		applet = onEdt(() -> {
			AppletMain a = new AppletMain();
			a.init();
			return a;
		});
	}

	@AfterEach
	void closeWindows() {
		disposeAll();
	}

	@Test
	void eachCheckboxShowsAndHidesItsFrameAndCloseUnticksIt() {
		onEdt(() -> {
			JCheckBox[] boxes = { applet.getGettingStartedCheckBox(), applet.getAboutInteractionsCheckBox(),
					applet.getFAQCheckBox(), applet.getTutorialDisplayCheckBox() };
			// Indexes match those of boxes, so frames[i] is the frame that boxes[i] controls; both
			// loops below rely on this pairing.
			JFrame[] frames = { newWindow(before, AppletInfosFrame.class), newWindow(before, AboutInteractionsFrame.class),
					newWindow(before, FAQFrame.class), newWindow(before, TutorialFrame.class) };
			// Only the first three frames get a close button here, so the second loop stops after
			// the FAQ frame and never touches the tutorial.
			JButton[] closeButtons = { ((AppletInfosFrame) frames[0]).getCloseButton(),
					((AboutInteractionsFrame) frames[1]).getCloseButton(), ((FAQFrame) frames[2]).getCloseButton() };
			// The tutorial is open at start.
			assertTrue(frames[3].isVisible());
			// Each box is clicked twice, so it ends in the state it started in; after each click,
			// ticked must mean shown. The comparison holds whichever state a box starts in, such
			// as the tutorial's open state.
			for (int i = 0; i < boxes.length; i++) {
				boxes[i].doClick();
				assertEquals(boxes[i].isSelected(), frames[i].isVisible(), boxes[i].getText());
				boxes[i].doClick();
				assertEquals(boxes[i].isSelected(), frames[i].isVisible(), boxes[i].getText());
			}
			for (int i = 0; i < closeButtons.length; i++) {
				// A close button is only tested on a shown frame, so the box is ticked first if
				// the first loop left it unticked.
				if (!boxes[i].isSelected()) {
					boxes[i].doClick();
				}
				// Closing through the frame's own button must untick the box too, not just hide
				// the window.
				closeButtons[i].doClick();
				assertFalse(frames[i].isVisible(), boxes[i].getText());
				assertFalse(boxes[i].isSelected(), boxes[i].getText());
			}
		});
	}

	@Test
	void aboutFramesShowTheSelectedText() {
		onEdt(() -> {
			AppletInfosFrame about = newWindow(before, AppletInfosFrame.class);
			applet.getGettingStartedCheckBox().doClick();
			// The item is picked by its display string; the text checked next belongs to that
			// panel's explanation.
			about.getPanelSelectionComboBox().setSelectedItem("Interaction Matrix Panel");
			assertTrue(shownText(about.getContentPane()).contains("dragging interactions from the left list"));

			AboutInteractionsFrame interactions = newWindow(before, AboutInteractionsFrame.class);
			applet.getAboutInteractionsCheckBox().doClick();
			JComboBox box = interactions.getInteractionSelectionComboBox();
			// Eight items, the same count as the interaction list of the matrix tab.
			assertEquals(8, box.getItemCount());
			box.setSelectedItem("Wander");
			assertTrue(shownText(interactions.getContentPane()).contains("Moves the source agent at a random nearby position"));
		});
	}

	@Test
	void faqOpensTheSelectedAnswerAndGoesBack() {
		onEdt(() -> {
			FAQFrame faq = newWindow(before, FAQFrame.class);
			applet.getFAQCheckBox().doClick();
			JTree tree = faq.getTopicSelectionTree();
			TreeModel topics = tree.getModel();
			// For each child of the root, looking up the index of the child returned at i must
			// give i back; for example, child 2 must report index 2.
			for (int i = 0; i < topics.getChildCount(topics.getRoot()); i++) {
				assertEquals(i, topics.getIndexOfChild(topics.getRoot(), topics.getChild(topics.getRoot(), i)));
			}
			JButton openBack = faq.getOpenBackButton();
			// With no topic selected there is nothing to open, so the button starts disabled.
			assertFalse(openBack.isEnabled());
			FAQLeafNode leaf = null;
			// Rows are expanded as they are visited, so the children of a topic become rows that
			// later passes reach; the loop stops at the first FAQLeafNode and selects it.
			for (int row = 0; leaf == null && row < tree.getRowCount(); row++) {
				tree.expandRow(row);
				TreePath path = tree.getPathForRow(row);
				if (path.getLastPathComponent() instanceof FAQLeafNode) {
					leaf = (FAQLeafNode) path.getLastPathComponent();
					tree.setSelectionPath(path);
				}
			}
			assertTrue(openBack.isEnabled());
			// One button does both jobs, and its label tells which one: "See Answer" while the
			// tree is shown, "Back to topics" while an answer is shown.
			assertEquals("See Answer", openBack.getText());
			openBack.doClick();
			assertEquals("Back to topics", openBack.getText());
			// The shown answer is the contents of the very leaf that was selected.
			assertTrue(shownText(faq.getContentPane()).contains(leaf.getContents()));
			openBack.doClick();
			assertEquals("See Answer", openBack.getText());
			// Going back puts the topic tree on screen again.
			assertTrue(tree.isShowing());
		});
	}

	@Test
	void tutorialStartsAndStepsWithTheButtonsAndTheNavigationBox() {
		TutorialFrame tutorial = newWindow(before, TutorialFrame.class);
		TutorialFrame.TutorialContentPanel contents = tutorial.getContentPanel();
		// The contents are filled when the panel's shown event comes.
		onEdt(() -> tutorial.getStartPanel().getStartButton().doClick());
		onEdt(() -> {
			assertTrue(contents.isShowing());
			assertTrue(shownText(contents).contains("Part 1 : Run a simulation"));
			// On the first page, which is Part 1's aim, there is no previous page.
			assertFalse(contents.getPreviousButton().isEnabled());

			contents.getNextButton().doClick();
			assertTrue(shownText(contents).contains("Step 1"));
			assertTrue(shownText(contents).contains("Select the \"Interaction Matrix\" panel"));
			contents.getPreviousButton().doClick();
			assertTrue(shownText(contents).contains("Aim"));

			JComboBox navigation = contents.getNavigationBox();
			// Index 0 is Part 1 and index 1 its first step, written with the indent prefix that
			// marks steps under a part.
			assertEquals("| ---- Step 1", navigation.getItemAt(1).toString());
			// The last item lies in Part 7, where the next button must be disabled and the
			// previous button enabled.
			navigation.setSelectedIndex(navigation.getItemCount() - 1);
			assertTrue(shownText(contents).contains("Part 7 : Create a simulation randomly"));
			assertFalse(contents.getNextButton().isEnabled());
			assertTrue(contents.getPreviousButton().isEnabled());
		});
	}
}
