package applet.appletModel.matrix;

/**
 * This class represents an element of a degenerate cell of the interaction matrix.
 * @see AppletMatrixDegenerateCellRepr
 */
public class AppletMatrixDegenerateCellElementRepr extends AppletMatrixCellElementRepr
{
	/**
	 * Creates an assignation.
	 * @param source Source agent of the assignation.
	 * @param interaction Interaction.
	 * @param priority Priority of the assignation.
	 */
	public AppletMatrixDegenerateCellElementRepr(AppletAgentFamilyRepr source, AppletInteractionRepr interaction,
			int priority)
	{
		super(source, interaction, priority);
	}
	
	/**
	 * Returns the names of the interaction and its priority.
	 */
	public String toString()
	{
		// For example "(KillSource, p=10)". There is no distance because degenerate assignations have no
		// target.
		return "(" + this.getInteractionName() + ", p=" + this.getPriority() + ")";
	}
	
}
