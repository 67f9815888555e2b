package applet.gui.frames;

import applet.appletModel.matrix.AppletInteractionRepr;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridLayout;
import java.awt.Insets;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.border.EtchedBorder;
import javax.swing.border.LineBorder;
import javax.swing.border.TitledBorder;

/**
 * A frame which allow to select an interaction and GUI representation
 * and get informations about it.
 * 
 */
public class AboutInteractionsFrame extends JFrame{
	
	/**
	 * Serialization ID.
	 */
	private static final long serialVersionUID = -257032400229355129L;
	
	/**
	 * Name of the interaction to choose in that combo box.
	 */
	private JComboBox interactionChoiceComboBox;
	
	/**
	 * Text area for the interaction description.
	 */
	private JTextArea interactionsDesc;
	
	/**
	 * Close button.
	 */
	private JButton closeButton;
	
	public AboutInteractionsFrame() {
		super("About Interactions");
		this.setSize(350, 300);
		this.setResizable(false);
		// All fields are created here, so the getters never return null after construction.
		this.add(this.createContents());
	}
	
	/**
	 * Create the content of this frame.
	 * 
	 * <p>
	 * The content of this frame is mainly composed by: 
	 * <ul>
	 * 	<li>the interaction selection combo box</li>
	 * 	<li>the interaction description field</li>
	 * 	<li>and a close button</li>
	 * </ul>
	 * </p>
	 * 
	 */
	private JPanel createContents() {
		JPanel thisContainer = new JPanel(new BorderLayout());
		
		// The panel which contains the "i want description about" label
		// and the interaction selection combo box.
		JPanel northPanel = new JPanel();
		
		// a sub panel which hold the layout.
		JPanel panelWithLayout = new JPanel();
		// Nesting the grid inside a plain panel keeps the label and combo box at their preferred
		// width instead of spanning the frame.
		northPanel.add(panelWithLayout);
		
		// set the layout of the panel with layout.
		thisContainer.add(northPanel, BorderLayout.NORTH);
		// Zero rows with one column stacks the label above the combo box, with a 5-pixel vertical
		// gap between them.
		GridLayout gridLayout = new GridLayout(0, 1);
		gridLayout.setVgap(5);
		panelWithLayout.setLayout(gridLayout);
		
		// the label
		panelWithLayout.add(new JLabel("I want informations about:"));
		
		// the interaction selection combo box.
		this.interactionChoiceComboBox = new JComboBox();
		panelWithLayout.add(this.interactionChoiceComboBox);
		
		// the description of the different interactions.
		this.interactionsDesc = new JTextArea();
		int insetSize = 5;
		this.interactionsDesc.setMargin(new Insets(insetSize, insetSize, insetSize, insetSize));
		this.interactionsDesc.setDisabledTextColor(null);
		this.interactionsDesc.setBackground(Color.WHITE);
		// Word wrapping keeps long descriptions within the width, so only vertical scrolling is
		// needed.
		this.interactionsDesc.setWrapStyleWord(true);
		this.interactionsDesc.setLineWrap(true);
		this.interactionsDesc.setEditable(false);
		
		// the text area will be scrollable
		JScrollPane scrollPane = new JScrollPane(this.interactionsDesc);
		TitledBorder titledBorder = new TitledBorder("Informations:");
		titledBorder.setBorder(new EtchedBorder());
		// The etched title border is outermost, with a one-pixel black line just inside it.
		scrollPane.setBorder(BorderFactory.createCompoundBorder(titledBorder, new LineBorder(Color.BLACK, 1)));
		thisContainer.add(scrollPane, BorderLayout.CENTER);
		
		// the close button.
		this.closeButton = new JButton("Close");
		thisContainer.add(this.closeButton, BorderLayout.SOUTH);
		
		return thisContainer;
	}
	
	/**
	 * Re-initialize the contents of the frame. This
	 * is mainly used to re-populate the combo box.
	 * @param agentTypes the interaction representations to list.
	 */
	public void initializeContents(List<AppletInteractionRepr> agentTypes) {
		// A new model replaces all previous entries instead of appending. An empty list leaves the
		// combo box empty with nothing selected.
		DefaultComboBoxModel listModel = new DefaultComboBoxModel();
		for(AppletInteractionRepr a : agentTypes) {
			// The combo box holds the getInteraction() values, not the representation objects, so
			// the selected item has that type.
			listModel.addElement(a.getInteraction());
		}
		
		// set the model of the interaction combo box
		this.interactionChoiceComboBox.setModel(listModel);
	}
	
	/**
	 * Return the combo box used for selecting the interaction to be
	 * used by agents.
	 * @return the combo box used for selecting interaction.
	 */
	public JComboBox getInteractionSelectionComboBox() {
		return this.interactionChoiceComboBox;
	}
	
	/**
	 * Set the content of the "interaction description field".
	 * @param text the description to display.
	 */
	public void setDescription(String text) {
		this.interactionsDesc.setText(text);
	}
	
	/**
	 * Return the close button.
	 * @return the close button.
	 */
	public JButton getCloseButton() {
		return this.closeButton;
	}
}
