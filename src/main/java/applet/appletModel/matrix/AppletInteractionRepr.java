package applet.appletModel.matrix;

/**
 * This class represents the graphical representation of an interaction.
 */
public class AppletInteractionRepr implements Comparable<AppletInteractionRepr>
{
	/**
	 * The interaction.
	 */
	private String interaction;

	/**
	 * Indicates whether that interaction is degenerate.
	 */
	private boolean degenerate;
	
	/**
	 * Tooltip text to drop on that interaction.
	 */
	private String toolTip;
	
	/**
	 * Creates a representation.
	 * @param interaction Interaction which is represented.
	 * @param degenerate Indicates whether that interaction is degenerate.
	 * @param toolTip Tooltip to drop on that interaction.
	 */
	public AppletInteractionRepr(String interaction, boolean degenerate, String toolTip)
	{
		this.interaction = interaction;
		this.degenerate = degenerate;
		this.toolTip = toolTip;
	}

	/**
	 * Returns the name of the interaction.
	 * @return The name of the interaction.
	 */
	public String getInteraction()
	{
		return this.interaction;
	}

	/**
	 * Indicates whether the interaction is degenerate.
	 * @return <code>true</code> if and only if the interaction is degenerate.
	 */
	public boolean isDegenerate()
	{
		return this.degenerate;
	}
	
	/**
	 * Returns the tooltip that is dropped onto that interaction.
	 * @return Tooltip to drop on that interaction.
	 */
	public String getToolTip()
	{
		return this.toolTip;
	}
	
	/**
	 * Returns a String representation of that interaction.
	 * It corresponds to the name of the interaction.
	 * @return The name of the interaction.
	 */
	public String toString()
	{
		// The name is what list and combo box renderers display.
		return this.interaction;
	}

	/*====================*
	 * Comparable Methods *
	 *====================*/

	/**
	 * Compares two interaction representations to determine which is first in lexicographic order.
	 * @param otherIRepr Interaction representation which is compared.
	 * @return An integer below 0 if this interaction comes first in lexicographic order, 0 if these two interaction represent the same interaction, a value greater than 0 if this interaction comes after the other in lexicographic order.
	 */
	public int compareTo(AppletInteractionRepr otherIRepr)
	{
		// Only the name is compared, so two representations with the same name but different
		// degenerate flags or tooltips compare as equal. String ordering is case-sensitive, with
		// uppercase before lowercase. A null name throws NullPointerException.
		return this.interaction.compareTo(otherIRepr.interaction);
	}
}
