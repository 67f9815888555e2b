package applet.appletModel.tutorial;

/**
 * An element of the tutorial, a part or a step, numbered from 1 by its position.
 */
public abstract class AppletTutorialElement {

	private int index;

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	/**
	 * @return the text that lists this element in the navigation box.
	 */
	public abstract String navigationText();

	/**
	 * @return the title shown above the contents.
	 */
	public abstract String verboseTitle();

	/**
	 * @return the subtitle shown above the contents.
	 */
	public abstract String verboseSubTitle();

	/**
	 * @return the contents text of this element.
	 */
	public abstract String contentsText();

	/**
	 * The navigation box lists elements by this text.
	 */
	@Override
	public String toString() {
		return navigationText();
	}
}
