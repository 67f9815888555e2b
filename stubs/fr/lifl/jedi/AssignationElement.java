/*
 * Stand-in for the simulation library fr.lifl.jedi, which cannot be had: a small working
 * replacement written from the applet's calls.
 */
package fr.lifl.jedi;

/**
 * An interaction assigned to a source family, with a priority and, unless it is degenerate, a
 * target family and a guard distance.
 */
public class AssignationElement {

	/** Assigned interaction. */
	private Interaction interaction;

	/** Priority; the highest is performed first. */
	private int priority;

	/** Exact class of the targets, or null when the interaction has no target. */
	private Class<?> target;

	/** Greatest distance between the source and a target. */
	private double guardDistance;

	/**
	 * Creates an element with a target family.
	 * @param interaction the assigned interaction.
	 * @param priority the priority of the element.
	 * @param target the exact class of the target agents.
	 * @param guardDistance the greatest distance between the source and a target.
	 */
	public AssignationElement(Interaction interaction, int priority, Class target, double guardDistance) {
		this.interaction = interaction;
		this.priority = priority;
		this.target = target;
		this.guardDistance = guardDistance;
	}

	/**
	 * Creates a degenerate element, which has no target.
	 * @param interaction the assigned interaction.
	 * @param priority the priority of the element.
	 */
	public AssignationElement(Interaction interaction, int priority) {
		this(interaction, priority, null, 0);
	}

	/**
	 * @param guardDistance the new greatest distance between the source and a target.
	 */
	public void setGuardDistance(double guardDistance) {
		this.guardDistance = guardDistance;
	}

	Interaction getInteraction() {
		return interaction;
	}

	int getPriority() {
		return priority;
	}

	void setPriority(int priority) {
		this.priority = priority;
	}

	Class<?> getTarget() {
		return target;
	}

	double getGuardDistance() {
		return guardDistance;
	}
}
