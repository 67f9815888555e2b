package applet.appletModel.faq;

/**
 * This class represents a generic node of the FAQ of the JEDI applet, i.e. a title of questions or a question in the FAQ.
 */
public abstract class FAQNode
{
	/**
     * Serial version UID of FAQNode
     */
    private static final long serialVersionUID = 1503967671217095146L;

	/**
	 * The node's title.
	 */
	private String title;

	/**
	 * Index of that node.
	 */
	protected int index;
	
	/**
	 * Parent of that node.
	 */
	private FAQNode parent;   

	/**
	 * Creates a node.
	 * @param title Title of the node.
	 */
	FAQNode(String title)
	{
		this.title = title;
	}

	/**
	 * Returns the title of the node.
	 * @return Title of the node.
	 */
	public String getTitle()
	{		
		return this.title;
	}

	/**
	 * Sets the index of the node.
	 * @param newIndex New index of the node.
	 */
	public void setIndex(int newIndex)
	{
		this.index = newIndex;
	}

	/**
	 * Returns the full index of that node, i.e. its index, and the index of all its ancestors, for instance 1.4.6.
	 * @return The full index of that node.
	 */
	protected String getFullIndex()
	{
		// The recursion stops at the root, whose override returns "". Children of the root get a
		// bare index like "2", and deeper nodes get "2.1.3". A parent must be set first, which
		// addSubNode does.
		if (parent.getFullIndex().isEmpty())
		{
			return Integer.toString(this.index);
		}
		
		return parent.getFullIndex() + "." + this.index;
	}
	
	/**
	 * Returns the answer to the question.
	 * @return The answer to the question.
	 */
	public abstract String getContents();

	@Override
	public String toString()
	{
		// This string is the tree label, for example "2.1) Questions".
		return this.getFullIndex() + ") " + this.getTitle();
	}

	/**
	 * Sets the parent of that node.
	 * @param newParent New parent of the node.
	 */
	public void setParent(FAQNode newParent)
	{
		this.parent = newParent;		
	}
}
