package applet.gui.frames;

/**
 * The different ID which can be given to the different
 * panels which are part of the FAQ panel.
 * 
 */
public enum FAQPanelsID {
	
	/**
	 * ID for the panel which allow topic selection.
	 */
	TOPIC_SELECTION,
	
	/**
	 * ID for the panel which allow question answering.
	 */
	ANSWER_DISPLAY;
}
