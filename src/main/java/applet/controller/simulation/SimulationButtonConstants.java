package applet.controller.simulation;

/**
 * This enum type contains all the possible texts that can appear on the three simulation control
 * buttons.
 * <br/><br/><b>Usage:</b> To use a control button text, PLEASE use this class. For example in order 
 * to set the initialization label on a button, write:
 * <pre>button.setText(SimulationButtonConstants.INITIALIZE.getText());</pre>
 *  
 */
public enum SimulationButtonConstants {

    INITIALIZE ("Init"),
    /**
     * RESET shares the "Init" label with INITIALIZE, so the init button keeps the same text after
     * initialization ends. Changing only one of them makes the label differ between states.
     */
    RESET ("Init"),
    START (" Start "),
    PAUSE (" Pause "),
    UNPAUSE ("Unpause"),
    STOP ("Stop");

    /** Text associated with the corresponding enum field. */
    private String text;

    /**
     * Builds a new enum field. 
     * @param text the text associated with the field.
     */
    private SimulationButtonConstants (String text) {
        this.text = text;
    }


    /**
     * Returns the text associated with the current enum field. 
     * @return the text associated with the current enum field.
     */
    public String getText () {
        return this.text;
    }
}
