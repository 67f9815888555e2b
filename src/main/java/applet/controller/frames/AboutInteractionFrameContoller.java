package applet.controller.frames;

import applet.appletModel.matrix.AppletInteractionRepr;
import applet.controller.AppletAndJEDIModelController;
import applet.gui.frames.AboutInteractionsFrame;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;

/**
 * A controller for the {@link AboutInteractionsFrame} view.
 * 
 */
public class AboutInteractionFrameContoller {

	private AppletAndJEDIModelController modelCtrl;

	private AboutInteractionsFrame view;

	/**
	 * Constructs the controller for the given view, and initializes it with the
	 * given model.
	 * 
	 * @param modelCtrl
	 *            the model controller
	 * @param view
	 *            the view to initialize
	 */
	public AboutInteractionFrameContoller(AppletAndJEDIModelController modelCtrl, AboutInteractionsFrame view) {
		this.modelCtrl = modelCtrl;
		this.view = view;
		initFrameContents();
		createControllers();
	}

	/**
	 * Initializes the content of the view with model data.
	 */
	private void initFrameContents() {

		// Sorting a copy leaves the order of the model controller's collection untouched.
		List<AppletInteractionRepr> interactions = new LinkedList<AppletInteractionRepr>(modelCtrl.getAppletInteractions());

		// The list is shown in the natural ordering of getInteraction().
		Collections.sort(interactions, new Comparator<AppletInteractionRepr>() {

			@Override
			public int compare(AppletInteractionRepr o1, AppletInteractionRepr o2) {
				return o1.getInteraction().compareTo(o2.getInteraction());
			}
		});

		view.initializeContents(interactions);
	}

	/**
	 * Creates the controllers of all of the components of the view.
	 */
	private void createControllers() {
		view.getInteractionSelectionComboBox().addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				displaySelectionDescription();
			}
		});

		// The first selection fires no action event, so its description is filled when the window
		// opens.
		view.addWindowListener(new WindowAdapter() {

			@Override
			public void windowOpened(WindowEvent e) {

				displaySelectionDescription();
			}
		});
	}

	/**
	 * Displays the text contained in the model for the interaction currently
	 * selected by the user.
	 */
	private void displaySelectionDescription() {
		String selectedInteractionString = (String) view.getInteractionSelectionComboBox().getSelectedItem();

		// Searches by name in the model's collection. The first match wins, and with no match the
		// current description stays.
		for (AppletInteractionRepr interaction : modelCtrl.getAppletInteractions()) {
			if (interaction.getInteraction().equals(selectedInteractionString)) {
				view.setDescription(interaction.getToolTip());
				return;
			}
		}
	}
}
