/*
 * Builds the simulation tab with SimulationPanelController over a new model controller, shows it
 * in a frame, and drives its buttons and speed slider. The results are read back from the panel:
 * labelAfter finds the value label beside a caption, step parses the current step from it, and
 * paintedCells paints the environment grid into an image and counts pixels of one colour.
 * closeWindows clicks Stop before the frames are disposed, so no run goes on after a test. The
 * last test calls the controller's update with RUN_ENDED directly, as the core's notification
 * would.
 */
package applet.controller.simulation;

import static applet.SwingTestSupport.disposeAll;
import static applet.SwingTestSupport.findAll;
import static applet.SwingTestSupport.onEdt;
import static applet.SwingTestSupport.pause;
import static applet.SwingTestSupport.shownText;
import static applet.SwingTestSupport.waitUntil;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import applet.controller.AppletAndJEDIModelController;
import applet.controller.ConcreteAppletAndJEDIModelController;
import applet.gui.simulation.SimulationPanel;
import applet.jediModel.agents.Blue;
import applet.jediModel.interactions.Wander;

import fr.lifl.jedi.NotificationMessages;
import fr.lifl.jedi.gui.ColorPanel;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The simulation tab, built with the constructors that AppletController calls.
 */
class SimulationPanelControllerTest {

	private AppletAndJEDIModelController modelCtrl;
	private SimulationPanel view;
	private SimulationPanelController controller;

	@BeforeEach
	void showPanel() {
		onEdt(() -> {
			modelCtrl = new ConcreteAppletAndJEDIModelController();
			view = new SimulationPanel();
			controller = new SimulationPanelController(view, modelCtrl);
			JFrame frame = new JFrame();
			frame.add(view);
			frame.setSize(860, 400);
			frame.setVisible(true);
		});
	}

	@AfterEach
	void closeWindows() {
		// Stops any running simulation before its panel is disposed.
		onEdt(() -> view.getStopButton().doClick());
		disposeAll();
	}

	/**
	 * @return the text of the label just right of the label that starts with the given text.
	 */
	private String labelAfter(String caption) {
		return onEdt(() -> {
			List<JLabel> labels = findAll(view, JLabel.class);
			for (JLabel label : labels) {
				if (label.getText().startsWith(caption)) {
					for (JLabel other : labels) {
						// A value label is on the same line (within 3 pixels), right of its
						// caption and in the same container; the first match in findAll's order
						// wins.
						if (other != label && Math.abs(other.getY() - label.getY()) < 3 && other.getX() > label.getX()
								&& other.getParent() == label.getParent()) {
							return other.getText();
						}
					}
				}
			}
			throw new AssertionError(caption);
		});
	}

	private int step() {
		String text = labelAfter("Current simulation time step");
		// Every character that is not a digit is dropped, so a text such as "(23)" gives 23.
		return Integer.parseInt(text.replaceAll("[^0-9]", ""));
	}

	/**
	 * @return the number of painted cells of the given color in the environment view.
	 */
	private int paintedCells(Color color) {
		return onEdt(() -> {
			JPanel grid = findAll(view, ColorPanel.class).get(0);
			BufferedImage image = new BufferedImage(grid.getWidth(), grid.getHeight(), BufferedImage.TYPE_INT_RGB);
			grid.paint(image.getGraphics());
			int count = 0;
			// Samples one pixel out of every 4 in each direction and counts exact colour matches.
			// The checks below expect one sample per grid cell, 2500 in all.
			for (int x = 0; x < image.getWidth(); x += 4) {
				for (int y = 0; y < image.getHeight(); y += 4) {
					count += image.getRGB(x, y) == color.getRGB() ? 1 : 0;
				}
			}
			return count;
		});
	}

	@Test
	void initStartPauseUnpauseAndStopDriveTheRunWhileTheViewFollows() {
		onEdt(() -> modelCtrl.createAssignation(modelCtrl.getAgentFamilyModel(Blue.class),
				modelCtrl.getInteractionModel(Wander.class), 0));
		onEdt(() -> view.getResetInitButton().doClick());
		assertEquals("40", labelAfter("Instances of \"Blue\""));
		assertEquals(0, step());
		assertEquals(40, paintedCells(Color.BLUE));
		// The white count leaves 160 cells for agents, 40 of them Blue as the label shows.
		assertEquals(2500 - 160, paintedCells(Color.WHITE));

		onEdt(() -> view.getStartPauseUnpauseButton().doClick());
		waitUntil(() -> step() > 20);
		onEdt(() -> view.getStartPauseUnpauseButton().doClick());
		// After a pause click the button is briefly disabled; once it is enabled again it reads
		// Unpause.
		waitUntil(() -> view.getStartPauseUnpauseButton().isEnabled());
		assertEquals(SimulationButtonConstants.UNPAUSE.getText(), view.getStartPauseUnpauseButton().getText());
		int paused = step();
		pause(300);
		// The step does not move while paused, and Wander keeps the Blue count at 40.
		assertEquals(paused, step());
		assertEquals(40, paintedCells(Color.BLUE));

		onEdt(() -> view.getStartPauseUnpauseButton().doClick());
		waitUntil(() -> step() > paused + 20);

		// Slow: a delay of 1000 ms after each step.
		onEdt(() -> view.getSpeedSlider().setValue(0));
		// The pause lets a step that was already running end before the slow rate is measured.
		pause(300);
		int slow = step();
		pause(1500);
		// With about 1000 ms between steps, 1500 ms allow at most 2 more.
		assertTrue(step() <= slow + 2);

		onEdt(() -> view.getStopButton().doClick());
		onEdt(() -> {
			assertTrue(view.getResetInitButton().isEnabled());
			assertFalse(view.getStartPauseUnpauseButton().isEnabled());
			assertFalse(view.getStopButton().isEnabled());
		});
	}

	@Test
	void runEndIsShownAndAsksForANewInitialization() {
		onEdt(() -> view.getResetInitButton().doClick());
		// The observable is passed as null; the controller is only given the RUN_ENDED message.
		onEdt(() -> controller.update(null, NotificationMessages.RUN_ENDED));
		onEdt(() -> {
			assertTrue(shownText(view).contains("Simulation has ended."), shownText(view));
			assertFalse(view.getStartPauseUnpauseButton().isEnabled());
			// After the end only Reset/Init is enabled, so a new run needs a new initialization.
			assertTrue(view.getResetInitButton().isEnabled());
		});
	}
}
