/*
 * Drives a stepped tutorial frame: the model's elements are loaded into a navigation combo box,
 * whose selected item alone decides which step is shown. Every control changes or reads that
 * selection, then syncContentsPanelWithModel copies the element's texts to the content panel and
 * enables the arrows from the model's hasPrevious and hasNext.
 */
package applet.controller.frames;

import applet.appletModel.tutorial.AppletTutorial;
import applet.appletModel.tutorial.AppletTutorialElement;
import applet.gui.frames.tutorial.SteppedComboBox;
import applet.gui.frames.tutorial.TutorialFrame;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;

/**
 * A controller for the tutorial frame.
 * 
 * @see TutorialFrame
 * 
 */
public class TutorialFrameContoller {

	private TutorialFrame view;

	private AppletTutorial model;

	/**
	 * Creates the mandatory controllers for the given view, and initializes the
	 * view according to the given model.
	 * 
	 * @param view
	 *            the view to initialize
	 * @param model
	 *            the model to initialize the view with
	 */
	public TutorialFrameContoller(TutorialFrame view, AppletTutorial model) {
		this.view = view;
		this.model = model;

		initFrameContents();
		createSubControllers();
	}

	/**
	 * Initializes the state of the view according to the model.
	 */
	private void initFrameContents() {
		view.switchToStartPanel();

		// update the combobox
		DefaultComboBoxModel comboModel = new DefaultComboBoxModel();
		SteppedComboBox combo = view.getContentPanel().getNavigationBox();

		combo.setModel(comboModel);

		AppletTutorialElement element = model.getFirstElement();

		// Walks the model from getFirstElement through getNext until null, so the combo order
		// matches the model's order and an empty model leaves the box empty.
		while (element != null) {
			comboModel.addElement(element);
			element = model.getNext(element);
		}

		comboModel.setSelectedItem(model.getFirstElement());

		// Read after the items are added, so this size reflects the entries; the closed box is
		// then fixed at 200 pixels wide while the earlier width goes to the popup.
		Dimension oldPrefSize = combo.getPreferredSize();
		combo.setPreferredSize(new Dimension(200, oldPrefSize.height));
		combo.setPopupWidth(oldPrefSize.width);
	}

	private void createSubControllers() {
		view.getStartPanel().getStartButton().addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				view.switchToContentsPanel();

			}
		});

		view.getContentPanel().addComponentListener(new ComponentAdapter() {

			@Override
			public void componentShown(ComponentEvent e) {
				// The content panel is synced only when it becomes visible, after the start button
				// switches to it.
				syncContentsPanelWithModel();
			}
		});

		view.getContentPanel().getNextButton().addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				JComboBox navigationBox = view.getContentPanel().getNavigationBox();
				// Stepping by index works because the box holds elements in model order;
				// setSelectedIndex also fires the navigation box listener, so the panel is synced
				// there as well.
				navigationBox.setSelectedIndex(navigationBox.getSelectedIndex() + 1);
				syncContentsPanelWithModel();
			}

		});

		view.getContentPanel().getPreviousButton().addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				JComboBox navigationBox = view.getContentPanel().getNavigationBox();
				navigationBox.setSelectedIndex(navigationBox.getSelectedIndex() - 1);
				syncContentsPanelWithModel();
			}
		});

		view.getContentPanel().getNavigationBox().addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				syncContentsPanelWithModel();
			}
		});

	}

	/**
	 * Synchronizes the contents panel state with the model state.
	 */
	private void syncContentsPanelWithModel() {
		// The cast holds because initFrameContents fills the box with AppletTutorialElement items
		// only.
		AppletTutorialElement selectedElement = (AppletTutorialElement) view.getContentPanel().getNavigationBox().getSelectedItem();

		view.getContentPanel().setTitle(selectedElement.verboseTitle());
		view.getContentPanel().setSubTitle(selectedElement.verboseSubTitle());
		view.getContentPanel().setContentsText(selectedElement.contentsText());

		// manages the previous and next buttons
		view.getContentPanel().getPreviousButton().setEnabled(model.hasPrevious(selectedElement));

		// Together with the line above, enabling each arrow only when the model has a neighbour
		// keeps next and previous from stepping past either end of the box.
		view.getContentPanel().getNextButton().setEnabled(model.hasNext(selectedElement));
	}
}
