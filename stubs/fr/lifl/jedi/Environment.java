/*
 * Stand-in for the simulation library fr.lifl.jedi, which cannot be had: a small working
 * replacement written from the applet's calls.
 */
package fr.lifl.jedi;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A grid of unit cells holding agents; each axis may wrap round as a torus. Its changes are
 * made under its lock, which the view takes to paint it.
 */
public class Environment {

	/** Size of the grid. */
	private int width, height;

	/** Cells, by column then row. */
	private EnvironmentCell[][] cells;

	/** Agents in the environment. */
	private List<Agent> agents = new ArrayList<Agent>();

	/** Whether the axes wrap round. */
	private boolean xTorus, yTorus;

	/**
	 * Creates an empty environment.
	 * @param width number of columns.
	 * @param height number of rows.
	 */
	public Environment(int width, int height) {
		this.width = width;
		this.height = height;
		cells = new EnvironmentCell[width][height];
		for (int x = 0; x < width; x++) {
			for (int y = 0; y < height; y++) {
				cells[x][y] = new EnvironmentCell(x, y);
			}
		}
	}

	/**
	 * @return the number of columns.
	 */
	public int getWidth() {
		return width;
	}

	/**
	 * @return the number of rows.
	 */
	public int getHeight() {
		return height;
	}

	/**
	 * Puts an agent in the cell at its position.
	 * @return true if the agent was added.
	 */
	public synchronized boolean giveBirth(Agent agent) {
		EnvironmentCell cell = getCellAt(agent.getPositionX(), agent.getPositionY());
		if (agent.cell != null || cell == null) {
			return false;
		}
		cell.getAgents().add(agent);
		agent.cell = cell;
		agents.add(agent);
		return true;
	}

	/**
	 * Takes an agent out of the environment.
	 * @return false if the agent was not in it.
	 */
	public synchronized boolean destroy(Agent agent) {
		if (!agents.remove(agent)) {
			return false;
		}
		agent.cell.getAgents().remove(agent);
		agent.cell = null;
		return true;
	}

	/**
	 * Moves an agent that is in the environment to the cell at a new position.
	 */
	synchronized void move(Agent agent, double x, double y) {
		EnvironmentCell cell = getCellAt(x, y);
		agent.cell.getAgents().remove(agent);
		cell.getAgents().add(agent);
		agent.cell = cell;
		agent.setCoordinates(cell.getX(), cell.getY());
	}

	/**
	 * Takes every agent out of the environment.
	 */
	public synchronized void clear() {
		for (Agent agent : agents) {
			agent.cell.getAgents().remove(agent);
			agent.cell = null;
		}
		agents.clear();
	}

	/**
	 * @return the agents in the environment, as a read-only view to use under the lock.
	 */
	public List<Agent> getAgents() {
		return Collections.unmodifiableList(agents);
	}

	/**
	 * @return a new list of the cells that hold no agent.
	 */
	public synchronized List<EnvironmentCell> getEmptyCells() {
		List<EnvironmentCell> empty = new ArrayList<EnvironmentCell>();
		for (EnvironmentCell[] column : cells) {
			for (EnvironmentCell cell : column) {
				if (cell.getAgents().isEmpty()) {
					empty.add(cell);
				}
			}
		}
		return empty;
	}

	/**
	 * @return the cell at a position, wrapped round a torus axis; null outside the grid.
	 */
	public EnvironmentCell getCellAt(double x, double y) {
		int i = wrap((int) Math.floor(x), width, xTorus);
		int j = wrap((int) Math.floor(y), height, yTorus);
		if (i < 0 || i >= width || j < 0 || j >= height) {
			return null;
		}
		return cells[i][j];
	}

	/**
	 * @return the coordinate wrapped into [0, size) on a torus axis, unchanged otherwise.
	 */
	private static int wrap(int coordinate, int size, boolean torus) {
		return torus ? Math.floorMod(coordinate, size) : coordinate;
	}

	/**
	 * @return the cells at most depth away from the agent on each axis, its own cell left out.
	 */
	public synchronized List<EnvironmentCell> getMooreNeighbours(Agent agent, int depth) {
		List<EnvironmentCell> neighbours = new ArrayList<EnvironmentCell>();
		int x = (int) Math.floor(agent.getPositionX());
		int y = (int) Math.floor(agent.getPositionY());
		for (int dx = -depth; dx <= depth; dx++) {
			for (int dy = -depth; dy <= depth; dy++) {
				EnvironmentCell cell = getCellAt(x + dx, y + dy);
				if ((dx != 0 || dy != 0) && cell != null) {
					neighbours.add(cell);
				}
			}
		}
		return neighbours;
	}

	/**
	 * @return the Moore neighbours of the agent that hold no agent.
	 */
	public synchronized List<EnvironmentCell> getEmptyPlaces(Agent agent, int depth) {
		List<EnvironmentCell> empty = new ArrayList<EnvironmentCell>();
		for (EnvironmentCell cell : getMooreNeighbours(agent, depth)) {
			if (cell.getAgents().isEmpty()) {
				empty.add(cell);
			}
		}
		return empty;
	}

	/**
	 * @return the Euclidean distance between two agents, measured across the wrap of a torus
	 *         axis.
	 */
	double distance(Agent a, Agent b) {
		double dx = Math.abs(a.getPositionX() - b.getPositionX());
		double dy = Math.abs(a.getPositionY() - b.getPositionY());
		if (xTorus) {
			dx = Math.min(dx, width - dx);
		}
		if (yTorus) {
			dy = Math.min(dy, height - dy);
		}
		return Math.sqrt(dx * dx + dy * dy);
	}

	boolean contains(Agent agent) {
		return agent.cell != null;
	}

	public boolean isXTorus() {
		return xTorus;
	}

	public void setXTorus(boolean xTorus) {
		this.xTorus = xTorus;
	}

	public boolean isYTorus() {
		return yTorus;
	}

	public void setYTorus(boolean yTorus) {
		this.yTorus = yTorus;
	}
}
