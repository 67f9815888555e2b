package applet.controller.simulation;

/**
 * Enumerated states of simulation view panel. Contains the different states of the applet.
 * <br/><br/><b>Usage:</b> Please use this enumeration to define for future new exported control
 * of the simulation from outside.
 *  
 */
public enum SimulationStates {

    /** Model has no environment yet. */
    NOT_INITIALIZED,
    
    /** Everything is initialized to start simulation. */
    INITIALIZED,

    /** The simulation is running. */
    RUNNING,

    /** A pause has been requested to the model. */
    WAITING_FOR_PAUSE,

    /** The model has been paused. */
    PAUSED;

}
