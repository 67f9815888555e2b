/*
 * Stand-in for the simulation library fr.lifl.jedi, which cannot be had: a small working
 * replacement written from the applet's calls.
 */
package fr.lifl.jedi;

/**
 * Messages exchanged between a simulation core and its observers. They are compared by
 * reference.
 */
public enum NotificationMessages {

	/** Core to observers: the initialization starts. */
	INITIALIZATION_STARTED,

	/** Core to observers: the initialization is over and the step is 0. */
	INITIALIZATION_ENDED,

	/** Core to observers: a step is over. */
	SIMULATION_STEP_ENDED,

	/** Core to observers: the run is paused, after the step that ended last. */
	SIMULATION_PAUSED,

	/** Core to observers: the last step is over. */
	RUN_ENDED,

	/** Observers to core: pause at the end of the current step. */
	PAUSE_REQUEST,

	/** Observers to core: go on after a pause. */
	UNPAUSE_REQUEST;
}
