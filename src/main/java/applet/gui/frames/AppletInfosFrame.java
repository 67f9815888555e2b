package applet.gui.frames;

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
 * A frame which allow it user to select a panel and display informations about
 * it.
 * 
 */
public class AppletInfosFrame extends JFrame {
	/**
	 * Serialization ID.
	 */
	private static final long serialVersionUID = 5353625768067136858L;

	/**
	 * Name of the panels to choose in that combo box.
	 */
	private JComboBox panelNames;

	/**
	 * Text area for the panel description.
	 */
	private JTextArea panelDesc;

	/**
	 * Close button.
	 */
	private JButton closeButton;

	/**
	 * Scroll pane holding the panel description.
	 */
	private JScrollPane sc;

	public AppletInfosFrame() {
		super("About the Applet");

		this.setSize(500, 300);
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
	 * <li>the panel selection combo box</li>
	 * <li>the panel description field</li>
	 * <li>and a close button</li>
	 * </ul>
	 * </p>
	 */
	private JPanel createContents() {
		JPanel thisContainer = new JPanel(new BorderLayout());

		// The panel which contains the "I want description about" label
		// and the panel selection combo box.
		JPanel northPanel = new JPanel();

		// a sub panel which holds the layout.
		JPanel panelWithLayout = new JPanel();
		// Nesting keeps the label and combo box at their preferred width instead of spanning the
		// whole frame.
		northPanel.add(panelWithLayout);

		// set the layout of the panel with layout.
		thisContainer.add(northPanel, BorderLayout.NORTH);
		// Zero rows with one column stacks the label above the combo box, with a 5-pixel gap
		// between them.
		GridLayout gridLayout = new GridLayout(0, 1);
		gridLayout.setVgap(5);
		panelWithLayout.setLayout(gridLayout);

		// the label
		panelWithLayout.add(new JLabel("I want informations about:"));

		// the panel selection combo box.
		this.panelNames = new JComboBox();
		panelWithLayout.add(this.panelNames);

		// the description of the different panels.
		this.panelDesc = new JTextArea();
		int insetSize = 5;
		this.panelDesc.setMargin(new Insets(insetSize, insetSize, insetSize,
				insetSize));
		this.panelDesc.setDisabledTextColor(null);
		this.panelDesc.setBackground(Color.WHITE);
		// Word wrapping keeps each description within the width, so only vertical scrolling is
		// needed.
		this.panelDesc.setWrapStyleWord(true);
		this.panelDesc.setLineWrap(true);
		this.panelDesc.setEditable(false);

		// the text area will be scrollable
		this.sc = new JScrollPane(this.panelDesc);
		TitledBorder titledBorder = new TitledBorder("Informations:");
		titledBorder.setBorder(new EtchedBorder());
		// The etched title border is outermost, with a one-pixel black line just inside it.
		this.sc.setBorder(BorderFactory.createCompoundBorder(titledBorder,
				new LineBorder(Color.BLACK, 1)));
		thisContainer.add(this.sc, BorderLayout.CENTER);

		// the close button.
		this.closeButton = new JButton("Close");
		thisContainer.add(this.closeButton, BorderLayout.SOUTH);

		return thisContainer;
	}

	/**
	 * Re-initialize the contents of the frame.
	 * 
	 * This is mainly used to re-populate the combo box.
	 * 
	 * @param panelTypesRepr the panel names to list.
	 */
	public void initializeContents(List<String> panelTypesRepr) {
		// A fresh model replaces all earlier entries. The combo box then lists the given strings
		// in list order, and an empty list leaves it empty.
		DefaultComboBoxModel listModel = new DefaultComboBoxModel();
		for (String a : panelTypesRepr) {
			listModel.addElement(a);
		}

		// Set the model of the combo box for panels
		this.panelNames.setModel(listModel);
	}

	/**
	 * Return the combo box used for selecting the panel to get
	 * informations about.
	 * 
	 * @return the combo box used for selecting a panel.
	 */
	public JComboBox getPanelSelectionComboBox() {
		return this.panelNames;
	}

	/**
	 * Set the content of the "panel description field".
	 * 
	 * @param text
	 *            the description to display.
	 */
	public void setDescription(String text) {
		this.panelDesc.setText(text);
	}

	/**
	 * Return the close button.
	 * 
	 * @return the close button.
	 */
	public JButton getCloseButton() {
		return this.closeButton;
	}
}
