/*
 * Stand-in for the simulation library fr.lifl.jedi, which cannot be had: a small working
 * replacement written from the applet's calls.
 */
package fr.lifl.jedi;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

/**
 * An agent of an environment. On its turn, the simulation core calls update(),
 * updatePerceptionKnowledge() and buildHalo(), then looks for targets in the halo.
 */
public abstract class Agent {

	/** Environment of the agent. */
	protected Environment environment;

	/** What the agents of its family can perform. */
	protected Assignations assignations;

	/** Position of the agent. */
	private double x, y;

	/** Color of the agent on screen. */
	private Color color = Color.BLACK;

	/** Whether the agent can still act during the current step. */
	private boolean activated = true;

	/** Cells where the agent looks for targets. */
	private List<EnvironmentCell> halo = new ArrayList<EnvironmentCell>();

	/** Cell holding the agent, null while it is not in the environment. */
	EnvironmentCell cell;

	/**
	 * Creates an agent, which is not yet in the environment.
	 * @param environment the environment of the agent.
	 * @param x the column of the agent.
	 * @param y the row of the agent.
	 * @param assignations what the agents of its family can perform.
	 */
	public Agent(Environment environment, double x, double y, Assignations assignations) {
		this.environment = environment;
		this.x = x;
		this.y = y;
		this.assignations = assignations;
		init();
	}

	/** Initializes the agent's own variables. */
	protected abstract void init();

	/** Updates the agent's own variables, at the start of its turn. */
	protected abstract void update();

	/** Fills the halo, where targets are looked for. */
	protected abstract void buildHalo();

	/** Updates what the agent knows of its surroundings. */
	protected abstract void updatePerceptionKnowledge();

	/**
	 * @param color the color of the agent on screen.
	 */
	public void setColor(Color color) {
		this.color = color;
	}

	/**
	 * @return the color of the agent on screen.
	 */
	public Color getColor() {
		return color;
	}

	/**
	 * @return the column of the agent.
	 */
	public double getPositionX() {
		return x;
	}

	/**
	 * @return the row of the agent.
	 */
	public double getPositionY() {
		return y;
	}

	/**
	 * Moves an agent that is in the environment to the cell of its new position; only sets the
	 * position of an agent not yet born.
	 */
	public void setPosition(double x, double y) {
		if (cell == null) {
			this.x = x;
			this.y = y;
		} else {
			environment.move(this, x, y);
		}
	}

	void setCoordinates(double x, double y) {
		this.x = x;
		this.y = y;
	}

	/**
	 * @param activated whether the agent can still act during the current step.
	 */
	public void setActivated(boolean activated) {
		this.activated = activated;
	}

	/**
	 * @return whether the agent can still act during the current step.
	 */
	public boolean isActivated() {
		return activated;
	}

	/** Empties the halo. */
	public void clearHalo() {
		halo.clear();
	}

	/**
	 * @param cells cells added to the halo.
	 */
	public void addCellsToHalo(List<EnvironmentCell> cells) {
		halo.addAll(cells);
	}

	List<EnvironmentCell> getHalo() {
		return halo;
	}
}
