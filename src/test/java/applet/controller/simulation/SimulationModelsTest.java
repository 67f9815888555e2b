/*
 * Runs simulations synchronously on the test thread, with the model controller, the interactions
 * and a SimulationCore over the controller's JEDI environment. setUp also builds a MatrixPanel
 * with its controller, so that default models can be loaded through the panel's selector and
 * button. core() returns a core whose initialization is the model controller's
 * initializeNewSimulation. run collects the core's notifications, can launch that initialization,
 * then runs a given number of steps. The tests set assignations and populations, run, and check
 * populations, empty cells or neighbour groups in the shared environment.
 */
package applet.controller.simulation;

import static applet.SwingTestSupport.disposeAll;
import static applet.SwingTestSupport.onEdt;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import applet.controller.AppletAndJEDIModelController;
import applet.controller.ConcreteAppletAndJEDIModelController;
import applet.controller.matrix.MatrixPanelController;
import applet.gui.matrix.MatrixPanel;
import applet.jediModel.AppletEnvironment;
import applet.jediModel.agents.Blue;
import applet.jediModel.agents.Green;
import applet.jediModel.agents.Red;
import applet.jediModel.interactions.CloneTarget;
import applet.jediModel.interactions.CustomInteraction;
import applet.jediModel.interactions.KillSource;
import applet.jediModel.interactions.KillTarget;
import applet.jediModel.interactions.Wander;

import fr.lifl.jedi.Agent;
import fr.lifl.jedi.EnvironmentCell;
import fr.lifl.jedi.NotificationMessages;
import fr.lifl.jedi.SimulationCore;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * What the simulations do, with the model controller, the interactions and the simulation core
 * joined as SimulationPanelController joins them.
 */
class SimulationModelsTest {

	private AppletAndJEDIModelController modelCtrl;
	private AppletEnvironment environment;
	private MatrixPanel matrixPanel;

	@BeforeEach
	void createModel() {
		onEdt(() -> {
			modelCtrl = new ConcreteAppletAndJEDIModelController();
			matrixPanel = new MatrixPanel();
			new MatrixPanelController(matrixPanel, modelCtrl);
		});
		// One environment per test; every core made by core() and every agent count below work on
		// it.
		environment = modelCtrl.getJEDIEnvironment();
	}

	@AfterEach
	void closeWindows() {
		disposeAll();
	}

	/**
	 * @return a core whose initialization is the model controller's, as the Init button makes it.
	 */
	private SimulationCore core() {
		// Each call gives a new core on the same environment; a core made once can be run again,
		// as the segregation test does.
		return new SimulationCore(environment) {
			@Override
			protected void initialize() {
				modelCtrl.initializeNewSimulation();
			}
		};
	}

	/**
	 * Runs the given number of steps in this thread, after the initialization if asked.
	 */
	private List<Object> run(SimulationCore core, boolean initialize, int steps) {
		List<Object> messages = new ArrayList<Object>();
		// Every notification argument is kept in the order it arrives.
		core.addObserver((o, arg) -> messages.add(arg));
		if (initialize) {
			core.launchInitialization();
		}
		// Zero steps is how the tests initialize only, without any step.
		core.setStepsNumber(steps);
		core.run();
		return messages;
	}

	private void useDefaultModel(String name) {
		onEdt(() -> {
			matrixPanel.getDefaultModelSelector().setSelectedItem(name);
			matrixPanel.getDefaultModelButton().doClick();
		});
	}

	private int population(String family) {
		return environment.getPopulation(family);
	}

	private void assign(Class<? extends Agent> source, Class<? extends Agent> target,
			Class<? extends CustomInteraction> interaction, int priority, double distance) {
		modelCtrl.createAssignation(modelCtrl.getAgentFamilyModel(source), modelCtrl.getAgentFamilyModel(target),
				modelCtrl.getInteractionModel(interaction), distance, priority);
	}

	private void populations(Map<String, Integer> numbers) {
		// Cleared first, so families left out of the map end with no agents; for example, Yellow
		// stays at 0 in the first test.
		modelCtrl.cleanAgentNumber();
		numbers.forEach((name, n) -> modelCtrl.setAgentNumber(name, n));
	}

	/**
	 * @return the share of the agents' Moore neighbours that are in the same group, red/blue or
	 *         green/yellow.
	 */
	private double sameGroupShare() {
		// Counts over pairs of an agent and each agent in its 8 surrounding cells, so each
		// neighbouring pair is counted from both sides.
		int same = 0, all = 0;
		for (Agent a : environment.getAgents()) {
			for (EnvironmentCell cell : environment.getMooreNeighbours(a, 1)) {
				for (Agent b : cell.getAgents()) {
					all++;
					if (group(a) == group(b)) {
						same++;
					}
				}
			}
		}
		return (double) same / all;
	}

	private static int group(Agent a) {
		String name = a.getClass().getSimpleName();
		// Red and Blue form group 0, and every other family falls into group 1.
		return name.equals("Red") || name.equals("Blue") ? 0 : 1;
	}

	@Test
	void initPlacesTheConfiguredPopulationsOneAgentACell() {
		// 100 + 2000 + 400 = 2500 agents, one for each cell of the grid, so no cell stays empty.
		populations(Map.of("Blue", 100, "Red", 2000, "Green", 400));
		run(core(), true, 0);
		assertEquals(100, population("Blue"));
		assertEquals(2000, population("Red"));
		assertEquals(400, population("Green"));
		assertEquals(0, population("Yellow"));
		assertEquals(0, environment.getEmptyCells().size());
		assertEquals(2500, environment.getAgents().size());
	}

	@Test
	void beloussofZhabotinskiFillsTheGridWithThreeColours() {
		useDefaultModel("Beloussof-Zhabotinski");
		run(core(), true, 100);
		for (String name : new String[] { "Blue", "Green", "Red" }) {
			assertTrue(population(name) > 300, name + " " + population(name));
		}
		assertEquals(0, population("Yellow"));
		assertTrue(environment.getEmptyCells().size() < 250);
	}

	@Test
	void emergentDrawingsGrowFigures() {
		for (String model : new String[] { "Emergent drawing", "Emergent drawing 2" }) {
			useDefaultModel(model);
			run(core(), true, 100);
			assertTrue(environment.getAgents().size() > 480, model + " " + environment.getAgents().size());
		}
	}

	@Test
	void segregationEndsInRedBlueAndGreenYellowClusters() {
		useDefaultModel("Segregation");
		SimulationCore core = core();
		// Initialization alone, so the share is measured on the random placement before any step.
		run(core, true, 0);
		double before = sameGroupShare();
		// The same core goes on without a new initialization, from the measured placement.
		run(core, false, 300);
		// The 800 agents placed at init are all still there after 300 steps.
		assertEquals(800, environment.getAgents().size());
		// Placed at random, about half of an agent's neighbours are in its group.
		assertTrue(before < 0.6 && sameGroupShare() > 0.6, before + " " + sameGroupShare());
	}

	@Test
	void tutorialPart5OnlyBlueDropsWhenKillSourceHasTheHigherPriority() {
		// Blue wanders in "∅", so it keeps meeting Red. KillSource, with priority 1, wins over
		// KillTarget, so Blue only ever kills itself.
		modelCtrl.createAssignation(modelCtrl.getAgentFamilyModel(Blue.class), modelCtrl.getInteractionModel(Wander.class), 0);
		assign(Blue.class, Red.class, KillTarget.class, 0, 1);
		assign(Blue.class, Red.class, KillSource.class, 1, 1);
		populations(Map.of("Blue", 40, "Red", 40));
		run(core(), true, 300);
		// Red never loses an agent, because KillTarget is never picked.
		assertEquals(40, population("Red"));
		assertTrue(population("Blue") < 40);
	}

	@Test
	void equalPrioritiesArePickedAtRandomSoBothFamiliesDrop() {
		modelCtrl.createAssignation(modelCtrl.getAgentFamilyModel(Blue.class), modelCtrl.getInteractionModel(Wander.class), 0);
		assign(Blue.class, Red.class, KillTarget.class, 0, 1);
		// Both at priority 0, so either can be picked and both families lose agents.
		assign(Blue.class, Red.class, KillSource.class, 0, 1);
		populations(Map.of("Blue", 40, "Red", 40));
		run(core(), true, 300);
		assertTrue(population("Red") < 40);
		assertTrue(population("Blue") < 40);
	}

	@Test
	void tutorialPart6AWiderLimitDistanceClearsAWiderRing() {
		int[] killed = new int[2];
		double[] distances = { 1, 4 };
		for (int i = 0; i < 2; i++) {
			modelCtrl.cleanMatrix();
			assign(Blue.class, Red.class, KillTarget.class, 0, distances[i]);
			// 40 + 2460 = 2500 agents fill every cell, so each Blue agent has Red agents all
			// around it.
			populations(Map.of("Blue", 40, "Red", 2460));
			run(core(), true, 60);
			killed[i] = 2460 - population("Red");
			// A Blue agent has 8 neighbours at a distance of at most 1.5.
			assertTrue(killed[i] <= 40 * (i == 0 ? 8 : 48), distances[i] + ": " + killed[i]);
		}
		assertTrue(killed[1] > 2 * killed[0], killed[0] + " " + killed[1]);
	}

	@Test
	void targetsAreSoughtAcrossTheWrapOfATorusAxisOnly() {
		assign(Blue.class, Red.class, KillTarget.class, 0, 1);
		for (boolean torus : new boolean[] { false, true }) {
			modelCtrl.setXAxisTorus(torus);
			// Blue at x=0 and Red at x=49 in row 10: they are 49 cells apart, unless the X axis
			// wraps, where they are neighbours.
			environment.clear();
			environment.giveBirth(modelCtrl.createAgentInstance("Blue", 0, 10));
			environment.giveBirth(modelCtrl.createAgentInstance("Red", 49, 10));
			run(core(), false, 1);
			// With one step, Red dies only when the wrap makes it reachable at distance 1.
			assertEquals(torus ? 0 : 1, population("Red"), "torus " + torus);
		}
	}

	@Test
	void emptySetColumnInteractionsActWithNoTarget() {
		// KillSource in "∅" needs no target, so every Blue agent can kill itself in the first
		// step.
		modelCtrl.createAssignation(modelCtrl.getAgentFamilyModel(Blue.class), modelCtrl.getInteractionModel(KillSource.class), 0);
		modelCtrl.createAssignation(modelCtrl.getAgentFamilyModel(Green.class), modelCtrl.getInteractionModel(CloneTarget.class), 0);
		populations(Map.of("Blue", 30, "Green", 30));
		run(core(), true, 1);
		assertEquals(0, population("Blue"));
		// CloneTarget needs a target: it never happens in "∅".
		assertEquals(30, population("Green"));
	}

	@Test
	void runNotifiesEachStepThenItsEnd() {
		SimulationCore core = core();
		List<Object> messages = run(core, true, 3);
		// Three steps give three step notifications between the initialization pair and the final
		// run end.
		assertEquals(List.of(NotificationMessages.INITIALIZATION_STARTED, NotificationMessages.INITIALIZATION_ENDED,
				NotificationMessages.SIMULATION_STEP_ENDED, NotificationMessages.SIMULATION_STEP_ENDED,
				NotificationMessages.SIMULATION_STEP_ENDED, NotificationMessages.RUN_ENDED), messages);
		assertEquals(3, core.getCurrentSimulationStep());
	}
}
