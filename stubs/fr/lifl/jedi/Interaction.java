/*
 * Stand-in for the simulation library fr.lifl.jedi, which cannot be had: a small working
 * replacement written from the applet's calls.
 */
package fr.lifl.jedi;

import java.util.List;

/**
 * An interaction that a source agent performs, with a target agent or with none.
 * In every method, <code>b</code> is <code>null</code> when there is no target.
 */
public abstract class Interaction {

	/**
	 * @return true if the source agent is willing to perform the interaction.
	 */
	public abstract boolean trigger(Environment env, Agent a, Agent b);

	/**
	 * @return true if the interaction can be performed.
	 */
	public abstract boolean condition(Environment env, Agent a, Agent b);

	/**
	 * Performs the interaction.
	 */
	public abstract void perform(Environment env, Agent a, Agent b);

	/**
	 * Adds to the list the agents that cannot act any more during the current step once the
	 * interaction is performed.
	 */
	public abstract void createDeactivatedAgentsList(Environment env, Agent a, Agent b, List<Agent> list);
}
