package applet.appletModel;

import applet.appletModel.matrix.AppletAgentFamilyRepr;
import applet.appletModel.matrix.AppletInteractionRepr;
import applet.controller.AppletAndJEDIModelController;

import fr.lifl.jedi.Agent;
import fr.lifl.jedi.Interaction;

/**
 * This class is the super-class of all simulation models. It provides means to create simulation models graphically, easing the use of the JEDI API.
 * @see AppletAndJEDIModelController
 */
public abstract class AppletDefaultModel
{
	/**
	 * Name of the model.
	 */
	private String name;

	/**
	 * Description of the model.
	 */
	private String description;

	/**
	 * Controller of the model.
	 */
	private AppletAndJEDIModelController ctrl;

	/**
	 * Creates a model.
	 * Such model is designed to be used in the JEDI applet.
	 * @param name Name of the model.
	 * @param description Description of the model.
	 * @param ctrl Controller of the model.
	 */
	protected AppletDefaultModel(String name, String description, AppletAndJEDIModelController ctrl)
	{
		this.name = name;
		this.description = description;
		this.ctrl = ctrl;
	}

	/**
	 * Returns the name of the model.
	 * @return The name of the model.
	 */
	public String getName()
	{
		return this.name;
	}

	/**
	 * Returns the description of the model.
	 * @return The description of the model.
	 */
	public String getDescription()
	{
		return this.description;
	}

	/**
	 * Creates an interaction matrix.
	 * The interaction matrix contains all the interactions of the model
	 */
	public abstract void createInteractionMatrix();

	/**
	 * Creates an assignation between an agent and an interaction.
	 * @param agent Agent of the assignation.
	 * @param interaction Interaction of the assignation.
	 * @param priority Priority of the assignation.
	 */
	protected void createAssignation(Class<? extends Agent> agent, Class<? extends Interaction> interaction,
			int priority)
	{
		// Assignations are built from the controller's matrix representations, so the class is
		// first mapped to its representation.
		AppletAgentFamilyRepr agentModel = this.ctrl.getAgentFamilyModel(agent);
		AppletInteractionRepr interactionModel = this.ctrl.getInteractionModel(interaction);
		this.ctrl.createAssignation(agentModel, interactionModel, priority);
	}

	/**
	 * Creates an assignation between two agents and an interaction.
	 * @param source Source agent of the assignation.
	 * @param target Target agent of the assignation.
	 * @param interaction Interaction of the assignation.
	 * @param priority Priority of the assignation.
	 * @param limitDistance Limit distance of the assignation.
	 */
	protected void createAssignation(Class<? extends Agent> source, Class<? extends Agent> target,
			Class<? extends Interaction> interaction, int priority, double limitDistance)
	{
		AppletAgentFamilyRepr sourceModel = this.ctrl.getAgentFamilyModel(source);
		AppletAgentFamilyRepr targetModel = this.ctrl.getAgentFamilyModel(target);
		AppletInteractionRepr interactionModel = this.ctrl.getInteractionModel(interaction);
		// The controller takes the limit distance before the priority, the reverse of this
		// method's parameter order.
		this.ctrl.createAssignation(sourceModel, targetModel, interactionModel, limitDistance, priority);
	}

	/**
	 * Sets the numbers of agents present in the environment.
	 * At most one agent can be put in a cell.
	 */
	public abstract void setAgentNumbers();

	/**
	 * Sets the number of a given agent family present in the environment.
	 * At most one agent can be put in a cell.
	 * @param agentFamily Family of the agents.
	 * @param numberOfAgents Number of agents belonging to the agent family.
	 */
	protected void setAgentNumber(Class<? extends Agent> agentFamily, int numberOfAgents)
	{
		// Families are keyed by simple class name, so two agent classes with the same simple name
		// share one count in the controller.
		String name = agentFamily.getSimpleName();

		// A negative count is clamped to 0 rather than rejected.
		if (numberOfAgents < 0)
		{
			numberOfAgents = 0;
		}

		// Considers the maximum bound
		int totalAgents = numberOfAgents;
		// The total adds the requested count to the current counts of every other family. The
		// family's own stored count is skipped because it is being replaced.
		for (String otherName : this.ctrl.getAppletAgentFamiliesName())
		{
			int otherNum = this.ctrl.getAgentNumber(otherName);

			if (!otherName.equals(name))
			{
				totalAgents += otherNum;
			}
		}

		// Example: a 50 x 50 environment holds 2500 agents; with 2000 in other families, asking
		// for 600 gives 2600 and is refused.
		int maxAgents = this.ctrl.getEnvironmentWidth() * this.ctrl.getEnvironmentHeight();
		// Going over capacity sets the family to 0, not to the room that is left.
		if (totalAgents > maxAgents)
		{
			numberOfAgents = 0;
		}

		this.ctrl.setAgentNumber(name, numberOfAgents);
	}

	/**
	 * Indicates whether the X axis of the applet environment behaves as a torus.
	 * @return <code>true</code> if and only if the X axis of the applet environment behaves as a torus.
	 */
	public abstract boolean isXAxisTorus();

	/**
	 * Indicates whether the Y axis of the applet environment behaves as a torus.
	 * @return <code>true</code> if and only if the Y axis of the applet environment behaves as a torus.
	 */
	public abstract boolean isYAxisTorus();
}
