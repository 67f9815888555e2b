package applet.appletModel.matrix;

import java.text.DecimalFormat;
import java.text.NumberFormat;

/**
 * This class represents an element of the interaction matrix, i.e. an assignation between two agents and an interaction.
 */
public class AppletMatrixInnerCellElementRepr extends AppletMatrixCellElementRepr
{
	/**
	 * Number format used in toString.
	 */
	private static final NumberFormat NF = AppletMatrixInnerCellElementRepr.createDoubleFormat();
	
	/**
	 * Creates the format of the numbers.
	 * @return The format for numbers of the model.
	 */
	private static NumberFormat createDoubleFormat()
	{
		// Uses the default locale with at most two fraction digits: 1.5 gives "1.5" and 5.656
		// gives "5.66". The decimal separator follows the locale.
		NumberFormat nf = new DecimalFormat();
		nf.setMaximumFractionDigits(2);
		return nf;
	}
	
	/**
	 * Target agent of the assignation.
	 */
	private AppletAgentFamilyRepr target;
	
	/**
	 * Limit distance of the assignation.
	 */
	private double distance;
	
	/**
	 * Creates an assignation.
	 * @param source Source agent of the assignation.
	 * @param target Target agent of the assignation.
	 * @param interaction Interaction of the assignation
	 * @param priority Priority of the assignation.
	 * @param distance Limit distance of the assignation.
	 */
	public AppletMatrixInnerCellElementRepr(AppletAgentFamilyRepr source, AppletAgentFamilyRepr target,
			AppletInteractionRepr interaction, int priority, double distance)
	{
		super(source, interaction, priority);
		this.target = target;
		this.distance = distance;
	}
	
	/**
	 * Returns the names of the interaction, its priority and its limit distance.
	 */
	public String toString()
	{
		// For example "(Infect, p=5, d=1.5)".
		return "(" + this.getInteractionName() + ", p=" + this.getPriority() 
				+ ", d=" + NF.format(this.getDistance()) + ")";
	}
	
	/**
	 * Returns the target agent of the assignation.
	 * @return The target agent of the assignation.
	 */
	public AppletAgentFamilyRepr getTarget()
	{
		return this.target;
	}
	
	/**
	 * Returns the limit distance of the assignation.
	 * @return The limit distance of the assignation.
	 */
	public double getDistance()
	{
		return this.distance;
	}
	
	/**
	 * Changes the limit distance of the assignation.
	 * @param newDistance New limit distance of the assignation.
	 */
	public void setDistance(double newDistance)
	{
		// There is no range check here; the value is stored as given.
		this.distance = newDistance;
	}
}
