package applet.appletModel.faq;

import java.util.LinkedList;
import java.util.List;

/**
 * This class represents title nodes of the F.A.Q. of the JEDI applet, i.e. nodes that have subnodes.
 */
public class FAQTitleNode extends FAQNode
{
	/**
	 * Sub nodes of that node.
	 */
	private List<FAQNode> subNodes;

	/**
	 * Number of subnodes in that node.
	 */
	private int counter;    

	/**
	 * Creates a title node, in which other nodes can be added.
	 * @param title Title of the node.
	 */
	public FAQTitleNode(String title)
	{
		super(title);
		this.counter = 0;
		this.subNodes = new LinkedList<FAQNode>();
	}

	/**
	 * Adds a subnode to this node.
	 * @param node New subnode of this node.
	 */
	public void addSubNode(FAQNode node)
	{
		// Pre-increment makes indices start at 1: the first subnode gets 1, the second 2. Setting
		// the parent links the node so getFullIndex can walk up.
		node.setIndex(++counter);
		this.subNodes.add(node);           
		node.setParent(this);
	}

	/**
	 * Returns the subnode which index is given.
	 * @param index Index of the subnode.
	 * @return The <i>index</i>-th subnode of thet node.
	 */
	public FAQNode getSubNode(int index)
	{
		// The list position starts at 0, so it is one less than the index that addSubNode stored
		// in the node.
		return this.subNodes.get(index);
	}

	/**
	 * Returns the index of a given node.
	 * @param node Node which index is searched.
	 * @return The index of the node.
	 */
	public int indexOf(FAQNode node)
	{
		// The tree view counts children from 0, like getSubNode, so the position in subNodes is
		// returned rather than the 1-based index that addSubNode stored in the node.
		return this.subNodes.indexOf(node);
	}

	/**
	 * Returns the number of subnodes contained in this Node.
	 * @return The number of subnodes contained in this Node.
	 */
	public int getSubNodesCount()
	{
		return this.subNodes.size();
	}

	/**
	 * Does nothing.
	 */
	public String getContents()
	{
		// Title nodes have no answer, so callers get null.
		return null;
	}
}
