/*
 * Drives the interaction matrix tab with java.awt.Robot mouse events and with direct model calls,
 * then reads the results back from the AppletMatrixRepr behind the table. showPanel builds a
 * MatrixPanel and its MatrixPanelController over a new ConcreteAppletAndJEDIModelController and
 * shows them in a frame at the screen origin. It waits until the table is showing, so the robot's
 * screen points land on real cells. In the matrix, row 0 and column 0 are headers, column 1 is the
 * "∅" column, and each inner cell is a ComboBoxModel of assignations. The helpers turn family
 * names into row and column numbers, count elements over all inner cells, and turn cells and list
 * items into screen points.
 */
package applet.controller.matrix;

import static applet.SwingTestSupport.answerDialog;
import static applet.SwingTestSupport.disposeAll;
import static applet.SwingTestSupport.newWindow;
import static applet.SwingTestSupport.onEdt;
import static applet.SwingTestSupport.pause;
import static applet.SwingTestSupport.waitUntil;
import static applet.SwingTestSupport.windows;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import applet.appletModel.matrix.AppletAgentFamilyRepr;
import applet.appletModel.matrix.AppletMatrixInnerCellElementRepr;
import applet.appletModel.matrix.AppletMatrixRepr;
import applet.controller.AppletAndJEDIModelController;
import applet.controller.ConcreteAppletAndJEDIModelController;
import applet.gui.matrix.InteractionMatrixTable;
import applet.gui.matrix.MatrixCellEditionPopup;
import applet.gui.matrix.MatrixPanel;
import applet.jediModel.agents.Blue;
import applet.jediModel.interactions.CustomInteraction;
import applet.jediModel.interactions.Infect;
import applet.jediModel.interactions.KillSource;
import applet.jediModel.interactions.KillTarget;
import applet.jediModel.interactions.Wander;

import fr.lifl.jedi.Environment;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.util.Set;

import javax.swing.ComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JMenuItem;
import javax.swing.JViewport;
import javax.swing.MenuElement;
import javax.swing.MenuSelectionManager;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The interaction matrix tab, built with the constructors that AppletController calls, and used
 * with the mouse.
 */
class MatrixPanelControllerTest {

	private AppletAndJEDIModelController modelCtrl;
	private MatrixPanel panel;
	private InteractionMatrixTable table;
	/**
	 * Read after the constructors have run, so it is the same matrix the table and the controller
	 * work on.
	 */
	private AppletMatrixRepr matrix;
	/**
	 * Created by the controller construction above, so it is looked up among the windows that
	 * appeared since the snapshot.
	 */
	private MatrixCellEditionPopup editionPopup;
	private Robot robot;

	@BeforeEach
	void showPanel() throws Exception {
		Set<Window> before = windows();
		onEdt(() -> {
			modelCtrl = new ConcreteAppletAndJEDIModelController();
			panel = new MatrixPanel();
			new MatrixPanelController(panel, modelCtrl);
			JFrame frame = new JFrame();
			frame.add(panel);
			// The size and the location are fixed so that every cell the tests click lies on
			// screen.
			frame.setSize(860, 475);
			frame.setLocation(0, 0);
			frame.setVisible(true);
		});
		table = panel.getMatrixTable();
		matrix = modelCtrl.getAppletMatrix();
		editionPopup = newWindow(before, MatrixCellEditionPopup.class);
		robot = new Robot();
		// Ten milliseconds between robot events give Swing time to handle each one.
		robot.setAutoDelay(10);
		waitUntil(() -> table.isShowing());
		robot.waitForIdle();
	}

	@AfterEach
	void closeWindows() {
		disposeAll();
	}

	private AppletAgentFamilyRepr family(String name) {
		// Column 0 of a family's row holds its AppletAgentFamilyRepr, the object the model
		// controller's assignation calls take.
		return (AppletAgentFamilyRepr) matrix.getValueAt(row(name), 0);
	}

	private int row(String family) {
		// The scan starts at 1 to skip the header row. An unknown name throws an AssertionError
		// carrying that name, so a test fails on a clear message.
		for (int row = 1; row < matrix.getRowCount(); row++) {
			if (matrix.getValueAt(row, 0).toString().equals(family)) {
				return row;
			}
		}
		throw new AssertionError(family);
	}

	private int column(String family) {
		// Column 1 is the "∅" column, so a family in row r owns column r + 1. For example, a
		// family in row 1 owns column 2, which is the cell read at the end of the Infect-only
		// test.
		return row(family) + 1;
	}

	private ComboBoxModel cell(int row, int column) {
		return (ComboBoxModel) matrix.getValueAt(row, column);
	}

	/**
	 * Counts every assignation in every inner cell, "∅" column included, skipping row 0 and column
	 * 0; a cell holding two elements adds 2.
	 */
	private int elementCount() {
		int count = 0;
		for (int row = 1; row < matrix.getRowCount(); row++) {
			for (int column = 1; column < matrix.getColumnCount(); column++) {
				count += cell(row, column).getSize();
			}
		}
		return count;
	}

	private Point cellOnScreen(int row, int column) {
		return onEdt(() -> {
			Rectangle r = table.getCellRect(row, column, false);
			// The centre of the cell, which is then turned into screen coordinates for the robot.
			Point p = new Point(r.x + r.width / 2, r.y + r.height / 2);
			SwingUtilities.convertPointToScreen(p, table);
			return p;
		});
	}

	private void dragInteraction(String interaction, int row, int column) {
		Point from = onEdt(() -> {
			JList list = panel.getInteractionsList();
			// Keeps the last index whose text matches and stays -1 if none does.
			int index = -1;
			for (int i = 0; i < list.getModel().getSize(); i++) {
				if (list.getModel().getElementAt(i).toString().equals(interaction)) {
					index = i;
				}
			}
			Rectangle r = list.getCellBounds(index, index);
			// Ten pixels in from the left edge of the list cell, at half its height, so the press
			// lands on the item's text.
			Point p = new Point(r.x + 10, r.y + r.height / 2);
			SwingUtilities.convertPointToScreen(p, list);
			return p;
		});
		Point to = cellOnScreen(row, column);
		robot.mouseMove(from.x, from.y);
		robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
		// The pointer moves in 20 steps with a pause after each, so the drag gesture is recognized
		// on the way. The product is taken before the division, so step 20 lands exactly on the
		// target: from x=100 to x=500, each step adds 20 and step 20 gives 500.
		for (int i = 1; i <= 20; i++) {
			robot.mouseMove(from.x + (to.x - from.x) * i / 20, from.y + (to.y - from.y) * i / 20);
			pause(20);
		}
		// Waiting over the cell before the release, and again after idling, lets the drop be
		// handled before the caller reads the matrix.
		pause(200);
		robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
		robot.waitForIdle();
		pause(200);
	}

	private void click(int row, int column, int button) {
		Point p = cellOnScreen(row, column);
		robot.mouseMove(p.x, p.y);
		robot.mousePress(button);
		robot.mouseRelease(button);
		robot.waitForIdle();
	}

	/**
	 * Right clicks a cell and chooses an item of the popup that opens.
	 */
	private void chooseInRightClickPopup(int row, int column, String item) {
		click(row, column, InputEvent.BUTTON3_DOWN_MASK);
		// The right click has opened the popup once the menu selection path is no longer empty.
		waitUntil(() -> MenuSelectionManager.defaultManager().getSelectedPath().length > 0);
		Point p = onEdt(() -> {
			// The first element of the selected path is the popup menu itself, and its sub
			// elements are its items.
			MenuElement popup = MenuSelectionManager.defaultManager().getSelectedPath()[0];
			for (MenuElement element : popup.getSubElements()) {
				if (element instanceof JMenuItem && ((JMenuItem) element).getText().equals(item)) {
					JMenuItem menuItem = (JMenuItem) element;
					Point center = new Point(menuItem.getWidth() / 2, menuItem.getHeight() / 2);
					SwingUtilities.convertPointToScreen(center, menuItem);
					return center;
				}
			}
			// An item text that is not in the popup fails the test with that text.
			throw new AssertionError(item);
		});
		robot.mouseMove(p.x, p.y);
		robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
		robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
		// An empty selection path means the popup has closed after the choice, so the caller sees
		// the item's effect.
		waitUntil(() -> MenuSelectionManager.defaultManager().getSelectedPath().length == 0);
	}

	private void addInBlueRed(Class<? extends CustomInteraction> interaction) {
		// Adds the interaction with its default values, with Blue as the source and Red as the
		// target.
		onEdt(() -> modelCtrl.createDefaultAssignation(family("Blue"), family("Red"),
				modelCtrl.getInteractionModel(interaction)));
	}

	@Test
	void draggedInteractionIsAddedWithDefaultValuesWhereTheCellTakesIt() {
		assertEquals(8, panel.getInteractionsList().getModel().getSize());
		assertEquals("CloneRandomly", panel.getInteractionsList().getModel().getElementAt(0).toString());

		// Column 1 is "∅"; an element there is shown with its priority only, and the default
		// priority is 0.
		dragInteraction("Wander", row("Blue"), 1);
		dragInteraction("KillTarget", row("Blue"), column("Red"));
		assertEquals("(Wander, p=0)", cell(row("Blue"), 1).getSelectedItem().toString());
		AppletMatrixInnerCellElementRepr kill = (AppletMatrixInnerCellElementRepr) cell(row("Blue"), column("Red"))
				.getSelectedItem();
		assertEquals(0, kill.getPriority());
		// A default assignation dropped on a family cell gets distance 1.0, and that column's
		// family as its target.
		assertEquals(1.0, kill.getDistance());
		assertSame(family("Red"), kill.getTarget());

		// "∅" refuses an interaction that cannot be degenerate; headers take nothing.
		dragInteraction("Infect", row("Green"), 1);
		// Row 0 and column 0 are headers, and neither of these drops may add anything.
		dragInteraction("Wander", 0, column("Green"));
		dragInteraction("Wander", row("Green"), 0);
		// Only the Wander and KillTarget drops count; the Infect drop on "∅" and both header drops
		// were refused.
		assertEquals(2, elementCount());
	}

	@Test
	void leftClickShowsTheCellElementsAndTheChosenOneIsDisplayed() {
		addInBlueRed(KillTarget.class);
		addInBlueRed(KillSource.class);
		ComboBoxModel cell = cell(row("Blue"), column("Red"));
		// The cell's text is that of its selected element; after two additions it still shows
		// KillTarget, the first one added.
		assertEquals("(KillTarget, p=0, d=1)", cell.toString());

		click(row("Blue"), column("Red"), InputEvent.BUTTON1_DOWN_MASK);
		// A left click starts editing with a combo box whose popup is open at once.
		waitUntil(() -> table.isEditing() && ((JComboBox) table.getEditorComponent()).isPopupVisible());
		onEdt(() -> {
			JComboBox box = (JComboBox) table.getEditorComponent();
			// The editor works on the cell's own model, so choosing in it changes the matrix with
			// no copy step.
			assertSame(cell, box.getModel());
			assertEquals(2, box.getItemCount());
			box.setSelectedIndex(1);
			// Choosing an item ends editing right away.
			assertFalse(table.isEditing());
		});
		assertEquals("(KillSource, p=0, d=1)", cell.toString());
	}

	@Test
	void rightClickPopupRemovesAndCleans() {
		addInBlueRed(KillTarget.class);
		addInBlueRed(KillSource.class);
		// Removes the displayed KillTarget, so KillSource, the element left, becomes the one
		// shown.
		chooseInRightClickPopup(row("Blue"), column("Red"), "Remove displayed element");
		assertEquals("(KillSource, p=0, d=1)", cell(row("Blue"), column("Red")).toString());

		addInBlueRed(KillTarget.class);
		chooseInRightClickPopup(row("Blue"), column("Red"), "Clean cell");
		assertEquals(0, elementCount());

		onEdt(() -> {
			for (String name : new String[] { "Blue", "Green", "Red", "Yellow" }) {
				// Adding Blue to name and then name to Green puts Wander twice in the Blue/Green
				// cell. The four rounds plus the "∅" element at the end give 4 + 4 + 1 = 9
				// elements.
				modelCtrl.createDefaultAssignation(family("Blue"), family(name), modelCtrl.getInteractionModel(Wander.class));
				modelCtrl.createDefaultAssignation(family(name), family("Green"), modelCtrl.getInteractionModel(Wander.class));
			}
			modelCtrl.createDefaultAssignation(family("Blue"), modelCtrl.getInteractionModel(Wander.class));
		});
		// The Blue row has 5 elements, the Green column 4, and they share one.
		assertEquals(9, elementCount());
		// Only the clicked cell's row counts here: the Blue row holds 6 elements (2 in
		// Blue/Green), leaving 9 − 6 = 3, the Green, Red and Yellow elements of the Green column.
		chooseInRightClickPopup(row("Blue"), column("Yellow"), "Clean row");
		assertEquals(3, elementCount());
		// The clicked cell picks the Green column, which now holds the last 3 elements.
		chooseInRightClickPopup(row("Red"), column("Green"), "Clean column");
		assertEquals(0, elementCount());
	}

	@Test
	void editCellPopupShowsAndChangesTheSelectedElement() {
		addInBlueRed(KillTarget.class);
		addInBlueRed(KillSource.class);
		ComboBoxModel cell = cell(row("Blue"), column("Red"));
		chooseInRightClickPopup(row("Blue"), column("Red"), "Edit cell");
		waitUntil(() -> editionPopup.isShowing());
		onEdt(() -> {
			assertSame(cell, editionPopup.getEditedAssignationSelector().getModel());
			// Index 1 is KillSource; selecting it loads its values into the labels and into the
			// edition fields.
			editionPopup.getEditedAssignationSelector().setSelectedIndex(1);
			assertEquals("0", editionPopup.getCurrentPrioLabel().getText());
			assertEquals("1.0", editionPopup.getCurrentDistLabel().getText());
			assertEquals("0", editionPopup.getPrioEditionField().getText());
			assertEquals("1.0", editionPopup.getDistEditionField().getText());
			editionPopup.getPrioEditionField().setText("1");
			editionPopup.getDistEditionField().setText("4");
			// Apply writes both fields to the selected element, and the labels follow: priority 1
			// and distance 4.0.
			editionPopup.getApplyChangesButton().doClick();
			assertEquals("1", editionPopup.getCurrentPrioLabel().getText());
			assertEquals("4.0", editionPopup.getCurrentDistLabel().getText());
			assertEquals("(KillSource, p=1, d=4)", cell.getSelectedItem().toString());

			editionPopup.getPrioEditionField().setText("7");
			// Reset puts back the element's current priority, 1 after the apply above, and drops
			// the unapplied 7.
			editionPopup.getResetButton().doClick();
			assertEquals("1", editionPopup.getPrioEditionField().getText());

			// After the displayed element is removed, the one left is selected.
			editionPopup.getRemoveButton().doClick();
			assertEquals(1, cell.getSize());
			assertEquals("(KillTarget, p=0, d=1)", cell.getSelectedItem().toString());

			editionPopup.getCloseButton().doClick();
			assertFalse(editionPopup.isVisible());
		});
	}

	@Test
	void editCellPopupRefusesWrongValuesAndHasNoDistanceInTheEmptySetColumn() {
		addInBlueRed(KillTarget.class);
		chooseInRightClickPopup(row("Blue"), column("Red"), "Edit cell");
		waitUntil(() -> editionPopup.isShowing());
		// Each case holds a priority text, a distance text and a word the error message must
		// contain. Below, 999 and -99 go through as priorities and 6 as a distance, while 1000,
		// -100 and 6.5 are refused here.
		String[][] cases = { { "1000", "1", "priority" }, { "-100", "1", "priority" }, { "one", "1", "priority" },
				{ "5", "6.5", "limit distance" }, { "5", "far", "limit distance" } };
		for (String[] wrong : cases) {
			onEdt(() -> {
				editionPopup.getPrioEditionField().setText(wrong[0]);
				editionPopup.getDistEditionField().setText(wrong[1]);
			});
			// The apply click opens a message dialog, which is answered with OK; its message is
			// returned to check the word.
			String message = answerDialog(() -> editionPopup.getApplyChangesButton().doClick(), null, "OK");
			assertTrue(message.contains(wrong[2]), message);
			// A refused apply leaves the element exactly as it was.
			assertEquals("(KillTarget, p=0, d=1)", cell(row("Blue"), column("Red")).toString());
		}
		onEdt(() -> {
			editionPopup.getPrioEditionField().setText("999");
			editionPopup.getDistEditionField().setText("6");
			editionPopup.getApplyChangesButton().doClick();
		});
		assertEquals("(KillTarget, p=999, d=6)", cell(row("Blue"), column("Red")).toString());

		onEdt(() -> modelCtrl.createDefaultAssignation(family("Blue"), modelCtrl.getInteractionModel(Wander.class)));
		chooseInRightClickPopup(row("Blue"), 1, "Edit cell");
		onEdt(() -> {
			// A "∅" element has no target, so the distance field is disabled, and only the
			// priority is applied.
			assertFalse(editionPopup.getDistEditionField().isEnabled());
			editionPopup.getPrioEditionField().setText("-99");
			editionPopup.getApplyChangesButton().doClick();
		});
		assertEquals("(Wander, p=-99)", cell(row("Blue"), 1).toString());
	}

	@Test
	void editionButtonsCleanAndFillTheMatrix() {
		// One click adds exactly one random assignation.
		onEdt(() -> panel.getAddRandomInteractionButton().doClick());
		assertEquals(1, elementCount());
		// The dialog asks how many to add; answering 4 brings the count from 1 to 5.
		answerDialog(() -> panel.getRandomFillButton().doClick(), "4", "OK");
		assertEquals(5, elementCount());

		for (String wrong : new String[] { "four", "-1" }) {
			answerDialog(() -> panel.getRandomFillButton().doClick(), wrong, "OK");
			// Wrong input opens a second dialog with the error; it is only answered here, with no
			// action of the test.
			String error = answerDialog(null, "OK");
			assertTrue(error.contains("has to be an integer"), error);
		}
		// Cancel adds nothing, even with a valid number typed in.
		answerDialog(() -> panel.getRandomFillButton().doClick(), "3", "Cancel");
		assertEquals(5, elementCount());

		onEdt(() -> panel.getCleanButton().doClick());
		assertEquals(0, elementCount());
	}

	@Test
	void randomFillWithNoDegenerateInteractionPutsEachOneInAFamilyColumn() {
		// A controller with Blue as its only family and Infect as its only interaction, and no
		// default models or populations. Infect is refused by "∅", so every random assignation has
		// to go to Blue/Blue, which is matrix cell (1, 2).
		AppletAndJEDIModelController infectOnly = new ConcreteAppletAndJEDIModelController() {
			@Override
			protected void initAgentFamilies() {
				addAgentFamily(Blue.class, Blue.COLOR);
			}

			@Override
			protected void initInteractions(Environment environment) {
				addInteraction(new Infect(environment), "");
			}

			@Override
			protected void createDefaultModels() {
			}

			@Override
			protected void putDefaultPopulations() {
			}
		};
		for (int i = 0; i < 20; i++) {
			infectOnly.addRandomAssignation();
		}
		// All 20 additions land in that one cell, so a cell takes the same interaction again and
		// again.
		assertEquals(20, ((ComboBoxModel) infectOnly.getAppletMatrix().getValueAt(1, 2)).getSize());
	}

	@Test
	void scaleButtonsWidenAndNarrowTheColumns() {
		onEdt(() -> {
			panel.getScaleMaxButton().doClick();
			for (int i = 0; i < table.getColumnCount(); i++) {
				// Scale max sets every column, headers included, to MAX_WIDTH.
				assertEquals(MatrixPanelController.MAX_WIDTH, table.getColumnModel().getColumn(i).getWidth());
			}
			String widest = "(CloneRandomly, p=-99, d=5.66)";
			// The widest label this test expects must fit in MAX_WIDTH, so scaling to the maximum
			// cuts no text.
			assertTrue(table.getFontMetrics(table.getFont()).stringWidth(widest) < MatrixPanelController.MAX_WIDTH);
			panel.getScaleMinButton().doClick();
		});
		// The layout after scale min is read only once the event queue has drained.
		robot.waitForIdle();
		onEdt(() -> {
			JViewport viewport = (JViewport) SwingUtilities.getAncestorOfClass(JViewport.class, table);
			// Scale min makes the whole table fit the viewport, so no column reaches MAX_WIDTH.
			assertTrue(table.getWidth() <= viewport.getExtentSize().width);
			assertTrue(table.getColumnModel().getColumn(0).getWidth() < MatrixPanelController.MAX_WIDTH);
		});
	}

	@Test
	void defaultModelSetsTheMatrixPopulationsAndTorus() {
		onEdt(() -> {
			JComboBox models = panel.getDefaultModelSelector();
			// Four default models can be picked.
			assertEquals(4, models.getItemCount());
			models.setSelectedItem("Emergent drawing");
			panel.getDefaultModelButton().doClick();
			assertEquals(4, elementCount());
			// This model leaves the X axis without torus; the next one turns on both axes.
			assertFalse(modelCtrl.isXAxisTorus());

			models.setSelectedItem("Beloussof-Zhabotinski");
			panel.getDefaultModelButton().doClick();
			// Loading a model first replaces the matrix contents: there are 6 elements now, not 4
			// + 6.
			assertEquals(6, elementCount());
			assertEquals("(CloneSource, p=0)", cell(row("Blue"), 1).toString());
			assertEquals("(Infect, p=1, d=1)", cell(row("Red"), column("Blue")).toString());
			// A model also sets the populations, here 40 Red agents and none of Yellow.
			assertEquals(40, modelCtrl.getAgentNumber("Red"));
			assertEquals(0, modelCtrl.getAgentNumber("Yellow"));
			assertTrue(modelCtrl.isXAxisTorus() && modelCtrl.isYAxisTorus());
		});
	}
}
