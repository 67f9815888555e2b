/*
 * Builds the matrix screen: a titled, scrollable interaction list on the west, and in the center a
 * titled area holding the matrix table above two rows of controls, matrix edition buttons and then
 * layout options beside a default-model chooser. The panel attaches no listeners and fills no
 * data; getters expose each control so other code can fill the list, table model and selector and
 * react to clicks. The constructor sets the border and BorderLayout before createContents, whose
 * add calls rely on BorderLayout constraints.
 */
package applet.gui.matrix;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

/**
 * Main panel of the application. Contains a list of basal interactions,
 * and a matrix showing the existing assignations of the model.
 * <p>
 * Additional buttons allow to change the matrix configuration by clearing it or filling it randomly.
 *
 */
public class MatrixPanel extends JPanel {
	private static final long serialVersionUID = 8579531903130434946L;

	// GUI elements
	private		InteractionJList		interactionsList;
	private		InteractionMatrixTable	matrix;
	/**
	 * All assigned by createContents during construction, so the getters return non-null controls
	 * once the constructor ends.
	 */
	private		JButton					addRandomInteraction, 
										randomFill, 
										clean,
										useMaximalWidth,
										useMinimalWidth,
										defaultModelButton;
	/**
	 * Created empty; its items come from outside this class.
	 */
	private		JComboBox				defaultModelSelector;
	
	public MatrixPanel() {
		setBorder(BorderFactory.createEmptyBorder(10, 2, 10, 2));
		setLayout(new BorderLayout());
		
		createContents();
	}
	
	
	/**
	 * Creates the panel, pretty much its only function.
	 */
	private void createContents() {
		JPanel		matrixPanel, matrixEditionPanel, optionsPanel,
					matrixOptionsPanel, defaultModelPanel;
		JScrollPane scroll;
		TitledBorder border;
		
		// Interactions list
		interactionsList = new InteractionJList();
		interactionsList.setBorder(new EtchedBorder());
		scroll = new JScrollPane(interactionsList);
		border = new TitledBorder("Interactions");
		// Replaces the titled border's default line with an etched one, matching the list's own
		// border.
		border.setBorder(new EtchedBorder());
		scroll.setBorder(border);
		add(scroll, BorderLayout.WEST);
		
		// Matrix panel
		matrixPanel = new JPanel();
		border = new TitledBorder("Interaction Matrix");
		border.setBorder(new EtchedBorder());
		matrixPanel.setBorder(border);
		matrixPanel.setLayout(new BorderLayout());
		add(matrixPanel, BorderLayout.CENTER);
		
			// Matrix
			matrix = new InteractionMatrixTable();
			// The table is wrapped in a plain JPanel rather than set as the viewport view, so it
			// keeps its preferred size instead of stretching, and JTable installs no column header
			// in the scroll pane; header cells are drawn as row 0 and column 0 by
			// InteractionMatrixTable.
			JPanel p = new JPanel();
			p.add(matrix);
			scroll = new JScrollPane(p);
			// The enclosing titled border already frames this area.
			scroll.setBorder(null);
			matrixPanel.add(scroll, BorderLayout.CENTER);
			
			// Matrix edition
			matrixEditionPanel = new JPanel();
			matrixEditionPanel.setLayout(new BorderLayout());
			matrixPanel.add(matrixEditionPanel, BorderLayout.SOUTH);
				
				// Matrix edition tools
				matrixOptionsPanel = new JPanel();
				matrixEditionPanel.add(matrixOptionsPanel, BorderLayout.NORTH);
				matrixOptionsPanel.setBorder(new TitledBorder("Matrix edition"));
			
				// Clean button
				clean = new JButton("Clean matrix");
				matrixOptionsPanel.add(clean);
					
				// Add random interaction button
				addRandomInteraction = new JButton("Add Interaction randomly");
				matrixOptionsPanel.add(addRandomInteraction);
				
				// Random fill button
				randomFill = new JButton("Fill matrix randomly");
				matrixOptionsPanel.add(randomFill);								
		
				// Options
				optionsPanel = new JPanel();
				// X_AXIS places the layout options and the default-model panel side by side.
				optionsPanel.setLayout(new BoxLayout(optionsPanel, BoxLayout.X_AXIS));
				matrixEditionPanel.add(optionsPanel, BorderLayout.SOUTH);
				
				// Reuses the variable for a second panel; the first one stays attached to
				// matrixEditionPanel.
				matrixOptionsPanel = new JPanel();
				optionsPanel.add(matrixOptionsPanel);
				matrixOptionsPanel.setBorder(new TitledBorder("Layout options"));

					// Layout options
					useMaximalWidth = new JButton("Scale to max width");
					matrixOptionsPanel.add(useMaximalWidth);
					
					useMinimalWidth = new JButton("Scale to min width");
					matrixOptionsPanel.add(useMinimalWidth);
				
				defaultModelPanel = new JPanel();
				optionsPanel.add(defaultModelPanel);
				defaultModelPanel.setBorder(new TitledBorder("Use a default model"));
				
					// Default model selector
					defaultModelSelector = new JComboBox();
					defaultModelPanel.add(defaultModelSelector);
					
					// Default model utilization button
					defaultModelButton = new JButton("Use this model");
					defaultModelPanel.add(defaultModelButton);
	}

	/**
	 * Declared as JList, though the object is always the InteractionJList built above.
	 */
	public JList getInteractionsList() {
		return interactionsList;
	}

	public InteractionMatrixTable getMatrixTable() {
		return matrix;
	}
	
	public JButton getAddRandomInteractionButton() {
		return addRandomInteraction;
	}
	
	public JButton getRandomFillButton() {
		return randomFill;
	}
	
	public JButton getCleanButton() {
		return clean;
	}
	
	public JButton getScaleMinButton() {
		return useMinimalWidth;
	}
	
	public JButton getScaleMaxButton() {
		return useMaximalWidth;
	}
	
	public JComboBox getDefaultModelSelector() {
		return defaultModelSelector;
	}
	public JButton getDefaultModelButton() {
		return defaultModelButton;
	}
	
}
