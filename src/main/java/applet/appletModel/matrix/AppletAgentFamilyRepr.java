package applet.appletModel.matrix;

import java.awt.Color;

/**
 * This class represents the graphical representation of an agent family.
 * The matrix shows it in its header row and header column.
 */
public class AppletAgentFamilyRepr
{
	/**
	 * Name of the agent family.
	 */
	private String name;

	/**
	 * Color of the agents of that family.
	 */
	private Color color;

	/**
	 * Creates a representation.
	 * @param name Name of the agent family.
	 * @param color Color of the agents of that family.
	 */
	public AppletAgentFamilyRepr(String name, Color color)
	{
		this.name = name;
		this.color = color;
	}

	/**
	 * Returns the name of the agent family.
	 * @return The name of the agent family.
	 */
	public String getName()
	{
		return this.name;
	}

	/**
	 * Returns the color of the agents of that family.
	 * @return The color of the agents of that family.
	 */
	public Color getColor()
	{
		return this.color;
	}

	/**
	 * Returns a String representation of that agent family.
	 * It corresponds to the name of the family.
	 * @return The name of the agent family.
	 */
	public String toString()
	{
		return this.name;
	}
}
