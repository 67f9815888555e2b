/*
 * Holds a tutorial as one flat, ordered list in which each part is followed by its steps, and
 * walks that list forwards and backwards. Subclasses add parts in createTutorial, and the
 * constructor calls it before flattening.
 */
package applet.appletModel.tutorial;

import java.util.LinkedList;
import java.util.List;

public abstract class AppletTutorial {

	private List<AppletTutorialPart> parts = new LinkedList<AppletTutorialPart>();
	private List<AppletTutorialElement> elements = new LinkedList<AppletTutorialElement>();
	
	/**
	 * Flattening happens once, so parts added after construction never reach the element list.
	 * Step indexes run from 1, matching getStepWithIndex.
	 */
	public AppletTutorial() {
		createTutorial();
		for (AppletTutorialPart part : parts) {
			elements.add(part);
			for (int i = 1; i <= part.getStepsNumber(); i++) {
				elements.add(part.getStepWithIndex(i));
			}
		}
	}
	
	protected abstract void createTutorial();
	
	/**
	 * Parts are numbered from 1 by list size: the first part added gets 1, the third gets 3.
	 */
	public void addPart(AppletTutorialPart part) {
		parts.add(part);
		part.setIndex(parts.size());
	}

	public AppletTutorialElement getFirstElement() {
		if (elements.isEmpty()) {
			return null;
		} else {
			return elements.get(0);
		}
	}
	
	public boolean hasNext(AppletTutorialElement element) {
		if (elements.isEmpty()) {
			return false;
		} else {
			return elements.indexOf(element) != elements.size() - 1;
		}
	}
	
	public AppletTutorialElement getNext(AppletTutorialElement element) {
		if (elements.isEmpty() || !hasNext(element)) {
			return null;
		} else {
			return elements.get(elements.indexOf(element) + 1);
		}
	}
	
	public boolean hasPrevious(AppletTutorialElement element) {
		if (elements.isEmpty()) {
			return false;
		} else {
			// Compares by reference with the first element, while the other checks use indexOf.
			return element != elements.get(0);
		}
	}
	
	public AppletTutorialElement getPrevious(AppletTutorialElement element) {
		if (elements.isEmpty() || !hasPrevious(element)) {
			return null;
		} else {
			return elements.get(elements.indexOf(element) - 1);
		}
	}
	
}
