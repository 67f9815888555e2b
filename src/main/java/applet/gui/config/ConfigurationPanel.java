package applet.gui.config;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;

/**
 * A panel which allow to change the configuration of the applet.
 * 
 * <p>
 * Such a configuration includes the initial number of agents of every
 * family and the nature of the grid (torus or not).
 * </p>
 * 
 */
public class ConfigurationPanel extends JPanel {
	
	private static final long serialVersionUID = -6689980850692060136L;
	
	/**
	 * Panel which contains the agent-number associated to their name.
	 */
	private JPanel agentNumbersPanel;
	
	/**
	 * Map which relate an agent family to its text field. 
	 */
	private Map<String, JTextField> agentNumberFields;
	
	/**
	 * Button for random filling of the number of agents.
	 */
	private JButton randomNumber;
	
	/**
	 * Button for applying changes to the model.
	 */
	private JButton applyChanges;
	
	
	/**
	 * Button for reseting the environment with the current parameters.
	 */
	private JButton reset;
	
	/**
	 * Checkbox for the torus X axis.
	 */
	private JCheckBox xTorus;
	
	/**
	 * Checkbox for the torus Y axis. 
	 */
	private JCheckBox yTorus;
	
	/**
	 * Create a configuration panel.
	 */
	public ConfigurationPanel() {
		this.setLayout(new BorderLayout());
		
		// main container, two columns
		JPanel mainPanel = new JPanel();
		// Placed at NORTH so the two columns keep their preferred height instead of stretching to
		// fill the panel.
		this.add(mainPanel, BorderLayout.NORTH);
		// Zero rows lets the grid add rows as needed, with two columns; the two panels added below
		// sit side by side.
		mainPanel.setLayout(new GridLayout(0, 2));
		
		// the text fields for the number of agents of every family
		agentNumberFields = new HashMap<String, JTextField>();
		
		// creation of the column 1
		mainPanel.add(this.createTorusEditionPanel());
		
		// creation of the column 2
		mainPanel.add(this.createAgentNumberEditionPanel());

	}
	
	/**
	 * Return the "random fill" button.
	 * @return the "random fill" button.
	 */
	public JButton getRandomButton() {
		return this.randomNumber;
	}
	
	/**
	 * Return the "apply changes" button.
	 * @return the "apply changes" button.
	 */
	public JButton getApplyButton() {
		return this.applyChanges;
	}
	
	/**
	 * Return the "reset" button.
	 * @return the "reset" button.
	 */
	public JButton getResetButton() {
		return this.reset;
	}
	
	/**
	 * Return the X axis torus version checkbox.
	 * @return the X axis torus version checkbox.
	 */
	public JCheckBox getXTorus() {
		return this.xTorus;
	}
	
	/**
	 * Return the Y axis torus version checkbox.
	 * @return the Y axis torus version checkbox.
	 */
	public JCheckBox getYTorus() {
		return this.yTorus;
	}
	
	/**
	 * Create the panel which allow the edition of the environment
	 * versions.
	 * @return the environment edition panel.
	 */
	private JPanel createTorusEditionPanel() {
		// the first row panel
		JPanel torusPanel = new JPanel();
		torusPanel.setLayout(new BoxLayout(torusPanel, BoxLayout.Y_AXIS));
		torusPanel.setBorder(BorderFactory.createTitledBorder("Torus environment"));
		
		// the check box panel
		JPanel checkBoxPanel = new JPanel();
		torusPanel.add(checkBoxPanel);
		
		// the "torus on X axis" check box.
		this.xTorus = new JCheckBox("x-axis torus");
		checkBoxPanel.add(this.xTorus);
		
		// the "torus on Y axis" check box.
		this.yTorus = new JCheckBox("y-axis torus");
		checkBoxPanel.add(this.yTorus);
		
		return torusPanel;
	}
	
	/**
	 * Create the panel which allow to edit the number of agents which
	 * must be created.
	 * @return the agent-number edition panel.
	 */
	private JPanel createAgentNumberEditionPanel() {
		// the first row panel
		JPanel row1Panel = new JPanel();
		row1Panel.setLayout(new BoxLayout(row1Panel, BoxLayout.Y_AXIS));
		row1Panel.setBorder(BorderFactory.createTitledBorder("Initial number of agents"));
		
		// the panel which contains the agent-number association
		this.agentNumbersPanel = new JPanel();
		row1Panel.add(this.agentNumbersPanel);
	
		// the buttons panel
		JPanel buttonsPanel = this.createButtonsPanel();
		row1Panel.add(buttonsPanel);
		
		return row1Panel;
	}
	
	/**
	 * Create the buttons panel
	 * @return the buttons panel
	 */
	private JPanel createButtonsPanel() {
		JPanel panel = new JPanel();
		panel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		
		// randomNumber button
		this.randomNumber = new JButton("Fill randomly");
		panel.add(this.randomNumber);
		
		// apply button
		this.applyChanges = new JButton("Apply changes");
		panel.add(this.applyChanges);
		
		// reset button
		this.reset = new JButton("Reset");
		panel.add(this.reset);
		
		return panel;
	}
	
	/**
	 * Add a new line for an agent family to this configuration panel. This
	 * method does not perform the full layout of the panel so the
	 * {@linkplain #layoutAgentFamilies()} must be called after
	 * the addition of agent families.
	 * @param familyName the family name.
	 */
	public void addAgentFamily(String familyName) {
		// Four columns only sets the preferred width; the field can still grow.
		JTextField field = new JTextField(4);
		// Height is capped at 50 so a layout that stretches components cannot make the field tall,
		// while width stays unbounded.
		field.setMaximumSize(new Dimension(Integer.MAX_VALUE, 50));
		// A repeated family name replaces the earlier field for that name. Nothing is shown until
		// layoutAgentFamilies runs.
		this.agentNumberFields.put(familyName, field);
	}
	
	/**
	 * Layout the agent families in the configuration panel.
	 * Such a method must be called after adding all wanted
	 * agent family by using {@linkplain #addAgentFamily(String)}. 
	 */
	public void layoutAgentFamilies() {
		// setup the layout of the family numbers part of
		// this panel.
		GroupLayout layout = new GroupLayout(this.agentNumbersPanel);
		
		// creation of a "group" which contains all labels
		GroupLayout.ParallelGroup labelGroup = layout.createParallelGroup();
		
		// creation of a group which contains all fields to put beside
		// labels.
		GroupLayout.ParallelGroup fieldGroup = layout.createParallelGroup();
		
		// Sorting gives a stable alphabetical row order, whatever order the HashMap keys come in.
		LinkedList<String> families = new LinkedList<String>(this.agentNumberFields.keySet());
		Collections.sort(families);
		
		// Labels are kept by family so the vertical pass reuses the same JLabel instances as the
		// horizontal pass. GroupLayout needs each component in both axes.
		Map<String, JLabel> labels = new HashMap<String, JLabel>();
		
		for(String family : families) {
			JLabel label = new JLabel(family + " :");
			labels.put(family, label);
			labelGroup.addComponent(label);
			fieldGroup.addComponent(this.agentNumberFields.get(family));
		}
		
		// the horizontal layout 
		GroupLayout.SequentialGroup aux = layout.createSequentialGroup();
		// Horizontally there is one column of labels, a related gap, then one column of fields.
		aux.addGroup(labelGroup).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(fieldGroup);
		layout.setHorizontalGroup(aux);
		
		// the vertical layout
		// please note the aux = reutilisation.
		aux = layout.createSequentialGroup();
		
		// With no families both passes stay empty, and getLast is never reached because the loop
		// body does not run.
		for(String family : families) {
			JLabel label = labels.get(family);
			// CENTER alignment lines up each label with its field on the same row.
			aux.addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER)
					.addComponent(label)
					.addComponent(this.agentNumberFields.get(family)));
			// The gap goes only between rows, never after the last one; family names are map keys,
			// so equals matches only the last entry.
			if(! family.equals(families.getLast())) {
				aux.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED);
			}
		}
		layout.setVerticalGroup(aux);
		
		// set the layout for the agent numbers panel.
		this.agentNumbersPanel.setLayout(layout);
	}
	
	/**
	 * Return the number field associated to the given family. If the
	 * given family is not associated with any number field then
	 * <code>null</code> is returned.
	 * @param family the family key.
	 */
	public JTextField getFieldForFamily(String family) {
		return this.agentNumberFields.get(family);
	}
}
