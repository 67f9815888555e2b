package applet.appletModel.matrix;

/**
 * This class represents an element of a cell of the interaction matrix, i.e. an assignation of an
 * interaction to a source agent family, with a priority.
 * @see AppletMatrixInnerCellElementRepr
 * @see AppletMatrixDegenerateCellElementRepr
 */
public abstract class AppletMatrixCellElementRepr
{
	/**
	 * Source agent of the assignation.
	 */
	private AppletAgentFamilyRepr source;

	/**
	 * Interaction of the assignation.
	 */
	private AppletInteractionRepr interaction;

	/**
	 * Priority of the assignation.
	 */
	private int priority;

	/**
	 * Creates an assignation.
	 * @param source Source agent of the assignation.
	 * @param interaction Interaction of the assignation.
	 * @param priority Priority of the assignation.
	 */
	protected AppletMatrixCellElementRepr(AppletAgentFamilyRepr source, AppletInteractionRepr interaction,
			int priority)
	{
		this.source = source;
		this.interaction = interaction;
		this.priority = priority;
	}

	/**
	 * Returns the source agent of the assignation.
	 * @return The source agent of the assignation.
	 */
	public AppletAgentFamilyRepr getSource()
	{
		return this.source;
	}

	/**
	 * Returns the name of the interaction of the assignation.
	 * @return The name of the interaction.
	 */
	public String getInteractionName()
	{
		return this.interaction.getInteraction();
	}

	/**
	 * Returns the priority of the assignation.
	 * @return The priority of the assignation.
	 */
	public int getPriority()
	{
		return this.priority;
	}

	/**
	 * Changes the priority of the assignation.
	 * @param newPriority New priority of the assignation.
	 */
	public void setPriority(int newPriority)
	{
		this.priority = newPriority;
	}
}
