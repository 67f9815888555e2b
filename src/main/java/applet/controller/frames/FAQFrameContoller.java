package applet.controller.frames;

import applet.appletModel.faq.FAQLeafNode;
import applet.appletModel.faq.FAQRootNode;
import applet.appletModel.faq.FAQTitleNode;
import applet.gui.frames.FAQFrame;
import applet.gui.frames.FAQPanelsID;

import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringReader;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTextArea;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.border.LineBorder;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.TreeCellRenderer;
import javax.swing.tree.TreeSelectionModel;

/**
 * A controller for the {@link FAQFrame}.
 * 
 */
public class FAQFrameContoller {

	private static final String OPEN_TEXT = "See Answer";

	private static final String BACK_TEXT = "Back to topics";

	private FAQFrame view;

	private FAQRootNode model;

	/**
	 * Creates a new controller for the given view, and related to the given
	 * model.
	 * 
	 * @param view
	 *            the view to initialize
	 * @param model
	 *            the model the view is related to
	 */
	public FAQFrameContoller(FAQFrame view, FAQRootNode model) {
		this.view = view;
		this.model = model;

		initFrameContents();
		createSubControllers();
	}

	/**
	 * Initializes the view with the model attribute.
	 */
	private void initFrameContents() {

		// The root is hidden and root handles are shown, so the top-level titles appear as
		// expandable entries.
		view.getTopicSelectionTree().setModel(model);
		view.getTopicSelectionTree().getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
		view.getTopicSelectionTree().setShowsRootHandles(true);
		view.getTopicSelectionTree().setRootVisible(false);

		view.getTopicSelectionTree().setCellRenderer(new TreeCellRenderer() {

			@Override
			public Component getTreeCellRendererComponent(JTree tree, Object obj, boolean selected, boolean expanded, boolean leaf, int row,
					boolean hasFocus) {
				JComponent returned;
				// Whatever the tree model reports as a leaf must be an FAQLeafNode, and anything
				// else an FAQTitleNode, or the cast throws.
				if (leaf) {
					returned = createLeaf((FAQLeafNode) obj);
				} else {
					returned = createNode((FAQTitleNode) obj);
				}

				// A selected row is marked only by this border. A new component is built for every
				// call, so unselected rows never keep it.
				if (selected) {
					returned.setBorder(new LineBorder(Color.BLACK, 1));
				}
				return returned;
			}
		});
		view.getOpenBackButton().setText(OPEN_TEXT);
		// Stays disabled until a leaf is selected (see the selection listener), because opening
		// reads the selection as an FAQLeafNode.
		view.getOpenBackButton().setEnabled(false);
	}

	/**
	 * Creates the graphical representation of the given node. This component
	 * changes its preferred size when the {@link JTextArea#setText(String)}
	 * method is called, in order to always be sure all the text is displayed.
	 * 
	 * @param node
	 *            the model part to represent
	 * @return the component associated to the model part
	 */
	private JComponent createLeaf(FAQLeafNode node) {
		FAQLeafRenderer component = new FAQLeafRenderer();
		component.setWrapStyleWord(true);
		component.setLineWrap(true);
		component.setEditable(false);

		component.setText(node.toString());

		return component;
	}

	/**
	 * The implementation of JTextArea controlled by the setText(String) method.
	 * 
	 * 
	 */
	private class FAQLeafRenderer extends JTextArea {
		private static final long serialVersionUID = -1835043447555367165L;

		/**
		 * Null until the first non-null setPreferredSize, which setText always makes. The stored
		 * Dimension is the caller's object and is modified in place.
		 */
		Dimension preferredSize;

		FAQLeafRenderer() {
			super();
		}

		@Override
		public void setPreferredSize(Dimension preferredSize) {
			// A null argument keeps the stored size. Every call, null included, adds another 4 x 6
			// margin to it.
			if (preferredSize != null) {
				this.preferredSize = preferredSize;
			}
			this.preferredSize.width += 4;
			this.preferredSize.height += 6;
		}

		@Override
		public Dimension getPreferredSize() {
			return this.preferredSize;
		}

		@Override
		public void setText(String s) {
			FontMetrics metrics = getFontMetrics(getFont());
			int maxw = 0;
			BufferedReader reader = new BufferedReader(new StringReader(s));

			int lines = 0;
			String currentLine;
			try {
				while ((currentLine = reader.readLine()) != null) {
					int strWidth = SwingUtilities.computeStringWidth(metrics, currentLine);
					if (maxw < strWidth) {
						maxw = strWidth;
					}
					lines++;
				}
			} catch (IOException e) {
				e.printStackTrace();
			}

			// adjusts the number of lines
			lines = (lines < 1) ? 1 : lines;

			// adjusts the preferred size
			int maxHeight = metrics.getHeight() * lines;
			// Example: widest line 100 px, 3 lines, font height 15. That passes 106 x 45, stored
			// as 110 x 51 after the margin.
			setPreferredSize(new Dimension(maxw + 6, maxHeight));

			// The size is computed before the text is set, so it matches the text being displayed.
			super.setText(s);
		}
	}

	/**
	 * Creates the graphical representation of the given node.
	 * 
	 * @param node
	 *            the model part to represent
	 * @return the component associated to the model part
	 */
	private JComponent createNode(FAQTitleNode node) {
		JLabel component = new JLabel() {
			private static final long serialVersionUID = 7887987557890313674L;

			@Override
			public Dimension getPreferredSize() {
				Dimension superSize = super.getPreferredSize();
				// adds a small margin to the default size
				superSize.width += 4;
				superSize.height += 4;

				return superSize;
			}
		};

		component.setText(node.toString());
		return component;
	}

	/**
	 * Creates sub controllers for the graphical elements of the model.
	 */
	private void createSubControllers() {
		// CCS triggered when the button is pressed to switch from answer
		// display to topic selection, or back
		view.getOpenBackButton().addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				// The button label doubles as the mode flag. OPEN_TEXT means topics are shown, so
				// its text must only be set to these two constants.
				if (view.getOpenBackButton().getText().equals(OPEN_TEXT)) {
					// switches to answer display
					// set up the answer display contents
					FAQLeafNode selectedNode = (FAQLeafNode) view.getTopicSelectionTree().getSelectionPath().getLastPathComponent();

					// Line breaks in the title are flattened so the question reads as a single
					// line.
					view.setQuestion(selectedNode.getTitle().replace('\n', ' '));
					view.setAnswer(selectedNode.getContents());
					((CardLayout) view.getCenterPanel().getLayout()).show(view.getCenterPanel(), FAQPanelsID.ANSWER_DISPLAY.name());
					// adjust the button title
					view.getOpenBackButton().setText(BACK_TEXT);
				} else {
					// switches back to topic selection
					((CardLayout) view.getCenterPanel().getLayout()).show(view.getCenterPanel(), FAQPanelsID.TOPIC_SELECTION.name());
					// adjust the button title
					view.getOpenBackButton().setText(OPEN_TEXT);
				}
			}
		});

		// CCS triggered when the topic selection changes
		view.getTopicSelectionTree().addTreeSelectionListener(new TreeSelectionListener() {

			@Override
			public void valueChanged(TreeSelectionEvent e) {
				// A null lead path means the selection was cleared, so nothing can be opened.
				if (e.getNewLeadSelectionPath() != null) {
					if (e.getNewLeadSelectionPath().getLastPathComponent() instanceof FAQLeafNode) {
						// Now we enable the button.
						view.getOpenBackButton().setEnabled(true);
					} else {
						// Disables the button
						view.getOpenBackButton().setEnabled(false);
					}
				} else {
					// Disables the button
					view.getOpenBackButton().setEnabled(false);
				}
			}
		});
	}

}
