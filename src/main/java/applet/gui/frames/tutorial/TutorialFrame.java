package applet.gui.frames.tutorial;

import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;

/**
 * Frame whose content pane uses a card layout with two cards. The start panel is shown first
 * because it is added first; the tutorial contents panel is the second card.
 */
public class TutorialFrame extends JFrame {
	private static final long serialVersionUID = 5669291100995671887L;

	
	// GUI elements
	private TutorialStartPanel		startPanel;
	private TutorialContentPanel	contentsPanel;
		
	// Card IDs
	private static final String START_PANEL_ID =  "Start";
	private static final String CONTENTS_PANEL_ID =  "Contents";
	
	private CardLayout centerLayout;
	
	
	
	/**
	 * Main constructor. Creates a Start panel and a contents panel, and stores them in a CardLayout.
	 * 
	 */
	public TutorialFrame() {
		super("Tutorial frame");
		
		setResizable(false);
		setSize(425, 300);
		
		centerLayout = new CardLayout();
		// JFrame forwards setLayout to its content pane, so the card layout belongs to the content
		// pane. That is why the switch methods pass getContentPane() to show().
		setLayout(centerLayout);
		
		startPanel = new TutorialStartPanel();
		add(startPanel, START_PANEL_ID);
		contentsPanel = new TutorialContentPanel();
		
		// Limit the width of the navigation box
		Dimension d = contentsPanel.navigationBox.getMaximumSize();
		contentsPanel.navigationBox.setMaximumSize(new Dimension(100, d.height));
		
		add(contentsPanel, CONTENTS_PANEL_ID);
	}
	
	// Navigation in card layout
	 /**
	  * Switches to tutorial contents panel.
	  * <p>
	  * <pre>
	  * <b>m-start</b>:
	  * 	contentsPanel != null
	  * </pre>
	  * <pre>
	  * <b>m-end</b>:
	  * 	-
	  * </pre>
	  * 
	  */
	public void switchToContentsPanel() {
		// Passing the frame itself instead of its content pane would make CardLayout throw
		// IllegalArgumentException.
		centerLayout.show(getContentPane(), CONTENTS_PANEL_ID);
	}	
	 /**
	  * Switches to tutorial Start panel.
	  * <p>
	  * <pre>
	  * <b>m-start</b>:
	  * 	startPanel != null
	  * </pre>
	  * <pre>
	  * <b>m-end</b>:
	  * 	-
	  * </pre>
	  * 
	  */
	public void switchToStartPanel() {
		centerLayout.show(getContentPane(), START_PANEL_ID);	
	}
	
	// Accessors
	 /**
	  * @return the tutorial Start panel
	  */
	public TutorialStartPanel getStartPanel() {
		return startPanel;
	}
	 /**
	  * @return the tutorial contents panel.
	  */
	public TutorialContentPanel getContentPanel() {
		return contentsPanel;
	}

	
	/**
	 * Panel that displays the contents of the tutorial.
	 *
	 */
	public class TutorialContentPanel extends TitledTutorialPanel<JScrollPane, JPanel> {
		private static final long serialVersionUID = -621740678708424322L;

		
		// GUI elements
		private JTextArea 		contents;
		private JButton			nextButton,
								previousButton;
		private SteppedComboBox	navigationBox;

		
		/**
		 * @return a panel holding the text zone displaying the tutorial contents.
		 */
		@Override
		protected JScrollPane createCenterPanel() {
			contents = new JTextArea();
			
			// Text area configuration
			contents.setBorder(BorderFactory.createCompoundBorder(new EtchedBorder(), new EmptyBorder(5, 5, 5, 5)));
			contents.setWrapStyleWord(true);
			contents.setLineWrap(true);
			contents.setEditable(false);
			contents.setBackground(Color.WHITE);
			contents.setMargin(new Insets(20, 20, 20, 20));
			
			// Scroll pane configuration
			JScrollPane scroll;
			scroll = new JScrollPane(contents);
			// Adds a 10-pixel gap above the scroll pane while keeping its default border inside
			// that gap.
			scroll.setBorder(BorderFactory.createCompoundBorder(new EmptyBorder(10, 0, 0, 0), scroll.getBorder()));
			
			return scroll;
		}
		/**
		 * @return a panel holding navigation panels.
		 */
		@Override
		protected JPanel createSouthPanel() {
			JPanel	southPanel;
			
			southPanel = new JPanel();
			
			previousButton = new JButton("Previous");
			southPanel.add(previousButton);
			
			navigationBox = new SteppedComboBox();
			southPanel.add(navigationBox);
			
			nextButton = new JButton("Next");
			southPanel.add(nextButton);
			
			return southPanel;
		}
		
		
	 /**
	  * Sets the text in the tutorial contents TextArea.
	  * <p>
	  * <pre>
	  * <b>m-start</b>:
	  * 	contents != null
	  * </pre>
	  * <pre>
	  * <b>m-end</b>:
	  * 	contents.text == t 
	  * </pre>
	  * 
	  */
		public void setContentsText(String t) {
			contents.setText(t);
		}
	 /**
	  * <pre>
	  * <b>m-end</b>:
	  * 	result == nextButton 
	  * </pre>
	  * 
	  * @return the Next button of the tutorial contents panel.
	  */
		public JButton getNextButton() {
			return nextButton;
		}	
	 /**
	  * <pre>
	  * <b>m-end</b>:
	  * 	result == previousButton 
	  * </pre>
	  * 
	  * @return the Previous button of the tutorial contents panel.
	  */
		public JButton getPreviousButton() {
			return previousButton;
		}
	 /**
	  * <pre>
	  * <b>m-end</b>:
	  * 	result == navigationBox 
	  * </pre>
	  * 
	  * @return the navigation ComboBox of the tutorial contents panel.
	  */
		public SteppedComboBox getNavigationBox() {
			return navigationBox;
		}
	}

	
	/**
	 * The tutorial Start panel. This panel welcomes the user before showing the tutorial.
	 * 
	 *
	 */
	public class TutorialStartPanel extends TitledTutorialPanel<JPanel, JPanel> {
		private static final long serialVersionUID = -621740678708424322L;
		
		
		// GUI elements
		private JButton startButton;
		
		
		/**
		 * No argument constructor.
		 * <p>
		 * <pre>
		 * <b>m-end</b>:
		 * 	title.text == "Applet Tutorial"
		 * </pre>
		 * 
		 */
		public TutorialStartPanel() {
			// Runs after the super constructor, so the title label already exists.
			setTitle("Applet Tutorial");
		}
		
		
		 /**
		  * @return a text panel explaining the applet goal.
		  */
		@Override
		protected JPanel createCenterPanel() {
			JTextArea	textArea;
			JPanel		panel;
			
			panel = new JPanel();
			
			textArea = new JTextArea();
			panel.add(textArea);

			// Text area configuration
			textArea.setBorder(BorderFactory.createCompoundBorder(new EtchedBorder(), new EmptyBorder(5, 5, 5, 5)));
			textArea.setWrapStyleWord(true);
			textArea.setLineWrap(true);
			textArea.setEditable(false);
			textArea.setBackground(Color.WHITE);
			textArea.setMargin(new Insets(20, 20, 20, 20));
			
			textArea.setText(
					"This applet illustrates how the IODA methodology designs simulations thanks"
					+ " to an interaction matrix. It makes possible to define this matrix, and"
					+ " directly see the resulting simulation.\n\n"
					+ "This frame describes, steps by steps, how to use the applet."
			);
			// An explicit size gives the wrapped text a width of 400 pixels to flow into inside
			// the panel's FlowLayout.
			textArea.setSize(new Dimension(400, 125));
			
			return panel;
		}
		 /**
		  * @return a box for the start button.
		  */
		@Override
		protected JPanel createSouthPanel() {
			JPanel	panel;
			
			panel = new JPanel();
			
			startButton = new JButton("Start tutorial");
			panel.add(startButton);
			
			return panel;
		}
		
		
	 /**
	  * <pre>
	  * <b>m-end</b>:
	  * 	result == startButton 
	  * </pre>
	  * 
	  * @return the start button of the tutorial.
	  */
		public JButton getStartButton() {
			return startButton;
		}
	}
}
