package applet.controller.simulation;

import applet.controller.AppletAndJEDIModelController;
import applet.gui.simulation.SimulationPanel;

import fr.lifl.jedi.NotificationMessages;
import fr.lifl.jedi.SimulationCore;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.util.Observable;
import java.util.Observer;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Class controlling the interaction between the user and the simulation panel of the applet.
 * This class acts as a controller of a {@link SimulationPanel} instance, and receives events from all
 * the JComponents in the panel (i.e. all the buttons and the speed slider). Methods in this class
 * handle these events accordingly.
 *  
 */
public class SimulationPanelController extends Observable implements Observer {
    
    /** Maximum delay displayed on slider in milliseconds. */
    private static final int MAX_DELAY = 1000;
    
    /** Controlled instance of simulation panel. */
    private SimulationPanel view;
    
    /** Controller of the model that is interacting with the current panel. */
    private AppletAndJEDIModelController modelCtrl;
    
    /** Current simulation state, each state allows a defined number of events. */
    private SimulationStates simulationState;
    
    /** Simulation core running the current simulation. */
    private SimulationCore simulationCore;
    
    /** The thread in which the simulation core must be run. */
    private Thread simulationThread;
    
    /**
     * Creates a new controller of simulation panel view.
     * @param view panel that this controller must control.
     * @param modelCtrl current controller of model that is interacting with the current panel.
     */
    public SimulationPanelController (SimulationPanel view, AppletAndJEDIModelController modelCtrl) {
        this.view = view;
        this.modelCtrl = modelCtrl;
        
        view.setEnvironment(modelCtrl.getJEDIEnvironment());
        
        // Adds the agent families to the view
        for (String agentName:modelCtrl.getAppletAgentFamiliesName()) {
            view.addAgentFamily(agentName,modelCtrl.getAgentColor(agentName));
        }
        view.createContents();
        
        // Set data in view
        initializeViewData();
        
        // Create all sub-controllers
        createButtonsControllers();
        createPanelControllers();
        createSlideBarController();
    }
    
    /* ******************************************************************************************* */
    /* *************************** INTEGRATION WITH VIEW METHODS ********************************* */
    /* ******************************************************************************************* */
    
    /**
     * Initializes the data on the displayed view.
     */
    private void initializeViewData () {
        // Initialize agent stats
        for (String agentName:modelCtrl.getAppletAgentFamiliesName()) {
            view.setAgentNumber(agentName, 0);
        }
        
        // Set buttons and current step display
        view.setNoCurrentStep();
        setInitializationRequiredButtonStates();
        view.setControlInformationText(" ");

        // Set current state of this controller
        simulationState = SimulationStates.NOT_INITIALIZED;
        
        // Set the speed slider
        view.getSpeedSlider().setMaximum(MAX_DELAY);
        view.getSpeedSlider().setMinimum(0);
        // The maximum must be raised before this call. A JSlider starts with a range of 0 to 100,
        // so setting 1000 first would clamp the value to 100. The slider shows speed, and the full
        // value means zero delay.
        view.getSpeedSlider().setValue(MAX_DELAY);
    }
    
    
    /* ******************************************************************************************* */
    /* ****************************** CONTROLLER CREATION METHODS ******************************** */
    /* ******************************************************************************************* */
    
    /**
     * Creates all the action listeners of the simulation control buttons.
     */
    private void createButtonsControllers () {
        
        /* --------------------------------------------------------------------------------------- */
        /* ------------------- INIT BUTTON LISTENER -------------------------------------------- */
        
        // Initialize button behavior: launch the pre-simulation by using the configuration panel      
        view.getResetInitButton().addActionListener(new ActionListener () {

            /**
             * Method handling the click on the initialize button. If a simulation is currently
             * running, reset that simulation and restart the initialization phase. If the 
             * simulation has not been initialized yet, start the initialization phase.
             * @param e information about the event.
             */
            public void actionPerformed(ActionEvent e) {

                // If current simulation is running or paused, it is stopped
                if (simulationState != SimulationStates.NOT_INITIALIZED && simulationState != SimulationStates.INITIALIZED) {
                    // Clicking stop goes through abortSimulation. That drops the current core and
                    // returns the state to NOT_INITIALIZED, so the block below builds a fresh
                    // core.
                    view.getStopButton().doClick();
                }
                
                // If this button is pressed for first time, initialize objects controlling
                // simulation.
                if (simulationState == SimulationStates.NOT_INITIALIZED) {
                    // A core is created only from NOT_INITIALIZED. Clicking from INITIALIZED
                    // reuses the existing core and reruns its initialization, whose hook delegates
                    // to the model controller.
                    simulationCore = new SimulationCore (modelCtrl.getJEDIEnvironment()) {
                       @Override
                       protected void initialize () {
                           modelCtrl.initializeNewSimulation();
                       }
                    };
                    // Integer.MAX_VALUE steps makes the step count effectively unbounded.
                    simulationCore.setStepsNumber (Integer.MAX_VALUE);
                    // The slider value is speed, so the delay is its complement. A value of 1000
                    // gives 0 ms and a value of 250 gives 750 ms. Later changes arrive through the
                    // slider listener.
                    int delay = MAX_DELAY-view.getSpeedSlider().getValue();
                    simulationCore.setDelay(delay);
                    // Observation runs both ways. The core reports progress to update(), and this
                    // controller sends pause and unpause requests to the core. Both links are
                    // removed in closeFinishedSimulation.
                    simulationCore.addObserver(SimulationPanelController.this);
                    SimulationPanelController.this.addObserver(simulationCore);
                }
                
                view.setControlInformationText(" ");
                // The state becomes INITIALIZED only when the core reports INITIALIZATION_ENDED
                // through update().
                simulationCore.launchInitialization();
            }

        });
        
        /* --------------------------------------------------------------------------------------- */
        /* ------------------------- START/PAUSE/UNPAUSE BUTTON LISTENER ----------------------- */
        
        // Start button: launches the simulation if it has been initialized yet
        view.getStartPauseUnpauseButton().addActionListener(new ActionListener () {
            
            /**
             * Behavior of simulation start/pause/unpause button that is pressed. If the simulation
             * has been initialized, a new simulation thread is started. If a simulation thread is 
             * currently running, a pause is requested. If a simulation is currently paused, the 
             * simulation is asked to go on.
             * @param e information about the event.
             */
            public void actionPerformed(ActionEvent e) {
                
                if (simulationState == SimulationStates.INITIALIZED) {
                    // A new thread is made for every start, since a Thread can be started only
                    // once. The core is run as its Runnable.
                    simulationThread = new Thread (simulationCore);
                    // The state and buttons are set before the thread starts, so notifications
                    // from the core already find the RUNNING state.
                    simulationState = SimulationStates.RUNNING;
                    setSimulationRunningButtonStates();
                    simulationThread.start();
                } else if (simulationState == SimulationStates.RUNNING) {
                    requestPause();
                } else if (simulationState == SimulationStates.PAUSED) {
                    
                    // In this case, the simulation is no more paused, so the state of the simulation
                    // is changed
                    simulationState = SimulationStates.RUNNING; 
                    setSimulationRunningButtonStates();
                    
                    // Warn the simulation controller that the pause is exited
                    setChanged();
                    // Observable delivers nothing unless setChanged is called first. The same
                    // holds for the pause request.
                    notifyObservers(NotificationMessages.UNPAUSE_REQUEST);
                }
            }
        });
        
        /* --------------------------------------------------------------------------------------- */
        /* ----------------------- STOP BUTTON LISTENER ----------------------------------------- */
        
        // Stop button: aborts a running or paused simulation
        view.getStopButton().addActionListener (new ActionListener () {
            
            /**
             * Method handling the buttons clicks on the stop button. Resets the completely 
             * simulation, thereby putting ito the state where no simulation has been initialized.
             * @param e information about the event.
             */
            public void actionPerformed(ActionEvent e) {
                abortSimulation();
            }
        });
    }
    
    /**
     * Puts the current simulation thread in pause.
     */
    private void requestPause () {
        
        // If the simulation is running, then a pause request is made to the simulation core.
        // If the simulation is not running but paused or not simulated, nothing is done
        if (simulationState == SimulationStates.RUNNING) {

            // Only a RUNNING simulation can be paused, so repeated requests from the button or
            // from hiding the panel do nothing. The button stays disabled until the core confirms
            // with SIMULATION_PAUSED, and its text is already set to Unpause.
            simulationState = SimulationStates.WAITING_FOR_PAUSE;
            view.getStartPauseUnpauseButton().setEnabled(false);
            view.getStartPauseUnpauseButton().setText(SimulationButtonConstants.UNPAUSE.getText());
            view.setControlInformationText("Pause will be effective at the end of the time step.");
            
            // Requests the core to pause
            setChanged();
            notifyObservers(NotificationMessages.PAUSE_REQUEST);
        }
    }
    
    /**
     * Sets the buttons available when initialization of simulation is required.
     */
    private void setInitializationRequiredButtonStates () {
        view.getResetInitButton().setText(SimulationButtonConstants.INITIALIZE.getText());
        view.getResetInitButton().setEnabled(true);
        view.getStartPauseUnpauseButton().setText(SimulationButtonConstants.START.getText());
        view.getStartPauseUnpauseButton().setEnabled(false);
        view.getStopButton().setEnabled(false);
        view.setControlInformationText(" ");
    }
    
    /**
     * Sets the state of the buttons when simulation is currently running.
     */
    private void setSimulationRunningButtonStates () {
        view.getStartPauseUnpauseButton().setEnabled(true);
        view.getStartPauseUnpauseButton().setText(SimulationButtonConstants.PAUSE.getText());
        view.getStopButton().setEnabled(true);
        view.setControlInformationText(" ");
    }
    
    /**
     * Refreshes the values of agent populations displayed in view.
     */
    private void updateAgentPopulations () {
        for (String agentName:modelCtrl.getAppletAgentFamiliesName()) {
            view.setAgentNumber(agentName,modelCtrl.getJEDIEnvironment().getPopulation(agentName));
        }
    }
    
    /**
     * Aborts current running simulation.
     */
    @SuppressWarnings("deprecation")
    public void abortSimulation () {
        
        // Only RUNNING, WAITING_FOR_PAUSE and PAUSED have a simulation thread. In the two other
        // states this method does nothing.
        if (simulationState != SimulationStates.INITIALIZED && simulationState != SimulationStates.NOT_INITIALIZED) {
            try {
                // Any exception from stopping the thread is ignored, so the clean-up below always
                // runs.
                simulationThread.stop();
            } catch (Exception e) {
                // Nothing to do: simulationThread.stop method throws exception, but nothing to do
                // with it
            }
            closeFinishedSimulation();
        }
    }
    
    /**
     * Terminates the current simulation instance, and puts this controller back into the
     * NOT_INITIALIZED state.
     */
    private void closeFinishedSimulation () {
        simulationState = SimulationStates.NOT_INITIALIZED;

        // The guard lets this run when no core was ever created.
        if (simulationCore != null) {
            // Removing both observer links keeps the dropped core from updating this view and from
            // receiving later pause requests.
            simulationCore.deleteObserver(this);
            deleteObserver(simulationCore);
        }
        // With the core set to null, slider changes are not forwarded until a new core is created
        // at the next initialization.
        simulationCore = null;
        simulationThread = null;
        setInitializationRequiredButtonStates ();
    }

    /* ******************************************************************************************* */
    /* ********************* CONTROLLERS INITIALIZATION FOR PANEL ELEMENTS *********************** */
    /* ******************************************************************************************* */

    /**
     * Creates the listeners of the panel and subelements in order to do the required actions.
     */
    private void createPanelControllers () {
        
        // The listener is used to detect wether this applet panel was hidden, as so, the simulation
        // has to be set in pause, if it is running
        view.addComponentListener(new ComponentAdapter () {
            
            /**
             * Pauses the simulation if it was running when this simulation panel is hidden.
             * @param e information about this event.
             */
            @Override
            public void componentHidden(ComponentEvent e) {
                // Hiding the panel pauses only a running simulation. Showing it again does not
                // unpause it.
                requestPause();
            }
        });
    }

    
    /* ******************************************************************************************* */
    /* ********************* CONTROLLERS INITIALIZATION FOR SLIDER ******************************* */
    /* ******************************************************************************************* */
    
    /**
     * Creates listener associated with slider bar, which controls the delay of the
     * simulation.
     */
    private void createSlideBarController () {
        
        view.getSpeedSlider().addChangeListener(new ChangeListener () {
            
            /**
             * Method called when the user changes the speed slider. The new displayed value must
             * be transformed into delay.
             * @param e information about this event.
             */
            public void stateChanged(ChangeEvent e) {
                int delay = MAX_DELAY-view.getSpeedSlider().getValue();
                // The core is null before the first initialization and after an abort. The slider
                // value is then read when the next core is created.
                if (simulationCore != null) {
                    simulationCore.setDelay(delay);
                }
            }
        });
    }

    /* ******************************************************************************************* */
    /* **************************** UPDATE FROM SIMULATION PART ********************************** */
    /* ******************************************************************************************* */

    /**
     * Updates simulation panel and this panel controller depending upon the evolution of the
     * simulation core underlying the simulation.
     * @param o observed entity.
     * @param arg argument received from model.
     */
    public void update(Observable o, Object arg) {
                
        // The following block structure receives the updates sent by the model after each
        // important simulation step, and refreshes the view accordingly.
        
        // Manages simulation initialization phase
        if (arg == NotificationMessages.INITIALIZATION_STARTED) { 
            // Messages are compared by reference, so the core must send the NotificationMessages
            // constants themselves. All buttons are disabled while the core initializes, so no
            // second initialization or start can begin before INITIALIZATION_ENDED.
            view.getResetInitButton().setEnabled(false);
            view.getStartPauseUnpauseButton().setEnabled(false);
            view.getStopButton().setEnabled(false);
            view.setNoCurrentStep();
            
        // If the initialization has occurred, all buttons are ready to be used, but
        // the start button must be prepared to perform the start function.        
        } else if (arg == NotificationMessages.INITIALIZATION_ENDED) {
            // This is the only place the state becomes INITIALIZED, which the start button
            // requires.
            simulationState = SimulationStates.INITIALIZED;
            view.getResetInitButton().setText(SimulationButtonConstants.RESET.getText());
            view.getResetInitButton().setEnabled(true);
            view.getStartPauseUnpauseButton().setText(SimulationButtonConstants.START.getText());
            view.getStartPauseUnpauseButton().setEnabled(true);
            // Stop stays disabled because no simulation thread exists until start is pressed.
            view.getStopButton().setEnabled(false);
            updateAgentPopulations();
            view.setCurrentStepText(0);
            view.repaintSimulation();
        
        // If the simulation has just done one step, the display of the simulation agents
        // is refreshed, like the numbers of agents of each family.
        } else if (arg == NotificationMessages.SIMULATION_STEP_ENDED) {        
            view.repaintSimulation();
            updateAgentPopulations();
            view.setCurrentStepText(simulationCore.getCurrentSimulationStep());
            
        // If the model has completely paused its execution, the pause/unpause button is
        // enabled again so that the simulation can be unpaused
        } else if (arg == NotificationMessages.SIMULATION_PAUSED) {
            // A SIMULATION_PAUSED message is ignored unless this controller asked for the pause.
            if (simulationState == SimulationStates.WAITING_FOR_PAUSE) {
                simulationState = SimulationStates.PAUSED;
                view.getStartPauseUnpauseButton().setEnabled(true);
                view.setControlInformationText(" ");
            }
        
        // If the model warns this controller that the run is ended, the end is displayed
        // and the buttons are set back to their initialization state.
        } else if (arg == NotificationMessages.RUN_ENDED) {
            closeFinishedSimulation();
            view.setControlInformationText("Simulation has ended.");
        }
    }
    
}
