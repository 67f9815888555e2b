/*
 * Stand-in for the simulation library fr.lifl.jedi, which cannot be had: a small working
 * replacement written from the applet's calls.
 */
package fr.lifl.jedi;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * What the agents of a family can perform: one row of the interaction matrix. Every agent of
 * the family shares it, so edits reach the living agents, even while a run goes on.
 */
public class Assignations {

	/** Elements of the row. */
	private List<AssignationElement> elements = new CopyOnWriteArrayList<AssignationElement>();

	/**
	 * @param element the element that is added to the row.
	 */
	public void addAssignationElement(AssignationElement element) {
		elements.add(element);
	}

	/**
	 * @param element the element that is removed from the row.
	 */
	public void removeAssignationElement(AssignationElement element) {
		elements.remove(element);
	}

	/**
	 * @param element an element of the row.
	 * @param priority its new priority.
	 */
	public void changePriority(AssignationElement element, int priority) {
		element.setPriority(priority);
	}

	List<AssignationElement> getElements() {
		return elements;
	}
}
