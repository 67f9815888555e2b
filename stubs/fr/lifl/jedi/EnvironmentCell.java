/*
 * Stand-in for the simulation library fr.lifl.jedi, which cannot be had: a small working
 * replacement written from the applet's calls.
 */
package fr.lifl.jedi;

import java.util.ArrayList;
import java.util.List;

/**
 * A unit cell of an environment grid, and the agents that lie in it.
 */
public class EnvironmentCell {

	/** Column of the cell. */
	private int x;

	/** Row of the cell. */
	private int y;

	/** Agents lying in the cell. */
	private List<Agent> agents = new ArrayList<Agent>();

	/**
	 * Creates an empty cell.
	 * @param x column of the cell.
	 * @param y row of the cell.
	 */
	EnvironmentCell(int x, int y) {
		this.x = x;
		this.y = y;
	}

	/**
	 * @return the column of the cell.
	 */
	public int getX() {
		return x;
	}

	/**
	 * @return the row of the cell.
	 */
	public int getY() {
		return y;
	}

	/**
	 * @return the agents lying in the cell; only the environment changes this list.
	 */
	public List<Agent> getAgents() {
		return agents;
	}
}
