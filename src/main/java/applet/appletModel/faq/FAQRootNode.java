package applet.appletModel.faq;

import java.util.LinkedList;
import java.util.List;

import javax.swing.event.TreeModelListener;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

/**
 * This class represents the root and node of the F.A.Q. of the JEDI applet.
 */
public abstract class FAQRootNode extends FAQTitleNode implements TreeModel
{
	/**
	 * Tree Model Listener of that tree model.
	 */
	private List<TreeModelListener> listeners; 
	
	/**
	 * Creates the root of the FAQ.
	 */
	public FAQRootNode()
	{		
		// The root has no title; toString supplies its label instead.
		super(null);
		this.listeners = new LinkedList<TreeModelListener>();
		// createContents runs inside this constructor, before a subclass's own field initializers
		// run. Subclasses must not rely on their instance fields there.
		this.createContents();
	}	
	
	@Override
	protected String getFullIndex()
	{
		return "";
	}

	@Override
	public String toString()
	{
		return "F.A.Q.";
	}   
	
	/**
	 * Creates all the nodes of the FAQ.
	 */
	protected abstract void createContents();	
	
	/**
	 * Adds a listener to the tree model.
	 * @param l Additional listener.
	 */
	public void addTreeModelListener(TreeModelListener l)
	{
		this.listeners.add(l);		
	}

	/**
	 * Returns the <i>index</i>-th child of the parent.
	 * @param parent Parent of the child.
	 * @param index Index of the child.
	 * @return The <i>index</i>-th child of the parent.
	 */
	public Object getChild(Object parent, int index)
	{
		// Only title nodes have children. A leaf passed here fails the cast.
		FAQTitleNode pNode = (FAQTitleNode) parent;
		return pNode.getSubNode(index);
	}

	@Override
	public int getChildCount(Object parent)
	{
		if (parent instanceof FAQTitleNode)
		{
			FAQTitleNode tNode = (FAQTitleNode) parent;
			return tNode.getSubNodesCount();
		}
		
		return 0;
	}

	/**
	 * Returns the index of the child with respect to its parent.
	 * @param parent Parent of the child.
	 * @param child Child which index is searched. 
	 * @return The index of the child with respect to its parent.
	 */
	public int getIndexOfChild(Object parent, Object child)
	{
		FAQTitleNode pNode = (FAQTitleNode) parent;
		return pNode.indexOf((FAQNode) child);
	}

	@Override
	public Object getRoot()
	{		
		return this;
	}

	@Override
	public boolean isLeaf(Object node)
	{		
		// Only question nodes are leaves, so a title node with no subnodes is still shown as a
		// branch.
		return node instanceof FAQLeafNode;
	}

	/**
	 * Removes a listener.
	 * @param l Removed listener.
	 */
	public void removeTreeModelListener(TreeModelListener l)
	{
		this.listeners.remove(l);		
	}

	/**
	 * Nodes are not edited through the tree, so path value changes are ignored.
	 */
	@Override
	public void valueForPathChanged(TreePath path, Object newValue)
	{		
	}
	
}
