/*
 * Builds the applet's controllers around the main view: it creates the concrete model controller,
 * hands it to the matrix, configuration and simulation panel controllers, and sets up four help
 * frames. Each frame's visibility is tied to a check box in the view: ticking the box shows or
 * hides the frame, closing the window unticks it, and the frame's close button acts through the
 * box so both stay in agreement. Hiding the view aborts the simulation, and hiding the matrix
 * panel closes the cell editor.
 */
package applet.controller;

import applet.appletModel.faq.AppletFAQModel;
import applet.appletModel.tutorial.AppletTutorialModel;
import applet.controller.frames.AboutAppletFrameContoller;
import applet.controller.frames.AboutInteractionFrameContoller;
import applet.controller.frames.FAQFrameContoller;
import applet.controller.frames.TutorialFrameContoller;
import applet.controller.matrix.MatrixPanelController;
import applet.controller.simulation.SimulationPanelController;
import applet.gui.AppletMain;
import applet.gui.frames.AboutInteractionsFrame;
import applet.gui.frames.AppletInfosFrame;
import applet.gui.frames.FAQFrame;
import applet.gui.frames.tutorial.TutorialFrame;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

public class AppletController {

	private AppletAndJEDIModelController modelCtrl;
	private AppletMain view;

	private MatrixPanelController matrixCtrl;
	private ConfigurationPanelController configCtrl;
	private SimulationPanelController simulationCtrl;

	private TutorialFrame tutorial;
	private FAQFrame faq;
	private AboutInteractionsFrame aboutInteractions;
	private AppletInfosFrame aboutApplet;

	/**
	 * Each help frame is created and centred over the view before any listener is attached to it.
	 */
	public AppletController(AppletMain view) {
		this.view = view;
		modelCtrl = new ConcreteAppletAndJEDIModelController();
		tutorial = new TutorialFrame();
		tutorial.setLocationRelativeTo(view);
		faq = new FAQFrame();
		faq.setLocationRelativeTo(view);
		aboutInteractions = new AboutInteractionsFrame();
		aboutInteractions.setLocationRelativeTo(view);
		aboutApplet = new AppletInfosFrame();
		aboutApplet.setLocationRelativeTo(view);

		createSubControllers();
		createSubFramesControllers();
		// Runs only after createSubFramesControllers has registered the check box listeners, so
		// the click toggles the tutorial box and its listener sets the tutorial frame's visibility
		// to match.
		this.view.getTutorialDisplayCheckBox().doClick();
	}

	public void createSubControllers() {
		// simulationCtrl is assigned further down this method, but the listener reads it only when
		// the view is hidden, after construction.
		view.addComponentListener(new ComponentAdapter() {
			@Override
			public void componentHidden(ComponentEvent e) {
				simulationCtrl.abortSimulation();
			}
		});
		matrixCtrl = new MatrixPanelController(view.getMatrixPanel(), modelCtrl);
		view.getMatrixPanel().addComponentListener(new ComponentAdapter() {
			@Override
			public void componentHidden(ComponentEvent e) {
				matrixCtrl.hideCellEditionFrame();
			}
		});
		configCtrl = new ConfigurationPanelController(view.getConfigPanel(), modelCtrl);
		simulationCtrl = new SimulationPanelController(view.getSimulationPanel(), modelCtrl);
	}

	/**
	 * Ties each frame to its check box in both directions: box actions set visibility, and closing
	 * the window clears the box.
	 */
	private void createSubFramesControllers() {
		new AboutInteractionFrameContoller(modelCtrl, aboutInteractions);
		new TutorialFrameContoller(tutorial, new AppletTutorialModel());
		new FAQFrameContoller(faq, new AppletFAQModel());
		new AboutAppletFrameContoller(aboutApplet);

		view.getGettingStartedCheckBox().addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				aboutApplet.setVisible(view.getGettingStartedCheckBox().isSelected());
			}
		});
		view.getAboutInteractionsCheckBox().addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				aboutInteractions.setVisible(view.getAboutInteractionsCheckBox().isSelected());
			}
		});
		view.getFAQCheckBox().addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				faq.setVisible(view.getFAQCheckBox().isSelected());
			}
		});
		view.getTutorialDisplayCheckBox().addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				tutorial.setVisible(view.getTutorialDisplayCheckBox().isSelected());
			}
		});
		// Closing from the title bar only clears the box with setSelected, which fires no action
		// event, so the box's action listener does not run again.
		aboutApplet.addWindowListener(new WindowAdapter(){

			@Override
			public void windowClosing(WindowEvent e) {
				view.getGettingStartedCheckBox().setSelected(false);
				
			}
			
		});
		aboutInteractions.addWindowListener(new WindowAdapter(){

			@Override
			public void windowClosing(WindowEvent e) {
				view.getAboutInteractionsCheckBox().setSelected(false);
			}
			
		});
		faq.addWindowListener(new WindowAdapter(){

			@Override
			public void windowClosing(WindowEvent e) {
				view.getFAQCheckBox().setSelected(false);
				
			}
			
		});
		tutorial.addWindowListener(new WindowAdapter(){

			@Override
			public void windowClosing(WindowEvent e) {
				view.getTutorialDisplayCheckBox().setSelected(false);				
			}
			
		});
		// Selecting the box and then clicking it leaves it unticked and fires its action listener,
		// which hides the frame; changing the selection alone would fire no action and leave the
		// frame open.
		aboutApplet.getCloseButton().addActionListener(new ActionListener(){

			public void actionPerformed(ActionEvent e) {
				view.getGettingStartedCheckBox().setSelected(true);
				view.getGettingStartedCheckBox().doClick();

				
			}
			
		});
		aboutInteractions.getCloseButton().addActionListener(new ActionListener(){

			public void actionPerformed(ActionEvent e) {
				view.getAboutInteractionsCheckBox().setSelected(true);
				view.getAboutInteractionsCheckBox().doClick();

				
			}
			
		});
		faq.getCloseButton().addActionListener(new ActionListener(){

			public void actionPerformed(ActionEvent e) {
				view.getFAQCheckBox().setSelected(true);
				view.getFAQCheckBox().doClick();

				
			}
			
		});
	}
}
