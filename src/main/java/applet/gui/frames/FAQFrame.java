package applet.gui.frames;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTree;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.LineBorder;
import javax.swing.border.TitledBorder;

/**
 * A Frame for answer some frequently asked questions.
 * 
 * 
 */
public class FAQFrame extends JFrame {
	
	/**
	 * Serialization ID.
	 */
	private static final long serialVersionUID = 7270079595055731071L;
	
	/**
	 * Panel that hold buttons at the bottom of the frame.
	 * 
	 */
	private JPanel buttons;
	
	/**
	 * The tree which allow to select the topic of the question.
	 */
	private JTree topicSelectionTree;
	
	/**
	 * Container which use a card layout.
	 */
	private JPanel center;
	
	/**
	 * "back" button to return to topic selection frame or open the
	 * selected topic.
	 */
	private JButton open_back_button;
	
	/**
	 * Close button.
	 */
	private JButton close;
	
	/**
	 * The area which contains the question to display for a certain
	 * path.
	 */
	private JTextArea questionArea;
	
	/**
	 * The area which display the answer to a question.
	 */
	private JTextArea answerArea;
	
	/**
	 * Create a {@linkplain FAQFrame}.
	 */
	public FAQFrame() {
		super("F.A.Q. frame");
		this.setSize(400, 300);
		this.setResizable(false);
		// createPanels must run first: createContents adds this.center, which would still be null
		// if the order were swapped.
		this.createPanels();
		this.createContents();
	}
	
	/**
	 * Create the content of the frame.
	 */
	private void createContents() {
		this.setLayout(new BorderLayout());
		this.buttons = new JPanel();
		this.add(this.buttons, BorderLayout.SOUTH);
		this.buttons.setLayout(new BorderLayout());
		
		JPanel buttonPanel = new JPanel();
		this.buttons.add(buttonPanel, BorderLayout.EAST);
		
		// the open/back button. 
		this.open_back_button = new JButton("Open");
		buttonPanel.add(open_back_button);
		
		// the close button.
		this.close = new JButton("Close");
		buttonPanel.add(this.close);
		
		// the center panel.
		this.add(this.center, BorderLayout.CENTER);
	}
	
	/**
	 * Create the panels which will be put in the frame. 
	 */
	private void createPanels() {
		this.center = new JPanel();
		this.center.setLayout(new CardLayout());
		
		// the topic tree
		this.topicSelectionTree = new JTree();
		JScrollPane sp = new JScrollPane(this.topicSelectionTree);
		// Horizontal scrolling is disabled, so tree nodes wider than the view are clipped.
		sp.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
		
		Border border = new TitledBorder("Topic selection");
		// From the outside in: title, then 10 pixels of padding, then the etched line around the
		// tree.
		border = BorderFactory.createCompoundBorder(border, new EmptyBorder(10, 10, 10, 10));
		border = BorderFactory.createCompoundBorder(border, new EtchedBorder());
		sp.setBorder(border);
		
		// Cards are registered under the enum constant names. Switching cards needs exactly
		// FAQPanelsID.X.name() as the key.
		this.center.add(sp, FAQPanelsID.TOPIC_SELECTION.name());
		
		// the answer display panel.
		JPanel answerPanel = new JPanel();
		answerPanel.setLayout(new BorderLayout());
		this.center.add(answerPanel, FAQPanelsID.ANSWER_DISPLAY.name());
		
		this.questionArea = new JTextArea();
		answerPanel.add(this.questionArea, BorderLayout.NORTH);
		border = new TitledBorder("Question");
		
		border = BorderFactory.createCompoundBorder(border, new EmptyBorder(4, 4, 4, 4));
		this.questionArea.setBorder(border);
		// A null background makes the area take its parent's background, so the question reads
		// like a label rather than an input box.
		this.questionArea.setBackground(null);
		
		this.questionArea.setWrapStyleWord(true);
		this.questionArea.setLineWrap(true);
		// Read-only, because both areas only display text set through setQuestion and setAnswer.
		this.questionArea.setEditable(false);
		
		this.answerArea = new JTextArea();
		
		this.answerArea.setMargin(new Insets(5, 5, 5, 5));
		this.answerArea.setWrapStyleWord(true);
		this.answerArea.setLineWrap(true);
		this.answerArea.setEditable(false);
		
		JScrollPane answerScrollPane = new JScrollPane(this.answerArea);
		border = new TitledBorder("Answer");
		border = BorderFactory.createCompoundBorder(border, new LineBorder(Color.BLACK, 1));
		answerScrollPane.setBorder(border);
		answerPanel.add(answerScrollPane, BorderLayout.CENTER);
	}
	
	/**
	 * Return the center panel which allow topic selection and topic content
	 * display.
	 * @return the center panel.
	 */
	public JPanel getCenterPanel() {
		return this.center;
	}
	
	/**
	 * Return the tree which hold topic selection informations.
	 * @return the tree which hold topic selection informations.
	 */
	public JTree getTopicSelectionTree() {
		return this.topicSelectionTree;
	}
	
	/**
	 * Return the back / open button.
	 * @return the back / open button.
	 */
	public JButton getOpenBackButton() {
		return this.open_back_button;
	}
	
	/**
	 * Return the close button.
	 * @return the close button.
	 */
	public JButton getCloseButton() {
		return this.close;
	}
	
	/**
	 * Set the question for the question display panel.
	 * @param question the question to set.
	 */
	public void setQuestion(String question) {
		this.questionArea.setText(question);
	}
	
	
	/**
	 * Set the answer for the question display panel.
	 * @param answer the answer to set.
	 */
	public void setAnswer(String answer) {
		this.answerArea.setText(answer);
	}
}
