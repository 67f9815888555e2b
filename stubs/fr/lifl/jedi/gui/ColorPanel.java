/*
 * Stand-in for the simulation library fr.lifl.jedi, which cannot be had: a small working
 * replacement written from the applet's calls.
 */
package fr.lifl.jedi.gui;

import fr.lifl.jedi.Agent;
import fr.lifl.jedi.Environment;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.JPanel;

/**
 * A view of an environment: an empty cell is white, an occupied one has its agent's color.
 */
public class ColorPanel extends JPanel {
	private static final long serialVersionUID = 2914381771396120415L;

	/** Side of a cell on screen, in pixels. */
	private static final int CELL_SIZE = 4;

	/** Environment that is shown. */
	private Environment environment;

	/**
	 * Creates a view of an environment.
	 * @param environment the environment that is shown.
	 */
	public ColorPanel(Environment environment) {
		this.environment = environment;
		setPreferredSize(new Dimension(environment.getWidth() * CELL_SIZE, environment.getHeight() * CELL_SIZE));
	}

	/**
	 * Paints the grid; the environment's lock keeps it still meanwhile.
	 */
	@Override
	protected void paintComponent(Graphics g) {
		g.setColor(Color.WHITE);
		g.fillRect(0, 0, environment.getWidth() * CELL_SIZE, environment.getHeight() * CELL_SIZE);
		synchronized (environment) {
			for (Agent agent : environment.getAgents()) {
				g.setColor(agent.getColor());
				g.fillRect((int) agent.getPositionX() * CELL_SIZE, (int) agent.getPositionY() * CELL_SIZE,
						CELL_SIZE, CELL_SIZE);
			}
		}
	}
}
