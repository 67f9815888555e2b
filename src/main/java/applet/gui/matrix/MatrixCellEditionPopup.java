package applet.gui.matrix;

import applet.controller.matrix.MatrixPanelController;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.ParallelGroup;
import javax.swing.GroupLayout.SequentialGroup;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.border.TitledBorder;

/**
 * Popup for editing the value of matrix cells.
 * Contains options editing matrix values.
 *
 */
public class MatrixCellEditionPopup extends JFrame {
	private static final long serialVersionUID = 731297557279561624L;

	
	// GUI elements
	private 		JComboBox 				editedAssignationSelector;
	private 		JLabel 					currentPrioLabel;
	private 		JTextField 				prioEditionField;
	private 		JLabel 					currentDistLabel;
	private 		JTextField 				distEditionField;
	private 		JButton 				resetButton, 
											removeButton,
											applyChangesButton,
											closeButton;
	private 		JLabel 					currentDistPreLabel,
											newDistPreLabel,
											currentPrioPreLabel,
											newPrioPreLabel,
											editedElementPreLabel;
	
	
	/**
	 * Main constructor. Creates the GUI but doesn't update it.
	 *
	 */
	public MatrixCellEditionPopup() {
		super("Cell edition");
		
		createContents();
		
		setResizable(false);
		// Closing only hides the frame, so it and its components survive and can be shown again.
		setDefaultCloseOperation(HIDE_ON_CLOSE);
		
		// Packs after the contents exist so the frame fits them; the frame cannot be resized
		// afterwards.
		pack();
	}
	
	private void createContents() {
		JPanel	panel;
		
		panel = new JPanel();
		panel.setLayout(new BorderLayout());
		add(panel);
		
		// North panel
		panel.add(createNorthPanel(), BorderLayout.NORTH);
		
		// Center panel
		panel.add(createCenterPanel(), BorderLayout.CENTER);
		
		// South panel
		panel.add(createSouthPanel(), BorderLayout.SOUTH);
	}
	
	private JPanel createNorthPanel() {
		JPanel	panel, row1Panel, row2Panel;
		
		panel = new JPanel();
		panel.setBorder(new TitledBorder("Element selection"));
		panel.setLayout(new BorderLayout());
		
		// Assignation selection
		row1Panel = new JPanel();
		row1Panel.setLayout(new FlowLayout(FlowLayout.LEFT));
		panel.add(row1Panel, BorderLayout.NORTH);
		
		editedElementPreLabel = new JLabel("Edited element : ");	
		row1Panel.add(editedElementPreLabel);
		
		editedAssignationSelector = new JComboBox();
		row1Panel.add(editedAssignationSelector);
		
		Dimension d;
		d = editedAssignationSelector.getPreferredSize();
		// Only the width is overridden, to MatrixPanelController.MAX_WIDTH plus 25 pixels. The
		// preferred height stays.
		d.width = MatrixPanelController.MAX_WIDTH + 25;
		editedAssignationSelector.setPreferredSize(d);
		
		// Remove button
		row2Panel = new JPanel();
		panel.add(row2Panel, BorderLayout.SOUTH);
		
		removeButton = new JButton("Remove selected element");
		row2Panel.add(removeButton);
		
		
		return panel;
	}
	
	private JPanel createCenterPanel() {
		JPanel	panel;
		
		panel = new JPanel();
		
		// The default FlowLayout places the priority and distance panels side by side.
		panel.add(createCenterLeftPanel());
		panel.add(createCenterRightPanel());
		
		return panel;
	}
	
	private JPanel createCenterLeftPanel() {
		JPanel		panel;
		GroupLayout	layout;

		panel = new JPanel();
		panel.setBorder(new TitledBorder("Priority"));
		
		layout = new GroupLayout(panel);
		panel.setLayout(layout);
		
		currentPrioPreLabel = new JLabel("Current value :");
		
		// "val" stays shown until a caller replaces it through getCurrentPrioLabel().
		currentPrioLabel = new JLabel("val");
		
		newPrioPreLabel = new JLabel("New value :");
		
		// 3 columns set the field's preferred width; the distance field gets 4.
		prioEditionField = new JTextField("", 3);
		
		//Create a sequential group for the horizontal axis
        SequentialGroup hGroup = layout.createSequentialGroup();
        
        //Create two parallel groups (one per column)
        ParallelGroup h1 = layout.createParallelGroup();
        ParallelGroup h2 = layout.createParallelGroup();
        
        //Add the two caption labels to the first column
        h1.addComponent(currentPrioPreLabel);
        h1.addComponent(newPrioPreLabel);
        
        //Add the value label and the text field to the second column
        h2.addComponent(currentPrioLabel);
        h2.addComponent(prioEditionField);
        
        //Create the horizontal group, with a gap between the columns
        hGroup.addGroup(h1);
        hGroup.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED);
        hGroup.addGroup(h2);
        layout.setHorizontalGroup(hGroup);
        
        //Create a parallel group for the vertical axis
        ParallelGroup vGroup = layout.createParallelGroup();
        
        //Create two sequential groups
        SequentialGroup v1 = layout.createSequentialGroup();
        // The two columns are stacked independently, so a caption lines up with its value only
        // while both have the same height.
        SequentialGroup v2 = layout.createSequentialGroup();
        
        v1.addComponent(currentPrioPreLabel);
        v1.addComponent(newPrioPreLabel);        
        v2.addComponent(currentPrioLabel);
        v2.addComponent(prioEditionField);
        
        vGroup.addGroup(v1);
        vGroup.addGroup(v2);
        layout.setVerticalGroup(vGroup);
        
		return panel;
	}
	private JPanel createCenterRightPanel() {
		JPanel		panel;
		GroupLayout	layout;
		
		panel = new JPanel();
		panel.setBorder(new TitledBorder("Limit distance"));
		
		layout = new GroupLayout(panel);
		panel.setLayout(layout);
		
		currentDistPreLabel = new JLabel("Current value :");
		
		currentDistLabel = new JLabel("val");
		
		newDistPreLabel = new JLabel("New value :");
		
		distEditionField = new JTextField("", 4);
		
		//Create a sequential group for the horizontal axis
        SequentialGroup hGroup = layout.createSequentialGroup();
        
        //Create two parallel groups (one per column)
        ParallelGroup h1 = layout.createParallelGroup();
        ParallelGroup h2 = layout.createParallelGroup();
        
        //Add the two caption labels to the first column
        h1.addComponent(currentDistPreLabel);
        h1.addComponent(newDistPreLabel);
        
        //Add the value label and the text field to the second column
        h2.addComponent(currentDistLabel);
        h2.addComponent(distEditionField);
        
        //Create the horizontal group, with a gap between the columns
        hGroup.addGroup(h1);
        hGroup.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED);
        hGroup.addGroup(h2);
        layout.setHorizontalGroup(hGroup);
        
        //Create a parallel group for the vertical axis
        ParallelGroup vGroup = layout.createParallelGroup();
        
        //Create two sequential groups
        SequentialGroup v1 = layout.createSequentialGroup();
        SequentialGroup v2 = layout.createSequentialGroup();
        
        v1.addComponent(currentDistPreLabel);
        v1.addComponent(newDistPreLabel);
        
        v2.addComponent(currentDistLabel);
        v2.addComponent(distEditionField);
        
        vGroup.addGroup(v1);
        vGroup.addGroup(v2);
        layout.setVerticalGroup(vGroup);
		
		return panel;
	}
	
	/**
	 * Reset sits at the west edge; Apply changes and Close sit at the east edge.
	 */
	private JPanel createSouthPanel() {
		JPanel	panel, leftPanel, rightPanel;
		
		panel = new JPanel();
		panel.setLayout(new BorderLayout());
		
		leftPanel = new JPanel();
		panel.add(leftPanel, BorderLayout.WEST);
		
		resetButton = new JButton("Reset");
		leftPanel.add(resetButton);
			
		rightPanel = new JPanel();
		panel.add(rightPanel, BorderLayout.EAST);
		
		applyChangesButton = new JButton("Apply changes");
		rightPanel.add(applyChangesButton);
		
		closeButton = new JButton("Close");
		rightPanel.add(closeButton);
		
		return panel;
	}
	
	
	/**
	 * This class registers no listeners; callers attach behaviour through these getters.
	 */
	public JButton getRemoveButton() {
		return removeButton;
	}
	
	public JComboBox getEditedAssignationSelector() {
		return editedAssignationSelector;
	}
	

	public JLabel getCurrentPrioLabel() {
		return currentPrioLabel;
	}
	

	public JTextField getPrioEditionField() {
		return prioEditionField;
	}
	

	public JLabel getCurrentDistLabel() {
		return currentDistLabel;
	}
	

	public JTextField getDistEditionField() {
		return distEditionField;
	}
	
	
	public JButton getResetButton() {
		return resetButton;
	}
	
	public JButton getApplyChangesButton() {
		return applyChangesButton;
	}
	
	public JButton getCloseButton() {
		return closeButton;
	}


	public JLabel getCurrentDistPreLabel() {
		return currentDistPreLabel;
	}


	public JLabel getNewDistPreLabel() {
		return newDistPreLabel;
	}


	public JLabel getCurrentPrioPreLabel() {
		return currentPrioPreLabel;
	}


	public JLabel getNewPrioPreLabel() {
		return newPrioPreLabel;
	}


	public JLabel getEditedElementPreLabel() {
		return editedElementPreLabel;
	}
}
