/*
 * Tests the configuration tab against a real model controller, built on the event thread before
 * each test, with every window disposed after it. Each test drives the panel's checkboxes, fields
 * and buttons as a user would, then reads the model controller and the fields back. Wrong input
 * must open a modal error dialog, which the helper answers, and the model must stay unchanged.
 */
package applet.controller;

import static applet.SwingTestSupport.answerDialog;
import static applet.SwingTestSupport.disposeAll;
import static applet.SwingTestSupport.onEdt;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import applet.gui.config.ConfigurationPanel;

import java.awt.event.KeyEvent;
import java.util.Map;

import javax.swing.JTextField;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The configuration tab, joined to the model as the applet joins it.
 */
class ConfigurationPanelControllerTest {

	private AppletAndJEDIModelController modelCtrl;
	private ConfigurationPanel view;

	@BeforeEach
	void createPanel() {
		onEdt(() -> {
			modelCtrl = new ConcreteAppletAndJEDIModelController();
			view = new ConfigurationPanel();
			new ConfigurationPanelController(view, modelCtrl);
		});
	}

	@AfterEach
	void closeWindows() {
		disposeAll();
	}

	/**
	 * Types the numbers in the family fields, as a user does.
	 */
	private void type(Map<String, String> numbers) {
		onEdt(() -> {
			for (Map.Entry<String, String> entry : numbers.entrySet()) {
				JTextField field = view.getFieldForFamily(entry.getKey());
				field.setText(entry.getValue());
				// setText fires no key event, so this key release is what lets the panel's key
				// listeners notice the new text, for instance to enable the apply button.
				field.dispatchEvent(new KeyEvent(field, KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_0, '0'));
			}
		});
	}

	@Test
	void torusCheckboxesSetTheEnvironment() {
		onEdt(() -> {
			view.getXTorus().doClick();
			assertTrue(modelCtrl.getJEDIEnvironment().isXTorus());
			assertEquals(false, modelCtrl.getJEDIEnvironment().isYTorus());
			view.getYTorus().doClick();
			// X is clicked a second time here, so it ends unset while Y stays set.
			view.getXTorus().doClick();
			assertEquals(false, modelCtrl.getJEDIEnvironment().isXTorus());
			assertTrue(modelCtrl.getJEDIEnvironment().isYTorus());
		});
	}

	@Test
	void applyChangesStoresThePopulations() {
		type(Map.of("Blue", "40", "Red", "2460", "Green", "0", "Yellow", "0"));
		onEdt(() -> {
			assertTrue(view.getApplyButton().isEnabled());
			view.getApplyButton().doClick();
			assertEquals(2460, modelCtrl.getAgentNumber("Red"));
			assertEquals(0, modelCtrl.getAgentNumber("Green"));
			assertEquals(false, view.getApplyButton().isEnabled());
		});
	}

	@Test
	void applyChangesRefusesWrongNumbersAndLeavesTheModel() {
		// Each row gives Blue, Red and a piece of the expected message; 2000 + 501 = 2501 is one
		// over the 2500 total.
		String[][] cases = { { "-1", "0", "lower than 0" }, { "1.5", "0", "has to be an integer" },
				{ "2000", "501", "more than 2500" } };
		for (String[] wrong : cases) {
			type(Map.of("Blue", wrong[0], "Red", wrong[1], "Green", "0", "Yellow", "0"));
			// The click runs later on the event thread, because the modal dialog blocks that
			// thread until this test thread presses OK.
			String message = answerDialog(() -> view.getApplyButton().doClick(), null, "OK");
			assertTrue(message.contains(wrong[2]), message);
			for (String family : modelCtrl.getAppletAgentFamiliesName()) {
				// 40 is the number each family has after reset, as the last test checks.
				assertEquals(40, modelCtrl.getAgentNumber(family), family);
			}
		}
	}

	@Test
	void fillRandomlyThenResetShowTheModelNumbers() {
		onEdt(() -> {
			view.getRandomButton().doClick();
			int sum = 0;
			for (String family : modelCtrl.getAppletAgentFamiliesName()) {
				int n = modelCtrl.getAgentNumber(family);
				assertEquals(Integer.toString(n), view.getFieldForFamily(family).getText());
				sum += n;
			}
			// The random fill must keep the total population within the same 2500 limit.
			assertTrue(sum <= 2500);

			view.getResetButton().doClick();
			for (String family : modelCtrl.getAppletAgentFamiliesName()) {
				assertEquals(40, modelCtrl.getAgentNumber(family));
				assertEquals("40", view.getFieldForFamily(family).getText());
			}
		});
	}
}
