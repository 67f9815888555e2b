/*
 * Holds the text of one tutorial step, its 1-based number, and a link to the owning part, which
 * addStep sets.
 */
package applet.appletModel.tutorial;

public class AppletTutorialStep extends AppletTutorialElement {

	private AppletTutorialPart parent;
	private String stepDesc;
	
	public void setStepDescription(String stepDesc) {
		this.stepDesc = stepDesc;
	}
	
	public void setParent(AppletTutorialPart parent) {
		this.parent = parent;
	}
	
	public AppletTutorialPart getParent() {
		return parent;
	}
	
	@Override
	public String contentsText() {
		return stepDesc;
	}

	@Override
	public String navigationText() {
		return "| ---- Step " + getIndex();
	}

	@Override
	public String verboseSubTitle() {
		return "Step " + getIndex();
	}

	/**
	 * Reuses the parent part's title, so addStep must set the parent before this is called.
	 */
	@Override
	public String verboseTitle() {
		return parent.verboseTitle();
	}

}
