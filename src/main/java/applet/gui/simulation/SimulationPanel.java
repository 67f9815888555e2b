package applet.gui.simulation;

import applet.controller.simulation.SimulationButtonConstants;

import fr.lifl.jedi.Environment;
import fr.lifl.jedi.gui.ColorPanel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.GridLayout;
import java.text.DecimalFormat;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

import javax.swing.BoxLayout;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.LayoutStyle;
import javax.swing.border.TitledBorder;

/**
 * Panel displaying various information concerning the simulated model execution :
 * agent families populations and current time step.
 *
 */
public class SimulationPanel extends JPanel {

	private static final long serialVersionUID = 3429038456331483090L;

	/**
	 * Panel good for rendering the model
	 */
	private JPanel simulationPanel;

	/**
	 * The panel where the agent populations are printed
	 */
	private JPanel agentNumberPanel;

	/**
	 * Correspondence association between Agent family labels and the label where
	 * the agent population number is displayed
	 */
	private Map<String,JLabel> populations;
	
	/**
	 * Correspondence association between Agent family labels and their
	 * corresponding colors
	 */
	private Map<String,Color> displayInfos;

	/**
	 * Label where the current step of the simulation is displayed
	 */
	private JLabel currentStep;
	
	/**
	 * Formatter to display the current time step of the simulation
	 */
	private final DecimalFormat NUM_FORMAT = new DecimalFormat();
	
	/**
	 * The slider that allows to control the simulation speed. The further to the
	 * right, the faster.
	 */
	private JSlider speedChooser;
	
	/**
	 * Button allowing to reset or initialize the simulation.
	 */
	private JButton reset_init_button;
	
	/**
	 * Start / pause / unpause button.
	 */
	private JButton start_pause_unpause_button;
	
	/**
	 * The "stop" button.
	 */
	private JButton stop_button;
	
	/**
	 * The label where we print some information for the user.
	 */
	private JLabel controlInformationText;
	
	
	/**
	 * Only creates the maps and the agent panel. setEnvironment and every addAgentFamily call must
	 * come before createContents builds the layout.
	 */
	public SimulationPanel() {
		agentNumberPanel = new JPanel();
		agentNumberPanel.setBorder(new TitledBorder("Agent populations"));
		displayInfos = new HashMap<String,Color>();
		populations = new HashMap<String,JLabel>();
		// Pads the step with leading zeros to at least seven digits, so step 42 prints as 0000042
		// and the label keeps a steady width.
		NUM_FORMAT.setMinimumIntegerDigits(7);
	}
	
	/**
	 * Sets the GUI content in order to correctly display the simulation
	 */
	public void setEnvironment(Environment environment) {
	    // Must run before createContents, which adds simulationPanel, and before
	    // setCurrentStepText or setNoCurrentStep, which use the currentStep label created here.
	    simulationPanel = new JPanel();
	    simulationPanel.setLayout(new BoxLayout(simulationPanel, BoxLayout.PAGE_AXIS));
        simulationPanel.setBorder(new TitledBorder("Environment view"));
        
        JPanel colorHolder = new JPanel();
        colorHolder.add(new ColorPanel(environment));
        simulationPanel.add(colorHolder);
        
        JPanel stepPanel = new JPanel();
        stepPanel.setLayout(new BoxLayout(stepPanel, BoxLayout.LINE_AXIS));
        simulationPanel.add(stepPanel);
        stepPanel.add(new JLabel("Current simulation time step : "));
        // Blank text reserves some width until the first setCurrentStepText or setNoCurrentStep
        // call.
        currentStep = new JLabel("       "); // will be replaced ulteriurly
        stepPanel.add(currentStep);
	}
	
	/**
	 * Adds an Agent family
	 * @param familyName the name of the agent family to be added
	 * @param color the display color of the Agent family,
     */
	public void addAgentFamily(String familyName, Color color) {
		// A repeated name replaces the colour and still yields one row. Names added after
		// createContents get no row, so setAgentNumber has no label for them.
		displayInfos.put(familyName, color);
	}
	
	/**
	 * Creates the whole set of graphic components in the current object
	 * [simulation panel, agent number panel, etc]
	 */
	public void createContents() {
		// Expects setEnvironment to have run, since simulationPanel is added to the top panel
		// below.
		setLayout(new BorderLayout());
		// add the top panel
		JPanel topPanel = new JPanel();
		add(topPanel, BorderLayout.NORTH);
		topPanel.setLayout(new GridLayout(1, 2));
		topPanel.add(simulationPanel);
		
		// Builds one row per family known at this point; the population labels used by
		// setAgentNumber exist only after this call.
		createAgentNumberPanelContents();
		topPanel.add(agentNumberPanel);
		
		JPanel centerPanel = new JPanel();
		add(centerPanel, BorderLayout.CENTER);
		centerPanel.setLayout(new BorderLayout());
		centerPanel.add(createSimulationControlElements(), BorderLayout.NORTH);
	}
	
	/**
	 * Sets the contents of the simulation panel : prints information about the
	 * agent families and their populations
	 * (called once when initializing the whole layout. Further modifications
	 * of the population numbers are to be made through setAgentNumber())
	 */
	private void createAgentNumberPanelContents() {
		// create a group layout holding the agent tags and population values
		GroupLayout agentContentLayout = new GroupLayout(agentNumberPanel);
		
		// sort the family names
		LinkedList<String> sortedAgentList = new LinkedList<String>(
				 displayInfos.keySet());
		// Sorted by name so the rows keep a fixed order whatever the HashMap iteration order is.
		Collections.sort(sortedAgentList);

		// construction of the agent families' information
		GroupLayout.ParallelGroup horizontalFirstGroup = agentContentLayout.createParallelGroup();
		// The first parallel group holds the name labels and the second holds the numbers, giving
		// two aligned columns.
		GroupLayout.ParallelGroup horizontalSecondGroup = agentContentLayout.createParallelGroup();
		GroupLayout.SequentialGroup verticalGroup  = agentContentLayout.createSequentialGroup();

		for (String agentName : sortedAgentList) {
			JLabel agentFamilyLabel = new JLabel("Instances of \""
					                             + agentName
					                             + "\" agent family :"
					                        );
			agentFamilyLabel.setIcon(new ColorIcon(displayInfos.get(agentName))); 
			JLabel populationLabel = new JLabel();
			// Registers the label under the family name so setAgentNumber can find it later.
			populations.put(agentName, populationLabel);
			horizontalFirstGroup.addComponent(agentFamilyLabel);
			horizontalSecondGroup.addComponent(populationLabel);
			
			// Each row centres a name label and its number on the same line.
			GroupLayout.ParallelGroup horizontalLine = agentContentLayout.createParallelGroup(GroupLayout.Alignment.CENTER);
			horizontalLine.addComponent(agentFamilyLabel);
			horizontalLine.addComponent(populationLabel);
			
			verticalGroup.addGroup(horizontalLine);
			// Identity comparison works because getLast returns the same String held in this list,
			// and keys are unique. Only the last row skips the trailing gap.
			if (agentName != sortedAgentList.getLast()) {
				verticalGroup.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED);
			}
		}

		/* The vertical group contains the horizontal lines in this order and with
		 * preferred gaps in between :
		 * Label 1   Population 1
		 * Label 2   Population 2
		 * ...
		 * Label n   Population n
		 */
		agentContentLayout.setHorizontalGroup(agentContentLayout.createSequentialGroup()
				                                  .addGroup(horizontalFirstGroup)
				                                  .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				                                  .addGroup(horizontalSecondGroup)
				                             );
		agentContentLayout.setVerticalGroup(verticalGroup);
		agentNumberPanel.setLayout(agentContentLayout);
	}

	/**
	 * Creates the panel holding the simulation controlling buttons and the
	 * simulation speed controller.
	 * @return a panel holding the simulation controlling elements
	 */
	private JPanel createSimulationControlElements() {
		JPanel panel = new JPanel();
		// Zero rows and two columns place the control buttons and the speed slider side by side.
		panel.setLayout(new GridLayout(0, 2));
		panel.add(createSimulationController());
		panel.add(createSimulationSpeedController());
		return panel;
	}
	
	/**
	 * Creates the simulation speed controller (the JSlider which the further to
	 * the right, the faster the simulation plays)
	 * @return the simulation speed controller
	 */
	private JPanel createSimulationSpeedController() {
		JPanel panel = new JPanel();
		panel.setBorder(new TitledBorder("Simulation Speed"));
		panel.add(new JLabel("Slow"));
		// Default JSlider range is 0 to 100, starting at 50.
		speedChooser = new JSlider();
		panel.add(speedChooser);
		panel.add(new JLabel("Fast"));
		return panel;
	}
	
	/**
	 * Creates the panel where the simulation states can be controlled (start,
	 * stop, pause, ...)
	 * @return the constructed panel
	 */
	private JPanel createSimulationController() {
		JPanel panel = new JPanel();
		panel.setBorder(new TitledBorder("Simulation control"));
		panel.setLayout(new BoxLayout(panel, BoxLayout.PAGE_AXIS));
		panel.setAlignmentX(Component.LEFT_ALIGNMENT);
		
		JPanel buttonPane = new JPanel();
		panel.add(buttonPane);
		reset_init_button = new JButton(SimulationButtonConstants.INITIALIZE.getText());
		buttonPane.add(reset_init_button);
		start_pause_unpause_button = new JButton(SimulationButtonConstants.START.getText());
		buttonPane.add(start_pause_unpause_button);
		stop_button = new JButton(SimulationButtonConstants.STOP.getText());
		buttonPane.add(stop_button);
		
		JPanel labelPane = new JPanel();
		controlInformationText = new JLabel();
		labelPane.add(controlInformationText);
		panel.add(labelPane);
		
		return panel;
	}
		
	/**
	 * Sets the agent number for a given agent family
	 * @param agentFamilyName the name of the agent family of interest
	 * @param number the new number of agent instances of the given family in the
	 * current simulation
	 */
	public void setAgentNumber(String agentFamilyName, int number) {
		populations.get(agentFamilyName).setText(Integer.toString(number));
	}
	
	/**
	 * Sets the time step that will be printed in the "current step" label
	 * @param currentStep the time step to be printed
     */
	public void setCurrentStepText(int currentStep) {
		// Needs setEnvironment to have created the label first.
		this.currentStep.setText(NUM_FORMAT.format(currentStep));
	}
	
	/**
	 * Clears the text concerning the simulation steps (sets the label to a
	 * "not initialized" text)
     */
	public void setNoCurrentStep() {
        currentStep.setText("Not initialized");
    }
	
	/**
	 * Asks the simulationPanel to be repainted
	 */
	public void repaintSimulation() {
		// Repaints the whole environment view, including the step label.
		simulationPanel.repaint();
	}
	
	/**
	 * Gets the simulation speed slider
	 * @return the simulation speed slider
	 */
	public JSlider getSpeedSlider() {
		return speedChooser;
	}
	
	/**
	 * Gets the "Reset / Initialize" button
	 * @return the "Reset / Initialize" button
	 */
	public JButton getResetInitButton() {
		return reset_init_button;
	}
	
	/**
	 * Gets the "Start / Pause / Unpause" button
	 * @return the "Start / Pause / Unpause" button
	 */
	public JButton getStartPauseUnpauseButton() {
		return start_pause_unpause_button;
	}
	
	/**
	 * Gets the "stop" button
	 * @return the "stop" button
	 */
	public JButton getStopButton() {
		return stop_button;
	}
	
	/**
	 * Sets the text of the controlInformationText label
	 * @param text the text to be set
	 */
	public void setControlInformationText(String text) {
		controlInformationText.setText(text);
	}
	
}
