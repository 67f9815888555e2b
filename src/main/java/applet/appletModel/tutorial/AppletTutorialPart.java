/*
 * Groups ordered steps under a numbered, named part whose aim text serves as its contents and
 * whose title doubles as its navigation label.
 */
package applet.appletModel.tutorial;

import java.util.LinkedList;
import java.util.List;

public class AppletTutorialPart extends AppletTutorialElement {

	private String name;
	private String partAim;
	private List<AppletTutorialStep> steps = new LinkedList<AppletTutorialStep>();
	
	/**
	 * Sets the step's parent and numbers it from 1 by list size, so steps added in order get 1, 2,
	 * 3.
	 */
	public void addStep(AppletTutorialStep step) {
		steps.add(step);
		step.setParent(this);
		step.setIndex(steps.size());
	}
	
	/**
	 * Takes a 1-based index: i = 1 gives the first step.
	 */
	public AppletTutorialStep getStepWithIndex(int i) {
		return steps.get(i - 1);
	}
	
	public int getStepsNumber() {
		return steps.size();
	}
	
	public void setName(String name) {
		this.name = name;
	}
	
	public void setPartAim(String partAim) {
		this.partAim = partAim;
	}
	
	@Override
	public String navigationText() {
		return verboseTitle();
	}

	@Override
	public String verboseSubTitle() {
		return "Aim";
	}

	@Override
	public String verboseTitle() {
		return "Part " + getIndex() + " : " + name;
	}

	@Override
	public String contentsText() {
		return partAim;
	}
	
}
