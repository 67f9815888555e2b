/*
 * Supplies the help text of an about frame: a fixed map from four topic titles to description
 * strings is built, the titles are handed to the view in a set order, and listeners look up the
 * selected title in the map and show its text. The constructor runs these steps in that order, so
 * the map exists before any listener can read it and listeners are attached only after the view
 * holds its topics. The selected combo box item is used directly as the map key, so the view must
 * list exactly the strings of the topic constants.
 */
package applet.controller.frames;

import applet.gui.frames.AppletInfosFrame;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * A controller for the {@link AppletInfosFrame} view.
 * 
 */
public class AboutAppletFrameContoller {

	// topics

	private static final String MATRIX =
			"Interaction Matrix Panel";

	/**
	 * Each topic constant serves twice, as a key into data and as an entry in the list given to
	 * the view, which keeps lookup and display in step.
	 */
	private static final String CONFIGURATION =
			"Configuration Panel";

	private static final String SIMULATION =
			"Simulation Panel";

	private static final String ENVIRONMENT =
			"Simulations Environment";

	private AppletInfosFrame view;

	/**
	 * Maps topic title to description text; filled once by initData and only read afterwards.
	 */
	private Map<String, String> data;

	/**
	 * Constructs the controller for the given frame.
	 * 
	 * @param view
	 *            the view to initialize
	 */
	public AboutAppletFrameContoller(AppletInfosFrame view) {
		this.view = view;
		initData();
		initFrameContents();
		// Listeners are attached last, so selection events raised while the view fills itself with
		// topics are not seen; the window-opened listener covers the first display instead.
		createControllers();
	}

	/**
	 * Initializes topics and tips of the frame.
	 */
	private void initData() {
		data = new HashMap<String, String>();

		data.put(MATRIX, "* The matrix displayed at the top of this panel can be filled by dragging interactions from the left list and dropping them in table to the upper right."
				+ "\n\n* The matrix displays only one interaction per cell. A left click on a cell displays all its dropped interactions."
				+ "\n\n* A right click on a cell opens a menu that makes possible to:"
				+ "\n   * edit the cell:"
				+ "\n      * remove an interaction;"
				+ "\n      * edit the priority of an element;"
				+ "\n      * edit the limit distance of an element;"
				+ "\n   * remove displayed interaction;"
				+ "\n   * remove all interactions in a cell, row or column." + "\n\n* The buttons in the \"Matrix edition\" panel make possible to:"
				+ "\n   * remove all interactions of the matrix;" + "\n   * drop an interaction at random in the matrix;"
				+ "\n   * drop a set of interactions at random in the matrix."
				+ "\n\n* The buttons in the \"Layout options\" panel make possible to change the width of the matrix either to see the whole matrix on screen (scale to min width), or to see details on elements (scale to max width)."
				+ "\n\n* The button and the box in the \"Use a default model\" panel make possible to initialize the interaction matrix and the environment with a default simulation.");

		// The 2500 limit in this text is 50 × 50, the cell count of the environment, since each
		// cell holds at most one agent.
		data.put(CONFIGURATION, "* The boxes on the left part define if the environment is a torus for a particular axis."
				+ "If a box is checked, then the corresponding axis is not bounded."
				+ "\nFor instance, if the \"x-axis torus\" box is checked, then an agent at (xMax, 2) may move to the right, to the (0,2) position."
				+ "\n\n* The text fields on the right part define the initial number of each agent families in the simulation."
				+ "\nChanges are taken into account only if the \"Apply Changes\" button is pressed."
				+ "The \"Reset\" button removes the not applied changes from the text fields, and replaces them by the previous values."
				+ "\nThe environment is a 50 x 50 cell environment, where "
				+ "each cell can contain at most 1 agent."
				+ "Thus, please note that the sum of these numbers cannot be more than 2500 (the number of cells in the environment of the applet).\n");

		data.put(SIMULATION, "* The square on the upper left part represents a view on the environment, where agents instances are represented by colored squares."
				+ "\n\n* The labels on the upper right part represents the current amount of agent instances that lie in the environment."
				+ "\n\n* The \"Simulation control\" panel makes possible to control the running simulation, thanks to buttons:"
				+ "\n   * \"Clear\" makes possible to stop a currently running simulation, and remove all agents contained in the environment;"
				+ "\n   * \"Init\" and \"Reset\" make possible to initialize, or initialize again the simulation;" + "\n   * \"Start\" starts a new simulation;"
				+ "\n   * \"Pause\" and \"UnPause\" make possible to pause or resume a running simulation;"
				+ "\n   * \"Stop\" aborts the current simulation (it has to be initialized and started again)."
				+ "\n\n* The \"Simulation Speed\" panel makes possible to change the speed of the simulation.");

		data.put(ENVIRONMENT, "* The simulations performed in this applet occur in a 50 x 50 environment,"
				+ " divided into unitary cells."
				+ "\n\n* Each unitary cell has a 1 x 1 size, and can contain at most one agent."
				+ "\n\n* In the simulation panel, colored squares represent cells of the environment containing an agent instance of a particular agent family."
				+ "\n\n* An empty cell uses the backgound color (such a cell is represented with a white colored square).");
	}

	/**
	 * Initializes the content of the view with model data.
	 */
	private void initFrameContents() {
		List<String> topics = new LinkedList<String>();

		// This insertion order is the order the view receives, environment topic first; the order
		// of the map puts above does not matter since HashMap keeps no order.
		topics.add(ENVIRONMENT);
		topics.add(MATRIX);
		topics.add(CONFIGURATION);
		topics.add(SIMULATION);
		view.initializeContents(topics);
	}

	/**
	 * Creates the controllers of all of the components of the view.
	 */
	private void createControllers() {
		view.getPanelSelectionComboBox().addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				// Runs on each selection change of the combo box and re-reads the description for
				// the new topic.
				displaySelectionDescription();
			}
		});

		view.addWindowListener(new WindowAdapter() {

			@Override
			public void windowOpened(WindowEvent e) {
				// Shows the text for the topic already selected when the window first opens, since
				// no combo box action has fired for it yet.
				displaySelectionDescription();
			}
		});
	}

	/**
	 * Displays the text contained in the model for the topic currently selected
	 * by the user.
	 */
	private void displaySelectionDescription() {
		// The cast requires the combo box to hold String items, as the topic list handed to the
		// view does.
		String topic = (String) view.getPanelSelectionComboBox().getSelectedItem();

		// If the selection is null or not one of the four titles, data.get returns null and that
		// null is passed to the view.
		view.setDescription(data.get(topic));
	}

}
